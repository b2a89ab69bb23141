/*
 * Maps STJudge objects to rows of the SQLite table stadiums_judge through greenDAO's AbstractDao.
 * The Properties ordinals fix one shared column layout: the column order in createTable, the
 * cursor offsets used by both readEntity overloads, and, plus one, the bind indexes in both
 * bindValues overloads. Inserts and updates pass each entity through bindValues. Reads build or
 * refresh entities from a cursor. After an insert, updateKeyAfterInsert copies the new row id back
 * into the entity so later keyed operations find the row.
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
 * DAO for table "stadiums_judge".
*/
public class STJudgeDao extends AbstractDao<STJudge, Long> {

    /**
     * createTable and dropTable write the table name out as literals instead of reading this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "stadiums_judge";

    /**
     * Properties of entity STJudge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal: it equals the column's cursor offset and is
         * one less than its 1-based bind index, e.g. Name is ordinal 2, read at offset + 2 and
         * bound at index 3. The true flag marks Id as the primary key, and the last argument is
         * the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Image = new Property(1, String.class, "Image", false, "image");
        public final static Property Name = new Property(2, String.class, "Name", false, "name");
        /**
         * The Java name Birthday maps to the column birthdate, so queries built from this Property
         * target the right column even though the two names differ.
         */
        public final static Property Birthday = new Property(3, String.class, "Birthday", false, "birthdate");
        /**
         * Primitive-typed properties such as this one match NOT NULL columns in createTable, while
         * Long and String properties match nullable columns.
         */
        public final static Property GalleryId = new Property(4, long.class, "GalleryId", false, "gallery_id");
        public final static Property Height = new Property(5, int.class, "Height", false, "height");
        public final static Property Weight = new Property(6, int.class, "Weight", false, "weight");
        public final static Property CountryId = new Property(7, String.class, "CountryId", false, "country_id");
        public final static Property About = new Property(8, String.class, "About", false, "about");
        public final static Property Flag = new Property(9, String.class, "flag", false, "flag");
        public final static Property Power = new Property(10, float.class, "Power", false, "power");
        public final static Property ApplicationId = new Property(11, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(12, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(13, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(14, int.class, "Deleted", false, "deleted");
    }


    /**
     * Builds the DAO from the config alone, with no DaoSession.
     */
    public STJudgeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands the DaoSession to AbstractDao.
     */
    public STJudgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals, because reads index the cursor by
        // ordinal. id is an INTEGER PRIMARY KEY, so SQLite fills it with the row id when it is
        // inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"stadiums_judge\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"image\" TEXT," + // 1: Image
                "\"name\" TEXT," + // 2: Name
                "\"birthdate\" TEXT," + // 3: Birthday
                "\"gallery_id\" INTEGER NOT NULL ," + // 4: GalleryId
                "\"height\" INTEGER NOT NULL ," + // 5: Height
                "\"weight\" INTEGER NOT NULL ," + // 6: Weight
                "\"country_id\" TEXT," + // 7: CountryId
                "\"about\" TEXT," + // 8: About
                "\"flag\" TEXT," + // 9: flag
                "\"power\" REAL NOT NULL ," + // 10: Power
                "\"application_id\" INTEGER NOT NULL ," + // 11: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 12: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 13: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 14: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stadiums_judge\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, STJudge entity) {
        // The statement may be reused from one entity to the next, and null fields below skip
        // their bind. Clearing first leaves those fields NULL instead of holding the previous
        // entity's values.
        stmt.clearBindings();
 
        // A null Id stays unbound, so the insert stores NULL for id and SQLite assigns the next
        // row id, which updateKeyAfterInsert then writes back.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(4, Birthday);
        }
        // Primitive fields are bound every time with no null check; the int values widen to long
        // for bindLong.
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getHeight());
        stmt.bindLong(7, entity.getWeight());
 
        String CountryId = entity.getCountryId();
        if (CountryId != null) {
            stmt.bindString(8, CountryId);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(9, About);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(10, flag);
        }
        // The float Power widens to double for binding and is read back with getFloat in
        // readEntity.
        stmt.bindDouble(11, entity.getPower());
        stmt.bindLong(12, entity.getApplicationId());
        stmt.bindLong(13, entity.getCreatedAt());
        stmt.bindLong(14, entity.getUpdatedAt());
        stmt.bindLong(15, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, STJudge entity) {
        // Binds the same values as the DatabaseStatement overload above, but to a raw Android
        // SQLiteStatement, so both must change together whenever a column is added or moved.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(4, Birthday);
        }
        stmt.bindLong(5, entity.getGalleryId());
        stmt.bindLong(6, entity.getHeight());
        stmt.bindLong(7, entity.getWeight());
 
        String CountryId = entity.getCountryId();
        if (CountryId != null) {
            stmt.bindString(8, CountryId);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(9, About);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(10, flag);
        }
        stmt.bindDouble(11, entity.getPower());
        stmt.bindLong(12, entity.getApplicationId());
        stmt.bindLong(13, entity.getCreatedAt());
        stmt.bindLong(14, entity.getUpdatedAt());
        stmt.bindLong(15, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a cursor in which this table's columns start after
        // other columns; column 0 from that offset is id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public STJudge readEntity(Cursor cursor, int offset) {
        // Arguments follow the STJudge constructor order, which is also the column order. Only id
        // and the TEXT columns are checked with isNull; the NOT NULL columns are read directly.
        STJudge entity = new STJudge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Birthday
            cursor.getLong(offset + 4), // GalleryId
            cursor.getInt(offset + 5), // Height
            cursor.getInt(offset + 6), // Weight
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CountryId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // About
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // flag
            cursor.getFloat(offset + 10), // Power
            cursor.getLong(offset + 11), // ApplicationId
            cursor.getLong(offset + 12), // CreatedAt
            cursor.getLong(offset + 13), // UpdatedAt
            cursor.getInt(offset + 14) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, STJudge entity, int offset) {
        // Refreshes an existing instance in place from the same column layout, instead of
        // allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGalleryId(cursor.getLong(offset + 4));
        entity.setHeight(cursor.getInt(offset + 5));
        entity.setWeight(cursor.getInt(offset + 6));
        entity.setCountryId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAbout(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPower(cursor.getFloat(offset + 10));
        entity.setApplicationId(cursor.getLong(offset + 11));
        entity.setCreatedAt(cursor.getLong(offset + 12));
        entity.setUpdatedAt(cursor.getLong(offset + 13));
        entity.setDeleted(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(STJudge entity, long rowId) {
        // Stores the row id SQLite assigned into the entity so that later updates and deletes by
        // key reach the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(STJudge entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(STJudge entity) {
        // An entity has a key once its Id is set, either by the caller or by updateKeyAfterInsert
        // after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this table may be updated in place.
        return true;
    }
    
}
