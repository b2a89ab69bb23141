/*
 * Maps INPanoramaAsset objects to the inmedia_panoramaasset table through greenDAO. bindValues and
 * readEntity share one column order set by the Properties ordinals: a value bound at index n comes
 * back at cursor offset n - 1. SQLite assigns the key when Id is null, and updateKeyAfterInsert
 * writes it back into the entity.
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
 * DAO for table "inmedia_panoramaasset".
 */
public class INPanoramaAssetDao extends AbstractDao<INPanoramaAsset, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out, so all three must change
     * together.
     */
    public static final String TABLENAME = "inmedia_panoramaasset";

    /**
     * Properties of entity INPanoramaAsset. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the sole primary-key property; its boxed Long type is what allows a missing key
         * before insert.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * Name and Image are the only nullable non-key columns.
         */
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property Image = new Property(2, String.class, "Image", false, "image");
        public final static Property ApplicationId = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(6, int.class, "Deleted", false, "deleted");
    }

    public INPanoramaAssetDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, existing tables are left alone instead of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"inmedia_panoramaasset\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"image\" TEXT ," + // 2: Image
                "\"application_id\" INTEGER NOT NULL ," + // 3: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 6: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes dropping a missing table throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmedia_panoramaasset\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INPanoramaAsset entity) {
        // Clearing first is needed because skipped nulls would otherwise keep the previous
        // entity's bound values in the reused statement.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            // Index is ordinal plus one; Id is ordinal 0, bound at 1.
            stmt.bindLong(1, Id);
        }

        String Name = entity.Name;
        if (Name != null) {
            // Skipped for a null Name, so parameter 2 stays NULL.
            stmt.bindString(2, Name);
        }

        String Image = entity.Image;
        if (Image != null) {
            stmt.bindString(3, Image);
        }
        // ApplicationId is ordinal 3 and binds at 4; the remaining numeric fields always bind.
        stmt.bindLong(4, entity.ApplicationId);
        stmt.bindLong(5, entity.CreatedAt);
        stmt.bindLong(6, entity.UpdatedAt);
        stmt.bindLong(7, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INPanoramaAsset entity) {
        // Wraps the platform statement so both overloads bind identically.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INPanoramaAsset readEntity(Cursor cursor, int offset) {
        // Reads seven columns from offset; with offset 5, Name is column 6 and Deleted column 11.
        return new INPanoramaAsset(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Image
            cursor.getLong(offset + 3), // ApplicationId
            cursor.getLong(offset + 4), // CreatedAt
            cursor.getLong(offset + 5), // UpdatedAt
            cursor.getInt(offset + 6) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INPanoramaAsset entity, int offset) {
        // Refills an existing object, replacing all seven fields including Id.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Image = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.ApplicationId = cursor.getLong(offset + 3);
        entity.CreatedAt = cursor.getLong(offset + 4);
        entity.UpdatedAt = cursor.getLong(offset + 5);
        entity.Deleted = cursor.getInt(offset + 6);
    }

    @Override
    protected Long updateKeyAfterInsert(INPanoramaAsset entity, long rowId) {
        // Records the row id SQLite assigned, so the entity now has a key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INPanoramaAsset entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INPanoramaAsset entity) {
        // No null check, so a null entity throws NullPointerException.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update these entities; final fixes that for subclasses.
        return true;
    }
}
