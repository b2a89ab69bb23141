/*
 * Stores INFeedbackType objects in SQLite through greenDAO. Six columns are declared in
 * createTable, and the same order drives the Properties ordinals, the bind indexes in bindValues
 * and the cursor offsets in readEntity. Both nullable fields, Id and Name, are bound only when
 * present and read back as null from NULL columns. After an insert, updateKeyAfterInsert puts the
 * row id into the entity, and getKey and hasKey expose it to greenDAO.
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
 * DAO for table "infeedback_feedbacktype".
 */
public class INFeedbackTypeDao extends AbstractDao<INFeedbackType, Long> {

    /**
     * Must match the table name embedded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "infeedback_feedbacktype";

    /**
     * Properties of entity INFeedbackType. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the primary key. Name is a String and the other properties are primitives, which
         * is why only Name's column lacks NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property ApplicationId = new Property(2, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(3, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(4, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(5, int.class, "Deleted", false, "deleted");
    }

    public INFeedbackTypeDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so repeated creation does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"infeedback_feedbacktype\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"application_id\" INTEGER NOT NULL ," + // 2: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 3: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 4: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 5: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"infeedback_feedbacktype\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INFeedbackType entity) {
        // Reset matters here for two slots: a null Id leaves slot 1 unbound and a null Name leaves
        // slot 2 unbound, and both must read as NULL rather than the previous entity's values.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        // A null Name is not bound, so after clearBindings the column stores NULL. readEntity
        // turns that back into null.
        String Name = entity.Name;
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // ApplicationId has ordinal 2 and bind index 3. The int Deleted is widened to long at
        // index 6.
        stmt.bindLong(3, entity.ApplicationId);
        stmt.bindLong(4, entity.CreatedAt);
        stmt.bindLong(5, entity.UpdatedAt);
        stmt.bindLong(6, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INFeedbackType entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Turns a NULL id into a null Long instead of a number; offset is where this entity's
        // columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INFeedbackType readEntity(Cursor cursor, int offset) {
        return new INFeedbackType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // ApplicationId
            cursor.getLong(offset + 3), // CreatedAt
            cursor.getLong(offset + 4), // UpdatedAt
            cursor.getInt(offset + 5) // Deleted
        );
    }

    /**
     * Reassigns every field of an existing object. With offset 4, Id is read from column 4, Name
     * from 5 and Deleted from 9.
     */
    @Override
    public void readEntity(Cursor cursor, INFeedbackType entity, int offset) {
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.ApplicationId = cursor.getLong(offset + 2);
        entity.CreatedAt = cursor.getLong(offset + 3);
        entity.UpdatedAt = cursor.getLong(offset + 4);
        entity.Deleted = cursor.getInt(offset + 5);
    }

    @Override
    protected Long updateKeyAfterInsert(INFeedbackType entity, long rowId) {
        // Since id is INTEGER PRIMARY KEY, the row id SQLite returns is the key, and the entity
        // now holds it.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INFeedbackType entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INFeedbackType entity) {
        // The entity must be non-null. A null Id marks an entity not yet inserted.
        return entity.Id != null;
    }

    /**
     * True lets greenDAO update already-stored entities of this type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
