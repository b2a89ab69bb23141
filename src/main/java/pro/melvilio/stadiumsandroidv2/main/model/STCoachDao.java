/*
 * Maps STCoach to the SQLite table stadiums_coach for greenDAO. One column order runs through the
 * whole class. Properties gives each field an ordinal from 0 to 12, createTable lays out the
 * columns in that order, bindValues fills statement slots ordinal+1 (SQLite binds from 1), and
 * readEntity reads cursor column offset+ordinal. Id is the primary key: it is left unbound when
 * null so SQLite assigns a rowid, which updateKeyAfterInsert then copies back into the entity.
 * DaoMaster calls createTable and dropTable, and DaoSession builds the DAO with its own config.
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
 * DAO for table "stadiums_coach".
*/
public class STCoachDao extends AbstractDao<STCoach, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "stadiums_coach";

    /**
     * Properties of entity STCoach.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, whether primary key, and column; the
         * ordinal is the column's position in the CREATE statement and its cursor offset, and Id
         * alone is marked as key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Birthday = new Property(1, String.class, "Birthday", false, "birthday");
        public final static Property Image = new Property(2, String.class, "Image", false, "image");
        /**
         * Primitive fields map to NOT NULL columns, since they can never hold null.
         */
        public final static Property GalleryId = new Property(3, long.class, "GalleryId", false, "gallery_id");
        public final static Property CountryId = new Property(4, long.class, "CountryId", false, "country_id");
        public final static Property TeamId = new Property(5, long.class, "TeamId", false, "team_id");
        public final static Property Name = new Property(6, String.class, "Name", false, "name");
        public final static Property About = new Property(7, String.class, "About", false, "about");
        public final static Property Power = new Property(8, float.class, "Power", false, "power");
        public final static Property ApplicationId = new Property(9, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(10, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(11, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(12, int.class, "Deleted", false, "deleted");
    }


    public STCoachDao(DaoConfig config) {
        super(config);
    }
    
    public STCoachDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "stadiums_coach" (...),
        // and false gives a plain CREATE TABLE that fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes "id" the SQLite rowid, so an insert with a NULL id receives
        // the next rowid automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"stadiums_coach\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"birthday\" TEXT," + // 1: Birthday
                "\"image\" TEXT," + // 2: Image
                "\"gallery_id\" INTEGER NOT NULL ," + // 3: GalleryId
                "\"country_id\" INTEGER NOT NULL ," + // 4: CountryId
                "\"team_id\" INTEGER NOT NULL ," + // 5: TeamId
                "\"name\" TEXT," + // 6: Name
                "\"about\" TEXT," + // 7: About
                "\"power\" REAL NOT NULL ," + // 8: Power
                "\"application_id\" INTEGER NOT NULL ," + // 9: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 10: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 11: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 12: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "stadiums_coach".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stadiums_coach\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, STCoach entity) {
        // Statements are reused, and null fields are skipped rather than bound; without clearing,
        // a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id stays unbound (NULL), so on insert SQLite picks the rowid.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(2, Birthday);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
        // Primitive fields are always bound because they cannot be null.
        stmt.bindLong(4, entity.getGalleryId());
        stmt.bindLong(5, entity.getCountryId());
        stmt.bindLong(6, entity.getTeamId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(7, Name);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(8, About);
        }
        // The float is widened to double for binding; readEntity narrows it back with getFloat.
        stmt.bindDouble(9, entity.getPower());
        stmt.bindLong(10, entity.getApplicationId());
        stmt.bindLong(11, entity.getCreatedAt());
        stmt.bindLong(12, entity.getUpdatedAt());
        // Slot is ordinal plus one: Deleted has ordinal 12 and binds to slot 13.
        stmt.bindLong(13, entity.getDeleted());
    }

    /**
     * Same binding for the raw Android statement type; the two overloads must stay identical or
     * the two insert paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, STCoach entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(2, Birthday);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
        stmt.bindLong(4, entity.getGalleryId());
        stmt.bindLong(5, entity.getCountryId());
        stmt.bindLong(6, entity.getTeamId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(7, Name);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(8, About);
        }
        stmt.bindDouble(9, entity.getPower());
        stmt.bindLong(10, entity.getApplicationId());
        stmt.bindLong(11, entity.getCreatedAt());
        stmt.bindLong(12, entity.getUpdatedAt());
        stmt.bindLong(13, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a cursor whose entity columns begin later than column
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public STCoach readEntity(Cursor cursor, int offset) {
        // Argument order follows the STCoach constructor and the column ordinals; with offset 0,
        // Name comes from column 6 and Power from column 8.
        STCoach entity = new STCoach( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Birthday
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Image
            cursor.getLong(offset + 3), // GalleryId
            cursor.getLong(offset + 4), // CountryId
            cursor.getLong(offset + 5), // TeamId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // About
            cursor.getFloat(offset + 8), // Power
            cursor.getLong(offset + 9), // ApplicationId
            cursor.getLong(offset + 10), // CreatedAt
            cursor.getLong(offset + 11), // UpdatedAt
            cursor.getInt(offset + 12) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, STCoach entity, int offset) {
        // Refreshes an existing entity in place using the same column mapping as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBirthday(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGalleryId(cursor.getLong(offset + 3));
        entity.setCountryId(cursor.getLong(offset + 4));
        entity.setTeamId(cursor.getLong(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAbout(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPower(cursor.getFloat(offset + 8));
        entity.setApplicationId(cursor.getLong(offset + 9));
        entity.setCreatedAt(cursor.getLong(offset + 10));
        entity.setUpdatedAt(cursor.getLong(offset + 11));
        entity.setDeleted(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(STCoach entity, long rowId) {
        // Copies the assigned rowid into the entity so hasKey turns true; for example, rowId 42
        // sets Id to 42, and later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(STCoach entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(STCoach entity) {
        // Expects a non-null entity; unlike getKey it has no null guard.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO to run update calls on coach rows.
        return true;
    }
    
}
