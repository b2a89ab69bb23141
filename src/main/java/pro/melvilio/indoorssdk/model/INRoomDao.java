/*
 * Maps INRoom objects to and from rows of the inmap_room SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity's fields into an insert or update statement. The readEntity overloads and readKey turn a
 * cursor row back into an entity or a key. All of them share one fixed column order, from id first
 * to deleted last, and after an insert updateKeyAfterInsert writes the new row id back into the
 * entity.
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
 * DAO for table "inmap_room".
 */
public class INRoomDao extends AbstractDao<INRoom, Long> {

    /**
     * Must match the table name written out in createTable and dropTable; changing one without the
     * others points them at different tables.
     */
    public static final String TABLENAME = "inmap_room";

    /**
     * Properties of entity INRoom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position and must agree with createTable, bindValues
         * and readEntity. Id is the only property marked as primary key, and its boxed Long type
         * lets it be null before the row exists.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        /**
         * Properties with primitive types map to NOT NULL columns, while String and Long
         * properties may hold null.
         */
        public final static Property FloorId = new Property(2, long.class, "FloorId", false, "floor_id");
        public final static Property OwnerId = new Property(3, long.class, "OwnerId", false, "owner_id");
        public final static Property Svg = new Property(4, String.class, "Svg", false, "svg");
        public final static Property SelectedColor = new Property(5, String.class, "SelectedColor", false, "selected_color");
        public final static Property UnSelectedColor = new Property(6, String.class, "UnSelectedColor", false, "unselected_color");
        public final static Property LabelColor = new Property(7, String.class, "LabelColor", false, "label_color");
        /**
         * Geometry and rating values are float in the entity and REAL in SQLite: they are widened
         * to double when bound and read back with getFloat.
         */
        public final static Property Cx = new Property(8, float.class, "Cx", false, "cx");
        public final static Property Cy = new Property(9, float.class, "Cy", false, "cy");
        public final static Property Width = new Property(10, float.class, "Width", false, "width");
        public final static Property Height = new Property(11, float.class, "Height", false, "height");
        public final static Property Rotation = new Property(12, float.class, "Rotation", false, "rotation");
        public final static Property AverageRating = new Property(13, float.class, "AverageRating", false, "average_rating");
        public final static Property ApplicationId = new Property(14, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(15, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(16, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(17, int.class, "Deleted", false, "deleted");
    }


    public INRoomDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "inmap_room"
        // (...), so running it against an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes the positions used everywhere else: for example cx is position
        // 8, so it is bound at statement index 9 and read at cursor offset + 8. Quoting every
        // identifier lets names that are SQL keywords still parse.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_room\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT," + // 1: Name
                "\"floor_id\" INTEGER NOT NULL ," + // 2: FloorId
                "\"owner_id\" INTEGER NOT NULL ," + // 3: OwnerId
                "\"svg\" TEXT," + // 4: Svg
                "\"selected_color\" TEXT," + // 5: SelectedColor
                "\"unselected_color\" TEXT," + // 6: UnSelectedColor
                "\"label_color\" TEXT," + // 7: LabelColor
                "\"cx\" REAL NOT NULL ," + // 8: Cx
                "\"cy\" REAL NOT NULL ," + // 9: Cy
                "\"width\" REAL NOT NULL ," + // 10: Width
                "\"height\" REAL NOT NULL ," + // 11: Height
                "\"rotation\" REAL NOT NULL ," + // 12: Rotation
                "\"average_rating\" REAL NOT NULL ," + // 13: AverageRating
                "\"application_id\" INTEGER NOT NULL ," + // 14: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 15: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 16: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 17: Deleted
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_room\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, INRoom entity) {
        // Clearing first matters because null fields are skipped below: without it a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound, so NULL goes into the INTEGER PRIMARY KEY and SQLite
        // chooses a new row id, which updateKeyAfterInsert then stores in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Name = entity.getName();
        // The nullable text columns (name, svg and the three colours) are bound only when
        // non-null; otherwise the cleared slot stays NULL.
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // Statement indices are 1-based, one above the property ordinal: FloorId is ordinal 2 and
        // so index 3.
        stmt.bindLong(3, entity.getFloorId());
        stmt.bindLong(4, entity.getOwnerId());

        String Svg = entity.getSvg();
        if (Svg != null) {
            stmt.bindString(5, Svg);
        }

        String SelectedColor = entity.getSelectedColor();
        if (SelectedColor != null) {
            stmt.bindString(6, SelectedColor);
        }

        String UnSelectedColor = entity.getUnSelectedColor();
        if (UnSelectedColor != null) {
            stmt.bindString(7, UnSelectedColor);
        }

        String LabelColor = entity.getLabelColor();
        if (LabelColor != null) {
            stmt.bindString(8, LabelColor);
        }
        stmt.bindDouble(9, entity.getCx());
        stmt.bindDouble(10, entity.getCy());
        stmt.bindDouble(11, entity.getWidth());
        stmt.bindDouble(12, entity.getHeight());
        stmt.bindDouble(13, entity.getRotation());
        stmt.bindDouble(14, entity.getAverageRating());
        stmt.bindLong(15, entity.getApplicationId());
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        // Index 18 matches the table's 18 columns, so adding a column means extending both
        // overloads, createTable, Properties and both readEntity methods together.
        stmt.bindLong(18, entity.getDeleted());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, INRoom entity) {
        // Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement;
        // any change has to be made in both overloads.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getFloorId());
        stmt.bindLong(4, entity.getOwnerId());

        String Svg = entity.getSvg();
        if (Svg != null) {
            stmt.bindString(5, Svg);
        }

        String SelectedColor = entity.getSelectedColor();
        if (SelectedColor != null) {
            stmt.bindString(6, SelectedColor);
        }

        String UnSelectedColor = entity.getUnSelectedColor();
        if (UnSelectedColor != null) {
            stmt.bindString(7, UnSelectedColor);
        }

        String LabelColor = entity.getLabelColor();
        if (LabelColor != null) {
            stmt.bindString(8, LabelColor);
        }
        stmt.bindDouble(9, entity.getCx());
        stmt.bindDouble(10, entity.getCy());
        stmt.bindDouble(11, entity.getWidth());
        stmt.bindDouble(12, entity.getHeight());
        stmt.bindDouble(13, entity.getRotation());
        stmt.bindDouble(14, entity.getAverageRating());
        stmt.bindLong(15, entity.getApplicationId());
        stmt.bindLong(16, entity.getCreatedAt());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.getDeleted());
    }

