/*
 * Maps INDevicePoint objects onto the inap_devicepoint table for greenDAO. One column order is
 * shared by Properties, the CREATE TABLE list, the bind indexes and the cursor offsets: id, x, y,
 * floor_id, application_id, created_at, updated_at, deleted. Every column except id is NOT NULL,
 * so the id is the only value checked for null on read or write. An insert with a null id gets its
 * key from SQLite, and updateKeyAfterInsert writes that key back into the point.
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

public class INDevicePointDao extends AbstractDao {
    public static final String TABLENAME = "inap_devicepoint";

    /**
     * X and Y are floats held in REAL columns. Each ordinal is one less than the matching bind
     * index; for example, FloorId has ordinal 3 and is bound at 4.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property X = new Property(1, float.class, "X", false, "x");
        public final static Property Y = new Property(2, float.class, "Y", false, "y");
        public final static Property FloorId = new Property(3, long.class, "FloorId", false, "floor_id");
        public final static Property ApplicationId = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(7, int.class, "Deleted", false, "deleted");
    }

    public INDevicePointDao(final DaoConfig config, final IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table, skipping it if it already exists when ifNotExists is set. The coordinates
     * are REAL; the ids, timestamps and the deleted flag are INTEGER.
     */
    public static void createTable(final Database db, final boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " +
                constraint +
                "\"" +
                TABLENAME +
                "\" (" +
                "\"id\" INTEGER PRIMARY KEY ," +
                "\"x\" REAL NOT NULL ," +
                "\"y\" REAL NOT NULL ," +
                "\"floor_id\" INTEGER NOT NULL ," +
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
     * Clears old bindings and binds the id only when it is set, so SQLite can assign a key. It
     * then binds the seven values that are always present. The float coordinates widen to double
     * for bindDouble and narrow back in getFloat, so a value such as 12.25f comes back unchanged.
     */
    @Override
    protected void bindValues(final DatabaseStatement stmt, final Object entity) {
        final INDevicePoint model = (INDevicePoint) entity;
        stmt.clearBindings();
        final Long id = model.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, model.getX());
        stmt.bindDouble(3, model.getY());
        stmt.bindLong(4, model.getFloorId());
        stmt.bindLong(5, model.getApplicationId());
        stmt.bindLong(6, model.getCreatedAt());
        stmt.bindLong(7, model.getUpdatedAt());
        stmt.bindLong(8, model.getDeleted());
    }

    /**
     * Binds the same values for a raw SQLiteStatement; both overloads must be changed together.
     */
    @Override
    protected void bindValues(final SQLiteStatement stmt, final Object entity) {
        final INDevicePoint model = (INDevicePoint) entity;
        stmt.clearBindings();
        final Long id = model.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, model.getX());
        stmt.bindDouble(3, model.getY());
        stmt.bindLong(4, model.getFloorId());
        stmt.bindLong(5, model.getApplicationId());
        stmt.bindLong(6, model.getCreatedAt());
        stmt.bindLong(7, model.getUpdatedAt());
        stmt.bindLong(8, model.getDeleted());
    }

    /**
     * Builds a point from the row starting at offset. The id is at offset, x at offset+1 and y at
     * offset+2, followed by floor, application, the two timestamps and the deleted flag.
     */
    @Override
    public Object readEntity(final Cursor cursor, final int offset) {
        final Object obj = new INDevicePoint(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.getFloat(offset + 1), cursor.getFloat(offset + 2), cursor.getLong(offset + 3), cursor.getLong(offset + 4), cursor.getLong(offset + 5), cursor.getLong(offset + 6), cursor.getInt(offset + 7));
        return obj;
    }

    /**
     * Refreshes an existing point in place from the same column layout.
     */
    @Override
    public void readEntity(final Cursor cursor, final Object entity, final int offset) {
        final INDevicePoint model = (INDevicePoint) entity;
        model.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        model.setX(cursor.getFloat(offset + 1));
        model.setY(cursor.getFloat(offset + 2));
        model.setFloorId(cursor.getLong(offset + 3));
        model.setApplicationId(cursor.getLong(offset + 4));
        model.setCreatedAt(cursor.getLong(offset + 5));
        model.setUpdatedAt(cursor.getLong(offset + 6));
        model.setDeleted(cursor.getInt(offset + 7));
    }

    /**
     * Copies the row id SQLite assigned into the point and returns it as the key.
     */
    @Override
    protected Object updateKeyAfterInsert(final Object entity, final long rowId) {
        ((INDevicePoint) entity).setId(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * A null entity gives a null key; otherwise it returns the point's id, which may still be
     * null.
     */
    @Override
    public Object getKey(final Object entity) {
        if (entity != null) {
            final INDevicePoint model = (INDevicePoint) entity;
            return model.getId();
        }
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * True once the point has an id.
     */
    @Override
    public boolean hasKey(Object entity) {
        return ((INDevicePoint) entity).getId() != null;
    }
}
