/*
 * Gives greenDAO's AbstractDao the table-specific steps for INBuildingModel3D rows in
 * inmap_buildingmodel3d. These steps create and drop the table, bind fields into statements, read
 * rows back from cursors and write a newly assigned key into the entity. The column order is
 * shared by the Properties ordinals, the CREATE TABLE text, the bind indexes, the cursor offsets
 * and the entity constructor. All of these must change together. SizeInBytes on the entity has no
 * column here, so it is neither saved nor loaded.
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
 * DAO for table "inmap_buildingmodel3d".
 */
public class INBuildingModel3DDao extends AbstractDao<INBuildingModel3D, Long> {

    /**
     * The literal table name is repeated in createTable and dropTable, so keep all three the same.
     */
    public static final String TABLENAME = "inmap_buildingmodel3d";

    /**
     * Properties of entity INBuildingModel3D. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * The only primary-key property and the only Long one, which gives the DAO its Long key
         * type.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property BuildingId = new Property(1, long.class, "BuildingId", false, "building_id");
        /**
         * Model3d has ordinal 2, so it is read at offset + 2 and bound at index 3.
         */
        public final static Property Model3d = new Property(2, String.class, "Model3d", false, "model_3d");
        public final static Property DeviceType = new Property(3, int.class, "DeviceType", false, "device_type");
        public final static Property ApplicationId = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(7, int.class, "Deleted", false, "deleted");
    }

    public INBuildingModel3DDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists turns the statement into CREATE TABLE IF NOT EXISTS, which does nothing when
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id and model_3d may be NULL, and the other six columns are NOT NULL, matching the
        // entity's primitive fields. INTEGER PRIMARY KEY makes id an alias of the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_buildingmodel3d\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"building_id\" INTEGER NOT NULL ," + // 1: BuildingId
                "\"model_3d\" TEXT ," + // 2: Model3d
                "\"device_type\" INTEGER NOT NULL ," + // 3: DeviceType
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 7: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that does not exist is not an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_buildingmodel3d\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INBuildingModel3D entity) {
        // A reused statement keeps its old bindings. Clearing them makes any index left unbound
        // below go in as NULL, rather than the previous entity's Id or Model3d.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.BuildingId);

        String Model3d = entity.Model3d;
        // A null Model3d leaves index 3 unbound, so NULL is stored.
        if (Model3d != null) {
            stmt.bindString(3, Model3d);
        }
        // DeviceType is an int and is widened to long by bindLong.
        stmt.bindLong(4, entity.DeviceType);
        stmt.bindLong(5, entity.ApplicationId);
        stmt.bindLong(6, entity.CreatedAt);
        stmt.bindLong(7, entity.UpdatedAt);
        stmt.bindLong(8, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INBuildingModel3D entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column is read. NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INBuildingModel3D readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity can start anywhere in a cursor row.
        // Nullable columns are checked with isNull first, so NULL becomes null instead of a
        // converted value.
        return new INBuildingModel3D(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // BuildingId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Model3d
            cursor.getInt(offset + 3), // DeviceType
            cursor.getLong(offset + 4), // ApplicationId
            cursor.getLong(offset + 5), // CreatedAt
            cursor.getLong(offset + 6), // UpdatedAt
            cursor.getInt(offset + 7) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INBuildingModel3D entity, int offset) {
        // Fills an existing instance with the same offsets the constructor path uses. Both readers
        // must change together.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.BuildingId = cursor.getLong(offset + 1);
        entity.Model3d = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.DeviceType = cursor.getInt(offset + 3);
        entity.ApplicationId = cursor.getLong(offset + 4);
        entity.CreatedAt = cursor.getLong(offset + 5);
        entity.UpdatedAt = cursor.getLong(offset + 6);
        entity.Deleted = cursor.getInt(offset + 7);
    }

    @Override
    protected Long updateKeyAfterInsert(INBuildingModel3D entity, long rowId) {
        // The rowid of the inserted row equals id, since id is INTEGER PRIMARY KEY, so the entity
        // now holds its stored key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INBuildingModel3D entity) {
        // Gives null for a null entity or an entity whose Id is null.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INBuildingModel3D entity) {
        // Reads entity.Id without a null check, so a null entity cannot be passed.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that AbstractDao may write into existing entities, as updateKeyAfterInsert and
        // the in-place readEntity do.
        return true;
    }
}
