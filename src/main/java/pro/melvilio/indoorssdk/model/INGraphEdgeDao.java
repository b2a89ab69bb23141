/*
 * Maps INGraphEdge objects to rows of a SQLite table of nine integer columns through greenDAO's
 * AbstractDao, keyed by the Long Id. One column order runs through the Properties ordinals, the
 * CREATE TABLE text, the bind indexes in bindValues and the cursor offsets in both readEntity
 * overloads, and values are matched by position alone, so adding or moving a column means changing
 * all four together. On insert greenDAO binds the entity, runs the statement and passes the new
 * row id to updateKeyAfterInsert; on load it rebuilds or refills entities from cursor rows.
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
 * DAO for table "inmap_graphedge".
 */
public class INGraphEdgeDao extends AbstractDao<INGraphEdge, Long> {

    /**
     * createTable and dropTable spell this name out literally rather than using the constant, so
     * renaming the table means editing all three.
     */
    public static final String TABLENAME = "inmap_graphedge";

    /**
     * Properties of entity INGraphEdge. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property FirstPointId = new Property(1, long.class, "FirstPointId", false, "first_point_id");
        public final static Property SecondPointId = new Property(2, long.class, "SecondPointId", false, "second_point_id");
        public final static Property ConnectionType = new Property(3, int.class, "ConnectionType", false, "connection_type");
        public final static Property BuildingId = new Property(4, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }

    public INGraphEdgeDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so a column
        // change made here never reaches a database created before it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite treats an INTEGER PRIMARY KEY column as the rowid, so a row inserted with a NULL
        // id gets the next rowid as its key; every other column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_graphedge\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"first_point_id\" INTEGER NOT NULL ," + // 1: FirstPointId
                "\"second_point_id\" INTEGER NOT NULL ," + // 2: SecondPointId
                "\"connection_type\" INTEGER NOT NULL ," + // 3: ConnectionType
                "\"building_id\" INTEGER NOT NULL ," + // 4: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_graphedge\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INGraphEdge entity) {
        // Clearing first matters because a null Id below is skipped rather than bound, and a value
        // left from an earlier use of the same statement would otherwise become this edge's key.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.FirstPointId);
        stmt.bindLong(3, entity.SecondPointId);
        // ConnectionType and, at index 9, Deleted are ints widened to long here and read back with
        // getInt.
        stmt.bindLong(4, entity.ConnectionType);
        stmt.bindLong(5, entity.BuildingId);
        stmt.bindLong(6, entity.ApplicationId);
        stmt.bindLong(7, entity.CreatedAt);
        stmt.bindLong(8, entity.UpdatedAt);
        stmt.bindLong(9, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INGraphEdge entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which is not 0 when the
        // query puts other columns ahead of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INGraphEdge readEntity(Cursor cursor, int offset) {
        // Only the Id is checked for NULL, since it is the one nullable column; the NOT NULL
        // columns are read directly.
        return new INGraphEdge(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // FirstPointId
            cursor.getLong(offset + 2), // SecondPointId
            cursor.getInt(offset + 3), // ConnectionType
            cursor.getLong(offset + 4), // BuildingId
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
    }

    /**
     * Overwrites every stored field of an existing instance in place, so references already held
     * to it see the reloaded row.
     */
    @Override
    public void readEntity(Cursor cursor, INGraphEdge entity, int offset) {
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.FirstPointId = cursor.getLong(offset + 1);
        entity.SecondPointId = cursor.getLong(offset + 2);
        entity.ConnectionType = cursor.getInt(offset + 3);
        entity.BuildingId = cursor.getLong(offset + 4);
        entity.ApplicationId = cursor.getLong(offset + 5);
        entity.CreatedAt = cursor.getLong(offset + 6);
        entity.UpdatedAt = cursor.getLong(offset + 7);
        entity.Deleted = cursor.getInt(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(INGraphEdge entity, long rowId) {
        // Because id is the rowid alias, the returned rowId and the stored key are the same
        // number: an edge inserted with a null Id and given rowid 42 leaves here with Id 42.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INGraphEdge entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INGraphEdge entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument; it stays false
        // until an insert or a caller sets Id.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's insert paths write the generated key back through
        // updateKeyAfterInsert.
        return true;
    }
}
