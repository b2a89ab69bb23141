/*
 * Maps STImage objects to rows of the stadiums_image table for greenDAO. The Properties ordinals,
 * the column list in createTable, the 1-based bind indexes in bindValues and the 0-based cursor
 * offsets in readEntity all describe the same ten columns in the same order, so adding or moving a
 * column means changing every one of them. Writes go from the entity's getters into bindValues.
 * Reads go from the cursor through readEntity into the STImage constructor or setters. After an
 * insert, the new row id is passed to updateKeyAfterInsert.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "stadiums_image".
 */
public class STImageDao extends AbstractDao<STImage, Long> {

    public static final String TABLENAME = "stadiums_image";

    /**
     * Each entry gives the ordinal, Java type, property name, primary-key flag and column name;
     * ordinals 0 to 9 are the cursor positions used by readEntity, and the primitive-typed
     * properties are the NOT NULL columns in createTable.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "Id", true, "id");
        public static final Property Image = new Property(1, String.class, "Image", false, "image");
        public static final Property GalleryId = new Property(2, long.class, "GalleryId", false, "gallery");
        public static final Property Name = new Property(3, String.class, "Name", false, "name");
        public static final Property Thumbnail = new Property(4, String.class, "Thumbnail", false, "thumbnail");
        public static final Property Power = new Property(5, float.class, "Power", false, "power");
        public static final Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public static final Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public static final Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public static final Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }

    public STImageDao(DaoConfig config) {
        super(config);
    }

    public STImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS so the call does nothing when the table already exists.
     * String fields become nullable TEXT, primitive fields become NOT NULL INTEGER or REAL, and id
     * INTEGER PRIMARY KEY lets SQLite assign a row id when id is inserted as NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"image\" TEXT," + // 1: Image
                "\"gallery\" INTEGER NOT NULL ," + // 2: GalleryId
                "\"name\" TEXT," + // 3: Name
                "\"thumbnail\" TEXT," + // 4: Thumbnail
                "\"power\" REAL NOT NULL ," + // 5: Power
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, STImage entity) {
        // Clearing first matters because the statement is reused: a parameter skipped below for a
        // null value would otherwise keep the previous entity's value instead of becoming NULL.
        // For example, an entity with Id and Thumbnail null binds only indexes 2 to 4 and 6 to 10,
        // so id goes in as NULL and SQLite picks the key.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
        stmt.bindLong(3, entity.getGalleryId());

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }

        String Thumbnail = entity.getThumbnail();
        if (Thumbnail != null) {
            stmt.bindString(5, Thumbnail);
        }
        // Power is widened to double for binding and read back with getFloat in readEntity.
        stmt.bindDouble(6, entity.getPower());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, STImage entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
        stmt.bindLong(3, entity.getGalleryId());

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }

        String Thumbnail = entity.getThumbnail();
        if (Thumbnail != null) {
            stmt.bindString(5, Thumbnail);
        }
        stmt.bindDouble(6, entity.getPower());
        stmt.bindLong(7, entity.getApplicationId());
        stmt.bindLong(8, entity.getCreatedAt());
        stmt.bindLong(9, entity.getUpdatedAt());
        stmt.bindLong(10, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key sits at offset + 0,
        // and a SQL NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public STImage readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so they come back as Java null rather
        // than a number or empty value; NOT NULL columns are read directly.
        STImage entity = new STImage( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Image
                cursor.getLong(offset + 2), // GalleryId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Thumbnail
                cursor.getFloat(offset + 5), // Power
                cursor.getLong(offset + 6), // ApplicationId
                cursor.getLong(offset + 7), // CreatedAt
                cursor.getLong(offset + 8), // UpdatedAt
                cursor.getInt(offset + 9) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, STImage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGalleryId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPower(cursor.getFloat(offset + 5));
        entity.setApplicationId(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setUpdatedAt(cursor.getLong(offset + 8));
        entity.setDeleted(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(STImage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(STImage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(STImage entity) {
        // Unlike getKey, entity must not be null here because getId is called without a check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
