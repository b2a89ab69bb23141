/*
 * Keeps the greenDAO schema for the SDK's local SQLite store in one place: the same list of DAOs
 * is created, dropped and registered, and sessions are built from the resulting configuration map.
 * OpenHelper creates every table when the database file is first made, and DevOpenHelper answers a
 * version change by dropping and recreating them all. The constructor must finish before
 * newSession, because the session is built from the DAO configs that registerDaoClass put in
 * daoConfigMap. Any DAO added to the model needs an entry in createAllTables, dropAllTables and
 * the constructor alike.
 */
package pro.melvilio.indoorssdk.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import unnamed.IndoorsDaoSession;

/**
 * Master of the SDK database: creates and drops the tables of all 84 DAOs and opens
 * IndoorsDaoSession over them. INAppDatabase opens it through DevOpenHelper.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes existing installs go through onUpgrade; with DevOpenHelper that
     * drops every table and all its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Creation follows the same order as the registration list in the constructor. Each call
        // runs one CREATE TABLE. Passing ifNotExists true adds IF NOT EXISTS, so an existing table
        // is left alone; passing false makes an existing table an error.
        INBuildingNewsDao.createTable(db, ifNotExists);
        INFavouriteOwnerDao.createTable(db, ifNotExists);
        INActionDao.createTable(db, ifNotExists);
        INRawBeaconDao.createTable(db, ifNotExists);
        INConversationDao.createTable(db, ifNotExists);
        INConversationMemberDao.createTable(db, ifNotExists);
        INEmailDao.createTable(db, ifNotExists);
        INMediaPointDao.createTable(db, ifNotExists);
        INGraphPointDao.createTable(db, ifNotExists);
        INIconTypeDao.createTable(db, ifNotExists);
        INTrackPointDao.createTable(db, ifNotExists);
        INIconDao.createTable(db, ifNotExists);
        INBeaconMeasurementDao.createTable(db, ifNotExists);
        INProfilesDao.createTable(db, ifNotExists);
        INMapARPointDao.createTable(db, ifNotExists);
        INIconDescriptionDao.createTable(db, ifNotExists);
        INTourPointDao.createTable(db, ifNotExists);
        INRoomEventDao.createTable(db, ifNotExists);
        INPanoramaAssetDao.createTable(db, ifNotExists);
        INRoomFeedbackDao.createTable(db, ifNotExists);
        INLocalWifiMeasurementDao.createTable(db, ifNotExists);
        INContactDao.createTable(db, ifNotExists);
        INInfomatPointDao.createTable(db, ifNotExists);
        INRoomDao.createTable(db, ifNotExists);
        INIceCandidateDao.createTable(db, ifNotExists);
        INOwnerNewsDao.createTable(db, ifNotExists);
        INApplicationDao.createTable(db, ifNotExists);
        INPointCloudPointDao.createTable(db, ifNotExists);
        INCalibrationBeaconDao.createTable(db, ifNotExists);
        INBuildingTypeDao.createTable(db, ifNotExists);
        INFeedbackTypeDao.createTable(db, ifNotExists);
        INInfomatDao.createTable(db, ifNotExists);
        INBeaconNotificationDao.createTable(db, ifNotExists);
        INImageGalleryDao.createTable(db, ifNotExists);
        INWifiMeasurementDao.createTable(db, ifNotExists);
        INPointDao.createTable(db, ifNotExists);
        INPanoramaPointDao.createTable(db, ifNotExists);
        INDeviceDao.createTable(db, ifNotExists);
        INMediaAssetDao.createTable(db, ifNotExists);
        INCountryDao.createTable(db, ifNotExists);
        INProfileDao.createTable(db, ifNotExists);
        INBuildingDao.createTable(db, ifNotExists);
        INPolygonDao.createTable(db, ifNotExists);
        INPointCloudLocalChunkDao.createTable(db, ifNotExists);
        INLocalCellDao.createTable(db, ifNotExists);
        INMessageDao.createTable(db, ifNotExists);
        INBuildingEventScheduleDao.createTable(db, ifNotExists);
        INBannedAccountDao.createTable(db, ifNotExists);
        INBuildingEventDao.createTable(db, ifNotExists);
        INGeoARPointDao.createTable(db, ifNotExists);
        INPointCloudLocalPointDao.createTable(db, ifNotExists);
        INLocalNotificationDao.createTable(db, ifNotExists);
        INRawDeviceDao.createTable(db, ifNotExists);
        INImageAssetDao.createTable(db, ifNotExists);
        INOwnerDao.createTable(db, ifNotExists);
        INOwnerFeedbackDao.createTable(db, ifNotExists);
        INRoomEventScheduleDao.createTable(db, ifNotExists);
        INOwnerEventDao.createTable(db, ifNotExists);
        INBeaconNotificationStampDao.createTable(db, ifNotExists);
        INPointCloudChunkDao.createTable(db, ifNotExists);
        INCellDao.createTable(db, ifNotExists);
        INLocalBeaconMeasurementDao.createTable(db, ifNotExists);
        INOwnerEventScheduleDao.createTable(db, ifNotExists);
        INGCMDeviceDao.createTable(db, ifNotExists);
        INBuildingModel3DDao.createTable(db, ifNotExists);
        INDevicePointDao.createTable(db, ifNotExists);
        INSessionDescriptionDao.createTable(db, ifNotExists);
        INFavouriteBuildingDao.createTable(db, ifNotExists);
        INARAssetDao.createTable(db, ifNotExists);
        INGraphEdgeDao.createTable(db, ifNotExists);
        INBeaconDao.createTable(db, ifNotExists);
        INActionStampDao.createTable(db, ifNotExists);
        INCityDao.createTable(db, ifNotExists);
        INFingerprintDao.createTable(db, ifNotExists);
        INCategoryTypeDao.createTable(db, ifNotExists);
        INFloorDao.createTable(db, ifNotExists);
        INBuildingFeedbackDao.createTable(db, ifNotExists);
        INFavouriteRoomDao.createTable(db, ifNotExists);
        INRoomNewsDao.createTable(db, ifNotExists);
        INTourDao.createTable(db, ifNotExists);
        INRegionDao.createTable(db, ifNotExists);
        INCategoryDao.createTable(db, ifNotExists);
        INTerritoryDao.createTable(db, ifNotExists);
        // A table added here but left out of dropAllTables survives an upgrade. Because onCreate
        // passes false, recreating that table then fails with a table-already-exists error.
        INBeaconPointDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Runs each DAO's DROP TABLE in the same order; with ifExists true, a table absent from
        // the file is skipped instead of raising an error.
        INBuildingNewsDao.dropTable(db, ifExists);
        INFavouriteOwnerDao.dropTable(db, ifExists);
        INActionDao.dropTable(db, ifExists);
        INRawBeaconDao.dropTable(db, ifExists);
        INConversationDao.dropTable(db, ifExists);
        INConversationMemberDao.dropTable(db, ifExists);
        INEmailDao.dropTable(db, ifExists);
        INMediaPointDao.dropTable(db, ifExists);
        INGraphPointDao.dropTable(db, ifExists);
        INIconTypeDao.dropTable(db, ifExists);
        INTrackPointDao.dropTable(db, ifExists);
        INIconDao.dropTable(db, ifExists);
        INBeaconMeasurementDao.dropTable(db, ifExists);
        INProfilesDao.dropTable(db, ifExists);
        INMapARPointDao.dropTable(db, ifExists);
        INIconDescriptionDao.dropTable(db, ifExists);
        INTourPointDao.dropTable(db, ifExists);
        INRoomEventDao.dropTable(db, ifExists);
        INPanoramaAssetDao.dropTable(db, ifExists);
        INRoomFeedbackDao.dropTable(db, ifExists);
        INLocalWifiMeasurementDao.dropTable(db, ifExists);
        INContactDao.dropTable(db, ifExists);
        INInfomatPointDao.dropTable(db, ifExists);
        INRoomDao.dropTable(db, ifExists);
        INIceCandidateDao.dropTable(db, ifExists);
        INOwnerNewsDao.dropTable(db, ifExists);
        INApplicationDao.dropTable(db, ifExists);
        INPointCloudPointDao.dropTable(db, ifExists);
        INCalibrationBeaconDao.dropTable(db, ifExists);
        INBuildingTypeDao.dropTable(db, ifExists);
        INFeedbackTypeDao.dropTable(db, ifExists);
        INInfomatDao.dropTable(db, ifExists);
        INBeaconNotificationDao.dropTable(db, ifExists);
        INImageGalleryDao.dropTable(db, ifExists);
        INWifiMeasurementDao.dropTable(db, ifExists);
        INPointDao.dropTable(db, ifExists);
        INPanoramaPointDao.dropTable(db, ifExists);
        INDeviceDao.dropTable(db, ifExists);
        INMediaAssetDao.dropTable(db, ifExists);
        INCountryDao.dropTable(db, ifExists);
        INProfileDao.dropTable(db, ifExists);
        INBuildingDao.dropTable(db, ifExists);
        INPolygonDao.dropTable(db, ifExists);
        INPointCloudLocalChunkDao.dropTable(db, ifExists);
        INLocalCellDao.dropTable(db, ifExists);
        INMessageDao.dropTable(db, ifExists);
        INBuildingEventScheduleDao.dropTable(db, ifExists);
        INBannedAccountDao.dropTable(db, ifExists);
        INBuildingEventDao.dropTable(db, ifExists);
        INGeoARPointDao.dropTable(db, ifExists);
        INPointCloudLocalPointDao.dropTable(db, ifExists);
        INLocalNotificationDao.dropTable(db, ifExists);
        INRawDeviceDao.dropTable(db, ifExists);
        INImageAssetDao.dropTable(db, ifExists);
        INOwnerDao.dropTable(db, ifExists);
        INOwnerFeedbackDao.dropTable(db, ifExists);
        INRoomEventScheduleDao.dropTable(db, ifExists);
        INOwnerEventDao.dropTable(db, ifExists);
        INBeaconNotificationStampDao.dropTable(db, ifExists);
        INPointCloudChunkDao.dropTable(db, ifExists);
        INCellDao.dropTable(db, ifExists);
        INLocalBeaconMeasurementDao.dropTable(db, ifExists);
        INOwnerEventScheduleDao.dropTable(db, ifExists);
        INGCMDeviceDao.dropTable(db, ifExists);
        INBuildingModel3DDao.dropTable(db, ifExists);
        INDevicePointDao.dropTable(db, ifExists);
        INSessionDescriptionDao.dropTable(db, ifExists);
        INFavouriteBuildingDao.dropTable(db, ifExists);
        INARAssetDao.dropTable(db, ifExists);
        INGraphEdgeDao.dropTable(db, ifExists);
        INBeaconDao.dropTable(db, ifExists);
        INActionStampDao.dropTable(db, ifExists);
        INCityDao.dropTable(db, ifExists);
        INFingerprintDao.dropTable(db, ifExists);
        INCategoryTypeDao.dropTable(db, ifExists);
        INFloorDao.dropTable(db, ifExists);
        INBuildingFeedbackDao.dropTable(db, ifExists);
        INFavouriteRoomDao.dropTable(db, ifExists);
        INRoomNewsDao.dropTable(db, ifExists);
        INTourDao.dropTable(db, ifExists);
        INRegionDao.dropTable(db, ifExists);
        INCategoryDao.dropTable(db, ifExists);
        INTerritoryDao.dropTable(db, ifExists);
        INBeaconPointDao.dropTable(db, ifExists);
    }

    /**
     * Passes SCHEMA_VERSION to DatabaseOpenHelper, which compares it with the version stored in
     * the file to choose onCreate, onUpgrade or neither. onUpgrade is left to subclasses, so this
     * class is abstract.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The version is fixed at compile time, so a helper never reports any value other than
            // SCHEMA_VERSION.
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * When a factory is given, it builds the cursors that queries return; the shorter
         * constructor uses the platform default.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Called only for a file with no stored version, so every table is created without IF NOT
         * EXISTS.
         */
        @Override
        public void onCreate(Database db) {
            // Logs under the tag greenDAO, for example "Creating tables for schema version 1".
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on upgrade. INAppDatabase calls getEncryptedWritableDb on it, which goes
     * through the SQLCipher classes.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            // name is the database file name handed to the platform helper; the same name reopens
            // the same file, and nothing is opened until a database is first requested.
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Worked case: a file stored at version 1, opened with SCHEMA_VERSION 2, logs the upgrade,
         * drops all 84 tables and recreates them empty, losing every row.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The message names both versions, for example "from version 1 to 2", which tells an
            // upgrade wipe apart from a first install in the log.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true here, so a table the current list has but the old file lacks does
            // not stop the drop.
            dropAllTables(db, true);
            // Reusing onCreate after the drop makes an upgrade and a first install produce the
            // same tables.
            onCreate(db);
        }
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase and continues in the
     * Database constructor, so both entry points register the same DAOs.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // IndoorsDaoSession looks up the config of each of these classes. The DAOs declared on the
        // raw AbstractDao type are passed as raw classes.
        super(db, SCHEMA_VERSION);
        // Each call builds a DaoConfig from the DAO class and stores it in daoConfigMap under that
        // class; a DAO missing here has no config for the session to use.
        registerDaoClass(INBuildingNewsDao.class);
        registerDaoClass(INFavouriteOwnerDao.class);
        registerDaoClass(INActionDao.class);
        registerDaoClass(INRawBeaconDao.class);
        registerDaoClass(INConversationDao.class);
        registerDaoClass(INConversationMemberDao.class);
        registerDaoClass((Class) INEmailDao.class);
        registerDaoClass(INMediaPointDao.class);
        registerDaoClass(INGraphPointDao.class);
        registerDaoClass(INIconTypeDao.class);
        registerDaoClass(INTrackPointDao.class);
        registerDaoClass(INIconDao.class);
        registerDaoClass(INBeaconMeasurementDao.class);
        registerDaoClass(INProfilesDao.class);
        registerDaoClass(INMapARPointDao.class);
        registerDaoClass(INIconDescriptionDao.class);
        registerDaoClass(INTourPointDao.class);
        registerDaoClass(INRoomEventDao.class);
        registerDaoClass(INPanoramaAssetDao.class);
        registerDaoClass(INRoomFeedbackDao.class);
        registerDaoClass(INLocalWifiMeasurementDao.class);
        registerDaoClass(INContactDao.class);
        registerDaoClass(INInfomatPointDao.class);
        registerDaoClass(INRoomDao.class);
        registerDaoClass(INIceCandidateDao.class);
        registerDaoClass(INOwnerNewsDao.class);
        registerDaoClass(INApplicationDao.class);
        registerDaoClass(INPointCloudPointDao.class);
        registerDaoClass(INCalibrationBeaconDao.class);
        registerDaoClass(INBuildingTypeDao.class);
        registerDaoClass(INFeedbackTypeDao.class);
        registerDaoClass(INInfomatDao.class);
        registerDaoClass(INBeaconNotificationDao.class);
        registerDaoClass(INImageGalleryDao.class);
        registerDaoClass(INWifiMeasurementDao.class);
        registerDaoClass(INPointDao.class);
        registerDaoClass(INPanoramaPointDao.class);
        registerDaoClass((Class) INDeviceDao.class);
        registerDaoClass(INMediaAssetDao.class);
        registerDaoClass(INCountryDao.class);
        registerDaoClass(INProfileDao.class);
        registerDaoClass(INBuildingDao.class);
        registerDaoClass(INPolygonDao.class);
        registerDaoClass(INPointCloudLocalChunkDao.class);
        registerDaoClass(INLocalCellDao.class);
        registerDaoClass(INMessageDao.class);
        registerDaoClass(INBuildingEventScheduleDao.class);
        registerDaoClass(INBannedAccountDao.class);
        registerDaoClass(INBuildingEventDao.class);
        registerDaoClass(INGeoARPointDao.class);
        registerDaoClass(INPointCloudLocalPointDao.class);
        registerDaoClass(INLocalNotificationDao.class);
        registerDaoClass(INRawDeviceDao.class);
        registerDaoClass(INImageAssetDao.class);
        registerDaoClass(INOwnerDao.class);
        registerDaoClass(INOwnerFeedbackDao.class);
        registerDaoClass(INRoomEventScheduleDao.class);
        registerDaoClass(INOwnerEventDao.class);
        registerDaoClass(INBeaconNotificationStampDao.class);
        registerDaoClass(INPointCloudChunkDao.class);
        registerDaoClass(INCellDao.class);
        registerDaoClass(INLocalBeaconMeasurementDao.class);
        registerDaoClass(INOwnerEventScheduleDao.class);
        registerDaoClass(INGCMDeviceDao.class);
        registerDaoClass(INBuildingModel3DDao.class);
        registerDaoClass((Class) INDevicePointDao.class);
        registerDaoClass(INSessionDescriptionDao.class);
        registerDaoClass((Class) INFavouriteBuildingDao.class);
        registerDaoClass(INARAssetDao.class);
        registerDaoClass(INGraphEdgeDao.class);
        registerDaoClass(INBeaconDao.class);
        registerDaoClass(INActionStampDao.class);
        registerDaoClass(INCityDao.class);
        registerDaoClass(INFingerprintDao.class);
        registerDaoClass(INCategoryTypeDao.class);
        registerDaoClass(INFloorDao.class);
        registerDaoClass(INBuildingFeedbackDao.class);
        registerDaoClass(INFavouriteRoomDao.class);
        registerDaoClass(INRoomNewsDao.class);
        registerDaoClass(INTourDao.class);
        registerDaoClass(INRegionDao.class);
        registerDaoClass(INCategoryDao.class);
        registerDaoClass(INTerritoryDao.class);
        // daoConfigMap is keyed by class, so registering a DAO class a second time would only
        // replace its entry.
        registerDaoClass(INBeaconPointDao.class);
    }

    /**
     * The no-argument form uses the Session identity scope, under which loading the same key twice
     * in one session yields the same object.
     */
    @Override
    public IndoorsDaoSession newSession() {
        // db and daoConfigMap are the fields AbstractDaoMaster filled in during the constructor,
        // and every new session is built from them.
        return new IndoorsDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public IndoorsDaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None turns the per-session cache off, so each load builds a fresh
        // object.
        return new IndoorsDaoSession(db, type, daoConfigMap);
    }

}
