/*
 * Maps INRoomEventSchedule objects to and from rows of the inevent_roomeventschedule SQLite table
 * through greenDAO's AbstractDao. Besides creating and dropping the table, it binds an entity's
 * fields into statements by position and rebuilds entities from cursor rows in the same column
 * order. Id is the only nullable column: left null on insert, it is filled from SQLite's row id by
 * updateKeyAfterInsert.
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

/**
 * DAO for table "inevent_roomeventschedule".
 */
public class INRoomEventScheduleDao extends AbstractDao<INRoomEventSchedule, Long> {

    /**
     * Must equal the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "inevent_roomeventschedule";

    /**
     * Properties of entity INRoomEventSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 must match the createTable column order and the cursor offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * Start and End are plain long values stored in INTEGER NOT NULL columns; nothing here
         * checks how they relate to each other.
         */
        public final static Property Start = new Property(1, long.class, "Start", false, "start");
        public final static Property End = new Property(2, long.class, "End", false, "end");
        public final static Property EventId = new Property(3, long.class, "EventId", false, "event_id");
        public final static Property Active = new Property(4, int.class, "Active", false, "active");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INRoomEventScheduleDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every identifier is double-quoted, which lets the SQL keyword end serve as a column
        // name. With ifNotExists true, an existing table is left alone.
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_roomeventschedule\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"start\" INTEGER NOT NULL ," + // 1: Start
                "\"end\" INTEGER NOT NULL ," + // 2: End
                "\"event_id\" INTEGER NOT NULL ," + // 3: EventId
                "\"active\" INTEGER NOT NULL ," + // 4: Active
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_roomeventschedule\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INRoomEventSchedule entity) {
        // Since id is the only field that may be skipped, clearing the bindings is what keeps a
        // previous entity's id from carrying over when the id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each statement index is the ordinal plus one: Start is ordinal 1 and so index 2.
        stmt.bindLong(2, entity.getStart());
        stmt.bindLong(3, entity.getEnd());
        stmt.bindLong(4, entity.getEventId());
        stmt.bindLong(5, entity.getActive());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        // The int fields Active and Deleted are widened to long; index 9 is the last of the nine
        // columns.
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INRoomEventSchedule entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; changes must be
        // made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStart());
        stmt.bindLong(3, entity.getEnd());
        stmt.bindLong(4, entity.getEventId());
        stmt.bindLong(5, entity.getActive());
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long getKey(INRoomEventSchedule entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INRoomEventSchedule entity) {
        // The entity must be non-null here, unlike in getKey; a null id means the row is not
        // stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public INRoomEventSchedule readEntity(Cursor cursor, int offset) {
        // Only the id is tested with isNull; every other column is NOT NULL and read as a
        // primitive at offset + ordinal.
        INRoomEventSchedule entity = new INRoomEventSchedule(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // Start
                cursor.getLong(offset + 2), // End
                cursor.getLong(offset + 3), // EventId
                cursor.getInt(offset + 4), // Active
                cursor.getLong(offset + 5), // ApplicationId
                cursor.getLong(offset + 6), // CreatedAt
                cursor.getLong(offset + 7), // UpdatedAt
                cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INRoomEventSchedule entity, int offset) {
        // Writes the same row into an existing entity through its setters, in the constructor's
        // column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart(cursor.getLong(offset + 1));
        entity.setEnd(cursor.getLong(offset + 2));
        entity.setEventId(cursor.getLong(offset + 3));
        entity.setActive(cursor.getInt(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(INRoomEventSchedule entity, long rowId) {
        // Stores the row id SQLite assigned on insert in the entity so later updates target that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
