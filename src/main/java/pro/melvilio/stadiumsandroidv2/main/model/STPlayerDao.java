/*
 * Maps STPlayer objects to rows of the stadiums_player SQLite table for greenDAO's AbstractDao,
 * which calls these hooks during inserts, updates, queries and refreshes. Column position is the
 * contract every method shares: the Properties ordinals 0 to 20, the CREATE TABLE column order,
 * the 1-based bind indexes (ordinal + 1) and the cursor reads (offset + ordinal) must all agree.
 * Adding or moving a column therefore means changing each of these places together. Rows are keyed
 * by a nullable Long id; a null id lets SQLite pick the row id on insert, and that id is then
 * copied back into the entity.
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
 * DAO for table "stadiums_player".
*/
public class STPlayerDao extends AbstractDao<STPlayer, Long> {

    /**
     * The SQL strings in createTable and dropTable repeat this name literally, so renaming the
     * table means editing them as well.
     */
    public static final String TABLENAME = "stadiums_player";

    /**
     * Properties of entity STPlayer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that cursor reads add to offset, and the
         * boolean marks the primary key, which is set only for Id. Java types decide nullability:
         * Long and String columns may hold NULL, while primitive ones are NOT NULL in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Birthday = new Property(1, String.class, "Birthday", false, "birthday");
        public final static Property Image = new Property(2, String.class, "Image", false, "image");
        public final static Property Height = new Property(3, int.class, "Height", false, "height");
        public final static Property Weight = new Property(4, int.class, "Weight", false, "weight");
        public final static Property Number = new Property(5, int.class, "Number", false, "number");
        public final static Property Position = new Property(6, String.class, "Position", false, "position");
        public final static Property Active = new Property(7, int.class, "Active", false, "active");
        public final static Property TotalGoals = new Property(8, int.class, "TotalGoals", false, "total_goals");
        public final static Property TotalRedCards = new Property(9, int.class, "TotalRedCards", false, "total_red_cards");
        public final static Property TotalYellowCards = new Property(10, int.class, "TotalYellowCards", false, "total_yellow_cards");
        /**
         * GalleryId, CountryId and TeamId are plain long values; createTable declares no
         * foreign-key constraint for them.
         */
        public final static Property GalleryId = new Property(11, long.class, "GalleryId", false, "gallery_id");
        public final static Property CountryId = new Property(12, long.class, "CountryId", false, "country_id");
        public final static Property TeamId = new Property(13, long.class, "TeamId", false, "team_id");
        public final static Property Name = new Property(14, String.class, "Name", false, "name");
        public final static Property About = new Property(15, String.class, "About", false, "about");
        /**
         * Power is a float in Java but is stored as REAL and bound as a double, so stored values
         * carry float precision only.
         */
        public final static Property Power = new Property(16, float.class, "Power", false, "power");
        public final static Property ApplicationId = new Property(17, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(18, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(19, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(20, int.class, "Deleted", false, "deleted");
    }


    public STPlayerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant; the other constructor passes no session to AbstractDao.
     */
    public STPlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call succeeds on a database that already has the table; with
        // false, a second call fails inside execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL and Long/String fields stay nullable. id as INTEGER
        // PRIMARY KEY is SQLite's rowid alias, so inserting NULL there makes SQLite assign the
        // next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"stadiums_player\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"birthday\" TEXT," + // 1: Birthday
                "\"image\" TEXT," + // 2: Image
                "\"height\" INTEGER NOT NULL ," + // 3: Height
                "\"weight\" INTEGER NOT NULL ," + // 4: Weight
                "\"number\" INTEGER NOT NULL ," + // 5: Number
                "\"position\" TEXT," + // 6: Position
                "\"active\" INTEGER NOT NULL ," + // 7: Active
                "\"total_goals\" INTEGER NOT NULL ," + // 8: TotalGoals
                "\"total_red_cards\" INTEGER NOT NULL ," + // 9: TotalRedCards
                "\"total_yellow_cards\" INTEGER NOT NULL ," + // 10: TotalYellowCards
                "\"gallery_id\" INTEGER NOT NULL ," + // 11: GalleryId
                "\"country_id\" INTEGER NOT NULL ," + // 12: CountryId
                "\"team_id\" INTEGER NOT NULL ," + // 13: TeamId
                "\"name\" TEXT," + // 14: Name
                "\"about\" TEXT," + // 15: About
                "\"power\" REAL NOT NULL ," + // 16: Power
                "\"application_id\" INTEGER NOT NULL ," + // 17: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 18: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 19: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 20: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error through
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stadiums_player\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, STPlayer entity) {
        // The statement is reused across entities, and a null field is written by skipping its
        // bind. Without clearing, the previous entity's value at that index would be written
        // instead of NULL.
        stmt.clearBindings();
 
        // The bind index is ordinal + 1 because SQL parameters are 1-based: Id at ordinal 0 goes
        // to index 1 and Deleted at ordinal 20 goes to index 21. A null Id stays unbound, so it is
        // NULL and SQLite assigns the row id.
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
        // Primitive int getters are widened to long and can never be null, which matches their NOT
        // NULL columns.
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getWeight());
        stmt.bindLong(6, entity.getNumber());
 
        String Position = entity.getPosition();
        if (Position != null) {
            stmt.bindString(7, Position);
        }
        stmt.bindLong(8, entity.getActive());
        stmt.bindLong(9, entity.getTotalGoals());
        stmt.bindLong(10, entity.getTotalRedCards());
        stmt.bindLong(11, entity.getTotalYellowCards());
        stmt.bindLong(12, entity.getGalleryId());
        stmt.bindLong(13, entity.getCountryId());
        stmt.bindLong(14, entity.getTeamId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(15, Name);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(16, About);
        }
        // The float is widened to double for the REAL column; for example 0.1f is stored as about
        // 0.10000000149, and getFloat in readEntity narrows it back to 0.1f.
        stmt.bindDouble(17, entity.getPower());
        stmt.bindLong(18, entity.getApplicationId());
        stmt.bindLong(19, entity.getCreatedAt());
        stmt.bindLong(20, entity.getUpdatedAt());
        stmt.bindLong(21, entity.getDeleted());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. Both overloads must keep identical index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, STPlayer entity) {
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
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getWeight());
        stmt.bindLong(6, entity.getNumber());
 
