/*
 * Maps INFavouriteBuilding objects onto the infavourite_favouritebuilding table for greenDAO. Each
 * row stores a building id, a user id and an application id, along with two timestamps and an int
 * deleted flag. Properties, the CREATE TABLE list, the bind indexes and the cursor offsets share
 * one order: id, building_id, user_id, application_id, created_at, updated_at, deleted. Every
 * column but id is a NOT NULL integer, so the id is the only value checked for null. An insert
 * without an id gets SQLite's row id, which updateKeyAfterInsert writes back into the entity.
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

public class INFavouriteBuildingDao extends AbstractDao {
    public static final String TABLENAME = "infavourite_favouritebuilding";

    /**
     * Seven descriptors with ordinals 0 to 6, each one below its bind index. Only Id is the
     * primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property BuildingId = new Property(1, long.class, "BuildingId", false, "building_id");
        public final static Property UserId = new Property(2, long.class, "UserId", false, "user_id");
        public final static Property ApplicationId = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(6, int.class, "Deleted", false, "deleted");
    }

    public INFavouriteBuildingDao(final DaoConfig config, final IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Skips creation when ifNotExists is set and the table exists. Because id is INTEGER PRIMARY
     * KEY, SQLite fills it when a row is inserted with NULL.
     */
    public static void createTable(final Database db, final boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " +
                constraint +
                "\"" +
                TABLENAME +
                "\" (" +
                "\"id\" INTEGER PRIMARY KEY ," +
                "\"building_id\" INTEGER NOT NULL ," +
                "\"user_id\" INTEGER NOT NULL ," +
                "\"application_id\" INTEGER NOT NULL ," +
                "\"created_at\" INTEGER NOT NULL ," +
                "\"updated_at\" INTEGER NOT NULL ," +
                "\"deleted\" INTEGER NOT NULL " +
                ");");
    }

    /**
     * With ifExists, a missing table is not an error.
     */
    public static void dropTable(final Database db, final boolean ifExists) {
        db.execSQL("DROP TABLE "
                + (ifExists ? "IF EXISTS " : "")
                + "\""
                + TABLENAME + "\"");
    }

    /**
     * Returns null when the id column at the offset is NULL.
     */
    @Override
    public Object readKey(final Cursor cursor, final int offset) {
        return cursor.isNull(offset + 0)
                ? null
                : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Clears old bindings so that a missing id is inserted as NULL and assigned by SQLite. It then
     * binds the six remaining values at indexes 2 to 7; deleted widens from int to long for
     * bindLong.
     */
    @Override
    protected void bindValues(final DatabaseStatement stmt, final Object entity) {
        final INFavouriteBuilding model = (INFavouriteBuilding) entity;
        stmt.clearBindings();
        final Long id = model.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, model.getBuildingId());
        stmt.bindLong(3, model.getUserId());
        stmt.bindLong(4, model.getApplicationId());
        stmt.bindLong(5, model.getCreatedAt());
        stmt.bindLong(6, model.getUpdatedAt());
        stmt.bindLong(7, model.getDeleted());
    }

    /**
     * Binds the same values for a raw SQLiteStatement; both overloads must be changed together.
     */
    @Override
    protected void bindValues(final SQLiteStatement stmt, final Object entity) {
        final INFavouriteBuilding model = (INFavouriteBuilding) entity;
        stmt.clearBindings();
        final Long id = model.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, model.getBuildingId());
        stmt.bindLong(3, model.getUserId());
        stmt.bindLong(4, model.getApplicationId());
        stmt.bindLong(5, model.getCreatedAt());
        stmt.bindLong(6, model.getUpdatedAt());
        stmt.bindLong(7, model.getDeleted());
    }

    /**
     * Reads the row starting at offset. With offset 0, for example, building_id comes from column
     * 1 and deleted from column 6. Only the id is checked for NULL.
     */
    @Override
    public Object readEntity(final Cursor cursor, final int offset) {
        final Object obj = new INFavouriteBuilding(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.getLong(offset + 1), cursor.getLong(offset + 2), cursor.getLong(offset + 3), cursor.getLong(offset + 4), cursor.getLong(offset + 5), cursor.getInt(offset + 6));
        return obj;
    }

    /**
     * Refreshes an existing favourite in place from the same column layout.
     */
    @Override
    public void readEntity(final Cursor cursor, final Object entity, final int offset) {
        final INFavouriteBuilding model = (INFavouriteBuilding) entity;
        model.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        model.setBuildingId(cursor.getLong(offset + 1));
        model.setUserId(cursor.getLong(offset + 2));
        model.setApplicationId(cursor.getLong(offset + 3));
        model.setCreatedAt(cursor.getLong(offset + 4));
        model.setUpdatedAt(cursor.getLong(offset + 5));
        model.setDeleted(cursor.getInt(offset + 6));
    }

    /**
     * Copies the row id SQLite assigned into the entity and returns it as the key.
     */
    @Override
    protected Object updateKeyAfterInsert(final Object entity, final long rowId) {
        ((INFavouriteBuilding) entity).setId(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * A null entity gives a null key; otherwise it returns the entity's id, which is null before
     * the first insert.
     */
    @Override
    public Object getKey(final Object entity) {
        if (entity != null) {
            final INFavouriteBuilding model = (INFavouriteBuilding) entity;
            return model.getId();
        }
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * True once the favourite has an id.
     */
    @Override
    public boolean hasKey(Object entity) {
        return ((INFavouriteBuilding) entity).getId() != null;
    }
}
