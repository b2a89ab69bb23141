/*
 * Maps INBeaconNotificationStamp objects to and from the inpush_beaconnotificationstamp SQLite
 * table for greenDAO's AbstractDao, which calls these hooks. Writes go through bindValues, which
 * fills statement slots 1 to 6 from the entity fields. Reads go through readKey and the two
 * readEntity forms, which take cursor positions offset+0 to offset+5 in the same order. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity, and getKey and hasKey then
 * report it. Properties, createTable, bindValues and readEntity must keep one column order,
 * because every step addresses columns by position.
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
 * DAO for table "inpush_beaconnotificationstamp".
 */
public class INBeaconNotificationStampDao extends AbstractDao<INBeaconNotificationStamp, Long> {

    public static final String TABLENAME = "inpush_beaconnotificationstamp";

    /**
     * Properties of entity INBeaconNotificationStamp. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and the only boxed type, which is why it alone can
         * be read back as null.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property BeaconNotificationId = new Property(1, long.class, "BeaconNotificationId", false, "beacon_notification_id");
        public final static Property ApplicationId = new Property(2, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(3, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(4, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(5, int.class, "Deleted", false, "deleted");
    }

    public INBeaconNotificationStampDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when the table already exists; with true an
        // existing table is left as it is.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"inpush_beaconnotificationstamp\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"beacon_notification_id\" INTEGER NOT NULL ," + // 1: BeaconNotificationId
                "\"application_id\" INTEGER NOT NULL ," + // 2: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 3: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 4: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 5: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inpush_beaconnotificationstamp\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INBeaconNotificationStamp entity) {
        // Clears the earlier bindings first because the statement is reused; otherwise an entity
        // with a null Id would be inserted with the previous entity's id still bound in slot 1.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.BeaconNotificationId);
        stmt.bindLong(3, entity.ApplicationId);
        stmt.bindLong(4, entity.CreatedAt);
        stmt.bindLong(5, entity.UpdatedAt);
        // The int is widened to long for bindLong; SQLite stores it as INTEGER, and readEntity
        // narrows it back with getInt.
        stmt.bindLong(6, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INBeaconNotificationStamp entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong has no null result for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INBeaconNotificationStamp readEntity(Cursor cursor, int offset) {
        // Column i of the entity sits at cursor position offset + i; with offset 3, Id is read
        // from position 3 and Deleted from position 8.
        return new INBeaconNotificationStamp(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // BeaconNotificationId
            cursor.getLong(offset + 2), // ApplicationId
            cursor.getLong(offset + 3), // CreatedAt
            cursor.getLong(offset + 4), // UpdatedAt
            cursor.getInt(offset + 5) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INBeaconNotificationStamp entity, int offset) {
        // Overwrites all six fields of an existing instance, Id included, in the same order as the
        // constructor form above.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.BeaconNotificationId = cursor.getLong(offset + 1);
        entity.ApplicationId = cursor.getLong(offset + 2);
        entity.CreatedAt = cursor.getLong(offset + 3);
        entity.UpdatedAt = cursor.getLong(offset + 4);
        entity.Deleted = cursor.getInt(offset + 5);
    }

    @Override
    protected Long updateKeyAfterInsert(INBeaconNotificationStamp entity, long rowId) {
        // For example, inserting an entity with a null Id gets row id 42 from SQLite; the entity's
        // Id becomes 42, and 42 is returned as its key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INBeaconNotificationStamp entity) {
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INBeaconNotificationStamp entity) {
        // Unlike getKey, this dereferences its argument, so a null entity throws
        // NullPointerException.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
