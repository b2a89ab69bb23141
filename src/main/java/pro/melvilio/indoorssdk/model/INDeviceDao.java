/*
 * Maps INDevice objects onto the inap_device SQLite table for greenDAO. Properties, the CREATE
 * TABLE column list, the bind indexes and the cursor offsets all follow one order: id, name,
 * device_point_id, mac_address, application_id, created_at, updated_at, deleted. A column change
 * must therefore be made in all four places. Writes go through bindValues and reads through
 * readEntity. After an insert, updateKeyAfterInsert copies the new row id back into the entity.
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

public class INDeviceDao extends AbstractDao {
    public static final String TABLENAME = "inap_device";

    /**
     * Query descriptors for each column. Each ordinal is the column's zero-based position, one
     * less than its bind index; for example, Name has ordinal 1 and is bound at 2. Only Id is
     * flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property DevicePointId = new Property(2, int.class, "DevicePointId", false, "device_point_id");
        public final static Property MacAddress = new Property(3, String.class, "MacAddress", false, "mac_address");
        public final static Property ApplicationId = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(7, int.class, "Deleted", false, "deleted");
    }

    public INDeviceDao(final DaoConfig config, final IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists, the statement does nothing if the table already exists. Because id is
     * INTEGER PRIMARY KEY, SQLite fills it from the row id when a row is inserted with a NULL id.
     * Name and mac_address are the only other columns that may hold NULL.
     */
    public static void createTable(final Database db, final boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " +
                constraint +
                "\"" +
                TABLENAME +
                "\" (" +
                "\"id\" INTEGER PRIMARY KEY ," +
                "\"name\" TEXT," +
                "\"device_point_id\" INTEGER NOT NULL ," +
                "\"mac_address\" TEXT," +
                "\"application_id\" INTEGER NOT NULL ," +
                "\"created_at\" INTEGER NOT NULL ," +
                "\"updated_at\" INTEGER NOT NULL ," +
                "\"deleted\" INTEGER NOT NULL " +
                ");");
    }

    /**
     * With ifExists, dropping a table that is absent is not an error.
     */
    public static void dropTable(final Database db, final boolean ifExists) {
        db.execSQL("DROP TABLE "
                + (ifExists ? "IF EXISTS " : "")
                + "\""
                + TABLENAME + "\"");
    }

    /**
     * Returns null when the id column at the offset is NULL; otherwise it returns the boxed id.
     */
    @Override
    public Object readKey(final Cursor cursor, final int offset) {
        return cursor.isNull(offset + 0)
                ? null
                : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Clears earlier bindings first, so a null id, name or MAC address stays NULL instead of
     * keeping the previous entity's value. Bind indexes are 1-based. The SQLiteStatement overload
     * below binds the same values and must be changed together with this one.
     */
    @Override
    protected void bindValues(final DatabaseStatement stmt, final Object entity) {
        final INDevice model = (INDevice) entity;
        stmt.clearBindings();
        final Long id = model.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        final String name = model.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, model.getDevicePointId());
        final String mac_address = model.getMacAddress();
        if (mac_address != null) {
            stmt.bindString(4, mac_address);
        }
        stmt.bindLong(5, model.getApplicationId());
        stmt.bindLong(6, model.getCreatedAt());
        stmt.bindLong(7, model.getUpdatedAt());
        stmt.bindLong(8, model.getDeleted());
    }

    /**
     * The same bindings as the overload above, for a raw SQLiteStatement. greenDAO picks the
     * overload by the type of statement it holds.
     */
    @Override
    protected void bindValues(final SQLiteStatement stmt, final Object entity) {
        final INDevice model = (INDevice) entity;
        stmt.clearBindings();
        final Long id = model.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        final String name = model.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, model.getDevicePointId());
        final String mac_address = model.getMacAddress();
        if (mac_address != null) {
            stmt.bindString(4, mac_address);
        }
        stmt.bindLong(5, model.getApplicationId());
        stmt.bindLong(6, model.getCreatedAt());
        stmt.bindLong(7, model.getUpdatedAt());
        stmt.bindLong(8, model.getDeleted());
    }

    /**
     * Builds a new device from the row whose first column is at offset. With offset 2, for
     * example, name is read from column 3 and deleted from column 9. Only the nullable columns are
     * checked with isNull; the NOT NULL ones are read directly.
     */
    @Override
    public Object readEntity(final Cursor cursor, final int offset) {
        final Object obj = new INDevice(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.getInt(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getLong(offset + 4), cursor.getLong(offset + 5), cursor.getLong(offset + 6), cursor.getInt(offset + 7));
        return obj;
    }

    /**
     * Overwrites an existing device in place, using the same column layout. DevicePoint is left
     * untouched.
     */
    @Override
    public void readEntity(final Cursor cursor, final Object entity, final int offset) {
        final INDevice model = (INDevice) entity;
        model.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        model.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        model.setDevicePointId(cursor.getInt(offset + 2));
        model.setMacAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        model.setApplicationId(cursor.getLong(offset + 4));
        model.setCreatedAt(cursor.getLong(offset + 5));
        model.setUpdatedAt(cursor.getLong(offset + 6));
        model.setDeleted(cursor.getInt(offset + 7));
    }

    /**
     * Stores the row id SQLite assigned into the entity and returns that id as the key.
     */
    @Override
    protected Object updateKeyAfterInsert(final Object entity, final long rowId) {
        ((INDevice) entity).setId(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * A null entity gives a null key. Otherwise it returns the id, which is still null before the
     * first insert.
     */
    @Override
    public Object getKey(final Object entity) {
        if (entity != null) {
            final INDevice model = (INDevice) entity;
            return model.getId();
        }
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * True once the device has an id, whether the caller set it or updateKeyAfterInsert copied it
     * back.
     */
    @Override
    public boolean hasKey(Object entity) {
        return ((INDevice) entity).getId() != null;
    }
}
