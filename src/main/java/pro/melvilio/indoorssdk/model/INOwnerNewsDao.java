/*
 * Maps INOwnerNews objects to the inevent_ownernews table through greenDAO. Writes go through
 * bindValues and reads through readEntity, and both follow one column order set by the Properties
 * ordinals. The key comes from SQLite when the entity has none, and updateKeyAfterInsert copies it
 * back onto the entity. Compared with the other tables, this one has the most nullable columns:
 * Id, Title, Description and Image.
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
 * DAO for table "inevent_ownernews".
 */
public class INOwnerNewsDao extends AbstractDao<INOwnerNews, Long> {

    /**
     * createTable and dropTable repeat this name as a literal rather than using the constant.
     */
    public static final String TABLENAME = "inevent_ownernews";

    /**
     * Properties of entity INOwnerNews. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * The ordinal decides both the cursor column and the bind index; reordering these without
         * changing bindValues and readEntity would swap values between columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * Title, Description and Image are Strings in TEXT columns without NOT NULL, so all three
         * may be null.
         */
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        /**
         * GalleryId and the properties after it are primitives in NOT NULL columns, so they always
         * have a value.
         */
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property Active = new Property(5, int.class, "Active", false, "active");
        public final static Property OwnerId = new Property(6, long.class, "OwnerId", false, "owner_id");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }

    public INOwnerNewsDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes repeated calls harmless once the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here matches the Properties ordinals; a new column must be added in the
        // same position in all four places.
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_ownernews\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT ," + // 1: Title
                "\"description\" TEXT ," + // 2: Description
                "\"image\" TEXT ," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"active\" INTEGER NOT NULL ," + // 5: Active
                "\"owner_id\" INTEGER NOT NULL ," + // 6: OwnerId
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes this throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_ownernews\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INOwnerNews entity) {
        // The statement may still hold values from the previous entity; clearing makes every
        // skipped null string bind as NULL.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            // Left unbound when Id is null, so the primary key column gets NULL and SQLite picks
            // the row id.
            stmt.bindLong(1, Id);
        }

        String Title = entity.Title;
        if (Title != null) {
            // Title is ordinal 1 and binds at 2. An entity with Title "A" and a null Description
            // binds "A" at 2 and leaves 3 as NULL.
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
        // Numeric fields bind unconditionally; GalleryId is ordinal 4 and binds at 5.
        stmt.bindLong(5, entity.GalleryId);
        // Active and Deleted are ints and widen to long when bound.
        stmt.bindLong(6, entity.Active);
        stmt.bindLong(7, entity.OwnerId);
        stmt.bindLong(8, entity.ApplicationId);
        stmt.bindLong(9, entity.CreatedAt);
        stmt.bindLong(10, entity.UpdatedAt);
        stmt.bindLong(11, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INOwnerNews entity) {
        // Delegates, so the wrapped platform statement gets exactly the same bindings.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset, which is past zero when this table's columns follow
        // another's in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INOwnerNews readEntity(Cursor cursor, int offset) {
        // Reads eleven columns from offset; at offset 0 GalleryId is column 4 and Deleted column
        // 10. The four nullable columns check isNull first so a NULL becomes a Java null.
        return new INOwnerNews(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.getInt(offset + 5), // Active
            cursor.getLong(offset + 6), // OwnerId
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INOwnerNews entity, int offset) {
        // Overwrites every field of the given instance, Id included, from the row at offset.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Description = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Image = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.GalleryId = cursor.getLong(offset + 4);
        entity.Active = cursor.getInt(offset + 5);
        entity.OwnerId = cursor.getLong(offset + 6);
        entity.ApplicationId = cursor.getLong(offset + 7);
        entity.CreatedAt = cursor.getLong(offset + 8);
        entity.UpdatedAt = cursor.getLong(offset + 9);
        entity.Deleted = cursor.getInt(offset + 10);
    }

    @Override
    protected Long updateKeyAfterInsert(INOwnerNews entity, long rowId) {
        // Keeps the object linked to the row SQLite just created, so hasKey is true afterwards.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INOwnerNews entity) {
        // A null entity yields a null key rather than throwing.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INOwnerNews entity) {
        // Dereferences entity without a check, so null throws NullPointerException.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update statements for this entity; final keeps subclasses from turning that off.
        return true;
    }
}
