/*
 * Maps INGCMDevice to the SQLite table inapp_gcmdevice through greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads copy an entity into statement parameters, and
 * the readEntity methods copy a cursor row back. One numbering ties these together: Properties
 * ordinal, CREATE TABLE column position and cursor offset all run 0 to 8, and each bind index is
 * that number plus one because SQLite parameters start at 1. Inserting with a null Id lets SQLite
 * choose the row id, which updateKeyAfterInsert writes back into the entity.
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

public class INGCMDeviceDao extends AbstractDao<INGCMDevice, Long> {

    public static final String TABLENAME = "inapp_gcmdevice";

    /**
     * Ordinals and column names here must agree with createTable and the cursor offsets, since
     * query conditions built from these Property objects name the columns.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property nameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property activeProperty = new Property(2, int.class, "Active", false, "active");
        public final static Property timezoneProperty = new Property(3, String.class, "Timezone", false, "timezone");
        public final static Property registrationIdProperty = new Property(4, String.class, "RegistrationId", false, "registration_id");
        public final static Property applicationIdProperty = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(8, int.class, "Deleted", false, "deleted");
    };


    public INGCMDeviceDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitive fields are NOT NULL, which is why readEntity reads them
        // without isNull checks; only id and the three text columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inapp_gcmdevice\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"active\" INTEGER NOT NULL ," + // 2: Active
                "\"timezone\" TEXT," + // 3: Timezone
                "\"registration_id\" TEXT," + // 4: RegistrationId
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inapp_gcmdevice\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, INGCMDevice entity) {
        // The statement can be reused across entities, and a null field is simply left unbound
        // below; without this clear it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            // Leaving parameter 1 NULL on insert makes SQLite assign the next row id for the
            // INTEGER PRIMARY KEY column.
            stmt.bindLong(1, Id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getActive());

        String Timezone = entity.getTimezone();
        if (Timezone != null) {
            stmt.bindString(4, Timezone);
        }

        String RegistrationId = entity.getRegistrationId();
        if (RegistrationId != null) {
            stmt.bindString(5, RegistrationId);
        }
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    /**
     * Binds exactly like the DatabaseStatement overload but on Android's SQLiteStatement; change
     * both together or the two paths would store different values.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, INGCMDevice entity) {
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getActive());

        String Timezone = entity.getTimezone();
        if (Timezone != null) {
            stmt.bindString(4, Timezone);
        }

        String RegistrationId = entity.getRegistrationId();
        if (RegistrationId != null) {
            stmt.bindString(5, RegistrationId);
        }
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INGCMDevice readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor: with offset 0 Name comes
        // from column 1, and with offset 4 it comes from column 5. isNull turns a NULL id into
        // null rather than relying on what getLong returns for NULL.
        INGCMDevice entity = new INGCMDevice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getInt(offset + 2), // Active
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Timezone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // RegistrationId
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INGCMDevice entity, int offset) {
        // Uses the same offsets as the constructor-based readEntity but fills an existing
        // instance, so an object already held in memory can be refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActive(cursor.getInt(offset + 2));
        entity.setTimezone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegistrationId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(INGCMDevice entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets a later update or delete of
        // the same object reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INGCMDevice entity) {
        // Gives null both for a null entity and for one never stored, whose Id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(INGCMDevice entity) {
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
