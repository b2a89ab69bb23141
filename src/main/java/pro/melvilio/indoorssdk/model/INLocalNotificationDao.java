/*
 * Maps INLocalNotification to the inpush_localnotification table through greenDAO's AbstractDao
 * hooks: bindValues fills insert and update statements, readKey and readEntity turn cursor rows
 * into new entities or refresh existing ones, and updateKeyAfterInsert writes the new row id back.
 * The Properties ordinals, the CREATE TABLE column order, and the bind and read indices must stay
 * in step, with each bind index one more than its ordinal. Three columns are nullable (id, title
 * and message): each is bound only when set and checked with isNull when read. The numeric columns
 * are NOT NULL and map to primitives.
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
 * DAO for table "inpush_localnotification".
 */
public class INLocalNotificationDao extends AbstractDao<INLocalNotification, Long> {

    public static final String TABLENAME = "inpush_localnotification";

    /**
     * Properties of entity INLocalNotification. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Title = new Property(1, String.class, "Title", false, "title");
        public final static Property Message = new Property(2, String.class, "Message", false, "message");
        public final static Property Lat = new Property(3, float.class, "Lat", false, "lat");
        public final static Property Lon = new Property(4, float.class, "Lon", false, "lon");
        public final static Property Radius = new Property(5, float.class, "Radius", false, "radius");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }

    public INLocalNotificationDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // title and message lack NOT NULL, so an entity with either left null still inserts; id as
        // INTEGER PRIMARY KEY aliases SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"inpush_localnotification\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"title\" TEXT ," + // 1: Title
                "\"message\" TEXT ," + // 2: Message
                "\"lat\" REAL NOT NULL ," + // 3: Lat
                "\"lon\" REAL NOT NULL ," + // 4: Lon
                "\"radius\" REAL NOT NULL ," + // 5: Radius
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table raises no error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inpush_localnotification\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INLocalNotification entity) {
        // Clearing matters for all three optional fields: an entity with a null Title must not
        // keep the title bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Title = entity.Title;
        if (Title != null) {
            stmt.bindString(2, Title);
        }

        String Message = entity.Message;
        if (Message != null) {
            stmt.bindString(3, Message);
        }
        // Lat, Lon and Radius are floats widened to double for the REAL columns and narrowed back
        // by getFloat when read, so each value returns unchanged.
        stmt.bindDouble(4, entity.Lat);
        stmt.bindDouble(5, entity.Lon);
        stmt.bindDouble(6, entity.Radius);
        stmt.bindLong(7, entity.ApplicationId);
        stmt.bindLong(8, entity.CreatedAt);
        stmt.bindLong(9, entity.UpdatedAt);
        // The int flag goes through bindLong, which holds any int without loss.
        stmt.bindLong(10, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INLocalNotification entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // getLong on a NULL column does not give null, so isNull keeps an unsaved key null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INLocalNotification readEntity(Cursor cursor, int offset) {
        // With offset 0, a row whose title column is NULL yields Title null, Message from column 2
        // and Deleted from column 9; a larger offset shifts every column by the same amount.
        return new INLocalNotification(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Message
            cursor.getFloat(offset + 3), // Lat
            cursor.getFloat(offset + 4), // Lon
            cursor.getFloat(offset + 5), // Radius
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INLocalNotification entity, int offset) {
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Message = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Lat = cursor.getFloat(offset + 3);
        entity.Lon = cursor.getFloat(offset + 4);
        entity.Radius = cursor.getFloat(offset + 5);
        entity.ApplicationId = cursor.getLong(offset + 6);
        entity.CreatedAt = cursor.getLong(offset + 7);
        entity.UpdatedAt = cursor.getLong(offset + 8);
        entity.Deleted = cursor.getInt(offset + 9);
    }

    @Override
    protected Long updateKeyAfterInsert(INLocalNotification entity, long rowId) {
        // rowId is the value SQLite assigned on insert, and because id aliases the row id it is
        // the stored key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INLocalNotification entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INLocalNotification entity) {
        // Expects a non-null entity; a null Id marks an entity that has not been inserted yet.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write keys back into instances of this entity and refresh
        // them.
        return true;
    }
}
