/*
 * Builds the persistence session for 84 entity types, all inside the constructor. For each type it
 * takes a template DaoConfig from the caller's map, clones it, gives the clone an identity scope
 * of the requested kind, wraps it in the matching DAO bound to this session, and registers that
 * DAO under its entity class. The three passes must run in that order: configs, then DAOs, then
 * registration. After that, the base AbstractDaoSession maps any entity object or class to its
 * DAO, so session-level calls such as insert, load, update, delete or getDao reach the right
 * table.
 */
package unnamed;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import pro.melvilio.indoorssdk.model.INARAsset;
import pro.melvilio.indoorssdk.model.INARAssetDao;
import pro.melvilio.indoorssdk.model.INAction;
import pro.melvilio.indoorssdk.model.INActionDao;
import pro.melvilio.indoorssdk.model.INActionStamp;
import pro.melvilio.indoorssdk.model.INActionStampDao;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INApplicationDao;
import pro.melvilio.indoorssdk.model.INBannedAccount;
import pro.melvilio.indoorssdk.model.INBannedAccountDao;
import pro.melvilio.indoorssdk.model.INBeacon;
import pro.melvilio.indoorssdk.model.INBeaconDao;
import pro.melvilio.indoorssdk.model.INBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INBeaconMeasurementDao;
import pro.melvilio.indoorssdk.model.INBeaconNotification;
import pro.melvilio.indoorssdk.model.INBeaconNotificationDao;
import pro.melvilio.indoorssdk.model.INBeaconNotificationStamp;
import pro.melvilio.indoorssdk.model.INBeaconNotificationStampDao;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBeaconPointDao;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingDao;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INBuildingEventDao;
import pro.melvilio.indoorssdk.model.INBuildingEventSchedule;
import pro.melvilio.indoorssdk.model.INBuildingEventScheduleDao;
import pro.melvilio.indoorssdk.model.INBuildingFeedback;
import pro.melvilio.indoorssdk.model.INBuildingFeedbackDao;
import pro.melvilio.indoorssdk.model.INBuildingModel3D;
import pro.melvilio.indoorssdk.model.INBuildingModel3DDao;
import pro.melvilio.indoorssdk.model.INBuildingNews;
import pro.melvilio.indoorssdk.model.INBuildingNewsDao;
import pro.melvilio.indoorssdk.model.INBuildingType;
import pro.melvilio.indoorssdk.model.INBuildingTypeDao;
import pro.melvilio.indoorssdk.model.INCalibrationBeacon;
import pro.melvilio.indoorssdk.model.INCalibrationBeaconDao;
import pro.melvilio.indoorssdk.model.INCategory;
import pro.melvilio.indoorssdk.model.INCategoryDao;
import pro.melvilio.indoorssdk.model.INCategoryType;
import pro.melvilio.indoorssdk.model.INCategoryTypeDao;
import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.model.INCellDao;
import pro.melvilio.indoorssdk.model.INCity;
import pro.melvilio.indoorssdk.model.INCityDao;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INContactDao;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INConversationDao;
import pro.melvilio.indoorssdk.model.INConversationMember;
import pro.melvilio.indoorssdk.model.INConversationMemberDao;
import pro.melvilio.indoorssdk.model.INCountry;
import pro.melvilio.indoorssdk.model.INCountryDao;
import pro.melvilio.indoorssdk.model.INDevice;
import pro.melvilio.indoorssdk.model.INDeviceDao;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INDevicePointDao;
import pro.melvilio.indoorssdk.model.INEmailDao;
import pro.melvilio.indoorssdk.model.INFavouriteBuilding;
import pro.melvilio.indoorssdk.model.INFavouriteBuildingDao;
import pro.melvilio.indoorssdk.model.INFavouriteOwner;
import pro.melvilio.indoorssdk.model.INFavouriteOwnerDao;
import pro.melvilio.indoorssdk.model.INFavouriteRoom;
import pro.melvilio.indoorssdk.model.INFavouriteRoomDao;
import pro.melvilio.indoorssdk.model.INFeedbackType;
import pro.melvilio.indoorssdk.model.INFeedbackTypeDao;
import pro.melvilio.indoorssdk.model.INFingerprint;
import pro.melvilio.indoorssdk.model.INFingerprintDao;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INFloorDao;
import pro.melvilio.indoorssdk.model.INGCMDevice;
import pro.melvilio.indoorssdk.model.INGCMDeviceDao;
import pro.melvilio.indoorssdk.model.INGeoARPoint;
import pro.melvilio.indoorssdk.model.INGeoARPointDao;
import pro.melvilio.indoorssdk.model.INGraphEdge;
import pro.melvilio.indoorssdk.model.INGraphEdgeDao;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INGraphPointDao;
import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INIceCandidateDao;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INIconDao;
import pro.melvilio.indoorssdk.model.INIconDescription;
import pro.melvilio.indoorssdk.model.INIconDescriptionDao;
import pro.melvilio.indoorssdk.model.INIconType;
import pro.melvilio.indoorssdk.model.INIconTypeDao;
import pro.melvilio.indoorssdk.model.INImageAsset;
import pro.melvilio.indoorssdk.model.INImageAssetDao;
import pro.melvilio.indoorssdk.model.INImageGallery;
import pro.melvilio.indoorssdk.model.INImageGalleryDao;
import pro.melvilio.indoorssdk.model.INInfomat;
import pro.melvilio.indoorssdk.model.INInfomatDao;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INInfomatPointDao;
import pro.melvilio.indoorssdk.model.INLocalBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INLocalBeaconMeasurementDao;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INLocalCellDao;
import pro.melvilio.indoorssdk.model.INLocalNotification;
import pro.melvilio.indoorssdk.model.INLocalNotificationDao;
import pro.melvilio.indoorssdk.model.INLocalWifiMeasurement;
import pro.melvilio.indoorssdk.model.INLocalWifiMeasurementDao;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMapARPointDao;
import pro.melvilio.indoorssdk.model.INMediaAsset;
import pro.melvilio.indoorssdk.model.INMediaAssetDao;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INMediaPointDao;
import pro.melvilio.indoorssdk.model.INMessage;
import pro.melvilio.indoorssdk.model.INMessageDao;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INOwnerDao;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INOwnerEventDao;
import pro.melvilio.indoorssdk.model.INOwnerEventSchedule;
import pro.melvilio.indoorssdk.model.INOwnerEventScheduleDao;
import pro.melvilio.indoorssdk.model.INOwnerFeedback;
import pro.melvilio.indoorssdk.model.INOwnerFeedbackDao;
import pro.melvilio.indoorssdk.model.INOwnerNews;
import pro.melvilio.indoorssdk.model.INOwnerNewsDao;
import pro.melvilio.indoorssdk.model.INPanoramaAsset;
import pro.melvilio.indoorssdk.model.INPanoramaAssetDao;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPointDao;
import pro.melvilio.indoorssdk.model.INPoint;
import pro.melvilio.indoorssdk.model.INPointCloudChunk;
import pro.melvilio.indoorssdk.model.INPointCloudChunkDao;
import pro.melvilio.indoorssdk.model.INPointCloudLocalChunk;
import pro.melvilio.indoorssdk.model.INPointCloudLocalChunkDao;
import pro.melvilio.indoorssdk.model.INPointCloudLocalPoint;
import pro.melvilio.indoorssdk.model.INPointCloudLocalPointDao;
import pro.melvilio.indoorssdk.model.INPointCloudPoint;
import pro.melvilio.indoorssdk.model.INPointCloudPointDao;
import pro.melvilio.indoorssdk.model.INPointDao;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INPolygonDao;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INProfileDao;
import pro.melvilio.indoorssdk.model.INProfiles;
import pro.melvilio.indoorssdk.model.INProfilesDao;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawBeaconDao;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.model.INRawDeviceDao;
import pro.melvilio.indoorssdk.model.INRegion;
import pro.melvilio.indoorssdk.model.INRegionDao;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRoomDao;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.model.INRoomEventDao;
import pro.melvilio.indoorssdk.model.INRoomEventSchedule;
import pro.melvilio.indoorssdk.model.INRoomEventScheduleDao;
import pro.melvilio.indoorssdk.model.INRoomFeedback;
import pro.melvilio.indoorssdk.model.INRoomFeedbackDao;
import pro.melvilio.indoorssdk.model.INRoomNews;
import pro.melvilio.indoorssdk.model.INRoomNewsDao;
import pro.melvilio.indoorssdk.model.INSessionDescription;
import pro.melvilio.indoorssdk.model.INSessionDescriptionDao;
import pro.melvilio.indoorssdk.model.INTerritory;
import pro.melvilio.indoorssdk.model.INTerritoryDao;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourDao;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.model.INTourPointDao;
import pro.melvilio.indoorssdk.model.INTrackPoint;
import pro.melvilio.indoorssdk.model.INTrackPointDao;
import pro.melvilio.indoorssdk.model.INWifiMeasurement;
import pro.melvilio.indoorssdk.model.INWifiMeasurementDao;

