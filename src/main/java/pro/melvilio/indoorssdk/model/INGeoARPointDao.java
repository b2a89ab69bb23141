/*
 * Maps INGeoARPoint to the SQLite table inar_geoarpoint through greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy an entity into twelve statement
 * parameters, and the readEntity methods copy a cursor row back. Properties ordinal, column
 * position and cursor offset all run 0 to 11, and each bind index is that number plus one because
 * SQLite parameters start at 1. Only id may be NULL. Inserting with a null Id lets SQLite choose
 * the row id, which updateKeyAfterInsert writes back into the entity.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.IndoorsDaoSession;

public class INGeoARPointDao extends AbstractDao<INGeoARPoint, Long> {

    public static final String TABLENAME = "inar_geoarpoint";

    /**
     * Ordinals and column names here must agree with createTable and the cursor offsets, since
     * query conditions built from these Property objects name the columns.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property arAssetIdProperty = new Property(1, long.class, "ARAssetId", false, "arasset_id");
        public final static Property latProperty = new Property(2, float.class, "Lat", false, "lat");
        public final static Property lonProperty = new Property(3, float.class, "Lon", false, "lon");
        public final static Property altitudeProperty = new Property(4, float.class, "Altitude", false, "altitude");
        public final static Property headingProperty = new Property(5, float.class, "Heading", false, "heading");
        public final static Property rangeProperty = new Property(6, int.class, "Range", false, "range");
        public final static Property activeProperty = new Property(7, int.class, "Active", false, "active");
        public final static Property applicationIdProperty = new Property(8, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(9, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(10, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(11, int.class, "Deleted", false, "deleted");
    };


    public INGeoARPointDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four float fields are stored as REAL, SQLite's 8-byte floating type. Every column
        // but id is NOT NULL, matching the primitive fields, so readEntity reads them without
        // isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"inar_geoarpoint\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"arasset_id\" INTEGER NOT NULL ," + // 1: ARAssetId
                "\"lat\" REAL NOT NULL ," + // 2: Lat
                "\"lon\" REAL NOT NULL ," + // 3: Lon
                "\"altitude\" REAL NOT NULL ," + // 4: Altitude
                "\"heading\" REAL NOT NULL ," + // 5: Heading
                "\"range\" INTEGER NOT NULL ," + // 6: Range
                "\"active\" INTEGER NOT NULL ," + // 7: Active
                "\"application_id\" INTEGER NOT NULL ," + // 8: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 9: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 10: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 11: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inar_geoarpoint\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, INGeoARPoint entity) {
        // The statement can be reused across entities; a null Id is left unbound, and without this
        // clear it would keep the previous entity's id instead of NULL.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            // Leaving parameter 1 NULL on insert makes SQLite assign the next row id for the
            // INTEGER PRIMARY KEY column.
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getARAssetId());
        // bindDouble takes the float widened to double, which is exact, e.g. 0.1f becomes
        // 0.10000000149011612, and getFloat later narrows it back to 0.1f.
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLon());
        stmt.bindDouble(5, entity.getAltitude());
        stmt.bindDouble(6, entity.getHeading());
        stmt.bindLong(7, entity.getRange());
        stmt.bindLong(8, entity.getActive());
        stmt.bindLong(9, entity.getApplicationId());
        stmt.bindLong(10, entity.getCreatedAt());
        stmt.bindLong(11, entity.getUpdatedAt());
        stmt.bindLong(12, entity.getDeleted());
    }

    /**
     * Binds exactly like the DatabaseStatement overload but on Android's SQLiteStatement; change
     * both together or the two paths would store different values.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, INGeoARPoint entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getARAssetId());
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLon());
        stmt.bindDouble(5, entity.getAltitude());
        stmt.bindDouble(6, entity.getHeading());
        stmt.bindLong(7, entity.getRange());
        stmt.bindLong(8, entity.getActive());
        stmt.bindLong(9, entity.getApplicationId());
        stmt.bindLong(10, entity.getCreatedAt());
        stmt.bindLong(11, entity.getUpdatedAt());
        stmt.bindLong(12, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INGeoARPoint readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor: with offset 0 Lat comes
        // from column 2, and with offset 3 it comes from column 5. Only the id goes through
        // isNull, so a NULL id becomes null.
        INGeoARPoint entity = new INGeoARPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // ARAssetId
            cursor.getFloat(offset + 2), // Lat
            cursor.getFloat(offset + 3), // Lon
            cursor.getFloat(offset + 4), // Altitude
            cursor.getFloat(offset + 5), // Heading
            cursor.getInt(offset + 6), // Range
            cursor.getInt(offset + 7), // Active
            cursor.getLong(offset + 8), // ApplicationId
            cursor.getLong(offset + 9), // CreatedAt
            cursor.getLong(offset + 10), // UpdatedAt
            cursor.getInt(offset + 11) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INGeoARPoint entity, int offset) {
        // Uses the same offsets as the constructor-based readEntity but fills an existing
        // instance; Floor and ARAsset are left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setARAssetId(cursor.getLong(offset + 1));
        entity.setLat(cursor.getFloat(offset + 2));
        entity.setLon(cursor.getFloat(offset + 3));
        entity.setAltitude(cursor.getFloat(offset + 4));
        entity.setHeading(cursor.getFloat(offset + 5));
        entity.setRange(cursor.getInt(offset + 6));
        entity.setActive(cursor.getInt(offset + 7));
        entity.setApplicationId(cursor.getLong(offset + 8));
        entity.setCreatedAt(cursor.getLong(offset + 9));
        entity.setUpdatedAt(cursor.getLong(offset + 10));
        entity.setDeleted(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(INGeoARPoint entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets a later update or delete of
        // the same object reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INGeoARPoint entity) {
        // Gives null both for a null entity and for one never stored, whose Id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INGeoARPoint entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Declares instances mutable, which the setters used by updateKeyAfterInsert and by the
        // in-place readEntity rely on.
        return true;
    }
    
}
