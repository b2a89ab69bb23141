/*
 * Opens the SQLite schema for the ten entity tables and hands out sessions over it. The static
 * createAllTables and dropAllTables run each DAO's own table helper in turn. OpenHelper creates
 * the tables for a new database at SCHEMA_VERSION, and DevOpenHelper answers a version change by
 * dropping every table and creating them again, so stored rows are lost. The constructor registers
 * each DAO class, and the base class keeps a config per class in daoConfigMap, which newSession
 * passes on to DaoSession. newDevSession runs these steps in order: open a writable database, wrap
 * it in a DaoMaster, then return a session.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the helpers and to the base class; if the number is raised, an existing database
     * at the old version goes through onUpgrade, and in DevOpenHelper that wipes all data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true a rerun skips tables that already exist; with false, as onCreate
        // passes, an existing table makes the CREATE statement fail.
        STSouvenirDao.createTable(db, ifNotExists);
        STImageDao.createTable(db, ifNotExists);
        STJudgeDao.createTable(db, ifNotExists);
        STVideoDao.createTable(db, ifNotExists);
        STPlayerDao.createTable(db, ifNotExists);
        STStadiumNewsDao.createTable(db, ifNotExists);
        STMatchDao.createTable(db, ifNotExists);
        STTeamDao.createTable(db, ifNotExists);
        STStadiumDao.createTable(db, ifNotExists);
        STCoachDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a table that is missing is skipped instead of raising an error, which
        // the upgrade path relies on.
        STSouvenirDao.dropTable(db, ifExists);
        STImageDao.dropTable(db, ifExists);
        STJudgeDao.dropTable(db, ifExists);
        STVideoDao.dropTable(db, ifExists);
        STPlayerDao.dropTable(db, ifExists);
        STStadiumNewsDao.dropTable(db, ifExists);
        STMatchDao.dropTable(db, ifExists);
        STTeamDao.dropTable(db, ifExists);
        STStadiumDao.dropTable(db, ifExists);
        STCoachDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a new database, so the tables are created without IF NOT
            // EXISTS.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come before onCreate, because createAllTables(db, false) fails on any
            // table that still exists.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database file, which is when onCreate or onUpgrade
        // runs.
        Database db = new DevOpenHelper(context,name).getWritableDb();

        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database so both constructors share one path through the Database
        // interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO must be registered here before newSession runs, since DaoSession looks each
        // class up in daoConfigMap and clones the result; an unregistered class gives null and the
        // clone throws.
        registerDaoClass(STSouvenirDao.class);
        registerDaoClass(STImageDao.class);
        registerDaoClass(STJudgeDao.class);
        registerDaoClass(STVideoDao.class);
        registerDaoClass(STPlayerDao.class);
        registerDaoClass(STStadiumNewsDao.class);
        registerDaoClass(STMatchDao.class);
        registerDaoClass(STTeamDao.class);
        registerDaoClass(STStadiumDao.class);
        registerDaoClass(STCoachDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key within the session, so loading the same row twice
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose another identity scope type instead of the default Session.
        return new DaoSession(db, type, daoConfigMap);
    }

}
