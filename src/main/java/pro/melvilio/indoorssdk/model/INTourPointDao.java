/*
 * Maps INTourPoint objects to rows of the inmedia_tourpoint table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies an entity's fields into an insert
 * or update statement, and readKey and readEntity rebuild keys and entities from a cursor row.
 * Four places share one column order: the Properties ordinals, the CREATE TABLE text, the bind
 * indexes and the cursor offsets. Adding or moving a column means changing all four together.
 * After an insert, updateKeyAfterInsert puts the new row id into the entity, which makes hasKey
 * true for later updates.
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
 * DAO for table "inmedia_tourpoint".
 */
public class INTourPointDao extends AbstractDao<INTourPoint, Long> {

    /**
     * Must stay equal to the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "inmedia_tourpoint";

    /**
     * Properties of entity INTourPoint. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. It is boxed so an entity can exist without an
         * id before its first insert.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        /**
         * Primitive properties map to NOT NULL columns, so an unset value is stored as 0 rather
         * than NULL.
         */
        public final static Property TourId = new Property(1, long.class, "TourId", false, "tour_id");
        public final static Property MediaPointId = new Property(2, long.class, "MediaPointId", false, "media_point_id");
        public final static Property Number = new Property(3, int.class, "Number", false, "number");
        public final static Property ApplicationId = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(7, int.class, "Deleted", false, "deleted");
    }

    public INTourPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite fails if the table already exists; with true the
        // statement does nothing in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"inmedia_tourpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"tour_id\" INTEGER NOT NULL ," + // 1: TourId
                "\"media_point_id\" INTEGER NOT NULL ," + // 2: MediaPointId
                "\"number\" INTEGER NOT NULL ," + // 3: Number
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 7: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQLite error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmedia_tourpoint\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INTourPoint entity) {
        // Id is bound only when present. Clearing first keeps a reused statement from carrying the
        // previous entity's id at index 1.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The bind index is the property ordinal plus one: TourId has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.TourId);
        stmt.bindLong(3, entity.MediaPointId);
        // Number and Deleted are ints widened to long; readEntity reads them back with getInt.
        stmt.bindLong(4, entity.Number);
        stmt.bindLong(5, entity.ApplicationId);
        stmt.bindLong(6, entity.CreatedAt);
        stmt.bindLong(7, entity.UpdatedAt);
        stmt.bindLong(8, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INTourPoint entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id column sits at offset + 0 and is checked with isNull first, so a NULL id comes
        // back as null, not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INTourPoint readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 8 the Id comes from column 8 and
        // TourId from column 9. The arguments follow the INTourPoint constructor's parameter
        // order.
        return new INTourPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // TourId
            cursor.getLong(offset + 2), // MediaPointId
            cursor.getInt(offset + 3), // Number
            cursor.getLong(offset + 4), // ApplicationId
            cursor.getLong(offset + 5), // CreatedAt
            cursor.getLong(offset + 6), // UpdatedAt
            cursor.getInt(offset + 7) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INTourPoint entity, int offset) {
        // Refills an existing entity using the same offsets as the constructing readEntity above.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.TourId = cursor.getLong(offset + 1);
        entity.MediaPointId = cursor.getLong(offset + 2);
        entity.Number = cursor.getInt(offset + 3);
        entity.ApplicationId = cursor.getLong(offset + 4);
        entity.CreatedAt = cursor.getLong(offset + 5);
        entity.UpdatedAt = cursor.getLong(offset + 6);
        entity.Deleted = cursor.getInt(offset + 7);
    }

    @Override
    protected Long updateKeyAfterInsert(INTourPoint entity, long rowId) {
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so the returned rowId is exactly
        // the stored id.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INTourPoint entity) {
        // Null-safe: a null entity and an entity without an id both give null.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INTourPoint entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
