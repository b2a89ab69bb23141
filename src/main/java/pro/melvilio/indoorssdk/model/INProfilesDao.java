/*
 * Maps INProfiles objects to rows of the SQLite table inauth_profiles for greenDAO's AbstractDao,
 * keyed by a nullable Long id. The Properties ordinals, the column order in createTable, the bind
 * indexes and the cursor offsets all follow one column order, so a column has to be added or moved
 * in every one of them together. Before a write, bindValues copies the entity's fields into a
 * prepared statement, and after an insert updateKeyAfterInsert stores the new row id on the
 * entity. readKey and the two readEntity methods read the same columns back from a cursor row,
 * while the static createTable and dropTable act on the database directly.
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
 * DAO for table "inauth_profiles".
*/
public class INProfilesDao extends AbstractDao<INProfiles, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable, which spell the name out
     * rather than use this constant.
     */
    public static final String TABLENAME = "inauth_profiles";

    /**
     * Properties of entity INProfiles.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal equals the column's cursor offset and is one less than its bind index,
         * so Email (ordinal 1) is read at offset+1 and bound as parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Email = new Property(1, String.class, "Email", false, "email");
        public final static Property Image = new Property(2, String.class, "Image", false, "image");
        public final static Property GalleryId = new Property(3, Long.class, "GalleryId", false, "gallery_id");
        public final static Property Username = new Property(4, String.class, "Username", false, "username");
        public final static Property FullName = new Property(5, String.class, "FullName", false, "full_name");
        public final static Property FirstName = new Property(6, String.class, "FirstName", false, "first_name");
        public final static Property LastName = new Property(7, String.class, "LastName", false, "last_name");
        public final static Property Company = new Property(8, String.class, "Company", false, "company");
        public final static Property CountryId = new Property(9, Long.class, "CountryId", false, "country_id");
        public final static Property RegionId = new Property(10, Long.class, "RegionId", false, "region_id");
        public final static Property CityId = new Property(11, Long.class, "CityId", false, "city_id");
        public final static Property Address = new Property(12, String.class, "Address", false, "address");
        public final static Property PostalCode = new Property(13, String.class, "PostalCode", false, "postal_code");
        /**
         * The last four properties use primitive types and map to NOT NULL columns, so they are
         * always bound and read without null checks.
         */
        public final static Property ApplicationId = new Property(14, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(15, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(16, long.class, "UpdatedAt", false, "updated_at");
        /**
         * Deleted is an int but is stored in an INTEGER column and bound with bindLong, which
         * widens it.
         */
        public final static Property Deleted = new Property(17, int.class, "Deleted", false, "deleted");
    }


    /**
     * Only forwards to AbstractDao; this class adds nothing but the column mapping that the base
     * class's insert, update and load operations call into.
     */
    public INProfilesDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "inauth_profiles"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id column is INTEGER PRIMARY KEY, so in SQLite it is the row id: inserting with id
        // left NULL makes SQLite pick a new value, which updateKeyAfterInsert then copies back
        // onto the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"inauth_profiles\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"email\" TEXT," + // 1: Email
                "\"image\" TEXT," + // 2: Image
                "\"gallery_id\" INTEGER," + // 3: GalleryId
                "\"username\" TEXT," + // 4: Username
                "\"full_name\" TEXT," + // 5: FullName
                "\"first_name\" TEXT," + // 6: FirstName
                "\"last_name\" TEXT," + // 7: LastName
                "\"company\" TEXT," + // 8: Company
                "\"country_id\" INTEGER," + // 9: CountryId
                "\"region_id\" INTEGER," + // 10: RegionId
                "\"city_id\" INTEGER," + // 11: CityId
                "\"address\" TEXT," + // 12: Address
                "\"postal_code\" TEXT," + // 13: PostalCode
                "\"application_id\" INTEGER NOT NULL ," + // 14: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 15: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 16: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 17: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // dropTable(db, true) yields DROP TABLE IF EXISTS "inauth_profiles", which succeeds even
        // when the table is absent; with false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inauth_profiles\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INProfiles entity) {
        // Clearing first resets every parameter to NULL; nullable fields below are skipped rather
        // than bound to null, so a value left from an earlier bind on this statement would
        // otherwise stay in that slot.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so each bind index is the property ordinal plus one; a
        // null Id stays NULL, letting SQLite assign the row id on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(2, Email);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
 
        Long GalleryId = entity.getGalleryId();
        if (GalleryId != null) {
            stmt.bindLong(4, GalleryId);
        }
 
        String Username = entity.getUsername();
        if (Username != null) {
            stmt.bindString(5, Username);
        }
 
        String FullName = entity.getFullName();
        if (FullName != null) {
            stmt.bindString(6, FullName);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(7, FirstName);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(8, LastName);
        }
 
        String Company = entity.getCompany();
        if (Company != null) {
            stmt.bindString(9, Company);
        }
 
        Long CountryId = entity.getCountryId();
        if (CountryId != null) {
            stmt.bindLong(10, CountryId);
        }
 
        Long RegionId = entity.getRegionId();
        if (RegionId != null) {
            stmt.bindLong(11, RegionId);
        }
 
        Long CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindLong(12, CityId);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(13, Address);
        }
 
        String PostalCode = entity.getPostalCode();
        if (PostalCode != null) {
            stmt.bindString(14, PostalCode);
        }
        // These four columns are NOT NULL and come from primitive properties, so they are bound
        // unconditionally as parameters 15 to 18.
        stmt.bindLong(15, entity.getApplicationId());
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.getDeleted());
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; any
     * column change must be made in both overloads.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INProfiles entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(2, Email);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
 
        Long GalleryId = entity.getGalleryId();
        if (GalleryId != null) {
            stmt.bindLong(4, GalleryId);
        }
 
        String Username = entity.getUsername();
        if (Username != null) {
            stmt.bindString(5, Username);
        }
 
        String FullName = entity.getFullName();
        if (FullName != null) {
            stmt.bindString(6, FullName);
        }
 
        String FirstName = entity.getFirstName();
        if (FirstName != null) {
            stmt.bindString(7, FirstName);
        }
 
        String LastName = entity.getLastName();
        if (LastName != null) {
            stmt.bindString(8, LastName);
        }
 
        String Company = entity.getCompany();
        if (Company != null) {
            stmt.bindString(9, Company);
        }
 
        Long CountryId = entity.getCountryId();
        if (CountryId != null) {
            stmt.bindLong(10, CountryId);
        }
 
        Long RegionId = entity.getRegionId();
        if (RegionId != null) {
            stmt.bindLong(11, RegionId);
        }
 
        Long CityId = entity.getCityId();
        if (CityId != null) {
            stmt.bindLong(12, CityId);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(13, Address);
        }
 
        String PostalCode = entity.getPostalCode();
        if (PostalCode != null) {
            stmt.bindString(14, PostalCode);
        }
        stmt.bindLong(15, entity.getApplicationId());
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in the entity's first column, offset+0; isNull is checked before getLong
        // so a NULL id comes back as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INProfiles readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same mapping works when
        // these columns start partway through a wider row; with offset 3, Email is read from
        // column 4. Nullable columns go through isNull, and the four NOT NULL ones are read
        // directly.
        INProfiles entity = new INProfiles( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Email
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Image
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // GalleryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Username
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FullName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FirstName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LastName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Company
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // CountryId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // RegionId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // CityId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Address
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // PostalCode
            cursor.getLong(offset + 14), // ApplicationId
            cursor.getLong(offset + 15), // CreatedAt
            cursor.getLong(offset + 16), // UpdatedAt
            cursor.getInt(offset + 17) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INProfiles entity, int offset) {
        // Overwrites every field of an existing instance, setting nullable fields to null when
        // their column is NULL, so nothing from the instance's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGalleryId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFullName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompany(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountryId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setRegionId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCityId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPostalCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setApplicationId(cursor.getLong(offset + 14));
        entity.setCreatedAt(cursor.getLong(offset + 15));
        entity.setUpdatedAt(cursor.getLong(offset + 16));
        entity.setDeleted(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INProfiles entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes of it target the row
        // just inserted; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INProfiles entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INProfiles entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this entity may be updated after insertion.
        return true;
    }
    
}
