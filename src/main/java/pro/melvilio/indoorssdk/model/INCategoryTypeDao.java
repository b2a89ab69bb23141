/*
 * greenDAO data access object that maps INCategoryType to the SQLite table inapp_categorytype.
 * createTable and dropTable manage the schema, and the bindValues overloads copy an entity's
 * fields into statement parameters. The readEntity and readKey methods rebuild entities or keys
 * from cursor rows. All of these share one column order, from id at index 0 to deleted at 7, which
 * Properties also records, so changing a column means changing every one of these places together.
 * After an insert, updateKeyAfterInsert writes the assigned row id back into the entity.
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
* DAO for table "inapp_categorytype".
*/
public class INCategoryTypeDao extends AbstractDao<INCategoryType, Long> {

    public static final String TABLENAME = "inapp_categorytype";

    /**
     * Properties of entity INCategoryType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index used by the cursor reads below, and true
         * marks id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property Image = new Property(2, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(3, long.class, "GalleryId", false, "gallery_id");
        public final static Property ApplicationId = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(7, int.class, "Deleted", false, "deleted");
    }


    public INCategoryTypeDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "inapp_categorytype" (...), so running it against an existing schema does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns for primitive fields are NOT NULL, while name and image allow NULL to match
        // the nullable String fields. Declaring id as INTEGER PRIMARY KEY lets SQLite assign a row
        // id when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_categorytype\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"image\" TEXT," + // 2: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 3: GalleryId
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 7: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_categorytype\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INCategoryType entity) {
        // Statements are reused across entities, so clearing first resets every parameter to NULL.
        // Without this, a null Name would keep the previous entity's name.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            // Parameter indexes are 1-based, one above the Property ordinal, so Id at ordinal 0
            // binds to parameter 1. A null Id stays NULL, which lets SQLite choose the key.
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
        // The primitive fields are bound unconditionally, and the int Deleted is widened to long
        // for bindLong.
        stmt.bindLong(4, entity.getGalleryId());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INCategoryType entity) {
        // Makes the same bindings as the DatabaseStatement overload, but for the platform
        // SQLiteStatement. The two overloads must be kept in step.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
        stmt.bindLong(4, entity.getGalleryId());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row. For example, with offset 3
        // the id is read from column 3 and deleted from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INCategoryType readEntity(Cursor cursor, int offset) {
        INCategoryType entity = new INCategoryType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Image
            cursor.getLong(offset + 3), // GalleryId
            cursor.getLong(offset + 4), // ApplicationId
            cursor.getLong(offset + 5), // CreatedAt
            cursor.getLong(offset + 6), // UpdatedAt
            cursor.getInt(offset + 7) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INCategoryType entity, int offset) {
        // Overwrites every persisted field of an existing instance in place and leaves
        // ImageGallery and Categories as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGalleryId(cursor.getLong(offset + 3));
        entity.setApplicationId(cursor.getLong(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INCategoryType entity, long rowId) {
        // Copies the new row's id into the entity so that later updates and deletes can find it by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INCategoryType entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INCategoryType entity) {
        // Unlike getKey, this expects a non-null entity. A false result means the entity has not
        // yet been given an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as mutable, which matches the setters the three-argument
        // readEntity relies on.
        return true;
    }
    
}