    @Override
    public Long getKey(INRoom entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(INRoom entity) {
        // Unlike getKey, this reads the entity without a null check, so callers must pass a
        // non-null entity; an entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates and refreshes on INRoom rows.
        return true;
    }

    @Override
    public INRoom readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset, so a cursor may place other columns
        // before this table's columns. Only the Long and String columns are tested with isNull;
        // the NOT NULL columns are read straight into primitives.
        INRoom entity = new INRoom(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
                cursor.getLong(offset + 2), // FloorId
                cursor.getLong(offset + 3), // OwnerId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Svg
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SelectedColor
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // UnSelectedColor
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LabelColor
                cursor.getFloat(offset + 8), // Cx
                cursor.getFloat(offset + 9), // Cy
                cursor.getFloat(offset + 10), // Width
                cursor.getFloat(offset + 11), // Height
                cursor.getFloat(offset + 12), // Rotation
                cursor.getFloat(offset + 13), // AverageRating
                cursor.getLong(offset + 14), // ApplicationId
                cursor.getLong(offset + 15), // CreatedAt
                cursor.getLong(offset + 16), // UpdatedAt
                cursor.getInt(offset + 17) // Deleted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, INRoom entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFloorId(cursor.getLong(offset + 2));
        entity.setOwnerId(cursor.getLong(offset + 3));
        entity.setSvg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelectedColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnSelectedColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLabelColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCx(cursor.getFloat(offset + 8));
        entity.setCy(cursor.getFloat(offset + 9));
        entity.setWidth(cursor.getFloat(offset + 10));
        entity.setHeight(cursor.getFloat(offset + 11));
        entity.setRotation(cursor.getFloat(offset + 12));
        entity.setAverageRating(cursor.getFloat(offset + 13));
        entity.setApplicationId(cursor.getLong(offset + 14));
        entity.setCreatedAt(cursor.getLong(offset + 15));
        entity.setUpdatedAt(cursor.getLong(offset + 16));
        entity.setDeleted(cursor.getInt(offset + 17));
    }

    @Override
    protected Long updateKeyAfterInsert(INRoom entity, long rowId) {
        // rowId is the value SQLite assigned on insert; copying it into the entity lets later
        // updates and deletes locate the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
