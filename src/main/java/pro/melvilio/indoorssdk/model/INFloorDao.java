/*
 * Persists INFloor rows in the inmap_floor table through greenDAO. createTable and dropTable
 * manage the schema, bindValues copies an entity into a prepared statement, and readKey and the
 * two readEntity overloads rebuild entities from cursor rows. All of them share one column order,
 * the Properties ordinals 0 to 18. That order fixes bind indexes 1 to 19 and cursor offsets
 * offset+0 to offset+18. Adding or moving a column therefore means editing the schema string, the
 * binder, both readers and the INFloor constructor together. INFloor's Building link and
 * map-object lists are never read or written here.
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
 * DAO for table "inmap_floor".
 */
public class INFloorDao extends AbstractDao<INFloor, Long> {

    /**
     * Must match the name repeated as a literal in createTable and dropTable.
     */
    public static final String TABLENAME = "inmap_floor";

    /**
     * Properties of entity INFloor. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * The only property flagged true, which makes Id the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        public final static Property Number = new Property(2, int.class, "Number", false, "number");
        public final static Property Number2 = new Property(3, int.class, "Number2", false, "number2");
        public final static Property BuildingId = new Property(4, long.class, "BuildingId", false, "building_id");
        public final static Property Image = new Property(5, String.class, "Image", false, "image");
        /**
         * float.class properties map to REAL columns, are bound with bindDouble and are read back
         * with getFloat.
         */
        public final static Property Height = new Property(6, float.class, "Height", false, "height");
        public final static Property SvgBackground = new Property(7, String.class, "SvgBackground", false, "svg_background");
        public final static Property SvgForeground = new Property(8, String.class, "SvgForeground", false, "svg_foreground");
        public final static Property ImageX = new Property(9, float.class, "ImageX", false, "image_x");
        public final static Property ImageY = new Property(10, float.class, "ImageY", false, "image_y");
        public final static Property ImageWidth = new Property(11, float.class, "ImageWidth", false, "image_width");
        public final static Property ImageHeight = new Property(12, float.class, "ImageHeight", false, "image_height");
        public final static Property ImagePreserve = new Property(13, int.class, "ImagePreserve", false, "image_preserve");
        public final static Property Visible = new Property(14, int.class, "Visible", false, "visible");
        public final static Property ApplicationId = new Property(15, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(16, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(17, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(18, int.class, "Deleted", false, "deleted");
    }

    /**
     * Passes the config and session straight to AbstractDao.
     */
    public INFloorDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table. With false, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four TEXT columns are the only nullable ones besides id. Every int, long and float
        // field maps to a NOT NULL INTEGER or REAL column.
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_floor\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"number\" INTEGER NOT NULL ," + // 2: Number
                "\"number2\" INTEGER NOT NULL ," + // 3: Number2
                "\"building_id\" INTEGER NOT NULL ," + // 4: BuildingId
                "\"image\" TEXT ," + // 5: Image
                "\"height\" REAL NOT NULL ," + // 6: Height
                "\"svg_background\" TEXT ," + // 7: SvgBackground
                "\"svg_foreground\" TEXT ," + // 8: SvgForeground
                "\"image_x\" REAL NOT NULL ," + // 9: ImageX
                "\"image_y\" REAL NOT NULL ," + // 10: ImageY
                "\"image_width\" REAL NOT NULL ," + // 11: ImageWidth
                "\"image_height\" REAL NOT NULL ," + // 12: ImageHeight
                "\"image_preserve\" INTEGER NOT NULL ," + // 13: ImagePreserve
                "\"visible\" INTEGER NOT NULL ," + // 14: Visible
                "\"application_id\" INTEGER NOT NULL ," + // 15: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 16: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 17: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 18: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_floor\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INFloor entity) {
        // Clears leftovers from any earlier entity bound to this statement, so a slot skipped for
        // a null field ends up NULL rather than stale.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        // A null Name is skipped and so binds as NULL after the clear above.
        String Name = entity.Name;
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // Number, Number2 and BuildingId are always bound; the int fields widen to long for
        // bindLong.
        stmt.bindLong(3, entity.Number);
        stmt.bindLong(4, entity.Number2);
        stmt.bindLong(5, entity.BuildingId);

        String Image = entity.Image;
        if (Image != null) {
            stmt.bindString(6, Image);
        }
        // bindDouble widens the float, and getFloat narrows it again on read. Any float, such as
        // 2.7f, therefore comes back unchanged.
        stmt.bindDouble(7, entity.Height);

        String SvgBackground = entity.SvgBackground;
        if (SvgBackground != null) {
            stmt.bindString(8, SvgBackground);
        }

        String SvgForeground = entity.SvgForeground;
        if (SvgForeground != null) {
            stmt.bindString(9, SvgForeground);
        }
        // The four image floats take indexes 10 to 13, one more than their ordinals 9 to 12.
        stmt.bindDouble(10, entity.ImageX);
        stmt.bindDouble(11, entity.ImageY);
        stmt.bindDouble(12, entity.ImageWidth);
        stmt.bindDouble(13, entity.ImageHeight);
        // ImagePreserve and Visible widen from int to long here and are read back with getInt.
        stmt.bindLong(14, entity.ImagePreserve);
        stmt.bindLong(15, entity.Visible);
        stmt.bindLong(16, entity.ApplicationId);
        stmt.bindLong(17, entity.CreatedAt);
        stmt.bindLong(18, entity.UpdatedAt);
        stmt.bindLong(19, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INFloor entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 from the start position is the id column; a NULL there means the row has no
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INFloor readEntity(Cursor cursor, int offset) {
        // Arguments follow INFloor's constructor order. Only the id and the TEXT columns at
        // offsets 1, 5, 7 and 8 are checked for null, since the rest are NOT NULL.
        return new INFloor(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getInt(offset + 2), // Number
            cursor.getInt(offset + 3), // Number2
            cursor.getLong(offset + 4), // BuildingId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Image
            cursor.getFloat(offset + 6), // Height
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // SvgBackground
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SvgForeground
            cursor.getFloat(offset + 9), // ImageX
            cursor.getFloat(offset + 10), // ImageY
            cursor.getFloat(offset + 11), // ImageWidth
            cursor.getFloat(offset + 12), // ImageHeight
            cursor.getInt(offset + 13), // ImagePreserve
            cursor.getInt(offset + 14), // Visible
            cursor.getLong(offset + 15), // ApplicationId
            cursor.getLong(offset + 16), // CreatedAt
            cursor.getLong(offset + 17), // UpdatedAt
            cursor.getInt(offset + 18) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INFloor entity, int offset) {
        // Overwrites only the nineteen stored fields, so the entity's Building link and lists keep
        // whatever they held before the call.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.Number = cursor.getInt(offset + 2);
        entity.Number2 = cursor.getInt(offset + 3);
        entity.BuildingId = cursor.getLong(offset + 4);
        entity.Image = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.Height = cursor.getFloat(offset + 6);
        entity.SvgBackground = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.SvgForeground = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.ImageX = cursor.getFloat(offset + 9);
        entity.ImageY = cursor.getFloat(offset + 10);
        entity.ImageWidth = cursor.getFloat(offset + 11);
        entity.ImageHeight = cursor.getFloat(offset + 12);
        entity.ImagePreserve = cursor.getInt(offset + 13);
        entity.Visible = cursor.getInt(offset + 14);
        entity.ApplicationId = cursor.getLong(offset + 15);
        entity.CreatedAt = cursor.getLong(offset + 16);
        entity.UpdatedAt = cursor.getLong(offset + 17);
        entity.Deleted = cursor.getInt(offset + 18);
    }

    @Override
    protected Long updateKeyAfterInsert(INFloor entity, long rowId) {
        // Because id is INTEGER PRIMARY KEY, rowId equals the new id. For example, the first
        // insert into an empty table with a null Id sets Id to 1.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INFloor entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INFloor entity) {
        // Dereferences entity, so a null entity throws NullPointerException, unlike getKey.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
