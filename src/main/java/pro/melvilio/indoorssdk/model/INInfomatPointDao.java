/*
 * Maps INInfomatPoint entities to rows of ininfo_infomatpoint for greenDAO. bindValues fills bind
 * slots 1 to 9 for writes, and readKey and both readEntity forms read cursor offsets 0 to 8 from a
 * starting offset. The Properties ordinals, the createTable column order, the bind indexes and the
 * read offsets form one ordering that must stay in step. Floats travel as doubles into the
 * database and come back through getFloat. updateKeyAfterInsert writes the row id SQLite assigned
 * back into the entity.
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
 * DAO for table "ininfo_infomatpoint".
 */
public class INInfomatPointDao extends AbstractDao<INInfomatPoint, Long> {

    /**
     * Must agree with the quoted literals in createTable and dropTable.
     */
    public static final String TABLENAME = "ininfo_infomatpoint";

    /**
     * Properties of entity INInfomatPoint. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * The only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * A float field stored in a REAL column.
         */
        public final static Property X = new Property(1, float.class, "X", false, "x");
        public final static Property Y = new Property(2, float.class, "Y", false, "y");
        public final static Property FloorId = new Property(3, long.class, "FloorId", false, "floor_id");
        public final static Property InfomatId = new Property(4, long.class, "InfomatId", false, "infomat_id");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }

    public INInfomatPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // false makes creating an existing table an SQL error; true makes it a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only id may be NULL, since every other field is primitive. As INTEGER PRIMARY KEY, id is
        // the rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"ininfo_infomatpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"x\" REAL NOT NULL ," + // 1: X
                "\"y\" REAL NOT NULL ," + // 2: Y
                "\"floor_id\" INTEGER NOT NULL ," + // 3: FloorId
                "\"infomat_id\" INTEGER NOT NULL ," + // 4: InfomatId
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // false makes dropping a missing table an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ininfo_infomatpoint\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INInfomatPoint entity) {
        // Id is the only field that can be skipped below. Clearing first makes a skipped Id bind
        // as NULL, instead of keeping the id left by the last entity bound on this reused
        // statement.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The float widens to double exactly. For 0.1f the double 0.10000000149011612 is stored,
        // and getFloat narrows it back to 0.1f.
        stmt.bindDouble(2, entity.X);
        stmt.bindDouble(3, entity.Y);
        stmt.bindLong(4, entity.FloorId);
        stmt.bindLong(5, entity.InfomatId);
        stmt.bindLong(6, entity.ApplicationId);
        stmt.bindLong(7, entity.CreatedAt);
        stmt.bindLong(8, entity.UpdatedAt);
        // Deleted is an int, widened to long.
        stmt.bindLong(9, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INInfomatPoint entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the id column at this offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INInfomatPoint readEntity(Cursor cursor, int offset) {
        // Only Id is null-checked, because every other column is NOT NULL. offset shifts all reads
        // when this table's columns follow others in the cursor.
        return new INInfomatPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getFloat(offset + 1), // X
            cursor.getFloat(offset + 2), // Y
            cursor.getLong(offset + 3), // FloorId
            cursor.getLong(offset + 4), // InfomatId
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INInfomatPoint entity, int offset) {
        // Overwrites every stored field of an existing instance; Floor and Infomat are left as
        // they were.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.X = cursor.getFloat(offset + 1);
        entity.Y = cursor.getFloat(offset + 2);
        entity.FloorId = cursor.getLong(offset + 3);
        entity.InfomatId = cursor.getLong(offset + 4);
        entity.ApplicationId = cursor.getLong(offset + 5);
        entity.CreatedAt = cursor.getLong(offset + 6);
        entity.UpdatedAt = cursor.getLong(offset + 7);
        entity.Deleted = cursor.getInt(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(INInfomatPoint entity, long rowId) {
        // Under the rowid alias, the row id is the id: a point inserted into row 15 gets Id 15.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INInfomatPoint entity) {
        // Returns null for a null entity; hasKey has no such check.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INInfomatPoint entity) {
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed true reported to AbstractDao; final prevents overriding.
        return true;
    }
}
