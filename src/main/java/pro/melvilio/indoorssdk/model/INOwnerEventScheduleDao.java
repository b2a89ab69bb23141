/*
 * Maps INOwnerEventSchedule objects to and from rows of the inevent_ownereventschedule table
 * through greenDAO's AbstractDao, keyed by a nullable Long id. The Properties ordinals,
 * createTable columns, bindValues indices and readEntity offsets follow one nine-column order and
 * must be edited together. Every column except id is a NOT NULL integer, so reading and binding
 * needs a null check only for the key. After an insert updateKeyAfterInsert stores the SQLite row
 * id in the entity.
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
 * DAO for table "inevent_ownereventschedule".
 */
public class INOwnerEventScheduleDao extends AbstractDao<INOwnerEventSchedule, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so all three must change together.
     */
    public static final String TABLENAME = "inevent_ownereventschedule";

    /**
     * Properties of entity INOwnerEventSchedule. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property; ordinals 1 to 8 follow it in column order.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Start = new Property(1, long.class, "Start", false, "start");
        public final static Property End = new Property(2, long.class, "End", false, "end");
        public final static Property EventId = new Property(3, long.class, "EventId", false, "event_id");
        public final static Property Active = new Property(4, int.class, "Active", false, "active");
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }

    /**
     * Config and session are kept by the superclass; nothing else is stored here.
     */
    public INOwnerEventScheduleDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only on request; without it, creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The double quotes around each column name let end, an SQL keyword, serve as a column
        // name. id INTEGER PRIMARY KEY is the rowid, so the id assigned on insert equals the
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"inevent_ownereventschedule\" (" +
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

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS a missing table makes the drop fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inevent_ownereventschedule\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INOwnerEventSchedule entity) {
        // Clears values left on a reused statement so that an unbound Id is NULL and SQLite
        // assigns a fresh key.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            // Parameter numbers start at 1, so Id (ordinal 0) binds to 1 and every later field to
            // its ordinal plus one.
            stmt.bindLong(1, Id);
        }
        // Eight primitive fields follow, each bound unconditionally; the last index, 9, matches
        // the column count.
        stmt.bindLong(2, entity.Start);
        stmt.bindLong(3, entity.End);
        stmt.bindLong(4, entity.EventId);
        stmt.bindLong(5, entity.Active);
        stmt.bindLong(6, entity.ApplicationId);
        stmt.bindLong(7, entity.CreatedAt);
        stmt.bindLong(8, entity.UpdatedAt);
        stmt.bindLong(9, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INOwnerEventSchedule entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The entity's columns start at offset in the cursor row; a NULL key there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INOwnerEventSchedule readEntity(Cursor cursor, int offset) {
        // Only the key needs an isNull guard; the other eight columns are NOT NULL and read
        // straight into the constructor in column order.
        return new INOwnerEventSchedule(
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
    }

    @Override
    public void readEntity(Cursor cursor, INOwnerEventSchedule entity, int offset) {
        // Overwrites the stored fields of an existing instance from the same offsets; OwnerEvent
        // is not a column and is left as it was.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Start = cursor.getLong(offset + 1);
        entity.End = cursor.getLong(offset + 2);
        entity.EventId = cursor.getLong(offset + 3);
        entity.Active = cursor.getInt(offset + 4);
        entity.ApplicationId = cursor.getLong(offset + 5);
        entity.CreatedAt = cursor.getLong(offset + 6);
        entity.UpdatedAt = cursor.getLong(offset + 7);
        entity.Deleted = cursor.getInt(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(INOwnerEventSchedule entity, long rowId) {
        // Example: an entry with Id null is inserted, SQLite picks rowid 15, and this sets Id to
        // 15 and returns it.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INOwnerEventSchedule entity) {
        // null for a null entity and for an entry never inserted.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INOwnerEventSchedule entity) {
        // greenDAO's save checks this to decide between update and insert; a null entity throws
        // here, unlike in getKey.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits greenDAO to refresh existing instances in place through the second readEntity.
        return true;
    }
}
