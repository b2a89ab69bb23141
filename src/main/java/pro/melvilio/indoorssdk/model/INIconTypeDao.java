/*
 * Maps INIconType onto the SQLite table inmap_icontype through greenDAO's AbstractDao. There are
 * ten columns: the id key, five nullable TEXT columns, then four NOT NULL integers. The Properties
 * ordinals, the createTable column order, the bind indexes in bindValues and the cursor offsets in
 * both readEntity forms must stay in step, because nothing ties them together except their order.
 * Inserts and updates go through bindValues; loads go through readKey and readEntity.
 * updateKeyAfterInsert puts the new row id into the entity.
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
 * DAO for table "inmap_icontype".
 */
public class INIconTypeDao extends AbstractDao<INIconType, Long> {

    /**
     * createTable and dropTable spell the table name as their own literals; renaming the table
     * means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "inmap_icontype";

    /**
     * Properties of entity INIconType. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the only property marked as primary key, matching the INTEGER PRIMARY KEY column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Name = new Property(1, String.class, "Name", false, "name");
        /**
         * The four SVG-related properties are Strings backed by nullable TEXT columns, at ordinals
         * 2 to 5.
         */
        public final static Property SvgBackground = new Property(2, String.class, "SvgBackground", false, "svg_background");
        public final static Property SvgBackgroundColor = new Property(3, String.class, "SvgBackgroundColor", false, "svg_background_color");
        public final static Property SvgForeground = new Property(4, String.class, "SvgForeground", false, "svg_foreground");
        public final static Property SvgForegroundColor = new Property(5, String.class, "SvgForegroundColor", false, "svg_foreground_color");
        /**
         * From ordinal 6 onward the types are primitives, matching the NOT NULL columns, so
         * readEntity reads them without isNull checks.
         */
        public final static Property ApplicationId = new Property(6, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(7, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(8, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(9, int.class, "Deleted", false, "deleted");
    }

    public INIconTypeDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is harmless on a database that already has the
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"inmap_icontype\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"name\" TEXT ," + // 1: Name
                "\"svg_background\" TEXT ," + // 2: SvgBackground
                "\"svg_background_color\" TEXT ," + // 3: SvgBackgroundColor
                "\"svg_foreground\" TEXT ," + // 4: SvgForeground
                "\"svg_foreground_color\" TEXT ," + // 5: SvgForegroundColor
                "\"application_id\" INTEGER NOT NULL ," + // 6: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 7: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 8: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 9: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inmap_icontype\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INIconType entity) {
        // Clearing first is what makes every skipped optional string below bind as NULL instead of
        // keeping an earlier value on the statement.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Name = entity.Name;
        if (Name != null) {
            stmt.bindString(2, Name);
        }

        // Worked index: SvgBackground has ordinal 2, so it binds at index 3 and is read from
        // cursor column offset+2.
        String SvgBackground = entity.SvgBackground;
        if (SvgBackground != null) {
            stmt.bindString(3, SvgBackground);
        }

        String SvgBackgroundColor = entity.SvgBackgroundColor;
        if (SvgBackgroundColor != null) {
            stmt.bindString(4, SvgBackgroundColor);
        }

        String SvgForeground = entity.SvgForeground;
        if (SvgForeground != null) {
            stmt.bindString(5, SvgForeground);
        }

        String SvgForegroundColor = entity.SvgForegroundColor;
        if (SvgForegroundColor != null) {
            stmt.bindString(6, SvgForegroundColor);
        }
        // These four never go unbound, since the columns are NOT NULL and the fields are
        // primitives.
        stmt.bindLong(7, entity.ApplicationId);
        stmt.bindLong(8, entity.CreatedAt);
        stmt.bindLong(9, entity.UpdatedAt);
        // The int Deleted widens to long for binding and is read back with getInt.
        stmt.bindLong(10, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INIconType entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key cell comes back as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INIconType readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order. With offset 10, for example, Id is read from
        // column 10 and Deleted from column 19. Only the six nullable columns are guarded with
        // isNull.
        return new INIconType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SvgBackground
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SvgBackgroundColor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SvgForeground
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SvgForegroundColor
            cursor.getLong(offset + 6), // ApplicationId
            cursor.getLong(offset + 7), // CreatedAt
            cursor.getLong(offset + 8), // UpdatedAt
            cursor.getInt(offset + 9) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INIconType entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor form,
        // overwriting every stored field.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.Name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.SvgBackground = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.SvgBackgroundColor = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.SvgForeground = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.SvgForegroundColor = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.ApplicationId = cursor.getLong(offset + 6);
        entity.CreatedAt = cursor.getLong(offset + 7);
        entity.UpdatedAt = cursor.getLong(offset + 8);
        entity.Deleted = cursor.getInt(offset + 9);
    }

    @Override
    protected Long updateKeyAfterInsert(INIconType entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's rowid equals the id, so after this the
        // entity's Id names its stored row.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INIconType entity) {
        // A null entity yields null; hasKey below, by contrast, dereferences entity directly.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INIconType entity) {
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
