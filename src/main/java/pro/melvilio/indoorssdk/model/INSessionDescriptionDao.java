/*
 * Maps INSessionDescription onto the SQLite table inchannels_sessiondescription through greenDAO's
 * AbstractDao. Properties, createTable, bindValues, readEntity and the entity's nine-argument
 * constructor all list the same nine columns in the same order. Position k is cursor offset + k
 * and bind index k + 1, so reordering one of them without the others would silently swap values.
 * Id is the key: an unsaved entity has a null Id, and after insert updateKeyAfterInsert copies the
 * new row id into it.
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
 * DAO for table "inchannels_sessiondescription".
 */
public class INSessionDescriptionDao extends AbstractDao<INSessionDescription, Long> {

    /**
     * Matches the table name spelled out in createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "inchannels_sessiondescription";

    /**
     * Properties of entity INSessionDescription. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is marked as the key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property AccountId = new Property(1, Long.class, "AccountId", false, "account_id");
        public final static Property RecipientId = new Property(2, Long.class, "RecipientId", false, "recipient_id");
        public final static Property Type = new Property(3, String.class, "Type", false, "type");
        public final static Property Description = new Property(4, String.class, "Description", false, "description");
        /**
         * The primitive types from here on mark the columns that can never be null, matching NOT
         * NULL in createTable and the unguarded reads in readEntity.
         */
        public final static Property ApplicationId = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(8, int.class, "Deleted", false, "deleted");
    }

    /**
     * Hands the config and session to AbstractDao, which does the generic insert, load and query
     * work using the hooks below.
     */
    public INSessionDescriptionDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false SQLite raises an error
        // if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A column declared INTEGER PRIMARY KEY becomes SQLite's rowid, so the row id returned by
        // an insert is the value of id.
        db.execSQL("CREATE TABLE " + constraint + "\"inchannels_sessiondescription\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"account_id\" INTEGER ," + // 1: AccountId
                "\"recipient_id\" INTEGER ," + // 2: RecipientId
                "\"type\" TEXT ," + // 3: Type
                "\"description\" TEXT ," + // 4: Description
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inchannels_sessiondescription\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INSessionDescription entity) {
        // Statements are reused, so without clearing, a null field would keep the previous
        // entity's bound value instead of becoming NULL.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        // For example, with AccountId null, index 2 stays unbound and is stored as NULL;
        // readEntity then turns that NULL back into null.
        Long AccountId = entity.AccountId;
        if (AccountId != null) {
            stmt.bindLong(2, AccountId);
        }

        Long RecipientId = entity.RecipientId;
        if (RecipientId != null) {
            stmt.bindLong(3, RecipientId);
        }

        String Type = entity.Type;
        if (Type != null) {
            stmt.bindString(4, Type);
        }

        String Description = entity.Description;
        if (Description != null) {
            stmt.bindString(5, Description);
        }
        // The primitive fields are always bound; Deleted is an int and is widened to long for
        // bindLong.
        stmt.bindLong(6, entity.ApplicationId);
        stmt.bindLong(7, entity.CreatedAt);
        stmt.bindLong(8, entity.UpdatedAt);
        stmt.bindLong(9, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INSessionDescription entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in a wider cursor; the key is always
        // the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INSessionDescription readEntity(Cursor cursor, int offset) {
        // With offset 0, id is read from column 0 and deleted from column 8; each nullable column
        // is checked with isNull first, so NULL becomes null and not 0 or an empty value.
        return new INSessionDescription(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // AccountId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // RecipientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Description
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INSessionDescription entity, int offset) {
        // Same mapping as above, but all nine fields are overwritten in an existing object instead
        // of building a new one.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.AccountId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.RecipientId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.Type = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.Description = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.ApplicationId = cursor.getLong(offset + 5);
        entity.CreatedAt = cursor.getLong(offset + 6);
        entity.UpdatedAt = cursor.getLong(offset + 7);
        entity.Deleted = cursor.getInt(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(INSessionDescription entity, long rowId) {
        // Writes the new row id back so later update, delete or refresh calls on this object find
        // its row.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INSessionDescription entity) {
        // getKey returns null for a null entity; hasKey below has no such guard and throws
        // NullPointerException on null.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INSessionDescription entity) {
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this table may be updated in place.
        return true;
    }
}