        String Position = entity.getPosition();
        if (Position != null) {
            stmt.bindString(7, Position);
        }
        stmt.bindLong(8, entity.getActive());
        stmt.bindLong(9, entity.getTotalGoals());
        stmt.bindLong(10, entity.getTotalRedCards());
        stmt.bindLong(11, entity.getTotalYellowCards());
        stmt.bindLong(12, entity.getGalleryId());
        stmt.bindLong(13, entity.getCountryId());
        stmt.bindLong(14, entity.getTeamId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(15, Name);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(16, About);
        }
        stmt.bindDouble(17, entity.getPower());
        stmt.bindLong(18, entity.getApplicationId());
        stmt.bindLong(19, entity.getCreatedAt());
        stmt.bindLong(20, entity.getUpdatedAt());
        stmt.bindLong(21, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so one row can carry
        // several entities' columns. A NULL id yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public STPlayer readEntity(Cursor cursor, int offset) {
        // Arguments follow the STPlayer constructor's parameter order, which here matches the
        // column ordinals. Nullable columns are checked with isNull so NULL becomes null, and
        // primitive columns are read directly.
        STPlayer entity = new STPlayer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Birthday
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Image
            cursor.getInt(offset + 3), // Height
            cursor.getInt(offset + 4), // Weight
            cursor.getInt(offset + 5), // Number
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Position
            cursor.getInt(offset + 7), // Active
            cursor.getInt(offset + 8), // TotalGoals
            cursor.getInt(offset + 9), // TotalRedCards
            cursor.getInt(offset + 10), // TotalYellowCards
            cursor.getLong(offset + 11), // GalleryId
            cursor.getLong(offset + 12), // CountryId
            cursor.getLong(offset + 13), // TeamId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // About
            cursor.getFloat(offset + 16), // Power
            cursor.getLong(offset + 17), // ApplicationId
            cursor.getLong(offset + 18), // CreatedAt
            cursor.getLong(offset + 19), // UpdatedAt
            cursor.getInt(offset + 20) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, STPlayer entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructing
        // overload. Every field is overwritten, including Id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBirthday(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeight(cursor.getInt(offset + 3));
        entity.setWeight(cursor.getInt(offset + 4));
        entity.setNumber(cursor.getInt(offset + 5));
        entity.setPosition(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActive(cursor.getInt(offset + 7));
        entity.setTotalGoals(cursor.getInt(offset + 8));
        entity.setTotalRedCards(cursor.getInt(offset + 9));
        entity.setTotalYellowCards(cursor.getInt(offset + 10));
        entity.setGalleryId(cursor.getLong(offset + 11));
        entity.setCountryId(cursor.getLong(offset + 12));
        entity.setTeamId(cursor.getLong(offset + 13));
        entity.setName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAbout(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPower(cursor.getFloat(offset + 16));
        entity.setApplicationId(cursor.getLong(offset + 17));
        entity.setCreatedAt(cursor.getLong(offset + 18));
        entity.setUpdatedAt(cursor.getLong(offset + 19));
        entity.setDeleted(cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(STPlayer entity, long rowId) {
        // Receives SQLite's row id after an insert and stores it in the entity, so later updates
        // and deletes address the same row. For example, an entity inserted with a null Id that
        // landed in row 7 then reports getId() == 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(STPlayer entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(STPlayer entity) {
        // Unlike getKey, expects a non-null entity, and reports false while its id is still null,
        // for example before insertion.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that STPlayer instances may be changed in place, which matches the
        // setters used by updateKeyAfterInsert and the refilling readEntity.
        return true;
    }
    
}
