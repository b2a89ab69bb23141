/*
 * Maps STSouvenir objects to rows of the stadiums_souvenir SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. The fifteen columns share one position scheme, and
 * each part of it must agree: the Properties ordinal, the column order in createTable, the cursor
 * column (offset plus ordinal) and the statement parameter (ordinal plus one). Adding or
 * reordering a column therefore means editing all of these together. On insert the base class
 * fills the statement through bindValues. When the id was null, SQLite picks a row id, and
 * updateKeyAfterInsert writes it back into the entity. Reads go through readEntity or readKey.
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
 * DAO for table "stadiums_souvenir".
 */
public class STSouvenirDao extends AbstractDao<STSouvenir, Long> {

    /**
     * The same name is written literally into the SQL of createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "stadiums_souvenir";

    /**
     * Properties of entity STSouvenir.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the column's position in createTable and in every read and bind below.
         * Only Id is marked as the key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Image = new Property(1, String.class, "Image", false, "image");
        /**
         * Gallery and Stadium hold Strings, but their columns are named gallery_id and stadium_id,
         * so queries must use these column names rather than the property names.
         */
        public final static Property Gallery = new Property(2, String.class, "Gallery", false, "gallery_id");
        public final static Property Stadium = new Property(3, String.class, "Stadium", false, "stadium_id");
        public final static Property SaleUrl = new Property(4, String.class, "SaleUrl", false, "sale_url");
        public final static Property Name = new Property(5, String.class, "Name", false, "name");
        public final static Property Description = new Property(6, String.class, "Description", false, "description");
        public final static Property LanguageCode = new Property(7, String.class, "LanguageCode", false, "language_code");
        /**
         * Active through Deleted, except Price, use primitive types and NOT NULL columns, so they
         * can never hold null. Price stays a nullable String.
         */
        public final static Property Active = new Property(8, int.class, "Active", false, "active");
        public final static Property Power = new Property(9, float.class, "Power", false, "power");
        public final static Property Price = new Property(10, String.class, "Price", false, "price");
        public final static Property ApplicationId = new Property(11, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(12, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(13, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(14, int.class, "Deleted", false, "deleted");
    }


    /**
     * Both constructors pass straight through to AbstractDao; the second one also hands over the
     * DaoSession.
     */
    public STSouvenirDao(DaoConfig config) {
        super(config);
    }
    
    public STSouvenirDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "stadiums_souvenir" and
        // does nothing when the table is already there. With false, running it on an existing
        // table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"stadiums_souvenir\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"image\" TEXT," + // 1: Image
                "\"gallery_id\" TEXT," + // 2: Gallery
                "\"stadium_id\" TEXT," + // 3: Stadium
                "\"sale_url\" TEXT," + // 4: SaleUrl
                "\"name\" TEXT," + // 5: Name
                "\"description\" TEXT," + // 6: Description
                "\"language_code\" TEXT," + // 7: LanguageCode
                "\"active\" INTEGER NOT NULL ," + // 8: Active
                "\"power\" REAL NOT NULL ," + // 9: Power
                "\"price\" TEXT," + // 10: Price
                "\"application_id\" INTEGER NOT NULL ," + // 11: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 12: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 13: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 14: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails; true turns that case into
        // a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stadiums_souvenir\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, STSouvenir entity) {
        // Clearing first matters because fields that are null are skipped below. Only after
        // clearBindings does a skipped parameter bind as NULL rather than keep a value bound
        // earlier on this statement.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 as NULL, and SQLite then assigns a new row id to the
        // INTEGER PRIMARY KEY column on insert; see updateKeyAfterInsert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
 
        String Gallery = entity.getGallery();
        if (Gallery != null) {
            stmt.bindString(3, Gallery);
        }
 
        String Stadium = entity.getStadium();
        if (Stadium != null) {
            stmt.bindString(4, Stadium);
        }
 
        String SaleUrl = entity.getSaleUrl();
        if (SaleUrl != null) {
            stmt.bindString(5, SaleUrl);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(7, Description);
        }
 
        String LanguageCode = entity.getLanguageCode();
        if (LanguageCode != null) {
            stmt.bindString(8, LanguageCode);
        }
        // Primitive getters need no null check. Power is widened from float to double for binding.
        stmt.bindLong(9, entity.getActive());
        stmt.bindDouble(10, entity.getPower());
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(11, Price);
        }
        // Parameters are ordinal plus one: ApplicationId has ordinal 11 and binds at 12, and
        // Deleted (14) binds at 15.
        stmt.bindLong(12, entity.getApplicationId());
        stmt.bindLong(13, entity.getCreatedAt());
        stmt.bindLong(14, entity.getUpdatedAt());
        stmt.bindLong(15, entity.getDeleted());
    }

    /**
     * Mirrors the DatabaseStatement version above for a raw Android SQLiteStatement. The two
     * bodies must keep the same order and indices, or rows written through the two paths would
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, STSouvenir entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
 
        String Gallery = entity.getGallery();
        if (Gallery != null) {
            stmt.bindString(3, Gallery);
        }
 
        String Stadium = entity.getStadium();
        if (Stadium != null) {
            stmt.bindString(4, Stadium);
        }
 
        String SaleUrl = entity.getSaleUrl();
        if (SaleUrl != null) {
            stmt.bindString(5, SaleUrl);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(6, Name);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(7, Description);
        }
 
        String LanguageCode = entity.getLanguageCode();
        if (LanguageCode != null) {
            stmt.bindString(8, LanguageCode);
        }
        stmt.bindLong(9, entity.getActive());
        stmt.bindDouble(10, entity.getPower());
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(11, Price);
        }
        stmt.bindLong(12, entity.getApplicationId());
        stmt.bindLong(13, entity.getCreatedAt());
        stmt.bindLong(14, entity.getUpdatedAt());
        stmt.bindLong(15, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, and returns null when the id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public STSouvenir readEntity(Cursor cursor, int offset) {
        // Builds a new entity whose constructor arguments follow column order; with offset 0,
        // Price comes from column 10. The offset lets these fifteen columns start anywhere in a
        // wider cursor. Nullable columns are checked with isNull, while primitive ones are read
        // directly and rely on their NOT NULL constraint.
        STSouvenir entity = new STSouvenir(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Gallery
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Stadium
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SaleUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LanguageCode
            cursor.getInt(offset + 8), // Active
            cursor.getFloat(offset + 9), // Power
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Price
            cursor.getLong(offset + 11), // ApplicationId
            cursor.getLong(offset + 12), // CreatedAt
            cursor.getLong(offset + 13), // UpdatedAt
            cursor.getInt(offset + 14) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, STSouvenir entity, int offset) {
        // Overwrites every field of an existing instance from the same columns that the
        // constructor-based readEntity uses, so both readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGallery(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStadium(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSaleUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLanguageCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActive(cursor.getInt(offset + 8));
        entity.setPower(cursor.getFloat(offset + 9));
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setApplicationId(cursor.getLong(offset + 11));
        entity.setCreatedAt(cursor.getLong(offset + 12));
        entity.setUpdatedAt(cursor.getLong(offset + 13));
        entity.setDeleted(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(STSouvenir entity, long rowId) {
        // rowId is the row id of the inserted row, which equals the INTEGER PRIMARY KEY. Writing
        // it into the entity is what lets a souvenir inserted with a null Id carry its new key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(STSouvenir entity) {
        // Tolerates null: a null entity and an entity without an Id both yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(STSouvenir entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // one. An Id of 0 still counts as having a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // A constant answer to the base class that does not depend on any entity's state.
        return true;
    }
    

}
