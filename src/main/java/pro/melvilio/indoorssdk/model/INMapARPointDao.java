/*
 * Maps INMapARPoint objects to rows of the "inar_maparpoint" SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in both bindValues overloads, the cursor offsets in both
 * readEntity overloads and the INMapARPoint constructor's parameter order all describe the same
 * fourteen columns and must change together. Inserting binds the entity's fields; a null id is
 * left unbound so SQLite assigns a rowid, which updateKeyAfterInsert stores back into the entity.
 * Reads start at a caller-given offset so the columns can sit anywhere in a cursor.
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
 * DAO for table "inar_maparpoint".
 */
public class INMapARPointDao extends AbstractDao<INMapARPoint, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal, so a rename must touch all
     * three.
     */
    public static final String TABLENAME = "inar_maparpoint";

    /**
     * Properties of entity INMapARPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the zero-based column position: Yaw at ordinal 7, for example, binds at
         * index 8 and is read from offset + 7.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property AssetId = new Property(1, long.class, "AssetId", false, "asset_id");
        public final static Property X = new Property(2, float.class, "X", false, "x");
        public final static Property Y = new Property(3, float.class, "Y", false, "y");
        public final static Property FloorId = new Property(4, long.class, "FloorId", false, "floor_id");
        public final static Property Roll = new Property(5, float.class, "Roll", false, "roll");
        public final static Property Pitch = new Property(6, float.class, "Pitch", false, "pitch");
        public final static Property Yaw = new Property(7, float.class, "Yaw", false, "yaw");
        /**
         * Range and Active are ints kept in INTEGER columns; bindValues widens them with bindLong
         * and readEntity reads them back with getInt.
         */
        public final static Property Range = new Property(8, int.class, "Range", false, "range");
        public final static Property Active = new Property(9, int.class, "Active", false, "active");
        public final static Property ApplicationId = new Property(10, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(11, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(12, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(13, int.class, "Deleted", false, "deleted");
    }


    /**
     * The session supplies the DaoConfig with the table metadata and statements the base class
     * uses.
     */
    public INMapARPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only id is created without NOT NULL; the other columns come from primitive fields, so
        // bindValues gives each one a value.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id as INTEGER PRIMARY KEY is the SQLite rowid, so a NULL id on insert receives a new
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"inar_maparpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"asset_id\" INTEGER NOT NULL ," + // 1: AssetId
                "\"x\" REAL NOT NULL ," + // 2: X
                "\"y\" REAL NOT NULL ," + // 3: Y
                "\"floor_id\" INTEGER NOT NULL ," + // 4: FloorId
                "\"roll\" REAL NOT NULL ," + // 5: Roll
                "\"pitch\" REAL NOT NULL ," + // 6: Pitch
                "\"yaw\" REAL NOT NULL ," + // 7: Yaw
                "\"range\" INTEGER NOT NULL ," + // 8: Range
                "\"active\" INTEGER NOT NULL ," + // 9: Active
                "\"application_id\" INTEGER NOT NULL ," + // 10: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 11: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 12: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 13: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing; dropping removes
        // every stored point.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inar_maparpoint\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INMapARPoint entity) {
        // Statements are reused between inserts, and id is the only conditionally bound value
        // here, so clearing is what makes a null id go in as NULL instead of the previous entity's
        // id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAssetId());
        // Coordinates and angles are float fields widened to double for binding; getFloat in
        // readEntity narrows them back to the same values.
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindDouble(6, entity.getRoll());
        stmt.bindDouble(7, entity.getPitch());
        stmt.bindDouble(8, entity.getYaw());
        stmt.bindLong(9, entity.getRange());
        stmt.bindLong(10, entity.getActive());
        stmt.bindLong(11, entity.getApplicationId());
        stmt.bindLong(12, entity.getCreatedAt());
        stmt.bindLong(13, entity.getUpdatedAt());
        stmt.bindLong(14, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INMapARPoint entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must keep
        // identical indexes and null handling.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAssetId());
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getFloorId());
        stmt.bindDouble(6, entity.getRoll());
        stmt.bindDouble(7, entity.getPitch());
        stmt.bindDouble(8, entity.getYaw());
        stmt.bindLong(9, entity.getRange());
        stmt.bindLong(10, entity.getActive());
        stmt.bindLong(11, entity.getApplicationId());
        stmt.bindLong(12, entity.getCreatedAt());
        stmt.bindLong(13, entity.getUpdatedAt());
        stmt.bindLong(14, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column rather than relying on what getLong does with NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INMapARPoint readEntity(Cursor cursor, int offset) {
        // Builds a new entity from fourteen consecutive columns starting at offset; with offset 2,
        // for example, Yaw comes from column 9 and Deleted from column 15.
        INMapARPoint entity = new INMapARPoint(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // AssetId
                cursor.getFloat(offset + 2), // X
                cursor.getFloat(offset + 3), // Y
                cursor.getLong(offset + 4), // FloorId
                cursor.getFloat(offset + 5), // Roll
                cursor.getFloat(offset + 6), // Pitch
                cursor.getFloat(offset + 7), // Yaw
                cursor.getInt(offset + 8), // Range
                cursor.getInt(offset + 9), // Active
                cursor.getLong(offset + 10), // ApplicationId
                cursor.getLong(offset + 11), // CreatedAt
                cursor.getLong(offset + 12), // UpdatedAt
                cursor.getInt(offset + 13) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INMapARPoint entity, int offset) {
        // Refreshes an existing instance from the same columns and offsets, so callers holding
        // this object see the stored values without a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAssetId(cursor.getLong(offset + 1));
        entity.setX(cursor.getFloat(offset + 2));
        entity.setY(cursor.getFloat(offset + 3));
        entity.setFloorId(cursor.getLong(offset + 4));
        entity.setRoll(cursor.getFloat(offset + 5));
        entity.setPitch(cursor.getFloat(offset + 6));
        entity.setYaw(cursor.getFloat(offset + 7));
        entity.setRange(cursor.getInt(offset + 8));
        entity.setActive(cursor.getInt(offset + 9));
        entity.setApplicationId(cursor.getLong(offset + 10));
        entity.setCreatedAt(cursor.getLong(offset + 11));
        entity.setUpdatedAt(cursor.getLong(offset + 12));
        entity.setDeleted(cursor.getInt(offset + 13));
    }

    @Override
    protected Long updateKeyAfterInsert(INMapARPoint entity, long rowId) {
        // Receives the rowid of the inserted row, which is the id because of INTEGER PRIMARY KEY,
        // and returns it as the entity's key after storing it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(INMapARPoint entity) {
        // A null entity and a not-yet-inserted entity both give null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INMapARPoint entity) {
        // Requires a non-null entity, unlike getKey; the result is false until the id is set or
        // assigned by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true, so the base DAO may write values such as the generated key back into
        // existing INMapARPoint instances.
        return true;
    }

}
