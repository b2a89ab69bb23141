/*
 * Maps INProfile objects to rows of the inauth_profile table for greenDAO. Columns 0 to 14 (the
 * key, the text fields and four reference ids) are nullable and held as boxed or String fields,
 * while columns 15 to 18 are NOT NULL primitives. bindValues binds a nullable field only when it
 * is set and relies on clearBindings to leave the rest as NULL. The readers test isNull before
 * each nullable column so that SQL NULL comes back as Java null. updateKeyAfterInsert copies the
 * new row id into Id. Any column change must keep Properties, createTable, bindValues and both
 * readEntity methods in the same order.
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
 * DAO for table "inauth_profile".
 */
public class INProfileDao extends AbstractDao<INProfile, Long> {

    /**
     * Must match the name hardcoded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "inauth_profile";

    /**
     * Properties of entity INProfile. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Only Id is the primary key; the other boxed and String properties are plain nullable
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "uuid");
        public final static Property Email = new Property(2, String.class, "Email", false, "email");
        public final static Property Image = new Property(3, String.class, "Image", false, "image");
        /**
         * GalleryId, CountryId, RegionId and CityId are boxed Long so a missing reference stays
         * null, unlike the primitive ApplicationId, which is always stored.
         */
        public final static Property GalleryId = new Property(4, Long.class, "GalleryId", false, "gallery_id");
        public final static Property Username = new Property(5, String.class, "Username", false, "username");
        public final static Property FullName = new Property(6, String.class, "FullName", false, "full_name");
        public final static Property FirstName = new Property(7, String.class, "FirstName", false, "first_name");
        public final static Property LastName = new Property(8, String.class, "LastName", false, "last_name");
        public final static Property Company = new Property(9, String.class, "Company", false, "company");
        public final static Property CountryId = new Property(10, Long.class, "CountryId", false, "country_id");
        public final static Property RegionId = new Property(11, Long.class, "RegionId", false, "region_id");
        public final static Property CityId = new Property(12, Long.class, "CityId", false, "city_id");
        public final static Property Address = new Property(13, String.class, "Address", false, "address");
        public final static Property PostalCode = new Property(14, String.class, "PostalCode", false, "postal_code");
        /**
         * From here on the types are primitives, which match the NOT NULL columns 15 to 18 in
         * createTable.
         */
        public final static Property ApplicationId = new Property(15, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(16, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(17, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(18, int.class, "Deleted", false, "deleted");
    }

    public INProfileDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Boxed and String fields map to columns without NOT NULL, and each primitive field maps
        // to a NOT NULL column, so the declarations must change with the Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"inauth_profile\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"uuid\" TEXT ," + // 1: UUID
                "\"email\" TEXT ," + // 2: Email
                "\"image\" TEXT ," + // 3: Image
                "\"gallery_id\" INTEGER ," + // 4: GalleryId
                "\"username\" TEXT ," + // 5: Username
                "\"full_name\" TEXT ," + // 6: FullName
                "\"first_name\" TEXT ," + // 7: FirstName
                "\"last_name\" TEXT ," + // 8: LastName
                "\"company\" TEXT ," + // 9: Company
                "\"country_id\" INTEGER ," + // 10: CountryId
                "\"region_id\" INTEGER ," + // 11: RegionId
                "\"city_id\" INTEGER ," + // 12: CityId
                "\"address\" TEXT ," + // 13: Address
                "\"postal_code\" TEXT ," + // 14: PostalCode
                "\"application_id\" INTEGER NOT NULL ," + // 15: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 16: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 17: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 18: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DROP TABLE without IF EXISTS fails when the table is absent, so ifExists decides whether
        // a missing table is an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inauth_profile\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INProfile entity) {
        // With fifteen nullable fields, clearing is what makes every skipped field bind as NULL;
        // without it a reused statement would keep the previous profile's email, address and so
        // on.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        // Only null is skipped; an empty UUID string is still bound and stored as an empty TEXT
        // value, distinct from NULL.
        String UUID = entity.UUID;
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }

        String Email = entity.Email;
        if (Email != null) {
            stmt.bindString(3, Email);
        }

        String Image = entity.Image;
        if (Image != null) {
            stmt.bindString(4, Image);
        }

        // The null check comes before bindLong because unboxing a null Long to the long parameter
        // would throw NullPointerException.
        Long GalleryId = entity.GalleryId;
        if (GalleryId != null) {
            stmt.bindLong(5, GalleryId);
        }

        String Username = entity.Username;
        if (Username != null) {
            stmt.bindString(6, Username);
        }

        String FullName = entity.FullName;
        if (FullName != null) {
            stmt.bindString(7, FullName);
        }

        String FirstName = entity.FirstName;
        if (FirstName != null) {
            stmt.bindString(8, FirstName);
        }

        String LastName = entity.LastName;
        if (LastName != null) {
            stmt.bindString(9, LastName);
        }

        String Company = entity.Company;
        if (Company != null) {
            stmt.bindString(10, Company);
        }

        Long CountryId = entity.CountryId;
        if (CountryId != null) {
            stmt.bindLong(11, CountryId);
        }

        Long RegionId = entity.RegionId;
        if (RegionId != null) {
            stmt.bindLong(12, RegionId);
        }

        Long CityId = entity.CityId;
        if (CityId != null) {
            stmt.bindLong(13, CityId);
        }

        String Address = entity.Address;
        if (Address != null) {
            stmt.bindString(14, Address);
        }

        String PostalCode = entity.PostalCode;
        if (PostalCode != null) {
            // Example: PostalCode has ordinal 14, so it is bound at index 15 and read from offset
            // + 14.
            stmt.bindString(15, PostalCode);
        }
        // These four primitives are always bound, matching their NOT NULL columns.
        stmt.bindLong(16, entity.ApplicationId);
        stmt.bindLong(17, entity.CreatedAt);
        stmt.bindLong(18, entity.UpdatedAt);
        stmt.bindLong(19, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INProfile entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Uses the same isNull guard as readEntity for the key column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INProfile readEntity(Cursor cursor, int offset) {
        // Example: if a joined cursor starts this profile's columns at offset 5, Email is read
        // from column 7 and Deleted from column 23.
        return new INProfile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // GalleryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Username
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FullName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // FirstName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // LastName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Company
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // CountryId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // RegionId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // CityId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Address
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // PostalCode
            cursor.getLong(offset + 15), // ApplicationId
            cursor.getLong(offset + 16), // CreatedAt
            cursor.getLong(offset + 17), // UpdatedAt
            cursor.getInt(offset + 18) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INProfile entity, int offset) {
        // Every field is overwritten, including with null, so a refresh drops any local value the
        // row no longer holds.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.UUID = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Email = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Image = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.GalleryId = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        entity.Username = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.FullName = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.FirstName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.LastName = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.Company = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.CountryId = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
        entity.RegionId = cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11);
        entity.CityId = cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12);
        entity.Address = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.PostalCode = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.ApplicationId = cursor.getLong(offset + 15);
        entity.CreatedAt = cursor.getLong(offset + 16);
        entity.UpdatedAt = cursor.getLong(offset + 17);
        entity.Deleted = cursor.getInt(offset + 18);
    }

    @Override
    protected Long updateKeyAfterInsert(INProfile entity, long rowId) {
        // Makes the inserted entity addressable by key: a null Id becomes the assigned row id.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INProfile entity) {
        // A null entity or an entity without a row yields null.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INProfile entity) {
        // Callers must pass a non-null entity; there is no null check here.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run updates and refreshes for profiles.
        return true;
    }
}
