/*
 * Maps INApplication objects to rows of the inapp_inapplication SQLite table for greenDAO.
 * createTable and dropTable manage the schema. bindValues copies an entity into statement
 * parameters 1 to 18 for inserts and updates, and the two readEntity methods build or refill an
 * entity from cursor columns starting at a given offset. readKey, getKey, hasKey and
 * updateKeyAfterInsert handle the Long primary key. The column order in the CREATE TABLE text, the
 * bind parameter numbers, the cursor offsets and the Properties ordinals all describe one layout
 * and must change together.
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

public class INApplicationDao extends AbstractDao<INApplication, Long> {

    /**
     * This is the table name, but createTable and dropTable repeat the same literal instead of
     * reading this constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "inapp_inapplication";

    /**
     * Both arguments go straight to AbstractDao; this class keeps no state of its own.
     */
    public INApplicationDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id INTEGER PRIMARY KEY column becomes SQLite's rowid, so inserting with a NULL id
        // lets SQLite pick the next key. Columns for primitive fields get NOT NULL, while string
        // columns allow NULL, matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_inapplication\" (" 
        		+ "\"id\" INTEGER PRIMARY KEY ," 
        		+ "\"name\" TEXT,"
        		+ "\"description\" TEXT,"
        		+ "\"image\" TEXT,"
        		+ "\"gallery_id\" INTEGER NOT NULL ,"
        		+ "\"client_id\" TEXT,"
        		+ "\"client_secret\" TEXT,"
        		+ "\"apple_bundle_identifier\" TEXT,"
        		+ "\"google_bundle_identifier\" TEXT,"
        		+ "\"redirect_uris\" TEXT,"
        		+ "\"client_type\" TEXT,"
        		+ "\"authorization_grant_type\" TEXT,"
        		+ "\"skip_authorization\" TEXT,"
        		+ "\"gcm_api_key\" TEXT,"
        		+ "\"gcm_sender\" TEXT,"
        		+ "\"created_at\" INTEGER NOT NULL ,"
        		+ "\"updated_at\" INTEGER NOT NULL ,"
        		+ "\"deleted\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_inapplication\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are numbered from 1 while cursor columns are numbered from offset+0, so the field
     * with Properties ordinal k binds at k+1; for example, Name, with ordinal 1, binds at 2.
     * clearBindings must come first because a reused statement keeps its earlier values and null
     * fields are skipped rather than bound. Without the clear, an entity with a null Description
     * would be stored with the previous entity's Description.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INApplication entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, which means NULL, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(3, Description);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(4, Image);
        }
        // Primitive fields have no null case and are always bound.
        stmt.bindLong(5, entity.getGalleryId());
 
        String ClientId = entity.getClientId();
        if (ClientId != null) {
            stmt.bindString(6, ClientId);
        }
 
        String ClientSecret = entity.getClientSecret();
        if (ClientSecret != null) {
            stmt.bindString(7, ClientSecret);
        }
 
        String AppleBundleIdentifier = entity.getAppleBundleIdentifier();
        if (AppleBundleIdentifier != null) {
            stmt.bindString(8, AppleBundleIdentifier);
        }
 
        String GoogleBundleIdentifier = entity.getGoogleBundleIdentifier();
        if (GoogleBundleIdentifier != null) {
            stmt.bindString(9, GoogleBundleIdentifier);
        }
 
        String RedirectUris = entity.getRedirectUris();
        if (RedirectUris != null) {
            stmt.bindString(10, RedirectUris);
        }
 
        String ClientType = entity.getClientType();
        if (ClientType != null) {
            stmt.bindString(11, ClientType);
        }
 
        String AuthorizationGrantType = entity.getAuthorizationGrantType();
        if (AuthorizationGrantType != null) {
            stmt.bindString(12, AuthorizationGrantType);
        }
 
        String SkipAuthorization = entity.getSkipAuthorization();
        if (SkipAuthorization != null) {
            stmt.bindString(13, SkipAuthorization);
        }
 
        String GCMApiKey = entity.getGCMApiKey();
        if (GCMApiKey != null) {
            stmt.bindString(14, GCMApiKey);
        }
 
        String SenderId = entity.getSenderId();
        if (SenderId != null) {
            stmt.bindString(15, SenderId);
        }
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.getDeleted());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for Android's SQLiteStatement
     * type. The two bodies must stay identical or inserts through the two paths store different
     * rows.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INApplication entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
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
 
        String ClientId = entity.getClientId();
        if (ClientId != null) {
            stmt.bindString(6, ClientId);
        }
 
        String ClientSecret = entity.getClientSecret();
        if (ClientSecret != null) {
            stmt.bindString(7, ClientSecret);
        }
 
        String AppleBundleIdentifier = entity.getAppleBundleIdentifier();
        if (AppleBundleIdentifier != null) {
            stmt.bindString(8, AppleBundleIdentifier);
        }
 
        String GoogleBundleIdentifier = entity.getGoogleBundleIdentifier();
        if (GoogleBundleIdentifier != null) {
            stmt.bindString(9, GoogleBundleIdentifier);
        }
 
        String RedirectUris = entity.getRedirectUris();
        if (RedirectUris != null) {
            stmt.bindString(10, RedirectUris);
        }
 
        String ClientType = entity.getClientType();
        if (ClientType != null) {
            stmt.bindString(11, ClientType);
        }
 
        String AuthorizationGrantType = entity.getAuthorizationGrantType();
        if (AuthorizationGrantType != null) {
            stmt.bindString(12, AuthorizationGrantType);
        }
 
        String SkipAuthorization = entity.getSkipAuthorization();
        if (SkipAuthorization != null) {
            stmt.bindString(13, SkipAuthorization);
        }
 
        String GCMApiKey = entity.getGCMApiKey();
        if (GCMApiKey != null) {
            stmt.bindString(14, GCMApiKey);
        }
 
        String SenderId = entity.getSenderId();
        if (SenderId != null) {
            stmt.bindString(15, SenderId);
        }
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.getDeleted());
    }

    /**
     * Returning true lets greenDAO run UPDATE statements for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The key is the first column of the entity's block, so it sits at offset itself; a NULL id
     * yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INApplication readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+17, in the same order as the
        // constructor parameters. The offset lets this entity's columns start partway through a
        // wider cursor: with offset 3, Name is read from column 4 and Deleted from column 20. Id
        // and string columns are checked with isNull so that NULL becomes null, while primitive
        // columns are read directly and rely on their NOT NULL constraint.
        INApplication entity = new INApplication( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Image
            cursor.getLong(offset + 4), // GalleryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ClientId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ClientSecret
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // AppleBundleIdentifier
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // GoogleBundleIdentifier
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RedirectUris
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ClientType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // AuthorizationGrantType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // SkipAuthorization
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // GCMApiKey
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // SenderId
            cursor.getLong(offset + 15), // CreatedAt
            cursor.getLong(offset + 16), // UpdatedAt
            cursor.getInt(offset + 17) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INApplication entity, int offset) {
        // Refills an existing entity in place from the same column layout, so one object can be
        // reused across rows. Every scalar field is overwritten, Id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setClientId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClientSecret(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppleBundleIdentifier(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoogleBundleIdentifier(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRedirectUris(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClientType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAuthorizationGrantType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSkipAuthorization(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGCMApiKey(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSenderId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreatedAt(cursor.getLong(offset + 15));
        entity.setUpdatedAt(cursor.getLong(offset + 16));
        entity.setDeleted(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INApplication entity, long rowId) {
        // Copies the rowid that SQLite assigned back into the entity, so after insertion hasKey
        // returns true and later updates target this row. Because id is the rowid, rowId equals
        // the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INApplication entity) {
        // Accepts a null entity and returns null for it, whereas hasKey below dereferences its
        // argument and so needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(INApplication entity) {
        return entity.getId() != null;
    }
    
    /**
     * Describes each column for greenDAO queries. The first argument is the ordinal, which equals
     * the cursor column offset used in readEntity and is one less than the bind parameter. The
     * fourth argument flags the primary key and is true only for id. The last argument is the
     * column name in the table.
     */
    public static class Properties {
    	public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
    	public final static Property nameProperty = new Property(1, String.class, "Name", false, "name");
    	public final static Property descriptionProperty = new Property(2, String.class, "Description", false, "description");
    	public final static Property imageProperty = new Property(3, String.class, "Image", false, "image");
    	public final static Property galleryIdProperty = new Property(4, long.class, "GalleryId", false, "gallery_id");
    	public final static Property clientIdProperty = new Property(5, String.class, "ClientId", false, "client_id");
    	public final static Property clientSecretProperty = new Property(6, String.class, "ClientSecret", false, "client_secret");
    	public final static Property appleBundleIdentifierProperty = new Property(7, String.class, "AppleBundleIdentifier", false, "apple_bundle_identifier");
    	public final static Property googleBundleIdentifierProperty = new Property(8, String.class, "GoogleBundleIdentifier", false, "google_bundle_identifier");
    	public final static Property redirectUrisProperty = new Property(9, String.class, "RedirectUris", false, "redirect_uris");
    	public final static Property clientTypeProperty = new Property(10, String.class, "ClientType", false, "client_type");
    	public final static Property authorizationGrantTypeProperty = new Property(11, String.class, "AuthorizationGrantType", false, "authorization_grant_type");
    	public final static Property skipAuthorizationProperty = new Property(12, String.class, "SkipAuthorization", false, "skip_authorization");
    	public final static Property gcmApiKeyProperty = new Property(13, String.class, "GCMApiKey", false, "gcm_api_key");
    	/**
    	 * The Java property is SenderId but the column is gcm_sender, so queries built on this
    	 * Property filter on gcm_sender.
    	 */
    	public final static Property senderIdProperty = new Property(14, String.class, "SenderId", false, "gcm_sender");
    	public final static Property createdAtProperty = new Property(15, long.class, "CreatedAt", false, "created_at");
    	public final static Property updatedAtProperty = new Property(16, long.class, "UpdatedAt", false, "updated_at");
    	public final static Property deletedProperty = new Property(17, int.class, "Deleted", false, "deleted");
    };
}
