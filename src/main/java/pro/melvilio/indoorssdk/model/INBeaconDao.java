/*
 * Maps INBeacon objects to rows of the inap_beacon SQLite table for greenDAO, which calls these
 * methods. createTable and dropTable manage the schema, bindValues copies an entity's fields into
 * an insert or update statement, and the two readEntity methods copy a cursor row back out.
 * Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets all follow one
 * column order, so a new column must go in the same place in all four. After an insert,
 * updateKeyAfterInsert stores the generated row id in the entity, and getKey and hasKey report it
 * from there.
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
 * DAO for table "inap_beacon".
 */
public class INBeaconDao extends AbstractDao<INBeacon, Long> {

    /**
     * createTable and dropTable write the table name out literally instead of using this constant,
     * so renaming the table means changing all three.
     */
    public static final String TABLENAME = "inap_beacon";

    /**
     * Properties of entity INBeacon. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key (the fourth argument). It is a boxed Long so an
         * unsaved beacon can have no key; the primitive types match the NOT NULL columns, and the
         * String types match the nullable ones.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property UUID = new Property(2, String.class, "UUID", false, "uuid");
        public final static Property Major = new Property(3, int.class, "Major", false, "major");
        public final static Property Minor = new Property(4, int.class, "Minor", false, "minor");
        public final static Property MacAddress = new Property(5, String.class, "MacAddress", false, "mac_address");
        public final static Property Power = new Property(6, float.class, "Power", false, "power");
        public final static Property BuildingId = new Property(7, long.class, "BuildingId", false, "building_id");
        public final static Property ApplicationId = new Property(8, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(9, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(10, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(11, int.class, "Deleted", false, "deleted");
    }

    public INBeaconDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias; that is why
        // updateKeyAfterInsert can store the insert's row id directly as the entity's Id.
        db.execSQL("CREATE TABLE " + constraint + "\"inap_beacon\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"uuid\" TEXT ," + // 2: UUID
                "\"major\" INTEGER NOT NULL ," + // 3: Major
                "\"minor\" INTEGER NOT NULL ," + // 4: Minor
                "\"mac_address\" TEXT ," + // 5: MacAddress
                "\"power\" REAL NOT NULL ," + // 6: Power
                "\"building_id\" INTEGER NOT NULL ," + // 7: BuildingId
                "\"application_id\" INTEGER NOT NULL ," + // 8: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 9: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 10: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 11: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inap_beacon\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INBeacon entity) {
        // greenDAO reuses prepared statements, and the null Name, UUID and MacAddress fields below
        // are skipped rather than bound. Without this reset, such a column would keep the previous
        // entity's value instead of being NULL.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.Name;
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        String UUID = entity.UUID;
        if (UUID != null) {
            stmt.bindString(3, UUID);
        }
        // Bind indexes are one-based, so column 3 (major) takes index 4. Primitive fields are
        // bound every time, to match their NOT NULL columns.
        stmt.bindLong(4, entity.Major);
        stmt.bindLong(5, entity.Minor);

        String MacAddress = entity.MacAddress;
        if (MacAddress != null) {
            stmt.bindString(6, MacAddress);
        }
        // The float is widened to double for binding and stored as REAL; both readEntity methods
        // narrow it back with getFloat.
        stmt.bindDouble(7, entity.Power);
        stmt.bindLong(8, entity.BuildingId);
        stmt.bindLong(9, entity.ApplicationId);
        stmt.bindLong(10, entity.CreatedAt);
        stmt.bindLong(11, entity.UpdatedAt);
        stmt.bindLong(12, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INBeacon entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns start. A plain query passes 0; a query
        // with five other columns in front would pass 5, which puts id at column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INBeacon readEntity(Cursor cursor, int offset) {
        // Id, Name, UUID and MacAddress are checked with isNull so that a NULL value comes back as
        // null. The primitive columns are read directly because the schema forbids NULL there.
        return new INBeacon(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UUID
            cursor.getInt(offset + 3), // Major
            cursor.getInt(offset + 4), // Minor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MacAddress
            cursor.getFloat(offset + 6), // Power
            cursor.getLong(offset + 7), // BuildingId
            cursor.getLong(offset + 8), // ApplicationId
            cursor.getLong(offset + 9), // CreatedAt
            cursor.getLong(offset + 10), // UpdatedAt
            cursor.getInt(offset + 11) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INBeacon entity, int offset) {
        // Fills an existing instance in place with the same mapping as the constructor form. Only
        // the twelve stored columns are assigned.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.UUID = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.Major = cursor.getInt(offset + 3);
        entity.Minor = cursor.getInt(offset + 4);
        entity.MacAddress = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.Power = cursor.getFloat(offset + 6);
        entity.BuildingId = cursor.getLong(offset + 7);
        entity.ApplicationId = cursor.getLong(offset + 8);
        entity.CreatedAt = cursor.getLong(offset + 9);
        entity.UpdatedAt = cursor.getLong(offset + 10);
        entity.Deleted = cursor.getInt(offset + 11);
    }

    @Override
    protected Long updateKeyAfterInsert(INBeacon entity, long rowId) {
        // Example: a beacon inserted without an Id that SQLite stores as row 42 gets Id 42, and 42
        // is also returned as its key.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INBeacon entity) {
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INBeacon entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity; false means no id has been assigned yet.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity's fields are public and are set in place, as readEntity(cursor, entity,
        // offset) and updateKeyAfterInsert do.
        return true;
    }
}
