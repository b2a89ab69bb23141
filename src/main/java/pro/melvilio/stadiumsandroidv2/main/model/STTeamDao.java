/*
 * Maps STTeam objects to and from the SQLite table stadiums_team for greenDAO, which invokes these
 * overrides. The static methods create or drop the table. bindValues writes the sixteen fields
 * into a statement by 1-based index, and readKey and readEntity read them back from a cursor by
 * offset from a given start column. Each of these positions follows the ordinals in Properties and
 * the order of the STTeam full constructor, so adding or moving a column means editing all of them
 * together. updateKeyAfterInsert closes the insert path by putting SQLite's row id into the
 * entity.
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
 * DAO for table "stadiums_team".
*/
public class STTeamDao extends AbstractDao<STTeam, Long> {

    /**
     * The quoted literal in createTable and dropTable repeats this name and must be kept in step
     * with it.
     */
    public static final String TABLENAME = "stadiums_team";

    /**
     * Properties of entity STTeam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 15 equal cursor offsets and bind indexes minus one; for example, Name is
         * ordinal 9, bound at 10 and read from offset + 9. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Image = new Property(1, String.class, "Image", false, "image");
        public final static Property GroupKey = new Property(2, String.class, "GroupKey", false, "group_key");
        /**
         * The Java property Code maps to column code_3, so queries must use this Property rather
         * than a column name built from the field name.
         */
        public final static Property Code = new Property(3, String.class, "Code", false, "code_3");
        public final static Property Active = new Property(4, int.class, "Active", false, "active");
        public final static Property CountryId = new Property(5, long.class, "CountryId", false, "country_id");
        public final static Property Rating = new Property(6, int.class, "Rating", false, "rating");
        public final static Property GalleryId = new Property(7, long.class, "GalleryId", false, "gallery_id");
        public final static Property ParticipationsCount = new Property(8, int.class, "ParticipationsCount", false, "participations_count");
        public final static Property Name = new Property(9, String.class, "Name", false, "name");
        public final static Property About = new Property(10, String.class, "About", false, "about");
        public final static Property Power = new Property(11, float.class, "Power", false, "power");
        public final static Property ApplicationId = new Property(12, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(13, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(14, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(15, int.class, "Deleted", false, "deleted");
    }


    /**
     * Both constructors forward to AbstractDao; the DaoSession in the second is passed on and not
     * stored here.
     */
    public STTeamDao(DaoConfig config) {
        super(config);
    }
    
    public STTeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS "stadiums_team", so a
        // repeated call on an existing database does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id, as INTEGER PRIMARY KEY, is SQLite's row id, so an insert with NULL there receives a
        // generated key. The nullable TEXT columns are image, group_key, code_3, name and about;
        // every other column is NOT NULL, matching a primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"stadiums_team\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"image\" TEXT," + // 1: Image
                "\"group_key\" TEXT," + // 2: GroupKey
                "\"code_3\" TEXT," + // 3: Code
                "\"active\" INTEGER NOT NULL ," + // 4: Active
                "\"country_id\" INTEGER NOT NULL ," + // 5: CountryId
                "\"rating\" INTEGER NOT NULL ," + // 6: Rating
                "\"gallery_id\" INTEGER NOT NULL ," + // 7: GalleryId
                "\"participations_count\" INTEGER NOT NULL ," + // 8: ParticipationsCount
                "\"name\" TEXT," + // 9: Name
                "\"about\" TEXT," + // 10: About
                "\"power\" REAL NOT NULL ," + // 11: Power
                "\"application_id\" INTEGER NOT NULL ," + // 12: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 13: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 14: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 15: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the statement fail; with true, nothing
        // happens.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stadiums_team\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, STTeam entity) {
        // Resets all sixteen parameters to NULL first, so a null string skipped below does not
        // carry over a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // A null Id stays unbound, which lets SQLite assign the key on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
 
        String GroupKey = entity.getGroupKey();
        if (GroupKey != null) {
            stmt.bindString(3, GroupKey);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(4, Code);
        }
        // Indexes 5 to 9 take the NOT NULL integer columns active through participations_count;
        // primitives are bound without a null check.
        stmt.bindLong(5, entity.getActive());
        stmt.bindLong(6, entity.getCountryId());
        stmt.bindLong(7, entity.getRating());
        stmt.bindLong(8, entity.getGalleryId());
        stmt.bindLong(9, entity.getParticipationsCount());
 
        // Name and About sit between numeric columns, at indexes 10 and 11; when they are null,
        // they keep the NULL set by clearBindings.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(10, Name);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(11, About);
        }
        // The float Power is widened to double here, and readEntity narrows it back with getFloat.
        stmt.bindDouble(12, entity.getPower());
        stmt.bindLong(13, entity.getApplicationId());
        stmt.bindLong(14, entity.getCreatedAt());
        stmt.bindLong(15, entity.getUpdatedAt());
        stmt.bindLong(16, entity.getDeleted());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, STTeam entity) {
        // This SQLiteStatement overload must stay index-for-index identical to the
        // DatabaseStatement one above.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(2, Image);
        }
 
