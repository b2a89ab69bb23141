/*
 * Maps INLocalBeaconMeasurement entities to rows of inmeasurement_localbeaconmeasurement for
 * greenDAO. bindValues fills bind slots 1 to 18 for writes, and readKey and both readEntity forms
 * read cursor offsets 0 to 17 from a given starting offset. The Properties ordinals, the
 * createTable column order, the bind indexes and the read offsets form one ordering that must stay
 * in step; with eighteen columns, a shift of one slot would silently pour one field's value into
 * the next. Float fields go in as doubles and come back through getFloat. updateKeyAfterInsert
 * copies SQLite's assigned row id into the entity after an insert.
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
 * DAO for table "inmeasurement_localbeaconmeasurement".
 */
public class INLocalBeaconMeasurementDao extends AbstractDao<INLocalBeaconMeasurement, Long> {

    /**
     * Repeated as literals in createTable and dropTable; all three must agree.
     */
    public static final String TABLENAME = "inmeasurement_localbeaconmeasurement";

    /**
     * Properties of entity INLocalBeaconMeasurement. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * The sole primary-key property. Its ordinal 0 is both cursor offset 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property CellId = new Property(1, long.class, "CellId", false, "cell_id");
        public final static Property Heading = new Property(2, float.class, "Heading", false, "heading");
        public final static Property AngleNumber = new Property(3, int.class, "AngleNumber", false, "angle_number");
        /**
         * Ordinal 4 puts RSSI at cursor offset 4 and bind index 5.
         */
        public final static Property RSSI = new Property(4, float.class, "RSSI", false, "rssi");
        public final static Property Variance = new Property(5, float.class, "Variance", false, "variance");
        public final static Property MX = new Property(6, float.class, "MX", false, "m_x");
        public final static Property MY = new Property(7, float.class, "MY", false, "m_y");
        public final static Property MZ = new Property(8, float.class, "MZ", false, "m_z");
        public final static Property FloorId = new Property(9, long.class, "FloorId", false, "floor_id");
        /**
         * Ordinal 10 makes UUID bind index 11, the only other slot bindValues may leave unbound.
         */
        public final static Property UUID = new Property(10, String.class, "UUID", false, "uuid");
        public final static Property Major = new Property(11, int.class, "Major", false, "major");
        public final static Property Minor = new Property(12, int.class, "Minor", false, "minor");
        public final static Property BuildingId = new Property(13, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(14, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(15, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(16, long.class, "UpdatedAt", false, "updated_at");
        /**
         * The last ordinal, 17, so a full row spans offsets offset to offset + 17.
         */
        public final static Property Deleted = new Property(17, int.class, "Deleted", false, "deleted");
    }

    public INLocalBeaconMeasurementDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // false makes creating an existing table an SQL error; true skips it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only id and uuid may be NULL, matching the boxed Id and the String UUID; every primitive
        // field's column is NOT NULL. Floats become REAL and ints and longs INTEGER. id as INTEGER
        // PRIMARY KEY is the rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_localbeaconmeasurement\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"cell_id\" INTEGER NOT NULL ," + // 1: CellId
                "\"heading\" REAL NOT NULL ," + // 2: Heading
                "\"angle_number\" INTEGER NOT NULL ," + // 3: AngleNumber
                "\"rssi\" REAL NOT NULL ," + // 4: RSSI
                "\"variance\" REAL NOT NULL ," + // 5: Variance
                "\"m_x\" REAL NOT NULL ," + // 6: MX
                "\"m_y\" REAL NOT NULL ," + // 7: MY
                "\"m_z\" REAL NOT NULL ," + // 8: MZ
                "\"floor_id\" INTEGER NOT NULL ," + // 9: FloorId
                "\"uuid\" TEXT ," + // 10: UUID
                "\"major\" INTEGER NOT NULL ," + // 11: Major
                "\"minor\" INTEGER NOT NULL ," + // 12: Minor
                "\"building_id\" INTEGER NOT NULL ," + // 13: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 14: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 15: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 16: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 17: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // false makes dropping a missing table an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_localbeaconmeasurement\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INLocalBeaconMeasurement entity) {
        // Id and UUID are skipped below when null. Without clearing, a reused statement would
        // write the previous entity's id or uuid into those slots instead of NULL.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.CellId);
        // Each float field widens exactly to double here, and readEntity narrows it back with
        // getFloat, so the float value round-trips unchanged.
        stmt.bindDouble(3, entity.Heading);
        // The int fields, AngleNumber, Major, Minor and Deleted, are widened to long for binding
        // and read back with getInt.
        stmt.bindLong(4, entity.AngleNumber);
        stmt.bindDouble(5, entity.RSSI);
        stmt.bindDouble(6, entity.Variance);
        stmt.bindDouble(7, entity.MX);
        stmt.bindDouble(8, entity.MY);
        stmt.bindDouble(9, entity.MZ);
        // FloorId takes bind 10 while its ordinal is 9; each bind index is the ordinal plus one.
        stmt.bindLong(10, entity.FloorId);

        String UUID = entity.UUID;
        if (UUID != null) {
            // A null UUID leaves slot 11 unbound; after clearBindings it is stored as NULL.
            stmt.bindString(11, UUID);
        }
        stmt.bindLong(12, entity.Major);
        stmt.bindLong(13, entity.Minor);
        stmt.bindLong(14, entity.BuildingId);
        stmt.bindLong(15, entity.ApplicationId);
        stmt.bindLong(16, entity.CreatedAt);
        stmt.bindLong(17, entity.UpdatedAt);
        // The last slot; bindValues fills all eighteen slots or leaves them NULL.
        stmt.bindLong(18, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INLocalBeaconMeasurement entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the id column at this offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INLocalBeaconMeasurement readEntity(Cursor cursor, int offset) {
        // Argument order follows the cursor columns. With offset 3, Major is read from column 14
        // and Deleted from column 20. Only Id and UUID are null-checked, because the other columns
        // are NOT NULL.
        return new INLocalBeaconMeasurement(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // CellId
            cursor.getFloat(offset + 2), // Heading
            cursor.getInt(offset + 3), // AngleNumber
            cursor.getFloat(offset + 4), // RSSI
            cursor.getFloat(offset + 5), // Variance
            cursor.getFloat(offset + 6), // MX
            cursor.getFloat(offset + 7), // MY
            cursor.getFloat(offset + 8), // MZ
            cursor.getLong(offset + 9), // FloorId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UUID
            cursor.getInt(offset + 11), // Major
            cursor.getInt(offset + 12), // Minor
            cursor.getLong(offset + 13), // BuildingId
            cursor.getLong(offset + 14), // ApplicationId
            cursor.getLong(offset + 15), // CreatedAt
            cursor.getLong(offset + 16), // UpdatedAt
            cursor.getInt(offset + 17) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INLocalBeaconMeasurement entity, int offset) {
        // Overwrites every stored field of an existing instance; Cell is left as it was.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.CellId = cursor.getLong(offset + 1);
        entity.Heading = cursor.getFloat(offset + 2);
        entity.AngleNumber = cursor.getInt(offset + 3);
        entity.RSSI = cursor.getFloat(offset + 4);
        entity.Variance = cursor.getFloat(offset + 5);
        entity.MX = cursor.getFloat(offset + 6);
        entity.MY = cursor.getFloat(offset + 7);
        entity.MZ = cursor.getFloat(offset + 8);
        entity.FloorId = cursor.getLong(offset + 9);
        // Keeps a NULL uuid as null rather than reading it as a string.
        entity.UUID = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.Major = cursor.getInt(offset + 11);
        entity.Minor = cursor.getInt(offset + 12);
        entity.BuildingId = cursor.getLong(offset + 13);
        entity.ApplicationId = cursor.getLong(offset + 14);
        entity.CreatedAt = cursor.getLong(offset + 15);
        entity.UpdatedAt = cursor.getLong(offset + 16);
        entity.Deleted = cursor.getInt(offset + 17);
    }

    @Override
    protected Long updateKeyAfterInsert(INLocalBeaconMeasurement entity, long rowId) {
        // Row id and id coincide under the INTEGER PRIMARY KEY alias. A measurement inserted into
        // row 300 gets Id 300, and 300 is returned.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INLocalBeaconMeasurement entity) {
        // Returns null for a null entity, while hasKey would throw on one.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INLocalBeaconMeasurement entity) {
        // True once an id is assigned by the caller, read from a row, or set by
        // updateKeyAfterInsert.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed true reported to AbstractDao; final so no subclass can change it.
        return true;
    }
}
