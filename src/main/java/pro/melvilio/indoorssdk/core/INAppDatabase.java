/*
 * Opens the app's greenDAO database, optionally encrypted, and exposes its DaoSession. When
 * INCoreConfiguration reports a first-seen or changed app version, the old database file is
 * deleted. A bundled asset of the same name is then copied in through a temporary dump file, and a
 * new random key is stored; otherwise the existing file is reused. The caller supplies the
 * DaoMaster class, and init builds its DevOpenHelper, the DaoMaster and the session by reflection.
 * If opening fails, the file is deleted and init is tried once more. The key is kept in the
 * package's private SharedPreferences and passes through KeyHasher on the way in and out.
 */
package pro.melvilio.indoorssdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import unnamed.KeyHasher;

public class INAppDatabase 
{
    private Context context;
    private INCoreConfiguration configuration;

    private Class<?> daoMasterClass;

    private AbstractDaoMaster daoMaster;
    /**
     * Stays null when both attempts to open the database fail, since the constructor swallows
     * those errors.
     */
    public AbstractDaoSession DaoSession;

    private Database database;
    private boolean encrypted;

    private SharedPreferences preferences;

    /**
     * Static, so every instance rewrites it with the same path under the app's data directory.
     */
    private static String databaseDirectory = "";

    private boolean copiedFromAssets;

    public INAppDatabase(INCoreConfiguration configuration, Class<?> daoMasterClass, boolean encrypted)
    {
        this.configuration = configuration;
        this.context = configuration.getApplicationContext();

        this.daoMasterClass = daoMasterClass;
        this.encrypted = encrypted;

        this.preferences = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);

        databaseDirectory = this.context.getApplicationInfo().dataDir + "/databases/";

        File directory = new File(databaseDirectory);
        directory.mkdirs();

        String databasePath = databaseDirectory + this.configuration.getDatabaseName();

        // The asset is first copied to this .dump file and then renamed to the database path, so a
        // copy cut short never sits under the database's own name. A dump left from an earlier run
        // is deleted first.
        String databaseDumpPath = databaseDirectory + this.configuration.getDatabaseName() + ".dump";

        final File databaseDumpFile = new File(databaseDumpPath);

        databaseDumpFile.delete();

        // isSameAppVersion is false on the first run and after any change of version name or code,
        // which forces a fresh database and key.
        boolean createDatabase = !this.configuration.isSameAppVersion();

        if (createDatabase)
        {
            final File databaseFile = new File(databasePath);
            databaseFile.delete();

            // A new key replaces the stored one whenever the database is recreated.
            String keyString = UUID.randomUUID().toString();
            storeKey(keyString);

            try
            {
                InputStream databaseInputStream = this.context.getAssets().open(this.configuration.getDatabaseName());

                OutputStream databaseOutputStream = new FileOutputStream(databaseDumpPath);

                byte[] bytes = new byte[1024];
                int length;
                // Copies in 1024-byte chunks and stops at the first read that returns no bytes.
                while ((length = databaseInputStream.read(bytes)) > 0)
                    databaseOutputStream.write(bytes, 0, length);

                databaseOutputStream.flush();
                databaseOutputStream.close();

                databaseInputStream.close();

                // copiedFromAssets is true only when the rename succeeds. A missing asset or an
                // I/O error leaves it false, with the old database file already deleted.
                this.copiedFromAssets = databaseDumpFile.renameTo(databaseFile);
            }
            catch (Exception exception)
            {
                StringBuilder string = new StringBuilder();
                string.append("Database creation exception:").append(exception);
                this.copiedFromAssets = false;
            }
        }

        // When KeyHasher yields null for the stored value, a fresh key is generated and stored
        // before the database is opened.
        String keyString = loadKey();
        if (keyString == null)
        {
            keyString = UUID.randomUUID().toString();
            storeKey(keyString);
        }

        try {
            init();
        } catch (Exception ex) {
            ex.getMessage();
        
            // Second attempt after deleting the database file, which lets the helper create the
            // database from scratch. A failure here is swallowed and DaoSession stays null.
            try {
                File fileDatabase = new File(databasePath);
                fileDatabase.delete();

                init();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    private void init() {
        try {
            // greenDAO generates DevOpenHelper as a nested class of DaoMaster, so appending
            // "$DevOpenHelper" to the canonical name forms its binary class name; this holds when
            // the DaoMaster is a top-level class.
            Constructor<?> openHelperConstructor = Class.forName(this.daoMasterClass.getCanonicalName() + "$DevOpenHelper")
                    .getDeclaredConstructor(Context.class, String.class);
        DatabaseOpenHelper databaseOpenHelper = (DatabaseOpenHelper)openHelperConstructor.newInstance(this.configuration.getApplicationContext(), this.configuration.getDatabaseName());

        if (this.encrypted) {
            // The key is read back from preferences, so it is whatever storeKey last wrote.
            this.database = databaseOpenHelper.getEncryptedWritableDb(this.loadKey());
        } else {
            this.database = databaseOpenHelper.getWritableDb();
        }

        // Turns off syncing, keeps the rollback journal in memory and holds an exclusive lock,
        // trading crash durability and shared access for write speed.
        this.database.rawQuery("PRAGMA SYNCHRONOUS = OFF;", null).close();
        this.database.rawQuery("PRAGMA JOURNAL_MODE = MEMORY;", null).close();
        this.database.rawQuery("PRAGMA LOCKING_MODE = EXCLUSIVE;", null).close();

        Constructor daoMasterConstructor = this.daoMasterClass.getDeclaredConstructor(new Class[]{Database.class});
        this.daoMaster = (AbstractDaoMaster) daoMasterConstructor.newInstance(new Object[]{this.database});
        // The session must come from the DaoMaster built on this same database; newSession is
        // looked up by name on the caller's class.
        this.DaoSession = (AbstractDaoSession) daoMasterClass.getMethod("newSession").invoke(this.daoMaster);
        } catch (Throwable ex) {
            // The original throwable propagates without wrapping, so the constructor's catch of
            // Exception sees the raw cause, while an Error escapes it.
            throw rethrow(ex);
        }
    }

    private void storeKey(String key)
    {
        SharedPreferences.Editor editor = this.preferences.edit();
        key = KeyHasher.encrypt(this.context, key);
        // storeKey and loadKey must use the same fixed preference name.
        editor.putString("de97b340f717da59c52360d3c90e1c49", key);
        editor.apply();
    }

    private String loadKey()
    {
        String key = this.preferences.getString("de97b340f717da59c52360d3c90e1c49", "");
        return KeyHasher.decrypt(this.context, key);
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
