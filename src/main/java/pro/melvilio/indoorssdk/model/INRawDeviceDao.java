/*
 * Maps INRawDevice objects to and from rows of one 11-column SQLite table for greenDAO's
 * AbstractDao. Inserts and updates take values from the entity's public fields in bindValues.
 * Loads rebuild or refill an entity from a cursor in readEntity. An insert ends in
 * updateKeyAfterInsert, which stores SQLite's row id on the entity. The column order in
 * createTable, Properties, bindValues and both readEntity methods is one shared contract, so a
 * change to it must be made in all of them.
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
 * DAO for table "inmeasurement_rawdevice".
 */
public class INRawDeviceDao extends AbstractDao<INRawDevice, Long> {

    /**
     * Matches the literal table name in createTable and dropTable, so all three must change
     * together.
     */
    public static final String TABLENAME = "inmeasurement_rawdevice";

    /**
     * Properties of entity INRawDevice. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as the primary key. Query code refers to columns through
         * these entries, as in Properties.RSSI.gt(-70).
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property SSID = new Property(1, String.class, "SSID", false, "ssid");
        public final static Property BSSID = new Property(2, String.class, "BSSID", false, "bssid");
        public final static Property RSSI = new Property(3, int.class, "RSSI", false, "rssi");
        /**
         * Primitive long and int here correspond to NOT NULL columns, and the String and Long
         * entries to nullable ones.
         */
        public final static Property TimeStamp = new Property(4, long.class, "TimeStamp", false, "time_stamp");
        public final static Property BuildingId = new Property(5, long.class, "BuildingId", false, "building_id");
        public final static Property State = new Property(6, int.class, "State", false, "state");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }

    /**
     * Hands both arguments to AbstractDao unchanged.
     */
    public INRawDeviceDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeated create harmless. With false, an existing table makes
        // execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id as INTEGER PRIMARY KEY aliases SQLite's row id, so a NULL id on insert gets the next
        // row id.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_rawdevice\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"ssid\" TEXT ," + // 1: SSID
                "\"bssid\" TEXT ," + // 2: BSSID
                "\"rssi\" INTEGER NOT NULL ," + // 3: RSSI
                "\"time_stamp\" INTEGER NOT NULL ," + // 4: TimeStamp
                "\"building_id\" INTEGER NOT NULL ," + // 5: BuildingId
                "\"state\" INTEGER NOT NULL ," + // 6: State
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the drop fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_rawdevice\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INRawDevice entity) {
        // Clearing first means a null SSID, BSSID or Id on a reused statement becomes NULL rather
        // than the previous entity's value.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            // Position 0 binds at index 1; every bind index here is one more than the Properties
            // ordinal.
            stmt.bindLong(1, Id);
        }

        String SSID = entity.SSID;
        if (SSID != null) {
            stmt.bindString(2, SSID);
        }

        String BSSID = entity.BSSID;
        if (BSSID != null) {
            stmt.bindString(3, BSSID);
        }
        // Primitive fields cannot be null and are always bound; RSSI and the other ints widen to
        // long.
        stmt.bindLong(4, entity.RSSI);
        stmt.bindLong(5, entity.TimeStamp);
        stmt.bindLong(6, entity.BuildingId);
        stmt.bindLong(7, entity.State);
        stmt.bindLong(8, entity.ApplicationId);
        stmt.bindLong(9, entity.CreatedAt);
        stmt.bindLong(10, entity.UpdatedAt);
        stmt.bindLong(11, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INRawDevice entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column; the isNull check keeps a NULL key as null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INRawDevice readEntity(Cursor cursor, int offset) {
        // With offset 3, Id comes from column 3, TimeStamp from column 7 and Deleted from column
        // 13. NOT NULL columns skip the isNull check.
        return new INRawDevice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SSID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BSSID
            cursor.getInt(offset + 3), // RSSI
            cursor.getLong(offset + 4), // TimeStamp
            cursor.getLong(offset + 5), // BuildingId
            cursor.getInt(offset + 6), // State
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INRawDevice entity, int offset) {
        // Refills an existing instance with the same mapping, assigning every field so that no
        // stale value survives.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.SSID = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.BSSID = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.RSSI = cursor.getInt(offset + 3);
        entity.TimeStamp = cursor.getLong(offset + 4);
        entity.BuildingId = cursor.getLong(offset + 5);
        entity.State = cursor.getInt(offset + 6);
        entity.ApplicationId = cursor.getLong(offset + 7);
        entity.CreatedAt = cursor.getLong(offset + 8);
        entity.UpdatedAt = cursor.getLong(offset + 9);
        entity.Deleted = cursor.getInt(offset + 10);
    }

    @Override
    protected Long updateKeyAfterInsert(INRawDevice entity, long rowId) {
        // Receives SQLite's row id after an insert. For an entity inserted with Id null that gets
        // row id 7, entity.Id becomes 7 and 7 is returned as the key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INRawDevice entity) {
        // Tolerates a null entity, unlike hasKey, which reads entity.Id directly.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INRawDevice entity) {
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that loaded instances may be changed in place, as the three-argument
        // readEntity does.
        return true;
    }
}
