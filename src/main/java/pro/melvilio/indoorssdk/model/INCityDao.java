/*
 * Persists INCity objects in an SQLite table through greenDAO's AbstractDao, which invokes these
 * overrides for inserts, updates and queries. Fields go into statement slots 1 to 10 in bindValues
 * and come back from cursor columns offset to offset + 9 in readEntity. After an insert the
 * assigned row id is written into the entity's Id. Schema text, Properties ordinals, bind indices
 * and cursor offsets keep one shared order that must change as a unit.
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
 * DAO for table "inapp_city".
 */
public class INCityDao extends AbstractDao<INCity, Long> {

    /**
     * The same name appears as a literal in createTable and dropTable; keep all three in step.
     */
    public static final String TABLENAME = "inapp_city";

    /**
     * Properties of entity INCity. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id alone is flagged as primary key and alone is boxed, so it may be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property CountryId = new Property(2, long.class, "CountryId", false, "country_id");
        public final static Property RegionId = new Property(3, long.class, "RegionId", false, "region_id");
        /**
         * Lat and Lon are float properties over REAL columns.
         */
        public final static Property Lat = new Property(4, float.class, "Lat", false, "lat");
        public final static Property Lon = new Property(5, float.class, "Lon", false, "lon");
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }

    /**
     * The config and owning session pass unchanged to AbstractDao.
     */
    public INCityDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string leaves plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only id and name accept NULL; id as INTEGER PRIMARY KEY is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_city\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"country_id\" INTEGER NOT NULL ," + // 2: CountryId
                "\"region_id\" INTEGER NOT NULL ," + // 3: RegionId
                "\"lat\" REAL NOT NULL ," + // 4: Lat
                "\"lon\" REAL NOT NULL ," + // 5: Lon
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_city\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INCity entity) {
        // The statement is reused between entities, so clearing keeps a city with a null Name from
        // being written with the previous city's name.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.Name;
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.CountryId);
        stmt.bindLong(4, entity.RegionId);
        // float coordinates widen exactly to double for bindDouble, so a Lat of 55.75f reads back
        // through getFloat as 55.75f.
        stmt.bindDouble(5, entity.Lat);
        stmt.bindDouble(6, entity.Lon);
        stmt.bindLong(7, entity.ApplicationId);
        stmt.bindLong(8, entity.CreatedAt);
        stmt.bindLong(9, entity.UpdatedAt);
        stmt.bindLong(10, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INCity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id becomes a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INCity readEntity(Cursor cursor, int offset) {
        // Only id and name can be NULL, so only they are tested with isNull. With offset 4, Id
        // comes from column 4, Lat from column 8 and Deleted from column 13.
        return new INCity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // CountryId
            cursor.getLong(offset + 3), // RegionId
            cursor.getFloat(offset + 4), // Lat
            cursor.getFloat(offset + 5), // Lon
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INCity entity, int offset) {
        // Refreshes the ten stored fields of an existing city in place; Buildings is not touched.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.CountryId = cursor.getLong(offset + 2);
        entity.RegionId = cursor.getLong(offset + 3);
        entity.Lat = cursor.getFloat(offset + 4);
        entity.Lon = cursor.getFloat(offset + 5);
        entity.ApplicationId = cursor.getLong(offset + 6);
        entity.CreatedAt = cursor.getLong(offset + 7);
        entity.UpdatedAt = cursor.getLong(offset + 8);
        entity.Deleted = cursor.getInt(offset + 9);
    }

    @Override
    protected Long updateKeyAfterInsert(INCity entity, long rowId) {
        // When SQLite assigns row 9 to a city inserted with a null Id, Id becomes 9 and 9 is
        // returned as the key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INCity entity) {
        // Returns null both for a null entity and for a city not yet inserted.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INCity entity) {
        // Dereferences entity, so the argument must not be null.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Public fields make the entity updateable, and final keeps any subclass from reporting
        // otherwise.
        return true;
    }
}
