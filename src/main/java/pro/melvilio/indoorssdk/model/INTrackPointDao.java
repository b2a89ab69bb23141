/*
 * Maps INTrackPoint objects to rows of intrack_trackpoint through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies an entity's ten fields into a
 * statement, and readKey and readEntity rebuild them from a cursor. The Properties ordinals, the
 * CREATE TABLE column list, the bind indexes (ordinal plus one) and the cursor offsets (offset
 * plus ordinal) all follow one order, so they must change together. Unlike the other columns, tag
 * and channel are nullable TEXT, so both binding and reading carry a null branch for them. After
 * an insert, the new row id is written back into the entity's Id.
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
 * DAO for table "intrack_trackpoint".
 */
public class INTrackPointDao extends AbstractDao<INTrackPoint, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "intrack_trackpoint";

    /**
     * Properties of entity INTrackPoint. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * X and Y are floats kept in REAL columns.
         */
        public final static Property X = new Property(1, float.class, "X", false, "x");
        public final static Property Y = new Property(2, float.class, "Y", false, "y");
        public final static Property FloorId = new Property(3, long.class, "FloorId", false, "floor_id");
        /**
         * Tag and Channel are the only nullable non-key properties; their columns lack NOT NULL.
         */
        public final static Property Tag = new Property(4, String.class, "Tag", false, "tag");
        public final static Property Channel = new Property(5, String.class, "Channel", false, "channel");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }

    public INTrackPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite fails if the table already exists; with true it skips
        // creation.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"intrack_trackpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"x\" REAL NOT NULL ," + // 1: X
                "\"y\" REAL NOT NULL ," + // 2: Y
                "\"floor_id\" INTEGER NOT NULL ," + // 3: FloorId
                "\"tag\" TEXT ," + // 4: Tag
                "\"channel\" TEXT ," + // 5: Channel
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQLite error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"intrack_trackpoint\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INTrackPoint entity) {
        // Id, Tag and Channel are bound only when non-null. Clearing first leaves those indexes
        // NULL instead of keeping the previous entity's values on a reused statement.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The float is widened to double for the REAL column. Float to double is exact, so
        // getFloat in readEntity returns the same value: 0.1f comes back as 0.1f.
        stmt.bindDouble(2, entity.X);
        stmt.bindDouble(3, entity.Y);
        stmt.bindLong(4, entity.FloorId);

        // A null Tag is left unbound and so is stored as NULL at index 5.
        String Tag = entity.Tag;
        if (Tag != null) {
            stmt.bindString(5, Tag);
        }

        String Channel = entity.Channel;
        if (Channel != null) {
            stmt.bindString(6, Channel);
        }
        // Indexes stay at ordinal plus one: ApplicationId, ordinal 6, binds at 7, and Deleted,
        // ordinal 9, binds at 10.
        stmt.bindLong(7, entity.ApplicationId);
        stmt.bindLong(8, entity.CreatedAt);
        stmt.bindLong(9, entity.UpdatedAt);
        stmt.bindLong(10, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INTrackPoint entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INTrackPoint readEntity(Cursor cursor, int offset) {
        // All reads are relative to offset, so with offset 10 the X value comes from column 11.
        // Tag and Channel keep NULL as null. The arguments follow the INTrackPoint constructor's
        // order.
        return new INTrackPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getFloat(offset + 1), // X
            cursor.getFloat(offset + 2), // Y
            cursor.getLong(offset + 3), // FloorId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Channel
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INTrackPoint entity, int offset) {
        // Refills an existing entity using the same offsets and null checks as the constructing
        // readEntity.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.X = cursor.getFloat(offset + 1);
        entity.Y = cursor.getFloat(offset + 2);
        entity.FloorId = cursor.getLong(offset + 3);
        entity.Tag = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.Channel = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.ApplicationId = cursor.getLong(offset + 6);
        entity.CreatedAt = cursor.getLong(offset + 7);
        entity.UpdatedAt = cursor.getLong(offset + 8);
        entity.Deleted = cursor.getInt(offset + 9);
    }

    @Override
    protected Long updateKeyAfterInsert(INTrackPoint entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the id itself, so this value is the
        // stored key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INTrackPoint entity) {
        // Null-safe: a null entity and an entity without an id both give null.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INTrackPoint entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
