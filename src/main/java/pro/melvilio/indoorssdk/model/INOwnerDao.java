/*
 * Maps INOwner objects to and from rows of an SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long id. The Properties ordinals, the column list in createTable, the bind indices
 * in bindValues and the cursor offsets in both readEntity methods all follow one fourteen-column
 * order, so a column that is added or moved must change in all of them together. Writes go through
 * bindValues, which leaves a null id and null text unbound, and after an insert
 * updateKeyAfterInsert copies the SQLite row id back into the entity. Reads either build a new
 * INOwner or refill an existing one from the same offsets.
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
 * DAO for table "inapp_owner".
 */
public class INOwnerDao extends AbstractDao<INOwner, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "inapp_owner";

    /**
     * Properties of entity INOwner. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (fourth argument true), matching the id
         * INTEGER PRIMARY KEY column, and its boxed Long type lets an unsaved entity have no key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property Description = new Property(2, String.class, "Description", false, "description");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        /**
         * GalleryId and the other long or int properties are primitive types, so they can never be
         * null; their columns are declared NOT NULL to match.
         */
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property CategoryId = new Property(5, long.class, "CategoryId", false, "category_id");
        public final static Property Phone = new Property(6, String.class, "Phone", false, "phone");
        public final static Property Email = new Property(7, String.class, "Email", false, "email");
        public final static Property Website = new Property(8, String.class, "Website", false, "website");
        public final static Property Time = new Property(9, String.class, "Time", false, "time");
        public final static Property ApplicationId = new Property(10, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(11, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(12, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(13, int.class, "Deleted", false, "deleted");
    }

    /**
     * The superclass keeps the table config and the owning session; this DAO adds no state of its
     * own.
     */
    public INOwnerDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "inapp_owner"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring id as INTEGER PRIMARY KEY makes it the SQLite rowid, which is why the row id
        // passed to updateKeyAfterInsert is the key itself. Text columns accept NULL; each numeric
        // column is NOT NULL because the entity stores it as a primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_owner\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"description\" TEXT ," + // 2: Description
                "\"image\" TEXT ," + // 3: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"category_id\" INTEGER NOT NULL ," + // 5: CategoryId
                "\"phone\" TEXT ," + // 6: Phone
                "\"email\" TEXT ," + // 7: Email
                "\"website\" TEXT ," + // 8: Website
                "\"time\" TEXT ," + // 9: Time
                "\"application_id\" INTEGER NOT NULL ," + // 10: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 11: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 12: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 13: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_owner\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INOwner entity) {
        // A compiled statement can be reused for many entities, and a parameter skipped below
        // would otherwise keep the previous entity's value; clearing first turns every skipped
        // parameter into NULL.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            // SQLite parameters count from 1, so each bind index is the property ordinal plus one:
            // Id, ordinal 0, goes to parameter 1.
            stmt.bindLong(1, Id);
        }

        String Name = entity.Name;
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String Description = entity.Description;
        if (Description != null) {
            stmt.bindString(3, Description);
        }

        String Image = entity.Image;
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        // Primitive fields are bound without a null check, so a field left at its default is
        // stored as 0, never NULL; GalleryId (ordinal 4) takes parameter 5.
        stmt.bindLong(5, entity.GalleryId);
        stmt.bindLong(6, entity.CategoryId);

        String Phone = entity.Phone;
        if (Phone != null) {
            stmt.bindString(7, Phone);
        }

        String Email = entity.Email;
        if (Email != null) {
            stmt.bindString(8, Email);
        }

        String Website = entity.Website;
        if (Website != null) {
            stmt.bindString(9, Website);
        }

        String Time = entity.Time;
        if (Time != null) {
            stmt.bindString(10, Time);
        }
        // The last parameter, 14, equals the column count; Deleted is an int and widens losslessly
        // through bindLong.
        stmt.bindLong(11, entity.ApplicationId);
        stmt.bindLong(12, entity.CreatedAt);
        stmt.bindLong(13, entity.UpdatedAt);
        stmt.bindLong(14, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INOwner entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is added because this entity's columns may start later in the cursor row; the
        // key sits in the first of them, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INOwner readEntity(Cursor cursor, int offset) {
        // Constructor arguments are read in column order. Nullable columns are guarded with isNull
        // so NULL becomes null, for example a row with no phone gives Phone null. Primitive
        // columns are read directly and rely on their NOT NULL constraints.
        return new INOwner(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.getLong(offset + 5), // CategoryId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Website
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Time
            cursor.getLong(offset + 10), // ApplicationId
            cursor.getLong(offset + 11), // CreatedAt
            cursor.getLong(offset + 12), // UpdatedAt
            cursor.getInt(offset + 13) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INOwner entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor path; isEntityUpdateable returning true is what allows greenDAO to refresh
        // entities this way.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Description = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Image = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.GalleryId = cursor.getLong(offset + 4);
        entity.CategoryId = cursor.getLong(offset + 5);
        entity.Phone = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.Email = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.Website = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.Time = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.ApplicationId = cursor.getLong(offset + 10);
        entity.CreatedAt = cursor.getLong(offset + 11);
        entity.UpdatedAt = cursor.getLong(offset + 12);
        entity.Deleted = cursor.getInt(offset + 13);
    }

    @Override
    protected Long updateKeyAfterInsert(INOwner entity, long rowId) {
        // Example: an INOwner with Id null is inserted, its id parameter stays NULL, and SQLite
        // assigns the next rowid, say 42; this sets Id to 42 and returns it so the entity can be
        // tracked under that key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INOwner entity) {
        // Returns null both for a null entity and for one that has not been saved yet.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INOwner entity) {
        // greenDAO's save relies on this to choose between update and insert; unlike getKey, a
        // null entity throws NullPointerException here.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities of this type as mutable, which lets greenDAO reuse and refresh existing
        // instances through the in-place readEntity instead of creating new ones.
        return true;
    }
}
