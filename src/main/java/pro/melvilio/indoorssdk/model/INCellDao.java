/*
 * greenDAO data access object that maps INCell to the SQLite table inmeasurement_cells.
 * createTable and dropTable manage the schema, and the two bindValues overloads copy a cell into
 * statement parameters. readEntity and readKey read cells or keys back from cursor rows. Every
 * method relies on the same column order, id, floor_id, x, y, application_id, created_at,
 * updated_at and deleted, which Properties records as ordinals 0 to 7. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity.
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
* DAO for table "inmeasurement_cells".
*/
public class INCellDao extends AbstractDao<INCell, Long> {

    public static final String TABLENAME = "inmeasurement_cells";

    /**
     * Properties of entity INCell.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 match the column order in createTable and the cursor indexes in
         * readEntity, and bind parameters are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property FloorId = new Property(1, long.class, "FloorId", false, "floor_id");
        public final static Property X = new Property(2, float.class, "X", false, "x");
        public final static Property Y = new Property(3, float.class, "Y", false, "y");
        public final static Property ApplicationId = new Property(4, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(5, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(6, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(7, int.class, "Deleted", false, "deleted");
    }


    public INCellDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE, which fails if
        // inmeasurement_cells already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // x and y are REAL NOT NULL and hold the float coordinates. Declaring id as INTEGER
        // PRIMARY KEY means it takes a SQLite row id when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"inmeasurement_cells\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"floor_id\" INTEGER NOT NULL ," + // 1: FloorId
                "\"x\" REAL NOT NULL ," + // 2: X
                "\"y\" REAL NOT NULL ," + // 3: Y
                "\"application_id\" INTEGER NOT NULL ," + // 4: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 5: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 6: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 7: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmeasurement_cells\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INCell entity) {
        // Clearing first matters because statements are reused: a null Id must reach SQLite as
        // NULL, not as the previous cell's key.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getFloorId());
        // The floats are widened to double for bindDouble, which is exact, so 1.5f binds as 1.5.
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INCell entity) {
        // Uses the same parameter layout as the DatabaseStatement overload, so the two must be
        // edited together.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getFloorId());
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindLong(5, entity.getApplicationId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL, which matches the boxed Id field.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public INCell readEntity(Cursor cursor, int offset) {
        // offset lets the cell's columns start anywhere in the row. With offset 0, FloorId comes
        // from column 1, X from 2 and Y from 3.
        INCell entity = new INCell(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // FloorId
            cursor.getFloat(offset + 2), // X
            cursor.getFloat(offset + 3), // Y
            cursor.getLong(offset + 4), // ApplicationId
            cursor.getLong(offset + 5), // CreatedAt
            cursor.getLong(offset + 6), // UpdatedAt
            cursor.getInt(offset + 7) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, INCell entity, int offset) {
        // Refills an existing INCell in place and leaves the INCellBase fields, such as Floor and
        // the measurement lists, untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloorId(cursor.getLong(offset + 1));
        entity.setX(cursor.getFloat(offset + 2));
        entity.setY(cursor.getFloat(offset + 3));
        entity.setApplicationId(cursor.getLong(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setDeleted(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(INCell entity, long rowId) {
        // Stores the new row id in the entity so that later updates and deletes can find it by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(INCell entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INCell entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as mutable, which matches the setters the three-argument
        // readEntity relies on.
        return true;
    }
    
}
