/*
 * Maps INLocalWifiMeasurement objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. The Properties ordinals, the column order in createTable, the
 * 1-based bind indexes in both bindValues overloads and the cursor offsets in both readEntity
 * overloads all describe the same sixteen columns, so adding or moving a column means changing all
 * of them together. On insert, bindValues fills the statement, and when the id was left null
 * SQLite assigns a rowid that updateKeyAfterInsert writes back into the entity. Reads go through
 * readKey and readEntity, which take an offset so the columns may start anywhere in a cursor.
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

/**
 * DAO for table "inmeasurement_localwifimeasurement".
 */
public class INLocalWifiMeasurementDao extends AbstractDao<INLocalWifiMeasurement, Long> {
    /**
     * createTable and dropTable repeat this name as a quoted literal, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "inmeasurement_localwifimeasurement";

    /**
     * Properties of entity INLocalWifiMeasurement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key; each ordinal is the column's
         * zero-based position, so the bind index is ordinal + 1 and the cursor position is offset
         * + ordinal, e.g. RSSI at ordinal 4 binds at index 5 and is read at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property CellId = new Property(1, long.class, "CellId", false, "cell_id");
        public final static Property Heading = new Property(2, float.class, "Heading", false, "heading");
        public final static Property AngleNumber = new Property(3, int.class, "AngleNumber", false, "angle_number");
        public final static Property RSSI = new Property(4, float.class, "RSSI", false, "rssi");
        public final static Property Variance = new Property(5, float.class, "Variance", false, "variance");
        public final static Property MX = new Property(6, float.class, "MX", false, "m_x");
        public final static Property MY = new Property(7, float.class, "MY", false, "m_y");
        public final static Property MZ = new Property(8, float.class, "MZ", false, "m_z");
        public final static Property FloorId = new Property(9, long.class, "FloorId", false, "floor_id");
        /**
         * Apart from id, bssid is the only column created without NOT NULL, which is why
         * bindValues and readEntity null-check just these two.
         */
        public final static Property BSSID = new Property(10, String.class, "BSSID", false, "bssid");
        public final static Property BuildingId = new Property(11, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(12, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(13, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(14, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(15, int.class, "Deleted", false, "deleted");
    }

    /**
     * The session supplies the DaoConfig that holds the table metadata and statements the base
     * class works with.
     */
    public INLocalWifiMeasurementDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table already exists makes SQLite report
        // an error instead of skipping.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring id as INTEGER PRIMARY KEY makes it the SQLite rowid, so a row inserted with a
        // NULL id receives a fresh rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_localwifimeasurement\" (" +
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
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is reported as an error by
        // SQLite; dropping removes all stored measurements.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_localwifimeasurement\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INLocalWifiMeasurement entity) {
        // Statements are reused between inserts, so the previous entity's bindings are cleared
        // first; without this a null id or null BSSID would keep the last row's value instead of
        // going in as NULL.
        stmt.clearBindings();

        // A null id is left unbound and therefore inserted as NULL, letting SQLite choose the
        // rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCellId());
        // Float fields are widened to double for binding; reading them back with getFloat narrows
        // to the same float value.
        stmt.bindDouble(3, entity.getHeading());
        stmt.bindLong(4, entity.getAngleNumber());
        stmt.bindDouble(5, entity.getRSSI());
        stmt.bindDouble(6, entity.getVariance());
        stmt.bindDouble(7, entity.getMX());
        stmt.bindDouble(8, entity.getMY());
        stmt.bindDouble(9, entity.getMZ());
        stmt.bindLong(10, entity.getFloorId());
 
        // A null BSSID is left unbound, so the column stores NULL and readEntity returns null for
        // it.
        String BSSID = entity.getBSSID();
        if (BSSID != null) {
            stmt.bindString(11, BSSID);
        }
        stmt.bindLong(12, entity.getBuildingId());
        stmt.bindLong(13, entity.getApplicationId());
        stmt.bindLong(14, entity.getCreatedAt());
        stmt.bindLong(15, entity.getUpdatedAt());
        // The int Deleted value is widened to long and kept in an INTEGER column; readEntity reads
        // it back with getInt.
        stmt.bindLong(16, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INLocalWifiMeasurement entity) {
        // Mirrors the DatabaseStatement overload for Android's own SQLiteStatement; both must use
        // the same indexes and null handling, or rows written through one path would read back
        // differently.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the id column at offset; the isNull check returns null for a NULL id rather
        // than relying on what getLong does with NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INLocalWifiMeasurement readEntity(Cursor cursor, int offset) {
        // Builds a new entity from sixteen consecutive columns starting at offset, passed
        // positionally in ordinal order; with offset 3, for example, BSSID is read from column 13
        // and Deleted from column 18.
        INLocalWifiMeasurement entity = new INLocalWifiMeasurement( //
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
     
    @Override
    public void readEntity(Cursor cursor, INLocalWifiMeasurement entity, int offset) {
        // Overwrites an existing entity's fields from the same columns and offsets, reusing the
        // instance instead of creating a new one.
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
    
    @Override
    protected Long updateKeyAfterInsert(INLocalWifiMeasurement entity, long rowId) {
        // Receives the rowid of the row just inserted; since id is the rowid, storing it gives the
        // entity its database key, which is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INLocalWifiMeasurement entity) {
        // A null entity and an entity never inserted both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(INLocalWifiMeasurement entity) {
        // Unlike getKey, entity must not be null here; the result is false until an id has been
        // set or assigned by insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true, so the base DAO may write values back into existing instances, as
        // updateKeyAfterInsert and the setter-based readEntity do.
        return true;
    }
    
}
