/*
 * Maps INFingerprint to the inmeasurement_fingerprint table with greenDAO. createTable and
 * dropTable manage the schema. bindValues writes an entity into an insert or update statement, and
 * readKey and the two readEntity methods turn a cursor row back into an entity. All of these rely
 * on one column order, the Properties ordinals 0 to 10, so the CREATE TABLE list, the bind indexes
 * 1 to 11 and the cursor offsets must change together. After an insert, updateKeyAfterInsert
 * writes SQLite's row id back into the entity, which makes hasKey true from then on.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

/**
 * DAO for table "inmeasurement_fingerprint".
 */
public class INFingerprintDao extends AbstractDao<INFingerprint, Long> {

    /**
     * Must match the table name that createTable and dropTable repeat as a literal.
     */
    public static final String TABLENAME = "inmeasurement_fingerprint";

    /**
     * Properties of entity INFingerprint. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key; the other ten properties pass false.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Device = new Property(1, String.class, "Device", false, "device");
        public final static Property Manufacturer = new Property(2, String.class, "Manufacturer", false, "manufacturer");
        public final static Property Model = new Property(3, String.class, "Model", false, "model");
        public final static Property OSVersion = new Property(4, String.class, "OSVersion", false, "os_version");
        public final static Property AppVersion = new Property(5, String.class, "AppVersion", false, "app_version");
        public final static Property Info = new Property(6, String.class, "Info", false, "info");
        /**
         * long.class rather than Long.class matches the NOT NULL column and the primitive entity
         * field, which can never be null.
         */
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }

    /**
     * Passes the config and session straight to AbstractDao.
     */
    public INFingerprintDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is a no-op on an existing table. With false, SQLite
        // raises an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Nullable TEXT columns pair with the String fields and NOT NULL INTEGER columns with the
        // primitive fields. id, as INTEGER PRIMARY KEY, is SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_fingerprint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"device\" TEXT ," + // 1: Device
                "\"manufacturer\" TEXT ," + // 2: Manufacturer
                "\"model\" TEXT ," + // 3: Model
                "\"os_version\" TEXT ," + // 4: OSVersion
                "\"app_version\" TEXT ," + // 5: AppVersion
                "\"info\" TEXT ," + // 6: Info
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_fingerprint\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INFingerprint entity) {
        // The statement may be reused. Clearing first stops a value from the previous entity from
        // staying in a slot that this call skips because the field is null.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        // Null strings are skipped; after clearBindings, a skipped slot binds as SQL NULL.
        String Device = entity.Device;
        if (Device != null) {
            stmt.bindString(2, Device);
        }

        String Manufacturer = entity.Manufacturer;
        if (Manufacturer != null) {
            stmt.bindString(3, Manufacturer);
        }

        String Model = entity.Model;
        if (Model != null) {
            stmt.bindString(4, Model);
        }

        String OSVersion = entity.OSVersion;
        if (OSVersion != null) {
            stmt.bindString(5, OSVersion);
        }

        String AppVersion = entity.AppVersion;
        if (AppVersion != null) {
            stmt.bindString(6, AppVersion);
        }

        String Info = entity.Info;
        if (Info != null) {
            stmt.bindString(7, Info);
        }
        // Primitive fields are always bound, with no null check. The int Deleted widens to long
        // for bindLong.
        stmt.bindLong(8, entity.ApplicationId);
        stmt.bindLong(9, entity.CreatedAt);
        stmt.bindLong(10, entity.UpdatedAt);
        stmt.bindLong(11, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INFingerprint entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 from the start position is the id column. The offset lets the entity begin
        // partway along a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INFingerprint readEntity(Cursor cursor, int offset) {
        // Arguments follow the INFingerprint constructor order. Only offsets 0 to 6 are checked
        // for null; 7 to 10 are NOT NULL and read directly.
        return new INFingerprint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Device
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Manufacturer
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Model
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // OSVersion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // AppVersion
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Info
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INFingerprint entity, int offset) {
        // Refills an existing entity in place, with the same null handling and offsets as the
        // constructor path.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Device = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Manufacturer = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Model = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.OSVersion = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.AppVersion = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.Info = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.ApplicationId = cursor.getLong(offset + 7);
        entity.CreatedAt = cursor.getLong(offset + 8);
        entity.UpdatedAt = cursor.getLong(offset + 9);
        entity.Deleted = cursor.getInt(offset + 10);
    }

    @Override
    protected Long updateKeyAfterInsert(INFingerprint entity, long rowId) {
        // Because id is INTEGER PRIMARY KEY, rowId equals the new id. For example, the first
        // insert into an empty table with a null Id sets Id to 1.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INFingerprint entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INFingerprint entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
