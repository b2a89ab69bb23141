/*
 * Maps STStadium objects to rows of the SQLite table stadiums_stadium through greenDAO's
 * AbstractDao, keyed by a nullable Long id. Properties fixes each field's ordinal and column name,
 * and createTable lays out the columns in that same order. bindValues writes an entity into a
 * statement at ordinal plus one, and the readEntity methods pull a row back from a cursor at
 * offset plus ordinal. All of these list the 29 fields in the same order, so adding, removing or
 * moving a column means changing every one of them together. After an insert, the row id SQLite
 * assigned is written back into the entity as its key.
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
 * DAO for table "stadiums_stadium".
 */
public class STStadiumDao extends AbstractDao<STStadium, Long> {

    /**
     * Table name; createTable and dropTable spell the same name as a quoted literal, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "stadiums_stadium";

    /**
     * Properties of entity STStadium.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal is the column's position in createTable and in every cursor read, and
         * only Id is flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Capacity = new Property(1, int.class, "Capacity", false, "capacity");
        public final static Property CapacityFifa = new Property(2, int.class, "CapacityFifa", false, "capacity_fifa");
        public final static Property VideoGallery = new Property(3, int.class, "VideoGallery", false, "video_gallery");
        /**
         * float properties are stored as REAL, written with bindDouble and read back with
         * getFloat, so a value goes float to double to float and comes back unchanged.
         */
        public final static Property StadiumArea = new Property(4, float.class, "StadiumArea", false, "stadium_area");
        public final static Property Height = new Property(5, float.class, "Height", false, "height");
        public final static Property City = new Property(6, int.class, "City", false, "city");
        public final static Property Gallery = new Property(7, int.class, "Gallery", false, "gallery");
        public final static Property Gallery2 = new Property(8, int.class, "Gallery2", false, "gallery_2");
        public final static Property Gallery3 = new Property(9, int.class, "Gallery3", false, "gallery_3");
        public final static Property SportIn = new Property(10, int.class, "SportIn", false, "sportin");
        public final static Property InBuilding = new Property(11, int.class, "InBuilding", false, "in_building");
        /**
         * From here to LanguageCode the String properties map to TEXT columns without NOT NULL,
         * making them the only nullable columns besides id; every int, long and float property is
         * NOT NULL.
         */
        public final static Property Name = new Property(12, String.class, "Name", false, "name");
        public final static Property CityNameRu = new Property(13, String.class, "CityNameRu", false, "city_name_ru");
        public final static Property CityNameEn = new Property(14, String.class, "CityNameEn", false, "city_name_en");
        public final static Property About = new Property(15, String.class, "About", false, "about");
        public final static Property HomeTeam = new Property(16, String.class, "HomeTeam", false, "home_team");
        public final static Property History = new Property(17, String.class, "History", false, "history");
        public final static Property Tour = new Property(18, String.class, "Tour", false, "tour");
        public final static Property VacanciesDescription = new Property(19, String.class, "VacanciesDescription", false, "vacancies_description");
        public final static Property Address = new Property(20, String.class, "Address", false, "address");
        public final static Property Image = new Property(21, String.class, "Image", false, "image");
        public final static Property LargeImage = new Property(22, String.class, "LargeImage", false, "large_image");
        public final static Property LanguageCode = new Property(23, String.class, "LanguageCode", false, "language_code");
        public final static Property Power = new Property(24, float.class, "Power", false, "power");
        /**
         * ApplicationId, CreatedAt and UpdatedAt are long and are read with getLong, keeping the
         * 64-bit range that the int properties read with getInt do not have.
         */
        public final static Property ApplicationId = new Property(25, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(26, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(27, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(28, int.class, "Deleted", false, "deleted");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession.
     */
    public STStadiumDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session variant, handing the DaoSession to the base class along with the config.
     */
    public STStadiumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order and nullability must agree with Properties, bindValues and readEntity; id,
        // as INTEGER PRIMARY KEY, gets a row id from SQLite when a NULL is inserted into it.
        db.execSQL("CREATE TABLE " + constraint + "\"stadiums_stadium\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"capacity\" INTEGER NOT NULL ," + // 1: Capacity
                "\"capacity_fifa\" INTEGER NOT NULL ," + // 2: CapacityFifa
                "\"video_gallery\" INTEGER NOT NULL ," + // 3: VideoGallery
                "\"stadium_area\" REAL NOT NULL ," + // 4: StadiumArea
                "\"height\" REAL NOT NULL ," + // 5: Height
                "\"city\" INTEGER NOT NULL ," + // 6: City
                "\"gallery\" INTEGER NOT NULL ," + // 7: Gallery
                "\"gallery_2\" INTEGER NOT NULL ," + // 8: Gallery2
                "\"gallery_3\" INTEGER NOT NULL ," + // 9: Gallery3
                "\"sportin\" INTEGER NOT NULL ," + // 10: SportIn
                "\"in_building\" INTEGER NOT NULL ," + // 11: InBuilding
                "\"name\" TEXT," + // 12: Name
                "\"city_name_ru\" TEXT," + // 13: CityNameRu
                "\"city_name_en\" TEXT," + // 14: CityNameEn
                "\"about\" TEXT," + // 15: About
                "\"home_team\" TEXT," + // 16: HomeTeam
                "\"history\" TEXT," + // 17: History
                "\"tour\" TEXT," + // 18: Tour
                "\"vacancies_description\" TEXT," + // 19: VacanciesDescription
                "\"address\" TEXT," + // 20: Address
                "\"image\" TEXT," + // 21: Image
                "\"large_image\" TEXT," + // 22: LargeImage
                "\"language_code\" TEXT," + // 23: LanguageCode
                "\"power\" REAL NOT NULL ," + // 24: Power
                "\"application_id\" INTEGER NOT NULL ," + // 25: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 26: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 27: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 28: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; with true it is
        // a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stadiums_stadium\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared insert or update statement through greenDAO's Database
     * wrapper. SQLite parameter indexes start at 1, so each field goes to its ordinal plus one: Id
     * to 1, Capacity to 2, through Deleted to 29. The SQLiteStatement overload below must stay
     * identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, STStadium entity) {
        // Statements are reused across entities and their bindings survive between executions, so
        // without clearing, a field skipped below for being null would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null Id leaves index 1 unbound, that is NULL, so SQLite assigns the row id on insert
        // and updateKeyAfterInsert copies it back.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCapacity());
        stmt.bindLong(3, entity.getCapacityFifa());
        stmt.bindLong(4, entity.getVideoGallery());
        stmt.bindDouble(5, entity.getStadiumArea());
        stmt.bindDouble(6, entity.getHeight());
        stmt.bindLong(7, entity.getCity());
        stmt.bindLong(8, entity.getGallery());
        stmt.bindLong(9, entity.getGallery2());
        stmt.bindLong(10, entity.getGallery3());
        stmt.bindLong(11, entity.getSportIn());
        stmt.bindLong(12, entity.getInBuilding());
 
        // Each nullable String is bound only when present and otherwise stays NULL after
        // clearBindings. Example: Name null and CityNameEn "x" bind nothing at 13 and "x" at 15.
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(13, Name);
        }
 
        String CityNameRu = entity.getCityNameRu();
        if (CityNameRu != null) {
            stmt.bindString(14, CityNameRu);
        }
 
        String CityNameEn = entity.getCityNameEn();
        if (CityNameEn != null) {
            stmt.bindString(15, CityNameEn);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(16, About);
        }
 
        String HomeTeam = entity.getHomeTeam();
        if (HomeTeam != null) {
            stmt.bindString(17, HomeTeam);
        }
 
        String History = entity.getHistory();
        if (History != null) {
            stmt.bindString(18, History);
        }
 
        String Tour = entity.getTour();
        if (Tour != null) {
            stmt.bindString(19, Tour);
        }
 
        String VacanciesDescription = entity.getVacanciesDescription();
        if (VacanciesDescription != null) {
            stmt.bindString(20, VacanciesDescription);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(21, Address);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(22, Image);
        }
 
        String LargeImage = entity.getLargeImage();
        if (LargeImage != null) {
            stmt.bindString(23, LargeImage);
        }
 
        String LanguageCode = entity.getLanguageCode();
        if (LanguageCode != null) {
            stmt.bindString(24, LanguageCode);
        }
        // Power, ApplicationId, CreatedAt, UpdatedAt and Deleted are primitives and are always
        // bound; after the 12 strings the indexes resume at 25.
        stmt.bindDouble(25, entity.getPower());
        stmt.bindLong(26, entity.getApplicationId());
        stmt.bindLong(27, entity.getCreatedAt());
        stmt.bindLong(28, entity.getUpdatedAt());
        stmt.bindLong(29, entity.getDeleted());
    }

    /**
     * Same bindings as the DatabaseStatement overload but against Android's SQLiteStatement
     * directly; the two bodies must stay in step so an entity is stored the same way whichever
     * statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, STStadium entity) {
        // Cleared for the same reason as in the other overload: stale values would otherwise fill
        // the indexes skipped for null strings.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getCapacity());
        stmt.bindLong(3, entity.getCapacityFifa());
        stmt.bindLong(4, entity.getVideoGallery());
        stmt.bindDouble(5, entity.getStadiumArea());
        stmt.bindDouble(6, entity.getHeight());
        stmt.bindLong(7, entity.getCity());
        stmt.bindLong(8, entity.getGallery());
        stmt.bindLong(9, entity.getGallery2());
        stmt.bindLong(10, entity.getGallery3());
        stmt.bindLong(11, entity.getSportIn());
        stmt.bindLong(12, entity.getInBuilding());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(13, Name);
        }
 
        String CityNameRu = entity.getCityNameRu();
        if (CityNameRu != null) {
            stmt.bindString(14, CityNameRu);
        }
 
        String CityNameEn = entity.getCityNameEn();
        if (CityNameEn != null) {
            stmt.bindString(15, CityNameEn);
        }
 
        String About = entity.getAbout();
        if (About != null) {
            stmt.bindString(16, About);
        }
 
        String HomeTeam = entity.getHomeTeam();
        if (HomeTeam != null) {
            stmt.bindString(17, HomeTeam);
        }
 
        String History = entity.getHistory();
        if (History != null) {
            stmt.bindString(18, History);
        }
 
        String Tour = entity.getTour();
        if (Tour != null) {
            stmt.bindString(19, Tour);
        }
 
        String VacanciesDescription = entity.getVacanciesDescription();
        if (VacanciesDescription != null) {
            stmt.bindString(20, VacanciesDescription);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(21, Address);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(22, Image);
        }
 
        String LargeImage = entity.getLargeImage();
        if (LargeImage != null) {
            stmt.bindString(23, LargeImage);
        }
 
        String LanguageCode = entity.getLanguageCode();
        if (LanguageCode != null) {
            stmt.bindString(24, LanguageCode);
        }
        stmt.bindDouble(25, entity.getPower());
        stmt.bindLong(26, entity.getApplicationId());
        stmt.bindLong(27, entity.getCreatedAt());
        stmt.bindLong(28, entity.getUpdatedAt());
        stmt.bindLong(29, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 when they come first; id is
        // the first of them, and a NULL gives a null key rather than the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public STStadium readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 29 columns to the constructor in Properties order, so
        // the constructor's parameter order must match these arguments. Nullable columns go
        // through isNull so that NULL becomes null, while NOT NULL columns are read directly with
        // the getter that matches their Java type.
        STStadium entity = new STStadium( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // Capacity
            cursor.getInt(offset + 2), // CapacityFifa
            cursor.getInt(offset + 3), // VideoGallery
            cursor.getFloat(offset + 4), // StadiumArea
            cursor.getFloat(offset + 5), // Height
            cursor.getInt(offset + 6), // City
            cursor.getInt(offset + 7), // Gallery
            cursor.getInt(offset + 8), // Gallery2
            cursor.getInt(offset + 9), // Gallery3
            cursor.getInt(offset + 10), // SportIn
            cursor.getInt(offset + 11), // InBuilding
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CityNameRu
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // CityNameEn
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // About
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // HomeTeam
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // History
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Tour
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // VacanciesDescription
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Address
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Image
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // LargeImage
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // LanguageCode
            cursor.getFloat(offset + 24), // Power
            cursor.getLong(offset + 25), // ApplicationId
            cursor.getLong(offset + 26), // CreatedAt
            cursor.getLong(offset + 27), // UpdatedAt
            cursor.getInt(offset + 28) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, STStadium entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping as the
        // constructor version, overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCapacity(cursor.getInt(offset + 1));
        entity.setCapacityFifa(cursor.getInt(offset + 2));
        entity.setVideoGallery(cursor.getInt(offset + 3));
        entity.setStadiumArea(cursor.getFloat(offset + 4));
        entity.setHeight(cursor.getFloat(offset + 5));
        entity.setCity(cursor.getInt(offset + 6));
        entity.setGallery(cursor.getInt(offset + 7));
        entity.setGallery2(cursor.getInt(offset + 8));
        entity.setGallery3(cursor.getInt(offset + 9));
        entity.setSportIn(cursor.getInt(offset + 10));
        entity.setInBuilding(cursor.getInt(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCityNameRu(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCityNameEn(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAbout(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHomeTeam(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHistory(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTour(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVacanciesDescription(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAddress(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImage(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLargeImage(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLanguageCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPower(cursor.getFloat(offset + 24));
        entity.setApplicationId(cursor.getLong(offset + 25));
        entity.setCreatedAt(cursor.getLong(offset + 26));
        entity.setUpdatedAt(cursor.getLong(offset + 27));
        entity.setDeleted(cursor.getInt(offset + 28));
     }
    
    /**
     * Receives the row id of the insert; because id is INTEGER PRIMARY KEY, that row id is the id
     * column, so storing it makes the entity match its row. Example: inserting with Id null into a
     * table whose largest id is 41 normally yields 42, which is set on the entity and returned as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(STStadium entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(STStadium entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
 
    /**
     * True once the entity holds an id, whether set by the caller, read from a row or filled in by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(STStadium entity) {
        return entity.getId() != null;
    }
 
    /**
     * Returning true marks STStadium as mutable, so the base class may write into existing
     * instances, as updateKeyAfterInsert and the in-place readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
