/*
 * Maps INIcon objects to a SQLite table through greenDAO's AbstractDao, with X, Y and Scale in
 * REAL columns and ids, timestamps and Deleted in INTEGER columns. The Properties ordinals, the
 * CREATE TABLE column order, the bind indexes and the cursor offsets must stay in step, because
 * values are matched by position alone. Inserts bind an entity and store the returned row id as
 * its key; loads rebuild or refill entities from cursor rows.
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
 * DAO for table "inmap_icon".
 */
public class INIconDao extends AbstractDao<INIcon, Long> {

    /**
     * createTable and dropTable write this name as a literal, so a rename must touch all three.
     */
    public static final String TABLENAME = "inmap_icon";

    /**
     * Properties of entity INIcon. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property X = new Property(1, float.class, "X", false, "x");
        public final static Property Y = new Property(2, float.class, "Y", false, "y");
        public final static Property Scale = new Property(3, float.class, "Scale", false, "scale");
        public final static Property FloorId = new Property(4, long.class, "FloorId", false, "floor_id");
        public final static Property IconDescriptionId = new Property(5, long.class, "IconDescriptionId", false, "icon_description_id");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }

    public INIconDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // x, y and scale are REAL, the rest INTEGER NOT NULL; id as INTEGER PRIMARY KEY is
        // SQLite's rowid alias, so a NULL id on insert becomes the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_icon\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"x\" REAL NOT NULL ," + // 1: X
                "\"y\" REAL NOT NULL ," + // 2: Y
                "\"scale\" REAL NOT NULL ," + // 3: Scale
                "\"floor_id\" INTEGER NOT NULL ," + // 4: FloorId
                "\"icon_description_id\" INTEGER NOT NULL ," + // 5: IconDescriptionId
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_icon\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INIcon entity) {
        // Needed because a null Id is skipped rather than bound; without clearing, a key bound by
        // an earlier use of this statement would be reused for this icon.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The three floats are widened to double here and narrowed back by getFloat on read, which
        // returns the same float: a Scale of 0.3f is stored as 0.30000001192092896 and reads back
        // as 0.3f.
        stmt.bindDouble(2, entity.X);
        stmt.bindDouble(3, entity.Y);
        stmt.bindDouble(4, entity.Scale);
        stmt.bindLong(5, entity.FloorId);
        stmt.bindLong(6, entity.IconDescriptionId);
        stmt.bindLong(7, entity.ApplicationId);
        stmt.bindLong(8, entity.CreatedAt);
        stmt.bindLong(9, entity.UpdatedAt);
        stmt.bindLong(10, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INIcon entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity, not 0 when other columns come first in
        // the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INIcon readEntity(Cursor cursor, int offset) {
        // The constructor sets only the ten stored fields, so IconDescription and Floor come out
        // null.
        return new INIcon(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getFloat(offset + 1), // X
            cursor.getFloat(offset + 2), // Y
            cursor.getFloat(offset + 3), // Scale
            cursor.getLong(offset + 4), // FloorId
            cursor.getLong(offset + 5), // IconDescriptionId
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INIcon entity, int offset) {
        // Only the ten stored fields are overwritten; IconDescription and Floor keep whatever they
        // held before the refill.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.X = cursor.getFloat(offset + 1);
        entity.Y = cursor.getFloat(offset + 2);
        entity.Scale = cursor.getFloat(offset + 3);
        entity.FloorId = cursor.getLong(offset + 4);
        entity.IconDescriptionId = cursor.getLong(offset + 5);
        entity.ApplicationId = cursor.getLong(offset + 6);
        entity.CreatedAt = cursor.getLong(offset + 7);
        entity.UpdatedAt = cursor.getLong(offset + 8);
        entity.Deleted = cursor.getInt(offset + 9);
    }

    @Override
    protected Long updateKeyAfterInsert(INIcon entity, long rowId) {
        // The key becomes the returned rowId, equal to the id column through the rowid alias; an
        // icon inserted with a null Id that gets rowid 3 leaves with Id 3.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INIcon entity) {
        // A null entity and an unsaved one both give null.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INIcon entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write generated keys back into inserted entities through
        // updateKeyAfterInsert.
        return true;
    }
}
