/*
 * Persists INCalibrationBeacon objects in an SQLite table through greenDAO's AbstractDao, which
 * calls these overrides during inserts, updates and queries. bindValues fills a prepared statement
 * from an entity, readEntity and readKey rebuild objects or keys from a cursor row, and
 * updateKeyAfterInsert writes the assigned row id back. The schema text, Properties ordinals, bind
 * indices and cursor offsets share one nine-column order, so a change to any of them must be
 * mirrored in the others.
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
 * DAO for table "inmeasurement_calibrationbeacon".
 */
public class INCalibrationBeaconDao extends AbstractDao<INCalibrationBeacon, Long> {

    /**
     * The same name is repeated literally inside createTable and dropTable, and the three must
     * stay equal.
     */
    public static final String TABLENAME = "inmeasurement_calibrationbeacon";

    /**
     * Properties of entity INCalibrationBeacon. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Only Id is marked as primary key, and it alone uses a boxed type.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "uuid");
        public final static Property Major = new Property(2, int.class, "Major", false, "major");
        public final static Property Minor = new Property(3, int.class, "Minor", false, "minor");
        /**
         * Declared float.class while the column is REAL, which SQLite keeps as an 8-byte floating
         * value.
         */
        public final static Property Power = new Property(4, float.class, "Power", false, "power");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }

    /**
     * Both arguments pass unchanged to AbstractDao.
     */
    public INCalibrationBeaconDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the flag set the statement begins CREATE TABLE IF NOT EXISTS, so an existing table
        // is kept instead of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id as INTEGER PRIMARY KEY aliases the SQLite rowid; uuid is the only other column that
        // may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_calibrationbeacon\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"uuid\" TEXT ," + // 1: UUID
                "\"major\" INTEGER NOT NULL ," + // 2: Major
                "\"minor\" INTEGER NOT NULL ," + // 3: Minor
                "\"power\" REAL NOT NULL ," + // 4: Power
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes SQLite fail and execSQL throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_calibrationbeacon\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INCalibrationBeacon entity) {
        // The statement is reused across entities; clearing first turns a skipped bind into NULL
        // instead of the last entity's value, as when one beacon has a UUID and the next has none.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String UUID = entity.UUID;
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }
        // Major and Minor are ints widened to long; Power goes through bindDouble, so 0.5f is
        // stored as 0.5.
        stmt.bindLong(3, entity.Major);
        stmt.bindLong(4, entity.Minor);
        stmt.bindDouble(5, entity.Power);
        stmt.bindLong(6, entity.ApplicationId);
        stmt.bindLong(7, entity.CreatedAt);
        stmt.bindLong(8, entity.UpdatedAt);
        stmt.bindLong(9, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INCalibrationBeacon entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id in the row gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INCalibrationBeacon readEntity(Cursor cursor, int offset) {
        // Only id and uuid are nullable in the schema, so only they are tested with isNull. The
        // offset lets the row start anywhere in the cursor: with offset 2, Id is read from column
        // 2 and Deleted from column 10.
        return new INCalibrationBeacon(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.getInt(offset + 2), // Major
            cursor.getInt(offset + 3), // Minor
            cursor.getFloat(offset + 4), // Power
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INCalibrationBeacon entity, int offset) {
        // Refreshes an existing object in place with all nine column values, at the same offsets
        // the constructor path uses.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.UUID = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Major = cursor.getInt(offset + 2);
        entity.Minor = cursor.getInt(offset + 3);
        entity.Power = cursor.getFloat(offset + 4);
        entity.ApplicationId = cursor.getLong(offset + 5);
        entity.CreatedAt = cursor.getLong(offset + 6);
        entity.UpdatedAt = cursor.getLong(offset + 7);
        entity.Deleted = cursor.getInt(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(INCalibrationBeacon entity, long rowId) {
        // After an insert with a null Id, SQLite picks the rowid, say 7, and this sets Id to 7 so
        // the object matches its row.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INCalibrationBeacon entity) {
        // A null entity yields null rather than failing.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INCalibrationBeacon entity) {
        // Needs a non-null entity; a beacon not yet inserted, with no Id, reports false.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The public fields can be assigned, so the DAO reports the entity as updateable, and
        // final keeps that answer fixed.
        return true;
    }
}
