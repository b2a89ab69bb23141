/*
 * Connects INFavouriteRoom to its SQLite table through greenDAO. One column order runs through
 * createTable, the Properties ordinals, the 1-based bind indexes and the 0-based cursor offsets,
 * so all four must change together. Inserting an entity with a null Id lets SQLite pick the key,
 * which updateKeyAfterInsert then writes back into the entity. getKey and hasKey report that key
 * to greenDAO.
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
 * DAO for table "infavourite_favouriteroom".
 */
public class INFavouriteRoomDao extends AbstractDao<INFavouriteRoom, Long> {

    /**
     * Has to match the quoted table name inside the createTable and dropTable statements.
     */
    public static final String TABLENAME = "infavourite_favouriteroom";

    /**
     * Properties of entity INFavouriteRoom. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key and typed Long. RoomId through Deleted are primitives
         * and map to NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property RoomId = new Property(1, long.class, "RoomId", false, "room_id");
        public final static Property UserId = new Property(2, long.class, "UserId", false, "user_id");
        public final static Property ApplicationId = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(6, int.class, "Deleted", false, "deleted");
    }

    public INFavouriteRoomDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, which makes the call harmless when the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"infavourite_favouriteroom\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"room_id\" INTEGER NOT NULL ," + // 1: RoomId
                "\"user_id\" INTEGER NOT NULL ," + // 2: UserId
                "\"application_id\" INTEGER NOT NULL ," + // 3: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 6: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false for ifExists makes SQLite report an error if the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"infavourite_favouriteroom\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INFavouriteRoom entity) {
        // The statement is reused across entities, so the bindings are reset here. Without this, a
        // null Id, which is not bound below, would keep the id bound for the previous row.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // For example, RoomId has property ordinal 1 and therefore bind index 2. The int Deleted
        // is widened to long when bound at index 7.
        stmt.bindLong(2, entity.RoomId);
        stmt.bindLong(3, entity.UserId);
        stmt.bindLong(4, entity.ApplicationId);
        stmt.bindLong(5, entity.CreatedAt);
        stmt.bindLong(6, entity.UpdatedAt);
        stmt.bindLong(7, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INFavouriteRoom entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column becomes a null Long instead of being read as a number; offset marks
        // where the entity's columns start in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INFavouriteRoom readEntity(Cursor cursor, int offset) {
        return new INFavouriteRoom(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // RoomId
            cursor.getLong(offset + 2), // UserId
            cursor.getLong(offset + 3), // ApplicationId
            cursor.getLong(offset + 4), // CreatedAt
            cursor.getLong(offset + 5), // UpdatedAt
            cursor.getInt(offset + 6) // Deleted
        );
    }

    /**
     * Refreshes an existing object in place. Every field is reassigned, so with offset 2, Id comes
     * from column 2 and Deleted from column 8.
     */
    @Override
    public void readEntity(Cursor cursor, INFavouriteRoom entity, int offset) {
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.RoomId = cursor.getLong(offset + 1);
        entity.UserId = cursor.getLong(offset + 2);
        entity.ApplicationId = cursor.getLong(offset + 3);
        entity.CreatedAt = cursor.getLong(offset + 4);
        entity.UpdatedAt = cursor.getLong(offset + 5);
        entity.Deleted = cursor.getInt(offset + 6);
    }

    @Override
    protected Long updateKeyAfterInsert(INFavouriteRoom entity, long rowId) {
        // id is INTEGER PRIMARY KEY, so SQLite's returned row id is the key value, which the
        // entity now holds.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INFavouriteRoom entity) {
        // A null entity gives back null rather than throwing.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INFavouriteRoom entity) {
        // The entity must not be null. A null Id means the entity has not been inserted yet.
        return entity.Id != null;
    }

    /**
     * True permits greenDAO to update stored rows of this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
