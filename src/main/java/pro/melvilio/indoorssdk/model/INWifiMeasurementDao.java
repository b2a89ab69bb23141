/*
 * Maps INWifiMeasurement entities to rows of the inmeasurement_wifimeasurement SQLite table for
 * greenDAO's AbstractDao, which drives reads and writes through the overrides here. One column
 * order ties everything together: the Properties ordinals 0 to 15, the column list in createTable,
 * the cursor offsets in both readEntity methods and the statement bind indexes, which are those
 * ordinals plus one because SQL parameters start at 1. Id is the only key; when it is null on
 * insert SQLite picks the row id and updateKeyAfterInsert copies it back into the entity. Adding
 * or reordering a column means changing all of these places together.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

public class INWifiMeasurementDao extends AbstractDao<INWifiMeasurement, Long> {

    public static final String TABLENAME = "inmeasurement_wifimeasurement";

    /**
     * Column descriptors for building queries: the first argument is the column ordinal, the
     * boolean marks the primary key (true only for Id), and the last string is the SQL column name
     * that must match createTable.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property cellIdProperty = new Property(1, long.class, "CellId", false, "cell_id");
        public final static Property headingProperty = new Property(2, float.class, "Heading", false, "heading");
        public final static Property angleNumberProperty = new Property(3, int.class, "AngleNumber", false, "angle_number");
        public final static Property rssiProperty = new Property(4, float.class, "RSSI", false, "rssi");
        public final static Property varianceProperty = new Property(5, float.class, "Variance", false, "variance");
        public final static Property mxProperty = new Property(6, float.class, "MX", false, "m_x");
        public final static Property myProperty = new Property(7, float.class, "MY", false, "m_y");
        public final static Property mzProperty = new Property(8, float.class, "MZ", false, "m_z");
        public final static Property floorIdProperty = new Property(9, long.class, "FloorId", false, "floor_id");
        public final static Property bssidProperty = new Property(10, String.class, "BSSID", false, "bssid");
        public final static Property buildingIdProperty = new Property(11, long.class, "BuildingId", false, "building_id");
        public final static Property applicationIdProperty = new Property(12, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(13, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(14, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(15, int.class, "Deleted", false, "deleted");
    }


    public INWifiMeasurementDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true every statement gets IF NOT EXISTS, so calling createTable on a
        // database that already has the table and indexes does nothing instead of failing; the
        // same prefix is reused for all four CREATE INDEX statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only id and bssid accept NULL; every other column is NOT NULL and is written from a
        // primitive getter, so each insert supplies a value for it. An INTEGER PRIMARY KEY column
        // is SQLite's alias for the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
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
                "\"bssid\" TEXT," + // 10: BSSID
                "\"building_id\" INTEGER NOT NULL ," + // 11: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 12: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 13: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 14: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 15: Deleted
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_wifimeasurement_cell_id ON \"inmeasurement_wifimeasurement\"" +
                " (\"cell_id\" ASC);");
        // Each foreign id column (cell, floor, building, application) gets its own single-column
        // ascending index, so queries filtering on one of them need not scan the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_wifimeasurement_floor_id ON \"inmeasurement_wifimeasurement\"" +
                " (\"floor_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_wifimeasurement_building_id ON \"inmeasurement_wifimeasurement\"" +
                " (\"building_id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_inmeasurement_wifimeasurement_application_id ON \"inmeasurement_wifimeasurement\"" +
                " (\"application_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the four indexes together with the table; with ifExists false, dropping a
        // table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n holds property ordinal n-1; for example RSSI, ordinal 4, goes to index 5.
     * clearBindings comes first because greenDAO reuses statements across entities: a null Id or
     * BSSID is simply left unbound, and without the clear it would keep the previous entity's
     * value instead of becoming NULL.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INWifiMeasurement entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        // A null Id leaves parameter 1 as NULL, which makes SQLite assign a fresh row id on
        // insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCellId());
        // Float fields widen to double for binding and are read back with getFloat, and float to
        // double widening is exact, so stored values round-trip unchanged.
        stmt.bindDouble(3, entity.getHeading());
        stmt.bindLong(4, entity.getAngleNumber());
        stmt.bindDouble(5, entity.getRSSI());
        stmt.bindDouble(6, entity.getVariance());
        stmt.bindDouble(7, entity.getMX());
        stmt.bindDouble(8, entity.getMY());
        stmt.bindDouble(9, entity.getMZ());
        stmt.bindLong(10, entity.getFloorId());
 
        String BSSID = entity.getBSSID();
        if (BSSID != null) {
            stmt.bindString(11, BSSID);
        }
        stmt.bindLong(12, entity.getBuildingId());
        stmt.bindLong(13, entity.getApplicationId());
        stmt.bindLong(14, entity.getCreatedAt());
        stmt.bindLong(15, entity.getUpdatedAt());
        stmt.bindLong(16, entity.getDeleted());
    }

    /**
     * Same binding as the DatabaseStatement overload but on a raw Android SQLiteStatement; the two
     * bodies must stay identical or stored rows would depend on which statement type the base
     * class uses.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INWifiMeasurement entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCellId());
        stmt.bindDouble(3, entity.getHeading());
        stmt.bindLong(4, entity.getAngleNumber());
        stmt.bindDouble(5, entity.getRSSI());
        stmt.bindDouble(6, entity.getVariance());
        stmt.bindDouble(7, entity.getMX());
        stmt.bindDouble(8, entity.getMY());
        stmt.bindDouble(9, entity.getMZ());
        stmt.bindLong(10, entity.getFloorId());
 
        String BSSID = entity.getBSSID();
        if (BSSID != null) {
            stmt.bindString(11, BSSID);
        }
        stmt.bindLong(12, entity.getBuildingId());
        stmt.bindLong(13, entity.getApplicationId());
        stmt.bindLong(14, entity.getCreatedAt());
        stmt.bindLong(15, entity.getUpdatedAt());
        stmt.bindLong(16, entity.getDeleted());
    }

    /**
     * The key sits at the first column of the entity's block; offset lets that block start partway
     * into a cursor row, for example after another table's columns in a joined query.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INWifiMeasurement readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 16 consecutive columns starting at offset, in ordinal order.
        // Only Id and BSSID are null-checked, matching the only two nullable columns; the NOT NULL
        // schema is what allows the rest to be read without checks.
        INWifiMeasurement entity = new INWifiMeasurement( //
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
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // BSSID
            cursor.getLong(offset + 11), // BuildingId
            cursor.getLong(offset + 12), // ApplicationId
            cursor.getLong(offset + 13), // CreatedAt
            cursor.getLong(offset + 14), // UpdatedAt
            cursor.getInt(offset + 15) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INWifiMeasurement entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCellId(cursor.getLong(offset + 1));
        entity.setHeading(cursor.getFloat(offset + 2));
        entity.setAngleNumber(cursor.getInt(offset + 3));
        entity.setRSSI(cursor.getFloat(offset + 4));
        entity.setVariance(cursor.getFloat(offset + 5));
        entity.setMX(cursor.getFloat(offset + 6));
        entity.setMY(cursor.getFloat(offset + 7));
        entity.setMZ(cursor.getFloat(offset + 8));
        entity.setFloorId(cursor.getLong(offset + 9));
        entity.setBSSID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBuildingId(cursor.getLong(offset + 11));
        entity.setApplicationId(cursor.getLong(offset + 12));
        entity.setCreatedAt(cursor.getLong(offset + 13));
        entity.setUpdatedAt(cursor.getLong(offset + 14));
        entity.setDeleted(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INWifiMeasurement entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INWifiMeasurement entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(INWifiMeasurement entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true enables AbstractDao's update operations for this table, which locate rows by
     * Id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
