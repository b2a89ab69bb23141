/*
 * Maps EmailAddress objects onto the two-column inauth_email table (id, email) for greenDAO.
 * Unlike the other DAOs here, it reads and writes the entity's public Id and Email fields directly
 * instead of through accessors. Both columns may hold NULL. A null Id on insert lets SQLite assign
 * the key, which updateKeyAfterInsert stores back in the entity.
 */
package pro.melvilio.indoorssdk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.EmailAddress;
import unnamed.IndoorsDaoSession;

public class INEmailDao extends AbstractDao {
    public static final String TABLENAME = "inauth_email";

    /**
     * Ordinal 0 is the primary key id and ordinal 1 is the email text; they are bound at indexes 1
     * and 2.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property Email = new Property(1, String.class, "Email", false, "email");
    }

    public INEmailDao(final DaoConfig config, final IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Skips creation when ifNotExists is set and the table is already there. Email is plain TEXT
     * with no NOT NULL constraint.
     */
    public static void createTable(final Database db, final boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " +
                constraint +
                "\"" +
                TABLENAME +
                "\" (" +
                "\"id\" INTEGER PRIMARY KEY ," +
                "\"email\" TEXT" +
                ");");
    }

    /**
     * With ifExists, a missing table is not an error.
     */
    public static void dropTable(final Database db, final boolean ifExists) {
        db.execSQL("DROP TABLE "
                + (ifExists ? "IF EXISTS " : "")
                + "\""
                + TABLENAME + "\"");
    }

    @Override
    public Object readKey(final Cursor cursor, final int offset) {
        return cursor.isNull(offset + 0)
                ? null
                : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Clears bindings first, so a null id or email goes in as NULL rather than a value left from
     * an earlier row. This must stay in step with the SQLiteStatement overload.
     */
    @Override
    protected void bindValues(final DatabaseStatement stmt, final Object entity) {
        final EmailAddress model = (EmailAddress) entity;
        stmt.clearBindings();
        final Long id = model.Id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        final String email = model.Email;
        if (email != null) {
            stmt.bindString(2, email);
        }
    }

    /**
     * Binds the same values for a raw SQLiteStatement.
     */
    @Override
    protected void bindValues(final SQLiteStatement stmt, final Object entity) {
        final EmailAddress model = (EmailAddress) entity;
        stmt.clearBindings();
        final Long id = model.Id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        final String email = model.Email;
        if (email != null) {
            stmt.bindString(2, email);
        }
    }

    /**
     * Builds an EmailAddress from the columns at offset and offset+1, turning NULL into null for
     * both.
     */
    @Override
    public Object readEntity(final Cursor cursor, final int offset) {
        final Object obj = new EmailAddress(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        return obj;
    }

    /**
     * Overwrites both fields of an existing instance from the same two columns.
     */
    @Override
    public void readEntity(final Cursor cursor, final Object entity, final int offset) {
        final EmailAddress model = (EmailAddress) entity;
        model.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        model.Email = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    /**
     * Writes the assigned row id into the Id field and returns it as the key.
     */
    @Override
    protected Object updateKeyAfterInsert(final Object entity, final long rowId) {
        ((EmailAddress) entity).Id = rowId;
        return Long.valueOf(rowId);
    }

    @Override
    public Object getKey(final Object entity) {
        if (entity != null) {
            final EmailAddress model = (EmailAddress) entity;
            return model.Id;
        }
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * True once Id is set, whether by the caller or after insert.
     */
    @Override
    public boolean hasKey(Object entity) {
        return ((EmailAddress) entity).Id != null;
    }
}
