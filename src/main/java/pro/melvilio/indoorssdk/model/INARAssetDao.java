/*
 * Maps INARAsset to the inar_arasset table for greenDAO. createTable and dropTable manage the
 * table, bindValues turns an entity into statement parameters, and the two readEntity forms turn a
 * cursor row back into an entity. The column order in createTable, the Properties ordinals, the
 * bind indices and the cursor offsets form one sequence of twelve columns. Adding or moving a
 * column therefore means changing all four together. After an insert, updateKeyAfterInsert copies
 * SQLite's row id into the entity.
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
 * DAO for table "inar_arasset".
 */
public class INARAssetDao extends AbstractDao<INARAsset, Long> {

    /**
     * Must equal the name written in createTable and dropTable, which spell it out rather than
     * reading this constant.
     */
    public static final String TABLENAME = "inar_arasset";

    /**
     * Properties of entity INARAsset. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set, matching INTEGER PRIMARY KEY in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "uuid");
        public final static Property Name = new Property(2, String.class, "Name", false, "name");
        public final static Property TargetImage = new Property(3, String.class, "TargetImage", false, "target_image");
        public final static Property SFB = new Property(4, String.class, "SFB", false, "sfb");
        public final static Property AssetBundleAndroid = new Property(5, String.class, "AssetBundleAndroid", false, "asset_bundle_android");
        public final static Property VideoURL = new Property(6, String.class, "VideoURL", false, "video_url");
        /**
         * The primitive types here line up with the NOT NULL columns and with the unguarded cursor
         * reads below.
         */
        public final static Property Scale = new Property(7, float.class, "Scale", false, "scale");
        public final static Property ApplicationId = new Property(8, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(9, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(10, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(11, int.class, "Deleted", false, "deleted");
    }

    public INARAssetDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so the statement becomes a plain CREATE TABLE.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The seven object fields get nullable columns and the five primitives get NOT NULL ones.
        // INTEGER PRIMARY KEY makes id the table's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"inar_arasset\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"uuid\" TEXT ," + // 1: UUID
                "\"name\" TEXT ," + // 2: Name
                "\"target_image\" TEXT ," + // 3: TargetImage
                "\"sfb\" TEXT ," + // 4: SFB
                "\"asset_bundle_android\" TEXT ," + // 5: AssetBundleAndroid
                "\"video_url\" TEXT ," + // 6: VideoURL
                "\"scale\" REAL NOT NULL ," + // 7: Scale
                "\"application_id\" INTEGER NOT NULL ," + // 8: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 9: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 10: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 11: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inar_arasset\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INARAsset entity) {
        // The statement is reused between entities, so without clearing, a null field would keep
        // the previous entity's bound value.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            // Bind indices start at 1, so Id at ordinal 0 binds at index 1 and Deleted at ordinal
            // 11 binds at index 12.
            stmt.bindLong(1, Id);
        }

        String UUID = entity.UUID;
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }

        String Name = entity.Name;
        if (Name != null) {
            stmt.bindString(3, Name);
        }

        String TargetImage = entity.TargetImage;
        if (TargetImage != null) {
            stmt.bindString(4, TargetImage);
        }

        String SFB = entity.SFB;
        if (SFB != null) {
            stmt.bindString(5, SFB);
        }

        String AssetBundleAndroid = entity.AssetBundleAndroid;
        if (AssetBundleAndroid != null) {
            stmt.bindString(6, AssetBundleAndroid);
        }

        String VideoURL = entity.VideoURL;
        if (VideoURL != null) {
            stmt.bindString(7, VideoURL);
        }
        // Primitives are bound without a null check. Scale widens to double and Deleted to long,
        // stored as REAL and INTEGER.
        stmt.bindDouble(8, entity.Scale);
        stmt.bindLong(9, entity.ApplicationId);
        stmt.bindLong(10, entity.CreatedAt);
        stmt.bindLong(11, entity.UpdatedAt);
        stmt.bindLong(12, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INARAsset entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset + 0 is its id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INARAsset readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first; the primitive columns are read
        // directly because they are NOT NULL.
        return new INARAsset(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TargetImage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SFB
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // AssetBundleAndroid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // VideoURL
            cursor.getFloat(offset + 7), // Scale
            cursor.getLong(offset + 8), // ApplicationId
            cursor.getLong(offset + 9), // CreatedAt
            cursor.getLong(offset + 10), // UpdatedAt
            cursor.getInt(offset + 11) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INARAsset entity, int offset) {
        // Overwrites every stored field of an existing object and leaves its path and tracking
        // fields as they were.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.UUID = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.TargetImage = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.SFB = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.AssetBundleAndroid = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.VideoURL = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.Scale = cursor.getFloat(offset + 7);
        entity.ApplicationId = cursor.getLong(offset + 8);
        entity.CreatedAt = cursor.getLong(offset + 9);
        entity.UpdatedAt = cursor.getLong(offset + 10);
        entity.Deleted = cursor.getInt(offset + 11);
    }

    @Override
    protected Long updateKeyAfterInsert(INARAsset entity, long rowId) {
        // In an INTEGER PRIMARY KEY table the row id is the id. So inserting an entity with a null
        // Id that SQLite numbers 7 leaves entity.Id at 7.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INARAsset entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INARAsset entity) {
        // Expects a non-null entity.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write generated keys back into INARAsset objects through
        // updateKeyAfterInsert.
        return true;
    }
}
