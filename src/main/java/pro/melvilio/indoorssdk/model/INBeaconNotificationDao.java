/*
 * Maps INBeaconNotification objects to rows of the inpush_beaconnotification SQLite table for
 * greenDAO. createTable and dropTable handle the schema, bindValues writes an entity's ten fields
 * to statement parameters, and readKey and readEntity read a row back from a cursor. Properties,
 * the column list, the bind indexes (offset + 1) and the cursor offsets share one order, from id
 * at offset 0 to deleted at 9. After an insert, updateKeyAfterInsert puts SQLite's row id into the
 * entity.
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
 * DAO for table "inpush_beaconnotification".
 */
public class INBeaconNotificationDao extends AbstractDao<INBeaconNotification, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must change all three.
     */
    public static final String TABLENAME = "inpush_beaconnotification";

    /**
     * Properties of entity INBeaconNotification. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Ten properties, ordinals 0 to 9. Id and the four text properties map to nullable
         * columns, and the rest map to NOT NULL ones.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property BeaconId = new Property(1, long.class, "BeaconId", false, "beacon_id");
        public final static Property EnterTitle = new Property(2, String.class, "EnterTitle", false, "enter_title");
        public final static Property EnterMessage = new Property(3, String.class, "EnterMessage", false, "enter_message");
        public final static Property ExitTitle = new Property(4, String.class, "ExitTitle", false, "exit_title");
        public final static Property ExitMessage = new Property(5, String.class, "ExitMessage", false, "exit_message");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }

    public INBeaconNotificationDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id is INTEGER PRIMARY KEY and so aliases SQLite's rowid. The four texts are plain TEXT
        // columns, which allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inpush_beaconnotification\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"beacon_id\" INTEGER NOT NULL ," + // 1: BeaconId
                "\"enter_title\" TEXT ," + // 2: EnterTitle
                "\"enter_message\" TEXT ," + // 3: EnterMessage
                "\"exit_title\" TEXT ," + // 4: ExitTitle
                "\"exit_message\" TEXT ," + // 5: ExitMessage
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inpush_beaconnotification\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INBeaconNotification entity) {
        // Because statements are reused and null texts are skipped below, clearing first makes
        // each skipped index NULL rather than the previous notification's value.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            // A null Id is left unbound, so the insert gets a new rowid; a set Id writes that
            // exact id.
            stmt.bindLong(1, Id);
        }
        // BeaconId (ordinal 1) binds at index 2 and is always bound because its column is NOT
        // NULL.
        stmt.bindLong(2, entity.BeaconId);

        // Each text is bound only when non-null. For example, an entity with only EnterTitle set
        // binds index 3 and leaves indexes 4 to 6 NULL.
        String EnterTitle = entity.EnterTitle;
        if (EnterTitle != null) {
            stmt.bindString(3, EnterTitle);
        }

        String EnterMessage = entity.EnterMessage;
        if (EnterMessage != null) {
            stmt.bindString(4, EnterMessage);
        }

        String ExitTitle = entity.ExitTitle;
        if (ExitTitle != null) {
            stmt.bindString(5, ExitTitle);
        }

        String ExitMessage = entity.ExitMessage;
        if (ExitMessage != null) {
            stmt.bindString(6, ExitMessage);
        }
        stmt.bindLong(7, entity.ApplicationId);
        stmt.bindLong(8, entity.CreatedAt);
        stmt.bindLong(9, entity.UpdatedAt);
        // Index 10 is the last parameter and matches Deleted's ordinal 9.
        stmt.bindLong(10, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INBeaconNotification entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, and the id is read from that
        // position.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INBeaconNotification readEntity(Cursor cursor, int offset) {
        // The four texts and Id are null-checked so that NULL columns come back as null. The
        // primitives are read directly because their columns are NOT NULL.
        return new INBeaconNotification(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // BeaconId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EnterTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EnterMessage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ExitTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ExitMessage
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INBeaconNotification entity, int offset) {
        // Overwrites the ten stored fields of an existing instance. Beacon is left as it was.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.BeaconId = cursor.getLong(offset + 1);
        entity.EnterTitle = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.EnterMessage = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.ExitTitle = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.ExitMessage = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.ApplicationId = cursor.getLong(offset + 6);
        entity.CreatedAt = cursor.getLong(offset + 7);
        entity.UpdatedAt = cursor.getLong(offset + 8);
        entity.Deleted = cursor.getInt(offset + 9);
    }

    @Override
    protected Long updateKeyAfterInsert(INBeaconNotification entity, long rowId) {
        // Example: a notification stored as row 12 gets Id 12, and 12 is returned as its key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INBeaconNotification entity) {
        // Returns null both for a null entity and for an entity without an id.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INBeaconNotification entity) {
        // Dereferences entity, so it must not be null. It returns false until an id is assigned.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fields are set in place on existing entities by readEntity(cursor, entity, offset) and
        // updateKeyAfterInsert.
        return true;
    }
}
