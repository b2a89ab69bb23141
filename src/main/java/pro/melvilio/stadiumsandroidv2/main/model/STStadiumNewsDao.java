/*
 * Maps STStadiumNews entities to and from the SQLite table stadium_news for greenDAO, which calls
 * these overrides from its own AbstractDao logic. createTable and dropTable manage the schema. The
 * two bindValues overloads copy an entity into an insert or update statement, while readKey and
 * the two readEntity overloads copy a cursor row back. All of them depend on one column order: for
 * every column, the Properties ordinal, its position in CREATE TABLE, its cursor offset and its
 * bind index minus one must agree. After an insert, updateKeyAfterInsert stores the row id SQLite
 * assigned back in the entity.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "stadium_news".
*/
public class STStadiumNewsDao extends AbstractDao<STStadiumNews, Long> {

    /**
     * The quoted table name in createTable and dropTable repeats this value, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "stadium_news";

    /**
     * Properties of entity STStadiumNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key (fourth argument true). Each ordinal equals the cursor
         * offset and is one less than the bind index; for example, Power is ordinal 8, bound at
         * index 9 and read from offset + 8. Boxed types mark columns that may be NULL, and
         * primitive types mark the NOT NULL ones.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Image = new Property(1, String.class, "Image", false, "image");
        public final static Property Date = new Property(2, String.class, "Date", false, "date");
        public final static Property Title = new Property(3, String.class, "Title", false, "title");
        public final static Property Description = new Property(4, String.class, "Description", false, "description");
        public final static Property LanguageCode = new Property(5, String.class, "LanguageCode", false, "language_code");
        public final static Property Stadium = new Property(6, int.class, "Stadium", false, "stadium");
        public final static Property Approved = new Property(7, int.class, "Approved", false, "approved");
        public final static Property Power = new Property(8, float.class, "Power", false, "power");
        public final static Property ApplicationId = new Property(9, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(10, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(11, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(12, int.class, "Deleted", false, "deleted");
    }


    /**
     * Both constructors only forward to AbstractDao; the second also passes the DaoSession, and
     * this class keeps no field for either.
     */
    public STStadiumNewsDao(DaoConfig config) {
        super(config);
    }
    
    public STStadiumNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "stadium_news",
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, id INTEGER PRIMARY KEY aliases the row id, so inserting with id NULL lets
        // SQLite choose the key. Every column from stadium onward is NOT NULL, matching the
        // primitive fields that bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"stadium_news\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"image\" TEXT," + // 1: Image
                "\"date\" TEXT," + // 2: Date
                "\"title\" TEXT," + // 3: Title
                "\"description\" TEXT," + // 4: Description
                "\"language_code\" TEXT," + // 5: LanguageCode
                "\"stadium\" INTEGER NOT NULL ," + // 6: Stadium
                "\"approved\" INTEGER NOT NULL ," + // 7: Approved
                "\"power\" REAL NOT NULL ," + // 8: Power
                "\"application_id\" INTEGER NOT NULL ," + // 9: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 10: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 11: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 12: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true,
        // the statement becomes a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stadium_news\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, STStadiumNews entity) {
        // Clearing resets every parameter to NULL. Without it, a null field skipped below would
        // keep a value bound earlier on the same statement, which would then be written for this
        // entity.
        stmt.clearBindings();
 
        // A null Id is left unbound, so the row gets NULL and SQLite assigns the key, which
        // updateKeyAfterInsert then copies into the entity.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(3, Date);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(4, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
 
        String LanguageCode = entity.getLanguageCode();
        if (LanguageCode != null) {
            stmt.bindString(6, LanguageCode);
        }
        // Primitive fields are bound unconditionally at indexes 7 to 13, one per NOT NULL column
        // from stadium to deleted.
        stmt.bindLong(7, entity.getStadium());
        stmt.bindLong(8, entity.getApproved());
        // The float Power is widened to double here and narrowed back by getFloat in readEntity.
        stmt.bindDouble(9, entity.getPower());
        stmt.bindLong(10, entity.getApplicationId());
        stmt.bindLong(11, entity.getCreatedAt());
        stmt.bindLong(12, entity.getUpdatedAt());
        stmt.bindLong(13, entity.getDeleted());
    }

    /**
     * This overload binds the same values in the same order for the platform SQLiteStatement, so
     * any column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, STStadiumNews entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(3, Date);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(4, Title);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(5, Description);
        }
 
        String LanguageCode = entity.getLanguageCode();
        if (LanguageCode != null) {
            stmt.bindString(6, LanguageCode);
        }
        stmt.bindLong(7, entity.getStadium());
        stmt.bindLong(8, entity.getApproved());
        stmt.bindDouble(9, entity.getPower());
        stmt.bindLong(10, entity.getApplicationId());
        stmt.bindLong(11, entity.getCreatedAt());
        stmt.bindLong(12, entity.getUpdatedAt());
        stmt.bindLong(13, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column. A NULL there gives a null key, not the number getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public STStadiumNews readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 12 counted from offset, so this entity's columns need
        // not start at cursor index 0. Nullable columns are checked with isNull, while the NOT
        // NULL ones are read directly into primitives.
        STStadiumNews entity = new STStadiumNews(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // LanguageCode
            cursor.getInt(offset + 6), // Stadium
            cursor.getInt(offset + 7), // Approved
            cursor.getFloat(offset + 8), // Power
            cursor.getLong(offset + 9), // ApplicationId
            cursor.getLong(offset + 10), // CreatedAt
            cursor.getLong(offset + 11), // UpdatedAt
            cursor.getInt(offset + 12) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, STStadiumNews entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column positions
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLanguageCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStadium(cursor.getInt(offset + 6));
        entity.setApproved(cursor.getInt(offset + 7));
        entity.setPower(cursor.getFloat(offset + 8));
        entity.setApplicationId(cursor.getLong(offset + 9));
        entity.setCreatedAt(cursor.getLong(offset + 10));
        entity.setUpdatedAt(cursor.getLong(offset + 11));
        entity.setDeleted(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(STStadiumNews entity, long rowId) {
        // rowId is the key SQLite assigned. Storing it makes hasKey true, so later updates and
        // deletes can find the row by getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(STStadiumNews entity) {
        // Unlike hasKey below, which calls getId directly and so needs a non-null entity, this
        // method returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(STStadiumNews entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entity objects may be modified, which updateKeyAfterInsert relies
        // on when it sets the key.
        return true;
    }
    
}
