/*
 * Maps STMatch objects to rows of the SQLite table stadiums_match through greenDAO's AbstractDao,
 * keyed by a Long id. The nested Properties give each column's ordinal and name. createTable lays
 * the columns out in that same ordinal order. The two bindValues overloads write an entity into a
 * statement at parameter index ordinal + 1, and both readEntity variants read it back from cursor
 * column offset + ordinal. These orders must stay aligned, so adding or moving a column means
 * changing Properties, createTable, both bindValues and both readEntity together.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "stadiums_match".
*/
public class STMatchDao extends AbstractDao<STMatch, Long> {

    /**
     * createTable and dropTable spell the same table name inline, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "stadiums_match";

    /**
     * Properties of entity STMatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, used as offset + ordinal in readEntity and as
         * ordinal + 1 in bindValues. Only Id has the primary-key flag set to true. Primitive types
         * match the NOT NULL columns, while the String properties are the nullable TEXT columns.
         */
        public final static Property Id = new Property(0, long.class, "Id", true, "id");
        public final static Property Status = new Property(1, String.class, "Status", false, "status");
        public final static Property CupStage = new Property(2, long.class, "CupStage", false, "cup_stage");
        public final static Property Team1Id = new Property(3, long.class, "Team1Id", false, "team_1");
        public final static Property Team2Id = new Property(4, long.class, "Team2Id", false, "team_2");
        public final static Property StartTime = new Property(5, String.class, "StartTime", false, "start_time");
        public final static Property FinishTime = new Property(6, String.class, "FinishTime", false, "finish_time");
        public final static Property Score1 = new Property(7, int.class, "Score1", false, "score_1");
        public final static Property Score2 = new Property(8, int.class, "Score2", false, "score_2");
        public final static Property StadiumId = new Property(9, long.class, "StadiumId", false, "stadium_id");
        public final static Property RefereeId = new Property(10, long.class, "RefereeId", false, "referee_id");
        public final static Property AssistantReferee1 = new Property(11, int.class, "AssistantReferee1", false, "assistant_referee_1");
        public final static Property AssistantReferee2 = new Property(12, int.class, "AssistantReferee2", false, "assistant_referee_2");
        public final static Property ReserveReferee = new Property(13, int.class, "ReserveReferee", false, "reserve_referee");
        public final static Property Power = new Property(14, float.class, "Power", false, "power");
        public final static Property ApplicationId = new Property(15, long.class, "ApplicationId", false, "application_id");
        public final static Property CreatedAt = new Property(16, long.class, "CreatedAt", false, "created_at");
        public final static Property UpdatedAt = new Property(17, long.class, "UpdatedAt", false, "updated_at");
        public final static Property Deleted = new Property(18, int.class, "Deleted", false, "deleted");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao; the second also passes along the
     * DaoSession.
     */
    public STMatchDao(DaoConfig config) {
        super(config);
    }
    
