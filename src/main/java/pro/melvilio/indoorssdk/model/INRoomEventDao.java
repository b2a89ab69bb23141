/*
 * Maps INRoomEvent objects to and from rows of the inevent_roomevent SQLite table through
 * greenDAO's AbstractDao. The schema methods create or drop the table. The bindValues pair fills
 * insert and update statements from an entity, and the readEntity pair and readKey rebuild
 * entities or keys from cursor rows. Column position is the shared contract: a property's ordinal
 * equals its cursor offset and is one less than its statement index. Ids left null at insert are
 * filled in from SQLite's row id afterwards.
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
 * DAO for table "inevent_roomevent".
 */
public class INRoomEventDao extends AbstractDao<INRoomEvent, Long> {

    /**
     * Has to stay equal to the literal table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "inevent_roomevent";

    /**
     * Properties of entity INRoomEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 must follow the column order in createTable; Id alone is the primary
         * key and may be null until the row is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        /**
         * Active, like Deleted, is an int in the entity and an INTEGER NOT NULL column; whatever
         * integer is held is stored and read back unchanged.
         */
        public final static Property Active = new Property(5, int.class, "Active", false, "active");
        public final static Property RoomId = new Property(6, long.class, "RoomId", false, "room_id");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }


    public INRoomEventDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the table is created only if absent, so repeated calls do not
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Title, description and image are the only nullable columns apart from id; the other
        // seven are NOT NULL and are bound and read as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_roomevent\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT," + // 1: Title
                "\"description\" TEXT," + // 2: Description
                "\"image\" TEXT," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"active\" INTEGER NOT NULL ," + // 5: Active
                "\"room_id\" INTEGER NOT NULL ," + // 6: RoomId
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_roomevent\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INRoomEvent entity) {
        // Cleared first so that a skipped null field becomes NULL rather than a value left over
        // from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Title = entity.getTitle();
        // Text fields are bound only when non-null, at index ordinal + 1: Title is ordinal 1 and
        // index 2.
        if (Title != null) {
            stmt.bindString(2, Title);
        }

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        // From here every column is NOT NULL, so values are bound without checks; the int fields
        // Active and Deleted are widened to long by bindLong.
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getRoomId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        // Index 11 is the last of the eleven columns; a new column needs matching changes in both
        // overloads, createTable, Properties and both readEntity methods.
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INRoomEvent entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and must be kept
        // identical to it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getActive());
        stmt.bindLong(7, entity.getRoomId());
        stmt.bindLong(8, entity.getApplicationId());
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdatedAt());
        stmt.bindLong(11, entity.getDeleted());
    }

    @Override
    public Long getKey(INRoomEvent entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INRoomEvent entity) {
        // No null check on the entity here, so callers must pass one; a null id means the row is
        // not stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to update and refresh INRoomEvent rows.
        return true;
    }

    @Override
    public INRoomEvent readEntity(Cursor cursor, int offset) {
        // Reads the row starting at offset: id, title, description and image become null when
        // their column is NULL, and the remaining NOT NULL columns are read as primitives.
        INRoomEvent entity = new INRoomEvent(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
                cursor.getLong(offset + 4), // GalleryId
                cursor.getInt(offset + 5), // Active
                cursor.getLong(offset + 6), // RoomId
                cursor.getLong(offset + 7), // ApplicationId
                cursor.getLong(offset + 8), // CreatedAt
                cursor.getLong(offset + 9), // UpdatedAt
                cursor.getInt(offset + 10) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INRoomEvent entity, int offset) {
        // Same mapping as the constructor call above, but written into an existing entity through
        // its setters.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setActive(cursor.getInt(offset + 5));
        entity.setRoomId(cursor.getLong(offset + 6));
        entity.setApplicationId(cursor.getLong(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.getLong(offset + 9));
        entity.setDeleted(cursor.getInt(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(INRoomEvent entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity, so it can be found again by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
