/*
 * Maps INPolygon objects to rows of the inmap_polygon SQLite table through greenDAO's AbstractDao,
 * with a Long key. createTable and dropTable issue the DDL, the bindValues overloads copy an
 * entity into an insert or update statement, and the readEntity methods turn a cursor row back
 * into an entity. Column positions are fixed by the Properties ordinals: ordinal n is bind index
 * n+1 and cursor column offset+n, so all of these places must change together. The key is the
 * nullable id column, which SQLite fills in on insert when it is left null.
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

/**
 * DAO for table "inmap_polygon".
*/
public class INPolygonDao extends AbstractDao<INPolygon, Long> {

    public static final String TABLENAME = "inmap_polygon";

    /**
     * Properties of entity INPolygon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only idProperty has the primary-key flag set; the last argument of each Property is the
         * SQL column name used when building queries.
         */
        public final static Property idProperty = new Property(0, Long.class, "Id", true, "id");
        public final static Property nameProperty = new Property(1, String.class, "Name", false, "name");
        public final static Property floorIdProperty = new Property(2, long.class, "FloorId", false, "floor_id");
        public final static Property svgProperty = new Property(3, String.class, "Svg", false, "svg");
        public final static Property colorProperty = new Property(4, String.class, "Color", false, "color");
        public final static Property applicationIdProperty = new Property(5, long.class, "ApplicationId", false, "application_id");
        public final static Property createdAtProperty = new Property(6, long.class, "CreatedAt", false, "created_at");
        public final static Property updatedAtProperty = new Property(7, long.class, "UpdatedAt", false, "updated_at");
        public final static Property deletedProperty = new Property(8, int.class, "Deleted", false, "deleted");
    }


    public INPolygonDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against a database that already has the table; without
        // it, a second call fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides id, only name, svg and color accept NULL. The other columns are NOT NULL and are
        // fed from Java primitives, so bindValues always gives them a value.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_polygon\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"floor_id\" INTEGER NOT NULL ," + // 2: FloorId
                "\"svg\" TEXT," + // 3: Svg
                "\"color\" TEXT," + // 4: Color
                "\"application_id\" INTEGER NOT NULL ," + // 5: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 6: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 7: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 8: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_polygon\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INPolygon entity) {
        // Statements are reused between entities. Clearing first keeps a previous entity's value
        // from staying bound at an index that is skipped below, and a skipped index then binds as
        // SQL NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves index 1 unbound (NULL), which makes SQLite choose a new row id for the
        // INTEGER PRIMARY KEY column; updateKeyAfterInsert then writes it back to the entity.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getFloorId());
 
        String Svg = entity.getSvg();
        if (Svg != null) {
            stmt.bindString(4, Svg);
        }
 
        String Color = entity.getColor();
        if (Color != null) {
            stmt.bindString(5, Color);
        }
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        // The int Deleted is widened to long because the statement has only a long binder for
        // integers.
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INPolygon entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // both must keep identical index assignments.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getFloorId());
 
        String Svg = entity.getSvg();
        if (Svg != null) {
            stmt.bindString(4, Svg);
        }
 
        String Color = entity.getColor();
        if (Color != null) {
            stmt.bindString(5, Color);
        }
        stmt.bindLong(6, entity.getApplicationId());
        stmt.bindLong(7, entity.getCreatedAt());
        stmt.bindLong(8, entity.getUpdatedAt());
        stmt.bindLong(9, entity.getDeleted());
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL, matching the nullable key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public INPolygon readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+8. For example, with offset 4, Name is cursor column 5
        // and Deleted is column 12. Nullable columns go through isNull so that NULL becomes null,
        // while NOT NULL columns are read directly.
        INPolygon entity = new INPolygon(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2), // FloorId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Svg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Color
            cursor.getLong(offset + 5), // ApplicationId
            cursor.getLong(offset + 6), // CreatedAt
            cursor.getLong(offset + 7), // UpdatedAt
            cursor.getInt(offset + 8) // Deleted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, INPolygon entity, int offset) {
        // Fills an existing instance instead of allocating one, using the same column offsets as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFloorId(cursor.getLong(offset + 2));
        entity.setSvg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApplicationId(cursor.getLong(offset + 5));
        entity.setCreatedAt(cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(INPolygon entity, long rowId) {
        // rowId is the id SQLite assigned; storing it on the entity gives later key-based calls
        // the row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(INPolygon entity) {
        // Returns null for a null entity instead of throwing. hasKey below has no such check and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INPolygon entity) {
        return entity.getId() != null;
    }

}