    public STMatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "stadiums_match"
        // (...), so running it on a database that already has the table does nothing instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Properties ordinals. In SQLite an INTEGER PRIMARY KEY column is
        // an alias of the rowid. Only status, start_time and finish_time allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"stadiums_match\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: Id
                "\"status\" TEXT," + // 1: Status
                "\"cup_stage\" INTEGER NOT NULL ," + // 2: CupStage
                "\"team_1\" INTEGER NOT NULL ," + // 3: Team1Id
                "\"team_2\" INTEGER NOT NULL ," + // 4: Team2Id
                "\"start_time\" TEXT," + // 5: StartTime
                "\"finish_time\" TEXT," + // 6: FinishTime
                "\"score_1\" INTEGER NOT NULL ," + // 7: Score1
                "\"score_2\" INTEGER NOT NULL ," + // 8: Score2
                "\"stadium_id\" INTEGER NOT NULL ," + // 9: StadiumId
                "\"referee_id\" INTEGER NOT NULL ," + // 10: RefereeId
                "\"assistant_referee_1\" INTEGER NOT NULL ," + // 11: AssistantReferee1
                "\"assistant_referee_2\" INTEGER NOT NULL ," + // 12: AssistantReferee2
                "\"reserve_referee\" INTEGER NOT NULL ," + // 13: ReserveReferee
                "\"power\" REAL NOT NULL ," + // 14: Power
                "\"application_id\" INTEGER NOT NULL ," + // 15: ApplicationId
                "\"created_at\" INTEGER NOT NULL ," + // 16: CreatedAt
                "\"updated_at\" INTEGER NOT NULL ," + // 17: UpdatedAt
                "\"deleted\" INTEGER NOT NULL );"); // 18: Deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // the statement is DROP TABLE IF EXISTS "stadiums_match" and is a no-op in that case.
        // Either way all stored matches are gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stadiums_match\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, STMatch entity) {
        // Clearing first matters because a statement can be bound again for the next entity. A
        // null String below is simply not bound, so its parameter is NULL only because earlier
        // bindings were wiped here.
        stmt.clearBindings();
        // Parameter indexes are 1-based, one above each property ordinal: Id (ordinal 0) goes to
        // 1, Score1 (ordinal 7) to 8, and Deleted (ordinal 18) to 19.
        stmt.bindLong(1, entity.getId());
 
        String Status = entity.getStatus();
        // Status, StartTime and FinishTime are the only nullable columns. When one of them is null
        // its index is skipped and the row stores NULL.
        if (Status != null) {
            stmt.bindString(2, Status);
        }
        stmt.bindLong(3, entity.getCupStage());
        stmt.bindLong(4, entity.getTeam1Id());
        stmt.bindLong(5, entity.getTeam2Id());
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(6, StartTime);
        }
 
        String FinishTime = entity.getFinishTime();
        if (FinishTime != null) {
            stmt.bindString(7, FinishTime);
        }
        stmt.bindLong(8, entity.getScore1());
        stmt.bindLong(9, entity.getScore2());
        stmt.bindLong(10, entity.getStadiumId());
        stmt.bindLong(11, entity.getRefereeId());
        stmt.bindLong(12, entity.getAssistantReferee1());
        stmt.bindLong(13, entity.getAssistantReferee2());
        stmt.bindLong(14, entity.getReserveReferee());
        // Power is a float widened to double for the REAL column; readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(15, entity.getPower());
        stmt.bindLong(16, entity.getApplicationId());
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        stmt.bindLong(19, entity.getDeleted());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, STMatch entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type.
        // The two must keep identical indexes and null handling.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(2, Status);
        }
        stmt.bindLong(3, entity.getCupStage());
        stmt.bindLong(4, entity.getTeam1Id());
        stmt.bindLong(5, entity.getTeam2Id());
 
        String StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindString(6, StartTime);
        }
 
        String FinishTime = entity.getFinishTime();
        if (FinishTime != null) {
            stmt.bindString(7, FinishTime);
        }
        stmt.bindLong(8, entity.getScore1());
        stmt.bindLong(9, entity.getScore2());
        stmt.bindLong(10, entity.getStadiumId());
        stmt.bindLong(11, entity.getRefereeId());
        stmt.bindLong(12, entity.getAssistantReferee1());
        stmt.bindLong(13, entity.getAssistantReferee2());
        stmt.bindLong(14, entity.getReserveReferee());
        stmt.bindDouble(15, entity.getPower());
        stmt.bindLong(16, entity.getApplicationId());
        stmt.bindLong(17, entity.getCreatedAt());
        stmt.bindLong(18, entity.getUpdatedAt());
        stmt.bindLong(19, entity.getDeleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the id column, the first of this entity's columns counted from offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public STMatch readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, where offset is where this entity's columns begin
        // in the row. For example, with offset 0 status is column 1 and power is column 14. The
        // nullable text columns are checked with isNull so that a NULL becomes a Java null. The
        // arguments are positional, so their order must match the STMatch constructor.
        STMatch entity = new STMatch( //
            cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Status
            cursor.getLong(offset + 2), // CupStage
            cursor.getLong(offset + 3), // Team1Id
            cursor.getLong(offset + 4), // Team2Id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // StartTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FinishTime
            cursor.getInt(offset + 7), // Score1
            cursor.getInt(offset + 8), // Score2
            cursor.getLong(offset + 9), // StadiumId
            cursor.getLong(offset + 10), // RefereeId
            cursor.getInt(offset + 11), // AssistantReferee1
            cursor.getInt(offset + 12), // AssistantReferee2
            cursor.getInt(offset + 13), // ReserveReferee
            cursor.getFloat(offset + 14), // Power
            cursor.getLong(offset + 15), // ApplicationId
            cursor.getLong(offset + 16), // CreatedAt
            cursor.getLong(offset + 17), // UpdatedAt
            cursor.getInt(offset + 18) // Deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, STMatch entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based readEntity above; the two must change together.
        entity.setId(cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCupStage(cursor.getLong(offset + 2));
        entity.setTeam1Id(cursor.getLong(offset + 3));
        entity.setTeam2Id(cursor.getLong(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFinishTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScore1(cursor.getInt(offset + 7));
        entity.setScore2(cursor.getInt(offset + 8));
        entity.setStadiumId(cursor.getLong(offset + 9));
        entity.setRefereeId(cursor.getLong(offset + 10));
        entity.setAssistantReferee1(cursor.getInt(offset + 11));
        entity.setAssistantReferee2(cursor.getInt(offset + 12));
        entity.setReserveReferee(cursor.getInt(offset + 13));
        entity.setPower(cursor.getFloat(offset + 14));
        entity.setApplicationId(cursor.getLong(offset + 15));
        entity.setCreatedAt(cursor.getLong(offset + 16));
        entity.setUpdatedAt(cursor.getLong(offset + 17));
        entity.setDeleted(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(STMatch entity, long rowId) {
        // The row id returned by the insert is stored into the entity and returned as the key.
        // Because id is the INTEGER PRIMARY KEY, that row id is the value of the id column.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(STMatch entity) {
        // A null entity yields a null key rather than an exception; otherwise the entity's id is
        // returned boxed as a Long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(STMatch entity) {
        // Always throws UnsupportedOperationException for any entity, including null, so nothing
        // that uses this DAO can rely on hasKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true; STMatch has setters, which the in-place readEntity and updateKeyAfterInsert
        // use to change existing instances.
        return true;
    }
    
}
