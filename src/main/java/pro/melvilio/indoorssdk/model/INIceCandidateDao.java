/*
 * Maps INIceCandidate objects to a SQLite table through greenDAO's AbstractDao, with ids,
 * SDPMLineIndex, timestamps and Deleted in INTEGER columns and three nullable TEXT columns. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * stay in step, since values are matched by position alone. Nulls pass through symmetrically:
 * bindValues leaves a null field unbound so its column is NULL, and both readEntity overloads turn
 * a NULL column back into null. Inserts store the returned row id as the entity's key.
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
 * DAO for table "inchannels_icecandidate".
 */
public class INIceCandidateDao extends AbstractDao<INIceCandidate, Long> {

    /**
     * createTable and dropTable write this name as a literal, so renaming the table means editing
     * all three.
     */
    public static final String TABLENAME = "inchannels_icecandidate";

    /**
     * Properties of entity INIceCandidate. The ordinal is the cursor offset and one less than the bind
     * index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "id");
        public final static Property AccountId = new Property(1, long.class, "AccountId", false, "account_id");
        public final static Property RecipientId = new Property(2, long.class, "RecipientId", false, "recipient_id");
        public final static Property SDP = new Property(3, String.class, "SDP", false, "sdp");
        public final static Property SDPMID = new Property(4, String.class, "SDPMID", false, "sdp_mid");
        public final static Property SDPMLineIndex = new Property(5, int.class, "SDPMLineIndex", false, "sdp_mline_index");
        public final static Property ServerURL = new Property(6, String.class, "ServerURL", false, "server_url");
        public final static Property ApplicationId = new Property(7, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(8, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(9, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(10, int.class, "Deleted", false, "deleted");
    }

    public INIceCandidateDao(DaoConfig config, IndoorsDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only sdp, sdp_mid and server_url lack NOT NULL, matching the three String fields; id as
        // INTEGER PRIMARY KEY is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"inchannels_icecandidate\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"account_id\" INTEGER NOT NULL ," + // 1: AccountId
                "\"recipient_id\" INTEGER NOT NULL ," + // 2: RecipientId
                "\"sdp\" TEXT ," + // 3: SDP
                "\"sdp_mid\" TEXT ," + // 4: SDPMID
                "\"sdp_mline_index\" INTEGER NOT NULL ," + // 5: SDPMLineIndex
                "\"server_url\" TEXT ," + // 6: ServerURL
                "\"application_id\" INTEGER NOT NULL ," + // 7: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 8: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 9: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 10: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inchannels_icecandidate\"");
    }

    /**
     * A null Id is left unbound, so SQLite assigns the key.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, INIceCandidate entity) {
        // Clearing first matters because null Id and null strings are skipped rather than bound: a
        // record with a null SDPMID bound after one with SDPMID set would otherwise be written
        // with the earlier value.
        stmt.clearBindings();

        Long Id = entity.Id;
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.AccountId);
        stmt.bindLong(3, entity.RecipientId);

        // A null string is left unbound, so after clearBindings the parameter is NULL and the
        // column stores NULL.
        String SDP = entity.SDP;
        if (SDP != null) {
            stmt.bindString(4, SDP);
        }

        String SDPMID = entity.SDPMID;
        if (SDPMID != null) {
            stmt.bindString(5, SDPMID);
        }
        // Index 6 is ordinal 5 plus one, the same rule as every parameter here even between the
        // string bindings.
        stmt.bindLong(6, entity.SDPMLineIndex);

        String ServerURL = entity.ServerURL;
        if (ServerURL != null) {
            stmt.bindString(7, ServerURL);
        }
        stmt.bindLong(8, entity.ApplicationId);
        stmt.bindLong(9, entity.CreatedAt);
        stmt.bindLong(10, entity.UpdatedAt);
        stmt.bindLong(11, entity.Deleted);
    }

    /**
     * The platform statement gets the same bindings through greenDAO's wrapper.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, INIceCandidate entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity, not 0 when other columns precede it in
        // the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public INIceCandidate readEntity(Cursor cursor, int offset) {
        // Id and the three TEXT columns are checked for NULL, the only columns that can hold it,
        // so a NULL column comes back as a null field.
        return new INIceCandidate(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // AccountId
            cursor.getLong(offset + 2), // RecipientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SDP
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SDPMID
            cursor.getInt(offset + 5), // SDPMLineIndex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ServerURL
            cursor.getLong(offset + 7), // ApplicationId
            cursor.getLong(offset + 8), // CreatedAt
            cursor.getLong(offset + 9), // UpdatedAt
            cursor.getInt(offset + 10) // Deleted
        );
    }

    @Override
    public void readEntity(Cursor cursor, INIceCandidate entity, int offset) {
        // Overwrites all eleven fields in place, including setting a string to null when its
        // column is NULL, so held references see the reloaded row.
        entity.Id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.AccountId = cursor.getLong(offset + 1);
        entity.RecipientId = cursor.getLong(offset + 2);
        entity.SDP = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.SDPMID = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.SDPMLineIndex = cursor.getInt(offset + 5);
        entity.ServerURL = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.ApplicationId = cursor.getLong(offset + 7);
        entity.CreatedAt = cursor.getLong(offset + 8);
        entity.UpdatedAt = cursor.getLong(offset + 9);
        entity.Deleted = cursor.getInt(offset + 10);
    }

    @Override
    protected Long updateKeyAfterInsert(INIceCandidate entity, long rowId) {
        // The returned rowId equals the id column because of the rowid alias; a record inserted
        // with a null Id and given rowid 15 leaves with Id 15.
        entity.Id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(INIceCandidate entity) {
        // Null both for a null entity and for one not yet inserted.
        return entity != null ? entity.Id : null;
    }

    @Override
    public boolean hasKey(INIceCandidate entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument.
        return entity.Id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write generated keys back into inserted entities through
        // updateKeyAfterInsert.
        return true;
    }
}