        String GroupKey = entity.getGroupKey();
        if (GroupKey != null) {
            stmt.bindString(3, GroupKey);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(4, Code);
        }
        stmt.bindLong(5, entity.getActive());
        stmt.bindLong(6, entity.getCountryId());
        stmt.bindLong(7, entity.getRating());
        stmt.bindLong(8, entity.getGalleryId());
        stmt.bindLong(9, entity.getParticipationsCount());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(10, Name);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(11, About);
        }
        stmt.bindDouble(12, entity.getPower());
        stmt.bindLong(13, entity.getApplicationId());
        stmt.bindLong(14, entity.getCreatedAt());
        stmt.bindLong(15, entity.getUpdatedAt());
        stmt.bindLong(16, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the id column; NULL there gives a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public STTeam readEntity(Cursor cursor, int offset) {
        // Positions match the STTeam full constructor, so offset + 5 feeds CountryId and offset +
        // 7 feeds GalleryId. Both are long, so a mix-up would compile and silently swap them. Only
        // the five TEXT columns and id are checked for NULL.
        STTeam entity = new STTeam(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GroupKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Code
            cursor.getInt(offset + 4), // Active
            cursor.getLong(offset + 5), // CountryId
            cursor.getInt(offset + 6), // Rating
            cursor.getLong(offset + 7), // GalleryId
            cursor.getInt(offset + 8), // ParticipationsCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // About
            cursor.getFloat(offset + 11), // Power
            cursor.getLong(offset + 12), // ApplicationId
            cursor.getLong(offset + 13), // CreatedAt
            cursor.getLong(offset + 14), // UpdatedAt
            cursor.getInt(offset + 15) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, STTeam entity, int offset) {
        // Refreshes an existing STTeam in place through its setters, reading the same offsets as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActive(cursor.getInt(offset + 4));
        entity.setCountryId(cursor.getLong(offset + 5));
        entity.setRating(cursor.getInt(offset + 6));
        entity.setGalleryId(cursor.getLong(offset + 7));
        entity.setParticipationsCount(cursor.getInt(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAbout(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPower(cursor.getFloat(offset + 11));
        entity.setApplicationId(cursor.getLong(offset + 12));
        entity.setCreatedAt(cursor.getLong(offset + 13));
        entity.setUpdatedAt(cursor.getLong(offset + 14));
        entity.setDeleted(cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(STTeam entity, long rowId) {
        // rowId is the key SQLite generated. Setting it makes hasKey true for the same object, so
        // later updates and deletes can address the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(STTeam entity) {
        // Returns null for a null entity. hasKey below has no such check and calls getId at once,
        // so it needs a non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(STTeam entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that STTeam objects may be modified, which allows updateKeyAfterInsert
        // to set the key after an insert.
        return true;
    }
    
}
