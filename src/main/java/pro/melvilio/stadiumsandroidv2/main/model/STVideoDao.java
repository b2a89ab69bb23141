/*
 * Maps STVideo records to the stadiums_video table for greenDAO. Each column has a fixed ordinal
 * in Properties that ties the parts together: createTable declares the columns in that order,
 * bindValues binds column n at index n plus one, and both readEntity forms read it at cursor
 * offset plus n. After an insert, updateKeyAfterInsert writes the new row id back into the entity,
 * which getKey and hasKey then report. Adding or moving a column means changing all of these, and
 * the STVideo constructor, in step.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "stadiums_video".
 */
public class STVideoDao extends AbstractDao<STVideo, Long> {

    public static final String TABLENAME = "stadiums_video";

    /**
     * Properties of entity STVideo. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as the primary key, which is the true in its fourth
         * argument.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property Video = new Property(2, String.class, "Video", false, "video");
        public final static Property Thumbnail = new Property(3, String.class, "Thumbnail", false, "thumbnail");
        public final static Property VideoGalleryId = new Property(4, long.class, "VideoGalleryId", false, "video_gallery");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }

    public STVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"stadiums_video\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"video\" TEXT ," + // 2: Video
                "\"thumbnail\" TEXT ," + // 3: Thumbnail
                "\"video_gallery\" INTEGER NOT NULL ," + // 4: VideoGalleryId
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stadiums_video\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, STVideo entity) {
        // Statements are reused across entities; without clearing, a null Name would leave the
        // previous entity's name bound at index 2.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.Name;
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String Video = entity.Video;
        if (Video != null) {
            stmt.bindString(3, Video);
        }

        String Thumbnail = entity.Thumbnail;
        if (Thumbnail != null) {
            stmt.bindString(4, Thumbnail);
        }
        // The four NOT NULL long columns and Deleted are always bound; the int Deleted is widened
        // to long at index 9.
        stmt.bindLong(5, entity.VideoGalleryId);
        stmt.bindLong(6, entity.ApplicationId);
        stmt.bindLong(7, entity.CreatedAt);
        stmt.bindLong(8, entity.UpdatedAt);
        stmt.bindLong(9, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, STVideo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: 0 for a plain query, more when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public STVideo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the value at offset plus 4, for instance, becomes
        // VideoGalleryId, the constructor's fifth parameter.
        return new STVideo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Video
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Thumbnail
            cursor.getLong(offset + 4), // VideoGalleryId
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, STVideo entity, int offset) {
        // Fills an existing entity in place with the same reads as the constructor form above.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Video = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Thumbnail = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.VideoGalleryId = cursor.getLong(offset + 4);
        entity.ApplicationId = cursor.getLong(offset + 5);
        entity.CreatedAt = cursor.getLong(offset + 6);
        entity.UpdatedAt = cursor.getLong(offset + 7);
        entity.Deleted = cursor.getInt(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(STVideo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the key itself, so the entity gets the
        // id SQLite assigned.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(STVideo entity) {
        // A null entity gives a null key instead of failing.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(STVideo entity) {
        // Unlike getKey, this reads entity.Id directly, so entity must not be null.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