/**
 * Declared final and given only a constructor, so the set of entity types and the way they are
 * wired are fixed here. Every field is final and is assigned exactly once during construction. The
 * object is therefore fully built, with all DAOs registered, before any caller can use it. Adding
 * an entity type means adding one config field, one DAO field, one clone-and-scope pair, one
 * construction and one registration, each in its own block.
 */
public final class IndoorsDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each entity's DaoConfig, one field per entity type and 84 in all. They
     * are copies so that each session owns its own identity scope. Two sessions built from the
     * same template map therefore never share cached entity instances. The order of these fields
     * matches the DAO fields, the clone steps, the DAO constructions and the registrations below,
     * which makes the five blocks easy to check against one another.
     */
    private final DaoConfig buildingNewsConfig;
    private final DaoConfig favouriteOwnerConfig;
    private final DaoConfig actionConfig;
    private final DaoConfig rawBeaconConfig;
    private final DaoConfig conversationConfig;
    private final DaoConfig conversationMemberConfig;
    /**
     * Config for the email DAO, cloned from the INEmailDao entry of the map. The DAO built from it
     * is registered below under EmailAddress.class, not under an IN-prefixed entity class. Lookups
     * by an EmailAddress object or class are what reach it.
     */
    private final DaoConfig emailConfig;
    private final DaoConfig mediaPointConfig;
    private final DaoConfig graphPointConfig;
    private final DaoConfig iconTypeConfig;
    private final DaoConfig trackPointConfig;
    private final DaoConfig iconConfig;
    private final DaoConfig beaconMeasurementConfig;
    private final DaoConfig profilesConfig;
    private final DaoConfig mapARPointConfig;
    private final DaoConfig iconDescriptionConfig;
    private final DaoConfig tourPointConfig;
    private final DaoConfig roomEventConfig;
    private final DaoConfig panoramaAssetConfig;
    private final DaoConfig roomFeedbackConfig;
    private final DaoConfig localWifiMeasurementConfig;
    private final DaoConfig contactConfig;
    private final DaoConfig infomatPointConfig;
    private final DaoConfig roomConfig;
    private final DaoConfig iceCandidateConfig;
    private final DaoConfig ownerNewsConfig;
    private final DaoConfig applicationConfig;
    private final DaoConfig pointCloudPointConfig;
    private final DaoConfig calibrationBeaconConfig;
    private final DaoConfig buildingTypeConfig;
    private final DaoConfig feedbackTypeConfig;
    private final DaoConfig infomatConfig;
    private final DaoConfig beaconNotificationConfig;
    private final DaoConfig imageGalleryConfig;
    private final DaoConfig wifiMeasurementConfig;
    /**
     * Config for INPointDao. Its DAO is registered under INPoint.class. Like every other entry,
     * its template must be present in the map, or the constructor fails before any DAO is built.
     */
    private final DaoConfig pointConfig;
    private final DaoConfig panoramaPointConfig;
    private final DaoConfig deviceConfig;
    private final DaoConfig mediaAssetConfig;
    private final DaoConfig countryConfig;
    private final DaoConfig profileConfig;
    private final DaoConfig buildingConfig;
    private final DaoConfig polygonConfig;
    private final DaoConfig pointCloudLocalChunkConfig;
    private final DaoConfig localCellConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig buildingEventScheduleConfig;
    private final DaoConfig bannedAccountConfig;
    private final DaoConfig buildingEventConfig;
    private final DaoConfig geoARPointConfig;
    private final DaoConfig pointCloudLocalPointConfig;
    private final DaoConfig localNotificationConfig;
    private final DaoConfig rawDeviceConfig;
    private final DaoConfig imageAssetConfig;
    private final DaoConfig ownerConfig;
    private final DaoConfig ownerFeedbackConfig;
    private final DaoConfig roomEventScheduleConfig;
    private final DaoConfig ownerEventConfig;
    private final DaoConfig beaconNotificationStampConfig;
    /**
     * Configs for entity types with both chunk and point tables, and with local and non-local
     * variants. Each variant has its own config, identity scope and DAO, so caching in one never
     * affects another.
     */
    private final DaoConfig pointCloudChunkConfig;
    private final DaoConfig cellConfig;
    private final DaoConfig localBeaconMeasurementConfig;
    private final DaoConfig ownerEventScheduleConfig;
    private final DaoConfig gcmDeviceConfig;
    private final DaoConfig buildingModel3DConfig;
    private final DaoConfig devicePointConfig;
    private final DaoConfig sessionDescriptionConfig;
    private final DaoConfig favouriteBuildingConfig;
    private final DaoConfig arAssetConfig;
    private final DaoConfig graphEdgeConfig;
    private final DaoConfig beaconConfig;
    private final DaoConfig actionStampConfig;
    private final DaoConfig cityConfig;
    private final DaoConfig fingerprintConfig;
    private final DaoConfig categoryTypeConfig;
    private final DaoConfig floorConfig;
    private final DaoConfig buildingFeedbackConfig;
    private final DaoConfig favouriteRoomConfig;
    private final DaoConfig roomNewsConfig;
    private final DaoConfig tourConfig;
    private final DaoConfig regionConfig;
    private final DaoConfig categoryConfig;
    private final DaoConfig territoryConfig;
    /**
     * Last config field. Each of the 84 config fields has exactly one matching DAO field below,
     * built from it and from no other config.
     */
    private final DaoConfig beaconPointConfig;

    /**
     * One DAO per entity type, each built from the config field of the same prefix and bound to
     * this session. Callers normally reach them through the base class registry. For example,
     * after construction getDao(INBuilding.class) returns buildingDao, and insert(someINBuilding)
     * is forwarded to buildingDao's insert.
     */
    private final INBuildingNewsDao buildingNewsDao;
    private final INFavouriteOwnerDao favouriteOwnerDao;
    private final INActionDao actionDao;
    private final INRawBeaconDao rawBeaconDao;
    private final INConversationDao conversationDao;
    private final INConversationMemberDao conversationMemberDao;
    /**
     * Holds the DAO for the email table. Its class is INEmailDao, while its registry key below is
     * EmailAddress.class. Code that looks it up by class must use that key.
     */
    private final INEmailDao emailDao;
    private final INMediaPointDao mediaPointDao;
    private final INGraphPointDao graphPointDao;
    private final INIconTypeDao iconTypeDao;
    private final INTrackPointDao trackPointDao;
    private final INIconDao iconDao;
    private final INBeaconMeasurementDao beaconMeasurementDao;
    private final INProfilesDao profilesDao;
    private final INMapARPointDao mapARPointDao;
    private final INIconDescriptionDao iconDescriptionDao;
    private final INTourPointDao tourPointDao;
    private final INRoomEventDao roomEventDao;
    private final INPanoramaAssetDao panoramaAssetDao;
    private final INRoomFeedbackDao roomFeedbackDao;
    private final INLocalWifiMeasurementDao localWifiMeasurementDao;
    private final INContactDao contactDao;
    private final INInfomatPointDao infomatPointDao;
    private final INRoomDao roomDao;
    private final INIceCandidateDao iceCandidateDao;
    private final INOwnerNewsDao ownerNewsDao;
    private final INApplicationDao applicationDao;
    private final INPointCloudPointDao pointCloudPointDao;
    private final INCalibrationBeaconDao calibrationBeaconDao;
    private final INBuildingTypeDao buildingTypeDao;
    private final INFeedbackTypeDao feedbackTypeDao;
    private final INInfomatDao infomatDao;
    private final INBeaconNotificationDao beaconNotificationDao;
    private final INImageGalleryDao imageGalleryDao;
    private final INWifiMeasurementDao wifiMeasurementDao;
    /**
     * DAO for INPoint. Because registration is keyed by the exact entity class, it handles INPoint
     * objects passed to the session's generic methods.
     */
    private final INPointDao pointDao;
    private final INPanoramaPointDao panoramaPointDao;
    private final INDeviceDao deviceDao;
    private final INMediaAssetDao mediaAssetDao;
    private final INCountryDao countryDao;
    private final INProfileDao profileDao;
    private final INBuildingDao buildingDao;
    private final INPolygonDao polygonDao;
    private final INPointCloudLocalChunkDao pointCloudLocalChunkDao;
    private final INLocalCellDao localCellDao;
    private final INMessageDao messageDao;
    private final INBuildingEventScheduleDao buildingEventScheduleDao;
    private final INBannedAccountDao bannedAccountDao;
    private final INBuildingEventDao buildingEventDao;
    private final INGeoARPointDao geoARPointDao;
    private final INPointCloudLocalPointDao pointCloudLocalPointDao;
    private final INLocalNotificationDao localNotificationDao;
    private final INRawDeviceDao rawDeviceDao;
    private final INImageAssetDao imageAssetDao;
    private final INOwnerDao ownerDao;
    private final INOwnerFeedbackDao ownerFeedbackDao;
    private final INRoomEventScheduleDao roomEventScheduleDao;
    private final INOwnerEventDao ownerEventDao;
    private final INBeaconNotificationStampDao beaconNotificationStampDao;
    /**
     * DAO fields from here to the end follow the same pairing rule as above: name prefix equals
     * config prefix equals the entity class used at registration.
     */
    private final INPointCloudChunkDao pointCloudChunkDao;
    private final INCellDao cellDao;
    private final INLocalBeaconMeasurementDao localBeaconMeasurementDao;
    private final INOwnerEventScheduleDao ownerEventScheduleDao;
    private final INGCMDeviceDao gcmDeviceDao;
    private final INBuildingModel3DDao buildingModel3DDao;
    private final INDevicePointDao devicePointDao;
    private final INSessionDescriptionDao sessionDescriptionDao;
    private final INFavouriteBuildingDao favouriteBuildingDao;
    private final INARAssetDao arAssetDao;
    private final INGraphEdgeDao graphEdgeDao;
    private final INBeaconDao beaconDao;
    private final INActionStampDao actionStampDao;
    private final INCityDao cityDao;
    private final INFingerprintDao fingerprintDao;
    private final INCategoryTypeDao categoryTypeDao;
    private final INFloorDao floorDao;
    private final INBuildingFeedbackDao buildingFeedbackDao;
    private final INFavouriteRoomDao favouriteRoomDao;
    private final INRoomNewsDao roomNewsDao;
    private final INTourDao tourDao;
    private final INRegionDao regionDao;
    private final INCategoryDao categoryDao;
    private final INTerritoryDao territoryDao;
    /**
     * Last DAO field, built from beaconPointConfig and registered under INBeaconPoint.class at the
     * end of the constructor.
     */
    private final INBeaconPointDao beaconPointDao;

    /**
     * Preconditions: daoConfigMap must hold a non-null DaoConfig for every one of the 84 DAO
     * classes used below. A missing entry makes get return null, and the following clone() throws
     * NullPointerException, so no session is produced. The map's templates are cloned, not
     * modified, so one map can seed many sessions. The type argument selects the identity scope
     * for every DAO at once: IdentityScopeType.Session gives each DAO an entity cache, and
     * IdentityScopeType.None gives none.
     */
    public IndoorsDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Must be the first statement, as Java requires for super calls. The base class stores the
        // database and creates the entity-class-to-DAO registry that registerDao fills at the end
        // of this constructor. The base class uses this database for session-wide work such as
        // running a block in a transaction.
        super(db);

        // Clones instead of using the template so the identity scope set on the next line belongs
        // to this session alone. Worked case: sessions A and B are built from the same map with
        // IdentityScopeType.Session. Each clones the INBuildingNewsDao template and scopes its own
        // copy. An entity loaded through A is cached only in A's scope, and B loading the same key
        // creates its own instance.
        buildingNewsConfig = daoConfigMap.get(INBuildingNewsDao.class).clone();
        // With IdentityScopeType.Session this creates an identity scope for the config, keyed by
        // long when the primary key is numeric and by object otherwise. With
        // IdentityScopeType.None the config gets no scope. Worked case for Session: loading the
        // same key twice through the DAO returns the same Java object both times. With None, the
        // two loads return two distinct objects holding equal data.
        buildingNewsConfig.initIdentityScope(type);

        favouriteOwnerConfig = daoConfigMap.get(INFavouriteOwnerDao.class).clone();
        favouriteOwnerConfig.initIdentityScope(type);

        actionConfig = daoConfigMap.get(INActionDao.class).clone();
        actionConfig.initIdentityScope(type);

        rawBeaconConfig = daoConfigMap.get(INRawBeaconDao.class).clone();
        rawBeaconConfig.initIdentityScope(type);

        conversationConfig = daoConfigMap.get(INConversationDao.class).clone();
        conversationConfig.initIdentityScope(type);

        conversationMemberConfig = daoConfigMap.get(INConversationMemberDao.class).clone();
        conversationMemberConfig.initIdentityScope(type);

        // Clones the template stored under INEmailDao.class. The map must be keyed by DAO class,
        // not entity class, which is why this key differs from the EmailAddress.class key used at
        // registration.
        emailConfig = daoConfigMap.get(INEmailDao.class).clone();
        emailConfig.initIdentityScope(type);

        mediaPointConfig = daoConfigMap.get(INMediaPointDao.class).clone();
        mediaPointConfig.initIdentityScope(type);

        graphPointConfig = daoConfigMap.get(INGraphPointDao.class).clone();
        graphPointConfig.initIdentityScope(type);

        iconTypeConfig = daoConfigMap.get(INIconTypeDao.class).clone();
        iconTypeConfig.initIdentityScope(type);

        trackPointConfig = daoConfigMap.get(INTrackPointDao.class).clone();
        trackPointConfig.initIdentityScope(type);

        iconConfig = daoConfigMap.get(INIconDao.class).clone();
        iconConfig.initIdentityScope(type);

        beaconMeasurementConfig = daoConfigMap.get(INBeaconMeasurementDao.class).clone();
        beaconMeasurementConfig.initIdentityScope(type);

        profilesConfig = daoConfigMap.get(INProfilesDao.class).clone();
        profilesConfig.initIdentityScope(type);

        mapARPointConfig = daoConfigMap.get(INMapARPointDao.class).clone();
        mapARPointConfig.initIdentityScope(type);

        iconDescriptionConfig = daoConfigMap.get(INIconDescriptionDao.class).clone();
        iconDescriptionConfig.initIdentityScope(type);

        tourPointConfig = daoConfigMap.get(INTourPointDao.class).clone();
        tourPointConfig.initIdentityScope(type);

        roomEventConfig = daoConfigMap.get(INRoomEventDao.class).clone();
        roomEventConfig.initIdentityScope(type);

        panoramaAssetConfig = daoConfigMap.get(INPanoramaAssetDao.class).clone();
        panoramaAssetConfig.initIdentityScope(type);

        roomFeedbackConfig = daoConfigMap.get(INRoomFeedbackDao.class).clone();
        roomFeedbackConfig.initIdentityScope(type);

        localWifiMeasurementConfig = daoConfigMap.get(INLocalWifiMeasurementDao.class).clone();
        localWifiMeasurementConfig.initIdentityScope(type);

        contactConfig = daoConfigMap.get(INContactDao.class).clone();
        contactConfig.initIdentityScope(type);

        infomatPointConfig = daoConfigMap.get(INInfomatPointDao.class).clone();
        infomatPointConfig.initIdentityScope(type);

        // Same clone-then-scope pattern as every other entity. The scope must be set here, before
        // the DAO pass, because the DAO built from this config later takes its identity scope from
        // the config when it is constructed.
        roomConfig = daoConfigMap.get(INRoomDao.class).clone();
        roomConfig.initIdentityScope(type);

        iceCandidateConfig = daoConfigMap.get(INIceCandidateDao.class).clone();
        iceCandidateConfig.initIdentityScope(type);

        ownerNewsConfig = daoConfigMap.get(INOwnerNewsDao.class).clone();
        ownerNewsConfig.initIdentityScope(type);

        applicationConfig = daoConfigMap.get(INApplicationDao.class).clone();
        applicationConfig.initIdentityScope(type);

        pointCloudPointConfig = daoConfigMap.get(INPointCloudPointDao.class).clone();
        pointCloudPointConfig.initIdentityScope(type);

        calibrationBeaconConfig = daoConfigMap.get(INCalibrationBeaconDao.class).clone();
        calibrationBeaconConfig.initIdentityScope(type);

        buildingTypeConfig = daoConfigMap.get(INBuildingTypeDao.class).clone();
        buildingTypeConfig.initIdentityScope(type);

        feedbackTypeConfig = daoConfigMap.get(INFeedbackTypeDao.class).clone();
        feedbackTypeConfig.initIdentityScope(type);

        infomatConfig = daoConfigMap.get(INInfomatDao.class).clone();
        infomatConfig.initIdentityScope(type);

        beaconNotificationConfig = daoConfigMap.get(INBeaconNotificationDao.class).clone();
        beaconNotificationConfig.initIdentityScope(type);

        imageGalleryConfig = daoConfigMap.get(INImageGalleryDao.class).clone();
        imageGalleryConfig.initIdentityScope(type);

        wifiMeasurementConfig = daoConfigMap.get(INWifiMeasurementDao.class).clone();
        wifiMeasurementConfig.initIdentityScope(type);

        // Config for the INPoint table. Like all the others, it gets the same scope type as the
        // rest, so every DAO in a session caches entities, or none do.
        pointConfig = daoConfigMap.get(INPointDao.class).clone();
        pointConfig.initIdentityScope(type);

        panoramaPointConfig = daoConfigMap.get(INPanoramaPointDao.class).clone();
        panoramaPointConfig.initIdentityScope(type);

        deviceConfig = daoConfigMap.get(INDeviceDao.class).clone();
        deviceConfig.initIdentityScope(type);

        mediaAssetConfig = daoConfigMap.get(INMediaAssetDao.class).clone();
        mediaAssetConfig.initIdentityScope(type);

        countryConfig = daoConfigMap.get(INCountryDao.class).clone();
        countryConfig.initIdentityScope(type);

        profileConfig = daoConfigMap.get(INProfileDao.class).clone();
        profileConfig.initIdentityScope(type);

        buildingConfig = daoConfigMap.get(INBuildingDao.class).clone();
        buildingConfig.initIdentityScope(type);

        polygonConfig = daoConfigMap.get(INPolygonDao.class).clone();
        polygonConfig.initIdentityScope(type);

        pointCloudLocalChunkConfig = daoConfigMap.get(INPointCloudLocalChunkDao.class).clone();
        pointCloudLocalChunkConfig.initIdentityScope(type);

        localCellConfig = daoConfigMap.get(INLocalCellDao.class).clone();
        localCellConfig.initIdentityScope(type);

        messageConfig = daoConfigMap.get(INMessageDao.class).clone();
        messageConfig.initIdentityScope(type);

        buildingEventScheduleConfig = daoConfigMap.get(INBuildingEventScheduleDao.class).clone();
        buildingEventScheduleConfig.initIdentityScope(type);

        bannedAccountConfig = daoConfigMap.get(INBannedAccountDao.class).clone();
        bannedAccountConfig.initIdentityScope(type);

        buildingEventConfig = daoConfigMap.get(INBuildingEventDao.class).clone();
        buildingEventConfig.initIdentityScope(type);

        geoARPointConfig = daoConfigMap.get(INGeoARPointDao.class).clone();
        geoARPointConfig.initIdentityScope(type);

        pointCloudLocalPointConfig = daoConfigMap.get(INPointCloudLocalPointDao.class).clone();
        pointCloudLocalPointConfig.initIdentityScope(type);

        localNotificationConfig = daoConfigMap.get(INLocalNotificationDao.class).clone();
        localNotificationConfig.initIdentityScope(type);

        rawDeviceConfig = daoConfigMap.get(INRawDeviceDao.class).clone();
        rawDeviceConfig.initIdentityScope(type);

        imageAssetConfig = daoConfigMap.get(INImageAssetDao.class).clone();
        imageAssetConfig.initIdentityScope(type);

        ownerConfig = daoConfigMap.get(INOwnerDao.class).clone();
        ownerConfig.initIdentityScope(type);

        ownerFeedbackConfig = daoConfigMap.get(INOwnerFeedbackDao.class).clone();
        ownerFeedbackConfig.initIdentityScope(type);

        roomEventScheduleConfig = daoConfigMap.get(INRoomEventScheduleDao.class).clone();
        roomEventScheduleConfig.initIdentityScope(type);

        ownerEventConfig = daoConfigMap.get(INOwnerEventDao.class).clone();
        ownerEventConfig.initIdentityScope(type);

        beaconNotificationStampConfig = daoConfigMap.get(INBeaconNotificationStampDao.class).clone();
        beaconNotificationStampConfig.initIdentityScope(type);

        // Point cloud chunk templates are cloned like the rest. The local and non-local chunk and
        // point types each get separate clones, so they never share a scope.
        pointCloudChunkConfig = daoConfigMap.get(INPointCloudChunkDao.class).clone();
        pointCloudChunkConfig.initIdentityScope(type);

        cellConfig = daoConfigMap.get(INCellDao.class).clone();
        cellConfig.initIdentityScope(type);

        localBeaconMeasurementConfig = daoConfigMap.get(INLocalBeaconMeasurementDao.class).clone();
        localBeaconMeasurementConfig.initIdentityScope(type);

        ownerEventScheduleConfig = daoConfigMap.get(INOwnerEventScheduleDao.class).clone();
        ownerEventScheduleConfig.initIdentityScope(type);

        gcmDeviceConfig = daoConfigMap.get(INGCMDeviceDao.class).clone();
        gcmDeviceConfig.initIdentityScope(type);

        buildingModel3DConfig = daoConfigMap.get(INBuildingModel3DDao.class).clone();
        buildingModel3DConfig.initIdentityScope(type);

        devicePointConfig = daoConfigMap.get(INDevicePointDao.class).clone();
        devicePointConfig.initIdentityScope(type);

        sessionDescriptionConfig = daoConfigMap.get(INSessionDescriptionDao.class).clone();
        sessionDescriptionConfig.initIdentityScope(type);

        favouriteBuildingConfig = daoConfigMap.get(INFavouriteBuildingDao.class).clone();
        favouriteBuildingConfig.initIdentityScope(type);

        arAssetConfig = daoConfigMap.get(INARAssetDao.class).clone();
        arAssetConfig.initIdentityScope(type);

        graphEdgeConfig = daoConfigMap.get(INGraphEdgeDao.class).clone();
        graphEdgeConfig.initIdentityScope(type);

        beaconConfig = daoConfigMap.get(INBeaconDao.class).clone();
        beaconConfig.initIdentityScope(type);

        actionStampConfig = daoConfigMap.get(INActionStampDao.class).clone();
        actionStampConfig.initIdentityScope(type);

        cityConfig = daoConfigMap.get(INCityDao.class).clone();
        cityConfig.initIdentityScope(type);

        fingerprintConfig = daoConfigMap.get(INFingerprintDao.class).clone();
        fingerprintConfig.initIdentityScope(type);

        categoryTypeConfig = daoConfigMap.get(INCategoryTypeDao.class).clone();
        categoryTypeConfig.initIdentityScope(type);

        floorConfig = daoConfigMap.get(INFloorDao.class).clone();
        floorConfig.initIdentityScope(type);

        buildingFeedbackConfig = daoConfigMap.get(INBuildingFeedbackDao.class).clone();
        buildingFeedbackConfig.initIdentityScope(type);

        favouriteRoomConfig = daoConfigMap.get(INFavouriteRoomDao.class).clone();
        favouriteRoomConfig.initIdentityScope(type);

        roomNewsConfig = daoConfigMap.get(INRoomNewsDao.class).clone();
        roomNewsConfig.initIdentityScope(type);

        tourConfig = daoConfigMap.get(INTourDao.class).clone();
        tourConfig.initIdentityScope(type);

        regionConfig = daoConfigMap.get(INRegionDao.class).clone();
        regionConfig.initIdentityScope(type);

        categoryConfig = daoConfigMap.get(INCategoryDao.class).clone();
        categoryConfig.initIdentityScope(type);

        territoryConfig = daoConfigMap.get(INTerritoryDao.class).clone();
        territoryConfig.initIdentityScope(type);

        // Last of the 84 clone-and-scope pairs. Only after this point does every config carry its
        // final identity scope, which the DAO constructions below depend on.
        beaconPointConfig = daoConfigMap.get(INBeaconPointDao.class).clone();
        beaconPointConfig.initIdentityScope(type);

        // Second pass: builds each DAO from its scoped config and this session. The order within
        // this block does not matter, because no DAO reads another during construction here. What
        // matters is that all configs were scoped above. Passing this gives each DAO a
        // back-reference to the session that owns it. Swapping configs between two lines would
        // attach a DAO to the wrong table metadata.
        buildingNewsDao = new INBuildingNewsDao(buildingNewsConfig, this);
        favouriteOwnerDao = new INFavouriteOwnerDao(favouriteOwnerConfig, this);
        actionDao = new INActionDao(actionConfig, this);
        rawBeaconDao = new INRawBeaconDao(rawBeaconConfig, this);
        conversationDao = new INConversationDao(conversationConfig, this);
        conversationMemberDao = new INConversationMemberDao(conversationMemberConfig, this);
        // The email DAO is built from emailConfig, which was cloned from the INEmailDao template.
        // The DAO class and the config key agree, even though the registry key below is
        // EmailAddress.class.
        emailDao = new INEmailDao(emailConfig, this);
        mediaPointDao = new INMediaPointDao(mediaPointConfig, this);
        graphPointDao = new INGraphPointDao(graphPointConfig, this);
        iconTypeDao = new INIconTypeDao(iconTypeConfig, this);
        trackPointDao = new INTrackPointDao(trackPointConfig, this);
        iconDao = new INIconDao(iconConfig, this);
        beaconMeasurementDao = new INBeaconMeasurementDao(beaconMeasurementConfig, this);
        profilesDao = new INProfilesDao(profilesConfig, this);
        mapARPointDao = new INMapARPointDao(mapARPointConfig, this);
        iconDescriptionDao = new INIconDescriptionDao(iconDescriptionConfig, this);
        tourPointDao = new INTourPointDao(tourPointConfig, this);
        roomEventDao = new INRoomEventDao(roomEventConfig, this);
        panoramaAssetDao = new INPanoramaAssetDao(panoramaAssetConfig, this);
        roomFeedbackDao = new INRoomFeedbackDao(roomFeedbackConfig, this);
        localWifiMeasurementDao = new INLocalWifiMeasurementDao(localWifiMeasurementConfig, this);
        contactDao = new INContactDao(contactConfig, this);
        infomatPointDao = new INInfomatPointDao(infomatPointConfig, this);
        roomDao = new INRoomDao(roomConfig, this);
        iceCandidateDao = new INIceCandidateDao(iceCandidateConfig, this);
        ownerNewsDao = new INOwnerNewsDao(ownerNewsConfig, this);
        applicationDao = new INApplicationDao(applicationConfig, this);
        pointCloudPointDao = new INPointCloudPointDao(pointCloudPointConfig, this);
        calibrationBeaconDao = new INCalibrationBeaconDao(calibrationBeaconConfig, this);
        buildingTypeDao = new INBuildingTypeDao(buildingTypeConfig, this);
        feedbackTypeDao = new INFeedbackTypeDao(feedbackTypeConfig, this);
        infomatDao = new INInfomatDao(infomatConfig, this);
        beaconNotificationDao = new INBeaconNotificationDao(beaconNotificationConfig, this);
        imageGalleryDao = new INImageGalleryDao(imageGalleryConfig, this);
        wifiMeasurementDao = new INWifiMeasurementDao(wifiMeasurementConfig, this);
        // Builds the DAO for INPoint from pointConfig. It is registered under INPoint.class, not
        // under any of the other point-like entity classes, each of which has its own DAO.
        pointDao = new INPointDao(pointConfig, this);
        panoramaPointDao = new INPanoramaPointDao(panoramaPointConfig, this);
        deviceDao = new INDeviceDao(deviceConfig, this);
        mediaAssetDao = new INMediaAssetDao(mediaAssetConfig, this);
        countryDao = new INCountryDao(countryConfig, this);
        profileDao = new INProfileDao(profileConfig, this);
        buildingDao = new INBuildingDao(buildingConfig, this);
        polygonDao = new INPolygonDao(polygonConfig, this);
        pointCloudLocalChunkDao = new INPointCloudLocalChunkDao(pointCloudLocalChunkConfig, this);
        localCellDao = new INLocalCellDao(localCellConfig, this);
        messageDao = new INMessageDao(messageConfig, this);
        buildingEventScheduleDao = new INBuildingEventScheduleDao(buildingEventScheduleConfig, this);
        bannedAccountDao = new INBannedAccountDao(bannedAccountConfig, this);
        buildingEventDao = new INBuildingEventDao(buildingEventConfig, this);
        geoARPointDao = new INGeoARPointDao(geoARPointConfig, this);
        pointCloudLocalPointDao = new INPointCloudLocalPointDao(pointCloudLocalPointConfig, this);
        localNotificationDao = new INLocalNotificationDao(localNotificationConfig, this);
        rawDeviceDao = new INRawDeviceDao(rawDeviceConfig, this);
        imageAssetDao = new INImageAssetDao(imageAssetConfig, this);
        ownerDao = new INOwnerDao(ownerConfig, this);
        ownerFeedbackDao = new INOwnerFeedbackDao(ownerFeedbackConfig, this);
        roomEventScheduleDao = new INRoomEventScheduleDao(roomEventScheduleConfig, this);
        ownerEventDao = new INOwnerEventDao(ownerEventConfig, this);
        beaconNotificationStampDao = new INBeaconNotificationStampDao(beaconNotificationStampConfig, this);
        // DAOs for chunk-based tables are built with their own configs. A DAO only ever sees the
        // identity scope of the config it was given here.
        pointCloudChunkDao = new INPointCloudChunkDao(pointCloudChunkConfig, this);
        cellDao = new INCellDao(cellConfig, this);
        localBeaconMeasurementDao = new INLocalBeaconMeasurementDao(localBeaconMeasurementConfig, this);
        ownerEventScheduleDao = new INOwnerEventScheduleDao(ownerEventScheduleConfig, this);
        gcmDeviceDao = new INGCMDeviceDao(gcmDeviceConfig, this);
        buildingModel3DDao = new INBuildingModel3DDao(buildingModel3DConfig, this);
        devicePointDao = new INDevicePointDao(devicePointConfig, this);
        sessionDescriptionDao = new INSessionDescriptionDao(sessionDescriptionConfig, this);
        favouriteBuildingDao = new INFavouriteBuildingDao(favouriteBuildingConfig, this);
        arAssetDao = new INARAssetDao(arAssetConfig, this);
        graphEdgeDao = new INGraphEdgeDao(graphEdgeConfig, this);
        beaconDao = new INBeaconDao(beaconConfig, this);
        actionStampDao = new INActionStampDao(actionStampConfig, this);
        cityDao = new INCityDao(cityConfig, this);
        fingerprintDao = new INFingerprintDao(fingerprintConfig, this);
        categoryTypeDao = new INCategoryTypeDao(categoryTypeConfig, this);
        floorDao = new INFloorDao(floorConfig, this);
        buildingFeedbackDao = new INBuildingFeedbackDao(buildingFeedbackConfig, this);
        favouriteRoomDao = new INFavouriteRoomDao(favouriteRoomConfig, this);
        roomNewsDao = new INRoomNewsDao(roomNewsConfig, this);
        tourDao = new INTourDao(tourConfig, this);
        regionDao = new INRegionDao(regionConfig, this);
        categoryDao = new INCategoryDao(categoryConfig, this);
        territoryDao = new INTerritoryDao(territoryConfig, this);
        // Last DAO construction. All 84 DAOs now exist and hold their configs, but the session's
        // generic methods cannot reach any of them until the registration pass below runs.
        beaconPointDao = new INBeaconPointDao(beaconPointConfig, this);

        // Third pass: fills the base class registry that maps each entity class to its DAO.
        // Session methods that take an entity object look up the DAO by that object's class.
        // Worked case: insert(anINBuildingNews) looks up INBuildingNews.class, finds
        // buildingNewsDao registered on this line, and forwards the insert to it. An entity whose
        // class was never registered has no DAO to reach, and the lookup fails.
        registerDao(INBuildingNews.class, buildingNewsDao);
        registerDao(INFavouriteOwner.class, favouriteOwnerDao);
        registerDao(INAction.class, actionDao);
        registerDao(INRawBeacon.class, rawBeaconDao);
        registerDao(INConversation.class, conversationDao);
        registerDao(INConversationMember.class, conversationMemberDao);
        // Registered under EmailAddress.class rather than an IN-prefixed class. Session calls
        // given an EmailAddress object, or getDao(EmailAddress.class), reach emailDao.
        registerDao(EmailAddress.class, emailDao);
        registerDao(INMediaPoint.class, mediaPointDao);
        registerDao(INGraphPoint.class, graphPointDao);
        registerDao(INIconType.class, iconTypeDao);
        registerDao(INTrackPoint.class, trackPointDao);
        registerDao(INIcon.class, iconDao);
        registerDao(INBeaconMeasurement.class, beaconMeasurementDao);
        registerDao(INProfiles.class, profilesDao);
        registerDao(INMapARPoint.class, mapARPointDao);
        registerDao(INIconDescription.class, iconDescriptionDao);
        registerDao(INTourPoint.class, tourPointDao);
        registerDao(INRoomEvent.class, roomEventDao);
        registerDao(INPanoramaAsset.class, panoramaAssetDao);
        registerDao(INRoomFeedback.class, roomFeedbackDao);
        registerDao(INLocalWifiMeasurement.class, localWifiMeasurementDao);
        registerDao(INContact.class, contactDao);
        registerDao(INInfomatPoint.class, infomatPointDao);
        registerDao(INRoom.class, roomDao);
        registerDao(INIceCandidate.class, iceCandidateDao);
        registerDao(INOwnerNews.class, ownerNewsDao);
        registerDao(INApplication.class, applicationDao);
        registerDao(INPointCloudPoint.class, pointCloudPointDao);
        registerDao(INCalibrationBeacon.class, calibrationBeaconDao);
        registerDao(INBuildingType.class, buildingTypeDao);
        registerDao(INFeedbackType.class, feedbackTypeDao);
        registerDao(INInfomat.class, infomatDao);
        registerDao(INBeaconNotification.class, beaconNotificationDao);
        registerDao(INImageGallery.class, imageGalleryDao);
        registerDao(INWifiMeasurement.class, wifiMeasurementDao);
        // INPoint objects passed to the session are routed to pointDao. Each key in this block is
        // a distinct class, so no registration replaces an earlier one.
        registerDao(INPoint.class, pointDao);
        registerDao(INPanoramaPoint.class, panoramaPointDao);
        registerDao(INDevice.class, deviceDao);
        registerDao(INMediaAsset.class, mediaAssetDao);
        registerDao(INCountry.class, countryDao);
        registerDao(INProfile.class, profileDao);
        registerDao(INBuilding.class, buildingDao);
        registerDao(INPolygon.class, polygonDao);
        registerDao(INPointCloudLocalChunk.class, pointCloudLocalChunkDao);
        registerDao(INLocalCell.class, localCellDao);
        registerDao(INMessage.class, messageDao);
        registerDao(INBuildingEventSchedule.class, buildingEventScheduleDao);
        registerDao(INBannedAccount.class, bannedAccountDao);
        registerDao(INBuildingEvent.class, buildingEventDao);
        registerDao(INGeoARPoint.class, geoARPointDao);
        registerDao(INPointCloudLocalPoint.class, pointCloudLocalPointDao);
        registerDao(INLocalNotification.class, localNotificationDao);
        registerDao(INRawDevice.class, rawDeviceDao);
        registerDao(INImageAsset.class, imageAssetDao);
        registerDao(INOwner.class, ownerDao);
        registerDao(INOwnerFeedback.class, ownerFeedbackDao);
        registerDao(INRoomEventSchedule.class, roomEventScheduleDao);
        registerDao(INOwnerEvent.class, ownerEventDao);
        registerDao(INBeaconNotificationStamp.class, beaconNotificationStampDao);
        // Chunk and point entity classes for the point cloud tables are registered one by one.
        // Each class maps to its own DAO, so the local and non-local variants stay separate.
        registerDao(INPointCloudChunk.class, pointCloudChunkDao);
        registerDao(INCell.class, cellDao);
        registerDao(INLocalBeaconMeasurement.class, localBeaconMeasurementDao);
        registerDao(INOwnerEventSchedule.class, ownerEventScheduleDao);
        registerDao(INGCMDevice.class, gcmDeviceDao);
        registerDao(INBuildingModel3D.class, buildingModel3DDao);
        registerDao(INDevicePoint.class, devicePointDao);
        registerDao(INSessionDescription.class, sessionDescriptionDao);
        registerDao(INFavouriteBuilding.class, favouriteBuildingDao);
        registerDao(INARAsset.class, arAssetDao);
        registerDao(INGraphEdge.class, graphEdgeDao);
        registerDao(INBeacon.class, beaconDao);
        registerDao(INActionStamp.class, actionStampDao);
        registerDao(INCity.class, cityDao);
        registerDao(INFingerprint.class, fingerprintDao);
        registerDao(INCategoryType.class, categoryTypeDao);
        registerDao(INFloor.class, floorDao);
        registerDao(INBuildingFeedback.class, buildingFeedbackDao);
        registerDao(INFavouriteRoom.class, favouriteRoomDao);
        registerDao(INRoomNews.class, roomNewsDao);
        registerDao(INTour.class, tourDao);
        registerDao(INRegion.class, regionDao);
        registerDao(INCategory.class, categoryDao);
        registerDao(INTerritory.class, territoryDao);
        // Last registration. From here on, the registry holds all 84 entity classes, and
        // getAllDaos on the base class returns every DAO built above.
        registerDao(INBeaconPoint.class, beaconPointDao);
    }

}
