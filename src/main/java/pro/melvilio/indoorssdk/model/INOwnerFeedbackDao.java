/*
 * Maps INOwnerFeedback objects to rows of the infeedback_ownerfeedback SQLite table through
 * greenDAO. createTable and dropTable manage the schema, bindValues turns an entity into statement
 * parameters, and the two readEntity methods turn a cursor row back into an entity. Both
 * directions depend on one column order, fixed by the Properties ordinals. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the entity, so getKey and hasKey then see the
 * stored key.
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
 * DAO for table "infeedback_ownerfeedback".
 */
public class INOwnerFeedbackDao extends AbstractDao<INOwnerFeedback, Long> {

    /**
     * createTable and dropTable write this name out as a literal, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "infeedback_ownerfeedback";

    /**
     * Properties of entity INOwnerFeedback. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key (fourth argument true), and it is the only boxed
         * numeric type, so it alone among the numbers can be absent.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property OwnerId = new Property(1, long.class, "OwnerId", false, "owner_id");
        public final static Property FeedbackTypeId = new Property(2, long.class, "FeedbackTypeId", false, "feedback_type_id");
        public final static Property UserId = new Property(3, long.class, "UserId", false, "user_id");
        public final static Property Rating = new Property(4, int.class, "Rating", false, "rating");
        /**
         * Text is the one nullable non-key column; every other non-key column is NOT NULL and
         * backed by a primitive field.
         */
        public final static Property Text = new Property(5, String.class, "Text", false, "text");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }

    public INOwnerFeedbackDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"infeedback_ownerfeedback\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"owner_id\" INTEGER NOT NULL ," + // 1: OwnerId
                "\"feedback_type_id\" INTEGER NOT NULL ," + // 2: FeedbackTypeId
                "\"user_id\" INTEGER NOT NULL ," + // 3: UserId
                "\"rating\" INTEGER NOT NULL ," + // 4: Rating
                "\"text\" TEXT ," + // 5: Text
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"infeedback_ownerfeedback\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INOwnerFeedback entity) {
        // greenDAO reuses prepared statements across entities, so clearing first makes each
        // skipped null parameter bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            // Each bind index is the Properties ordinal plus one: Id is ordinal 0 and binds at 1.
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.OwnerId);
        stmt.bindLong(3, entity.FeedbackTypeId);
        stmt.bindLong(4, entity.UserId);
        // Rating is ordinal 4, so it binds at index 5; the int widens to long.
        stmt.bindLong(5, entity.Rating);

        String Text = entity.Text;
        if (Text != null) {
            // When Text is null this is skipped, and parameter 6 stays NULL because of
            // clearBindings.
            stmt.bindString(6, Text);
        }
        stmt.bindLong(7, entity.ApplicationId);
        stmt.bindLong(8, entity.CreatedAt);
        stmt.bindLong(9, entity.UpdatedAt);
        stmt.bindLong(10, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INOwnerFeedback entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * offset is where this entity's columns begin in the row; it is nonzero when they follow
     * another table's columns in a joined query.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads ten consecutive columns from offset; with offset 10, Rating comes from column 14 and
     * Deleted from column 19. Only Id and Text check isNull, matching the nullable columns.
     */
    @Override
    public INOwnerFeedback readEntity(Cursor cursor, int offset) {
        return new INOwnerFeedback(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // OwnerId
            cursor.getLong(offset + 2), // FeedbackTypeId
            cursor.getLong(offset + 3), // UserId
            cursor.getInt(offset + 4), // Rating
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Text
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
    }

    /**
     * Refills an existing instance in place with the same mapping, overwriting all ten fields
     * including Id.
     */
    @Override
    public void readEntity(Cursor cursor, INOwnerFeedback entity, int offset) {
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.OwnerId = cursor.getLong(offset + 1);
        entity.FeedbackTypeId = cursor.getLong(offset + 2);
        entity.UserId = cursor.getLong(offset + 3);
        entity.Rating = cursor.getInt(offset + 4);
        entity.Text = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.ApplicationId = cursor.getLong(offset + 6);
        entity.CreatedAt = cursor.getLong(offset + 7);
        entity.UpdatedAt = cursor.getLong(offset + 8);
        entity.Deleted = cursor.getInt(offset + 9);
    }

    /**
     * rowId is the key SQLite assigned on insert; because id is the INTEGER PRIMARY KEY it equals
     * the id column, and storing it lets later updates and deletes find the row.
     */
    @Override
    protected Long updateKeyAfterInsert(INOwnerFeedback entity, long rowId) {
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INOwnerFeedback entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INOwnerFeedback entity) {
        // Unlike getKey this dereferences entity, so a null argument throws NullPointerException.
        return entity.Id != null;
    }

    /**
     * true lets greenDAO issue update statements for this entity; final stops subclasses from
     * changing that.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
