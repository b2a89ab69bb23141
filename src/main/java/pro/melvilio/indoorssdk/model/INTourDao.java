/*
 * Maps INTour onto the SQLite table inmedia_tour through greenDAO's AbstractDao. The ten columns
 * keep one order across Properties, createTable, bindValues, both readEntity methods and INTour's
 * ten-argument constructor. Column k sits at cursor offset + k and at bind index k + 1. Moving one
 * column in one place and not the others would put values into the wrong fields without any error.
 * Id is the key: it is left unbound when null and is filled from the row id after insert.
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
 * DAO for table "inmedia_tour".
 */
public class INTourDao extends AbstractDao<INTour, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "inmedia_tour";

    /**
     * Properties of entity INTour. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give each column's position; only Id has the primary-key flag.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        /**
         * Properties 1 to 3 are String and nullable; from 4 on they are primitives that can never
         * be null.
         */
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        public final static Property Duration = new Property(4, int.class, "Duration", false, "duration");
        public final static Property BuildingId = new Property(5, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }

    /**
     * AbstractDao uses the config and session for the generic work and calls the overrides below.
     */
    public INTourDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true skips creation when the table exists; false makes SQLite fail in that
        // case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id INTEGER PRIMARY KEY aliases the rowid, which is why the insert's row id can be used
        // as Id.
        db.execSQL("CREATE TABLE " + constraint + "\"inmedia_tour\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT ," + // 1: Title
                "\"description\" TEXT ," + // 2: Description
                "\"image\" TEXT ," + // 3: Image
                "\"duration\" INTEGER NOT NULL ," + // 4: Duration
                "\"building_id\" INTEGER NOT NULL ," + // 5: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the drop fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmedia_tour\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INTour entity) {
        // The statement is reused between entities, so clearing stops a null Title, Description or
        // Image from inheriting the previous entity's value.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        // Example: a tour with Title null and Image set binds nothing at index 2 and the image at
        // index 4, so title is stored as NULL.
        String Title = entity.Title;
        if (Title != null) {
            stmt.bindString(2, Title);
        }

        String Description = entity.Description;
        if (Description != null) {
            stmt.bindString(3, Description);
        }

        String Image = entity.Image;
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        // Indexes 5 to 10 are always bound; the int fields Duration and Deleted are widened to
        // long.
        stmt.bindLong(5, entity.Duration);
        stmt.bindLong(6, entity.BuildingId);
        stmt.bindLong(7, entity.ApplicationId);
        stmt.bindLong(8, entity.CreatedAt);
        stmt.bindLong(9, entity.UpdatedAt);
        stmt.bindLong(10, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INTour entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INTour readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 9 feed the constructor's ten arguments in order; the three
        // string columns and id are null-checked, the rest are read directly.
        return new INTour(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getInt(offset + 4), // Duration
            cursor.getLong(offset + 5), // BuildingId
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INTour entity, int offset) {
        // Same mapping as above, but all ten stored fields of an existing object are overwritten
        // in place; TourPoints is left as it was.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Description = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Image = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.Duration = cursor.getInt(offset + 4);
        entity.BuildingId = cursor.getLong(offset + 5);
        entity.ApplicationId = cursor.getLong(offset + 6);
        entity.CreatedAt = cursor.getLong(offset + 7);
        entity.UpdatedAt = cursor.getLong(offset + 8);
        entity.Deleted = cursor.getInt(offset + 9);
    }

    @Override
    protected Long updateKeyAfterInsert(INTour entity, long rowId) {
        // Copies the row id into the object so it can be updated or deleted later.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INTour entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and
        // throws on null.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INTour entity) {
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that tour rows may be updated in place.
        return true;
    }
}
