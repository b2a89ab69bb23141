/*
 * Maps INPointCloudPoint objects to rows of the inpointcloud_point table for greenDAO, which calls
 * these overrides when it inserts, updates, loads and refreshes entities. Writes go through
 * bindValues, whose 1-based bind indices follow the column order declared in createTable. Reads go
 * through readKey and the two readEntity methods, whose cursor offsets 0 to 8 follow that same
 * order. updateKeyAfterInsert copies the SQLite row id back into the entity's Id, so getKey and
 * hasKey see it afterwards. Adding or moving a column means changing Properties, createTable, the
 * binder and both readers together.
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
 * DAO for table "inpointcloud_point".
 */
public class INPointCloudPointDao extends AbstractDao<INPointCloudPoint, Long> {

    /**
     * Must equal the quoted name in createTable and dropTable, which spell it out rather than use
     * this constant.
     */
    public static final String TABLENAME = "inpointcloud_point";

    /**
     * Properties of entity INPointCloudPoint. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and the only boxed type, so it alone may
         * be null; every other column is declared NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property ChunkId = new Property(1, long.class, "ChunkId", false, "chunk_id");
        public final static Property X = new Property(2, float.class, "X", false, "x");
        public final static Property Y = new Property(3, float.class, "Y", false, "y");
        public final static Property Z = new Property(4, float.class, "Z", false, "z");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }

    public INPointCloudPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"inpointcloud_point\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"chunk_id\" INTEGER NOT NULL ," + // 1: ChunkId
                "\"x\" REAL NOT NULL ," + // 2: X
                "\"y\" REAL NOT NULL ," + // 3: Y
                "\"z\" REAL NOT NULL ," + // 4: Z
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inpointcloud_point\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INPointCloudPoint entity) {
        // A cached insert statement can serve many entities, so clearing first makes a skipped Id
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.ChunkId);
        // The float widens exactly to double for the REAL column, so 1.5f is stored as 1.5 and
        // getFloat in readEntity narrows it back to 1.5f.
        stmt.bindDouble(3, entity.X);
        stmt.bindDouble(4, entity.Y);
        stmt.bindDouble(5, entity.Z);
        stmt.bindLong(6, entity.ApplicationId);
        stmt.bindLong(7, entity.CreatedAt);
        stmt.bindLong(8, entity.UpdatedAt);
        // The int flag widens to long, and getInt at offset 8 reads the same value back.
        stmt.bindLong(9, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INPointCloudPoint entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset + 0 is the id
        // column; a NULL there yields null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INPointCloudPoint readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity, while the three-argument readEntity below refills an existing
        // one; both must read the same offsets in the same order.
        return new INPointCloudPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // ChunkId
            cursor.getFloat(offset + 2), // X
            cursor.getFloat(offset + 3), // Y
            cursor.getFloat(offset + 4), // Z
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INPointCloudPoint entity, int offset) {
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.ChunkId = cursor.getLong(offset + 1);
        entity.X = cursor.getFloat(offset + 2);
        entity.Y = cursor.getFloat(offset + 3);
        entity.Z = cursor.getFloat(offset + 4);
        entity.ApplicationId = cursor.getLong(offset + 5);
        entity.CreatedAt = cursor.getLong(offset + 6);
        entity.UpdatedAt = cursor.getLong(offset + 7);
        entity.Deleted = cursor.getInt(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(INPointCloudPoint entity, long rowId) {
        // Example: a point inserted with a null Id that SQLite stores as row 42 now has Id 42, so
        // a later update of the same object targets that row.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INPointCloudPoint entity) {
        // Yields null both for a null entity and for one not yet inserted.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INPointCloudPoint entity) {
        // Requires a non-null entity; unlike getKey, it does no null check.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh rows of this type.
        return true;
    }
}
