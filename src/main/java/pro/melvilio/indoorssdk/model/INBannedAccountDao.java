/*
 * Maps INBannedAccount to the SQLite table inchannels_bannedaccount for greenDAO's AbstractDao,
 * which calls these hooks to create and drop the table, bind values on insert and update and turn
 * cursor rows into entities. The column order id, account_id, banned_account_id, application_id,
 * created_at, updated_at, deleted is repeated in createTable, the Properties ordinals, the bind
 * indexes (ordinal plus one), the cursor offsets of both readEntity methods and the
 * INBannedAccount constructor, so a column change must touch all of them. Id is the only nullable
 * column, and so the only value bound conditionally.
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
 * DAO for table "inchannels_bannedaccount".
 */
public class INBannedAccountDao extends AbstractDao<INBannedAccount, Long> {

    public static final String TABLENAME = "inchannels_bannedaccount";

    /**
     * Properties of entity INBannedAccount. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * Ordinals run 0 to 6 with no gaps; readEntity reads AccountId at offset+1 and bindValues
         * binds it at index 2.
         */
        public final static Property AccountId = new Property(1, long.class, "AccountId", false, "account_id");
        public final static Property BannedAccountId = new Property(2, long.class, "BannedAccountId", false, "banned_account_id");
        public final static Property ApplicationId = new Property(3, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(4, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(5, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(6, int.class, "Deleted", false, "deleted");
    }

    public INBannedAccountDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is kept; without it SQLite reports an error when the
        // table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id INTEGER PRIMARY KEY aliases SQLite's rowid, so a NULL id on insert gets a new one;
        // all six other columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inchannels_bannedaccount\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"account_id\" INTEGER NOT NULL ," + // 1: AccountId
                "\"banned_account_id\" INTEGER NOT NULL ," + // 2: BannedAccountId
                "\"application_id\" INTEGER NOT NULL ," + // 3: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 4: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 5: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 6: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inchannels_bannedaccount\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INBannedAccount entity) {
        // The statement is reused, so clearing drops the previous entity's Id; a null Id then
        // stays bound as NULL rather than repeating the old key.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The remaining six values are primitives, bound unconditionally into their NOT NULL
        // columns.
        stmt.bindLong(2, entity.AccountId);
        stmt.bindLong(3, entity.BannedAccountId);
        stmt.bindLong(4, entity.ApplicationId);
        stmt.bindLong(5, entity.CreatedAt);
        stmt.bindLong(6, entity.UpdatedAt);
        stmt.bindLong(7, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INBannedAccount entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; it is 0 for a query over this
        // table alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INBannedAccount readEntity(Cursor cursor, int offset) {
        return new INBannedAccount(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // AccountId
            cursor.getLong(offset + 2), // BannedAccountId
            cursor.getLong(offset + 3), // ApplicationId
            cursor.getLong(offset + 4), // CreatedAt
            cursor.getLong(offset + 5), // UpdatedAt
            cursor.getInt(offset + 6) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INBannedAccount entity, int offset) {
        // Overwrites every field of an instance the caller already holds, with the same offsets as
        // the constructing readEntity.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.AccountId = cursor.getLong(offset + 1);
        entity.BannedAccountId = cursor.getLong(offset + 2);
        entity.ApplicationId = cursor.getLong(offset + 3);
        entity.CreatedAt = cursor.getLong(offset + 4);
        entity.UpdatedAt = cursor.getLong(offset + 5);
        entity.Deleted = cursor.getInt(offset + 6);
    }

    @Override
    protected Long updateKeyAfterInsert(INBannedAccount entity, long rowId) {
        // Stores the row id SQLite assigned, for example 15, so the entity now has a key and
        // hasKey returns true.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INBannedAccount entity) {
        // Null-safe for the entity, unlike hasKey, which dereferences it.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INBannedAccount entity) {
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
