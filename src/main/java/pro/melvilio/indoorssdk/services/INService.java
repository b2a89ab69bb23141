/*
 * Acts as the SDK's single service front: it builds one INObjectService per model class over a
 * shared configuration, auth service, database and reachability monitor, and exposes
 * callback-style methods that run their fetching and posting as jobs on dispatch queue 1 and hand
 * results to completion blocks through jobs on queue 0. Fetch methods join the flat lists they get
 * back into object graphs, such as application → building types → buildings → cities → countries,
 * and building → floors → rooms, icons, beacons, cells and tours. Shared public state
 * (currentApplication, currentProfile, applications) connects the calls, so the usual order is
 * authenticate, loadApplicationsWithCompletionBlock, loadBuildingsOfApplication, then
 * loadBuilding. The profile and track websockets, the local measurement upload and the 3D model
 * download also live here. logout and closeSession undo this state.
 */
package pro.melvilio.indoorssdk.services;

import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import pro.melvilio.indoorssdk.core.INAppDatabase;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.core.INProgressBlock;
import pro.melvilio.indoorssdk.dispatch.INBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.DaoMaster;
import pro.melvilio.indoorssdk.model.INARAsset;
import pro.melvilio.indoorssdk.model.INAction;
import pro.melvilio.indoorssdk.model.INActionStamp;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBannedAccount;
import pro.melvilio.indoorssdk.model.INBeacon;
import pro.melvilio.indoorssdk.model.INBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INBeaconNotification;
import pro.melvilio.indoorssdk.model.INBeaconNotificationStamp;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INBuildingEventSchedule;
import pro.melvilio.indoorssdk.model.INBuildingFeedback;
import pro.melvilio.indoorssdk.model.INBuildingModel3D;
import pro.melvilio.indoorssdk.model.INBuildingNews;
import pro.melvilio.indoorssdk.model.INBuildingType;
import pro.melvilio.indoorssdk.model.INCalibrationBeacon;
import pro.melvilio.indoorssdk.model.INCategory;
import pro.melvilio.indoorssdk.model.INCategoryType;
import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INCity;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INConversationMember;
import pro.melvilio.indoorssdk.model.INCountry;
import pro.melvilio.indoorssdk.model.INDevice;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INFavouriteBuilding;
import pro.melvilio.indoorssdk.model.INFavouriteOwner;
import pro.melvilio.indoorssdk.model.INFavouriteRoom;
import pro.melvilio.indoorssdk.model.INFeedbackType;
import pro.melvilio.indoorssdk.model.INFingerprint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGCMDevice;
import pro.melvilio.indoorssdk.model.INGeoARPoint;
import pro.melvilio.indoorssdk.model.INGraphEdge;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INIconDescription;
import pro.melvilio.indoorssdk.model.INIconType;
import pro.melvilio.indoorssdk.model.INImageAsset;
import pro.melvilio.indoorssdk.model.INImageGallery;
import pro.melvilio.indoorssdk.model.INInfomat;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INLocalBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INLocalNotification;
import pro.melvilio.indoorssdk.model.INLocalWifiMeasurement;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaAsset;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INMessage;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INOwnerEventSchedule;
import pro.melvilio.indoorssdk.model.INOwnerFeedback;
import pro.melvilio.indoorssdk.model.INOwnerNews;
import pro.melvilio.indoorssdk.model.INPanoramaAsset;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPoint;
import pro.melvilio.indoorssdk.model.INPointCloudChunk;
import pro.melvilio.indoorssdk.model.INPointCloudLocalChunk;
import pro.melvilio.indoorssdk.model.INPointCloudLocalPoint;
import pro.melvilio.indoorssdk.model.INPointCloudPoint;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INProfiles;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.model.INRegion;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.model.INRoomEventSchedule;
import pro.melvilio.indoorssdk.model.INRoomFeedback;
import pro.melvilio.indoorssdk.model.INRoomNews;
import pro.melvilio.indoorssdk.model.INSessionDescription;
import pro.melvilio.indoorssdk.model.INTerritory;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.model.INTrackPoint;
import pro.melvilio.indoorssdk.model.INWifiMeasurement;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.EmailAddress;
import unnamed.ArAssetLoader;
import unnamed.Model3dDownloader;
import unnamed.SessionHolder;
import unnamed.ImageLoader;
import unnamed.InfomatBinder;
import unnamed.ServiceBase;
import unnamed.ProfileImageService;
import unnamed.DeviceRegistrar;
import unnamed.SpeechSearcher;
import unnamed.KeyHasher;

/**
 * Implements INReachabilityDelegate so that the INReachability built in the constructor reports
 * connectivity changes to onReachabilityUpdated, which passes them on to delegate.
 */
public class INService implements INReachabilityDelegate {

    /**
     * Passed to every service and loader built in the constructor. The constructor also reads it
     * once through isSameAppVersion to decide whether to call deleteTime on the services.
     */
    private INCoreConfiguration configuration;
    /**
     * One reachability monitor shared by the auth service, the object services and the loaders.
     * uploadLocalCellsOfBuilding reads its IsInternetReachable flag directly.
     */
    private INReachability reachability;
    /**
     * Created with DaoMaster.class and handed to every service the builder produces, so all
     * INObjectService instances share one database.
     */
    private INAppDatabase database;

    /**
     * Every service is built on top of this one auth service. openProfileSocket also reads its
     * configuration and preferences to build the profile socket URL, and closeSession clears its
     * token.
     */
    private INAuthService authService;
    /**
     * Built by its own ProfileImageService builder instead of serviceBuilder, because
     * updateProfileImageWithCompletionBlock needs its uploadProfileImage call. The auth flows and
     * addContactByEmailNow read the cached profile from it through fetchObjectsWithFilter(null).
     */
    private ProfileImageService profileService;
    /**
     * Each INObjectService field from here down is bound to one model class by
     * serviceBuilder.build in the constructor. The methods below use them only through
     * fetchObjectsWithFilter, postObject, postObjects, deleteObject, loadFromDatabase,
     * saveToCache, deleteFromCache, deleteTime and cancelAllRequests.
     */
    private INObjectService applicationService;
    private INObjectService countryService;
    private INObjectService cityService;
    private INObjectService regionService;
    private INObjectService categoryTypeService;
    private INObjectService categoryService;
    private INObjectService ownerService;
    private INObjectService buildingTypeService;
    private INObjectService territoryService;
    private INObjectService buildingService;
    private INObjectService floorService;
    private INObjectService graphPointService;
    private INObjectService graphEdgeService;
    private INObjectService polygonService;
    private INObjectService roomService;
    private INObjectService pointService;
    private INObjectService iconTypeService;
    private INObjectService iconDescriptionService;
    private INObjectService iconService;
    private INObjectService beaconService;
    private INObjectService calibrationBeaconService;
    private INObjectService beaconPointService;
    private INObjectService beaconNotificationService;
    private INObjectService localNotificationService;
    private INObjectService cellService;
    private INObjectService localCellService;
    private INObjectService beaconMeasurementService;
    private INObjectService localBeaconMeasurementService;
    private INObjectService wifiMeasurementService;
    private INObjectService localWifiMeasurementService;
    private INObjectService trackPointService;
    private INObjectService fingerprintService;

    /**
     * Set by openProfileSocket and cleared by closeProfileSocket. At most one profile socket is
     * held, because openProfileSocket closes the previous one before it opens a new one.
     */
    private WebSocket profileSocket;

    /**
     * Delivers named images for loadImageNamed. loadImageUrl and the sized loadImageNamed also
     * read its pendingTargets and config fields directly.
     */
    private ImageLoader imageLoader;
    /**
     * Despite the field name, loadBuildingCategoriesNow only calls startVoiceSearch on this
     * SpeechSearcher. It is built with ownerService, so that service must exist before this line
     * in the constructor.
     */
    private SpeechSearcher buildingCategoryLoader;
    private ServiceBase serverSyncer;

    /**
     * Package-private, and set through setDelegate. onReachabilityUpdated forwards only when it is
     * non-null.
     */
    INServiceDelegate delegate;
    private INObjectService gcmDeviceService;
    private SessionHolder localStore;
    private INObjectService buildingEventService;
    private INObjectService buildingEventScheduleService;
    private INObjectService roomEventService;
    private INObjectService roomEventScheduleService;
    private INObjectService ownerEventService;
    private INObjectService ownerEventScheduleService;
    private INObjectService buildingNewsService;
    private INObjectService roomNewsService;
    private INObjectService ownerNewsService;

    /**
     * Package-private and opened lazily by the first sendTrackPointNow call. It is closed and
     * nulled only by closeTrackSocket, which closeSession calls.
     */
    WebSocket trackSocket;

    private INObjectService beaconNotificationStampService;
    private INObjectService mediaAssetService;
    private INObjectService mediaPointService;
    private INObjectService tourService;
    private INObjectService tourPointService;
    /**
     * A new OkHttpClient is created each time openProfileSocket opens a socket, and this field
     * keeps the latest one.
     */
    private OkHttpClient profileClient;
    /**
     * Replaced each time sendTrackPointNow opens a new track socket.
     */
    private OkHttpClient trackClient;
    private INObjectService panoramaPointService;
    private INObjectService panoramaAssetService;
    private INObjectService infomatPointService;
    private INObjectService infomatService;
    private INObjectService favouriteBuildingService;
    private INObjectService favouriteRoomService;
    private INObjectService favouriteOwnerService;
    private INObjectService feedbackTypeService;
    private INObjectService buildingFeedbackService;
    private INObjectService ownerFeedbackService;
    private INObjectService roomFeedbackService;

    /**
     * Called by matchInfomatResponse. Its bindInfomat result string goes back to the caller's
     * completion block unchanged.
     */
    private InfomatBinder infomatMatcher;

    /**
     * Despite the field name, this DeviceRegistrar is built with gcmDeviceService and used only to
     * register an application in loadBuildingsOfApplication.
     */
    private DeviceRegistrar buildingLoader;

    private INObjectService imageAssetService;
    private INObjectService imageGalleryService;
    private INObjectService rawBeaconService;
    private INObjectService rawDeviceService;
    private INObjectService deviceService;
    private INObjectService devicePointService;
    private INObjectService buildingModel3DService;

    /**
     * Holds models3dDir, reachability, config and the modelPath/zipPath fields.
     * downloadBuildingModel3D writes modelPath and zipPath before each download, so two downloads
     * running at the same time share those two fields.
     */
    private Model3dDownloader model3DLoader;
    private INObjectService arAssetService;
    private INObjectService mapARPointService;
    private INObjectService geoARPointService;
    private INObjectService pointCloudLocalChunkService;
    private INObjectService pointCloudLocalPointService;
    private INObjectService pointCloudChunkService;
    private INObjectService pointCloudPointService;
    private INObjectService actionService;
    private INObjectService actionStampService;
    /**
     * Owns the AR asset directory (arAssetsDir) and the loadedPoints list. logout wipes the
     * directory, recreates it with initCacheDir and clears the list.
     */
    private ArAssetLoader arAssetCache;
    private INObjectService conversationService;
    private INObjectService conversationMemberService;
    INObjectService messageService;
    private INObjectService contactService;
    private INObjectService bannedAccountService;
    private INObjectService profilesService;
    private INObjectService userAccountService;
    private INObjectService iceCandidateService;
    private INObjectService sessionDescriptionService;

    /**
     * Set only by openProfileSocket, and only when exactly one profile is cached. logout clears
     * it. sendMessageNow, sendSessionDescriptionNow and sendIceCandidateNow read its Id without a
     * null check, so a profile socket must have been opened first.
     */
    public INProfile currentProfile;
    /**
     * Set by fetchBuildingHierarchy and cleared by logout. loadBuilding returns at once while it
     * is null. The conversation, contact, message, action-stamp and owner-building methods read it
     * without checking for null.
     */
    public INApplication currentApplication;
    /**
     * Filled by loadApplicationsWithCompletionBlock. loadBeaconNotifications iterates it without a
     * null check, so applications must be loaded first.
     */
    public ArrayList<INApplication> applications;

    /**
     * The construction order matters: reachability gets its delegate before any service is built,
     * every INObjectService shares serviceBuilder, and loaders that take a service
     * (SpeechSearcher, DeviceRegistrar) are built after that service. The version check runs last,
     * once every service exists.
     */
    public INService(INCoreConfiguration INCoreConfiguration) {
        configuration = INCoreConfiguration;
        reachability = new INReachability(configuration);
        // Registering this instance makes reachability changes arrive at onReachabilityUpdated. It
        // happens before the services are built, so every service shares a monitor that already
        // has its delegate.
        reachability.setDelegate(this);
        database = new INAppDatabase(configuration, DaoMaster.class, true);

        authService = new INAuthService(configuration, reachability);
        // A single builder carries the configuration, auth service, database and reachability.
        // Every build(Class) call below therefore yields a service wired to the same
        // collaborators, differing only in its model class.
        INObjectService.Builder serviceBuilder = new INObjectService.Builder<>(
                configuration, authService, database, reachability);

        profileService = new ProfileImageService
                .ProfileImageServiceBuilder(configuration, authService, database, reachability)
                .buildProfileImageService(INProfile.class);

        applicationService = serviceBuilder.build(INApplication.class);
        countryService = serviceBuilder.build(INCountry.class);
        cityService = serviceBuilder.build(INCity.class);
        regionService = serviceBuilder.build(INRegion.class);
        categoryTypeService = serviceBuilder.build(INCategoryType.class);
        categoryService = serviceBuilder.build(INCategory.class);
        ownerService = serviceBuilder.build(INOwner.class);
        buildingTypeService = serviceBuilder.build(INBuildingType.class);
        territoryService = serviceBuilder.build(INTerritory.class);
        buildingService = serviceBuilder.build(INBuilding.class);
        floorService = serviceBuilder.build(INFloor.class);
        graphPointService = serviceBuilder.build(INGraphPoint.class);
        graphEdgeService = serviceBuilder.build(INGraphEdge.class);
        polygonService = serviceBuilder.build(INPolygon.class);
        roomService = serviceBuilder.build(INRoom.class);
        pointService = serviceBuilder.build(INPoint.class);
        iconTypeService = serviceBuilder.build(INIconType.class);
        iconDescriptionService = serviceBuilder.build(INIconDescription.class);
        iconService = serviceBuilder.build(INIcon.class);
        beaconService = serviceBuilder.build(INBeacon.class);
        calibrationBeaconService = serviceBuilder.build(INCalibrationBeacon.class);
        beaconPointService = serviceBuilder.build(INBeaconPoint.class);
        beaconNotificationService = serviceBuilder.build(INBeaconNotification.class);
        localNotificationService = serviceBuilder.build(INLocalNotification.class);
        cellService = serviceBuilder.build(INCell.class);
        localCellService = serviceBuilder.build(INLocalCell.class);
        beaconMeasurementService = serviceBuilder.build(INBeaconMeasurement.class);
        localBeaconMeasurementService = serviceBuilder.build(INLocalBeaconMeasurement.class);
        wifiMeasurementService = serviceBuilder.build(INWifiMeasurement.class);
        localWifiMeasurementService = serviceBuilder.build(INLocalWifiMeasurement.class);
        trackPointService = serviceBuilder.build(INTrackPoint.class);
        fingerprintService = serviceBuilder.build(INFingerprint.class);

        imageLoader = new ImageLoader(configuration);
        // Needs ownerService, which is built earlier in this constructor. Moving this line above
        // the ownerService build would pass null.
        buildingCategoryLoader = new SpeechSearcher(
                configuration, authService, ownerService, reachability);
        serverSyncer = new ServiceBase(configuration, authService, reachability);

        // Must be built before the DeviceRegistrar further down, which receives this service.
        gcmDeviceService = serviceBuilder.build(INGCMDevice.class);
        localStore = new SessionHolder();

        buildingEventService = serviceBuilder.build(INBuildingEvent.class);
        buildingEventScheduleService = serviceBuilder.build(INBuildingEventSchedule.class);
        roomEventService = serviceBuilder.build(INRoomEvent.class);
        roomEventScheduleService = serviceBuilder.build(INRoomEventSchedule.class);
        ownerEventService = serviceBuilder.build(INOwnerEvent.class);
        ownerEventScheduleService = serviceBuilder.build(INOwnerEventSchedule.class);
        buildingNewsService = serviceBuilder.build(INBuildingNews.class);
        roomNewsService = serviceBuilder.build(INRoomNews.class);
        ownerNewsService = serviceBuilder.build(INOwnerNews.class);

        beaconNotificationStampService = serviceBuilder.build(INBeaconNotificationStamp.class);
        mediaAssetService = serviceBuilder.build(INMediaAsset.class);
        mediaPointService = serviceBuilder.build(INMediaPoint.class);
        tourService = serviceBuilder.build(INTour.class);
        tourPointService = serviceBuilder.build(INTourPoint.class);

        panoramaPointService = serviceBuilder.build(INPanoramaPoint.class);
        panoramaAssetService = serviceBuilder.build(INPanoramaAsset.class);

        infomatPointService = serviceBuilder.build(INInfomatPoint.class);
        infomatService = serviceBuilder.build(INInfomat.class);

        favouriteBuildingService = serviceBuilder.build(INFavouriteBuilding.class);
        favouriteRoomService = serviceBuilder.build(INFavouriteRoom.class);
        favouriteOwnerService = serviceBuilder.build(INFavouriteOwner.class);

        feedbackTypeService = serviceBuilder.build(INFeedbackType.class);
        buildingFeedbackService = serviceBuilder.build(INBuildingFeedback.class);
        ownerFeedbackService = serviceBuilder.build(INOwnerFeedback.class);
        roomFeedbackService = serviceBuilder.build(INRoomFeedback.class);

        infomatMatcher = new InfomatBinder(configuration, authService, reachability);
        // Receives gcmDeviceService, built earlier in this constructor. Both collaborators must
        // exist at this point.
        buildingLoader = new DeviceRegistrar(configuration, authService, gcmDeviceService);

        imageAssetService = serviceBuilder.build(INImageAsset.class);
        imageGalleryService = serviceBuilder.build(INImageGallery.class);
        rawBeaconService = serviceBuilder.build(INRawBeacon.class);
        rawDeviceService = serviceBuilder.build(INRawDevice.class);
        deviceService = serviceBuilder.build(INDevice.class);
        devicePointService = serviceBuilder.build(INDevicePoint.class);
        buildingModel3DService = serviceBuilder.build(INBuildingModel3D.class);
        model3DLoader = new Model3dDownloader(configuration, reachability);

        arAssetService = serviceBuilder.build(INARAsset.class);
        mapARPointService = serviceBuilder.build(INMapARPoint.class);
        geoARPointService = serviceBuilder.build(INGeoARPoint.class);

        pointCloudLocalChunkService = serviceBuilder.build(INPointCloudLocalChunk.class);
        pointCloudLocalPointService = serviceBuilder.build(INPointCloudLocalPoint.class);
        pointCloudChunkService = serviceBuilder.build(INPointCloudChunk.class);
        pointCloudPointService = serviceBuilder.build(INPointCloudPoint.class);

        actionService = serviceBuilder.build(INAction.class);
        actionStampService = serviceBuilder.build(INActionStamp.class);
        arAssetCache = new ArAssetLoader(configuration, reachability);
        conversationService = serviceBuilder.build(INConversation.class);
        conversationMemberService = serviceBuilder.build(INConversationMember.class);
        messageService = serviceBuilder.build(INMessage.class);
        contactService = serviceBuilder.build(INContact.class);
        bannedAccountService = serviceBuilder.build(INBannedAccount.class);
        profilesService = serviceBuilder.build(INProfiles.class);
        // The service for EmailAddress is kept in userAccountService. addContactByEmailNow queries
        // it with getObjectsWithFilter by "Email".
        userAccountService = serviceBuilder.build(EmailAddress.class);
        iceCandidateService = serviceBuilder.build(INIceCandidate.class);
        sessionDescriptionService = serviceBuilder.build(INSessionDescription.class);

        // Gson's disableHtmlEscaping writes characters such as < and > as they are, and
        // excludeFieldsWithoutExposeAnnotation serializes only fields marked @Expose. The field is
        // declared at the end of the class.
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        // Runs only when the configuration reports an app version different from the stored one.
        // Each listed service gets deleteTime, the same call addContactByEmailNow makes after
        // changing contacts. gcmDeviceService, rawBeaconService, rawDeviceService,
        // buildingModel3DService, iceCandidateService and sessionDescriptionService are not in
        // this list, so a new service needs its own line here.
        if (!configuration.isSameAppVersion()) {
            profileService.deleteTime();

            applicationService.deleteTime();
            countryService.deleteTime();
            cityService.deleteTime();
            regionService.deleteTime();
            categoryTypeService.deleteTime();
            categoryService.deleteTime();
            ownerService.deleteTime();
            buildingTypeService.deleteTime();
            territoryService.deleteTime();
            buildingService.deleteTime();
            floorService.deleteTime();
            graphPointService.deleteTime();
            graphEdgeService.deleteTime();
            roomService.deleteTime();
            polygonService.deleteTime();
            pointService.deleteTime();

            iconTypeService.deleteTime();
            iconDescriptionService.deleteTime();
            iconService.deleteTime();
            beaconService.deleteTime();
            calibrationBeaconService.deleteTime();
            beaconPointService.deleteTime();
            beaconNotificationService.deleteTime();
            localNotificationService.deleteTime();

            cellService.deleteTime();
            localCellService.deleteTime();
            beaconMeasurementService.deleteTime();
            localBeaconMeasurementService.deleteTime();
            wifiMeasurementService.deleteTime();
            localWifiMeasurementService.deleteTime();
            trackPointService.deleteTime();
            fingerprintService.deleteTime();

            buildingEventService.deleteTime();
            buildingEventScheduleService.deleteTime();
            roomEventService.deleteTime();
            roomEventScheduleService.deleteTime();
            ownerEventService.deleteTime();
            ownerEventScheduleService.deleteTime();
            buildingNewsService.deleteTime();
            roomNewsService.deleteTime();
            ownerNewsService.deleteTime();

            mapARPointService.deleteTime();
            arAssetService.deleteTime();
            geoARPointService.deleteTime();
            pointCloudLocalChunkService.deleteTime();
            pointCloudLocalPointService.deleteTime();
            pointCloudChunkService.deleteTime();
            pointCloudPointService.deleteTime();

            beaconNotificationStampService.deleteTime();
            mediaAssetService.deleteTime();
            mediaPointService.deleteTime();
            tourService.deleteTime();
            tourPointService.deleteTime();

            panoramaPointService.deleteTime();
            panoramaAssetService.deleteTime();

            infomatPointService.deleteTime();
            infomatService.deleteTime();

            favouriteBuildingService.deleteTime();
            favouriteRoomService.deleteTime();
            favouriteOwnerService.deleteTime();

            feedbackTypeService.deleteTime();
            buildingFeedbackService.deleteTime();
            ownerFeedbackService.deleteTime();
            roomFeedbackService.deleteTime();

            imageAssetService.deleteTime();
            imageGalleryService.deleteTime();

            deviceService.deleteTime();
            devicePointService.deleteTime();

            actionService.deleteTime();
            actionStampService.deleteTime();

            conversationService.deleteTime();
            conversationMemberService.deleteTime();
            messageService.deleteTime();
            contactService.deleteTime();
            bannedAccountService.deleteTime();
            profilesService.deleteTime();
            userAccountService.deleteTime();
        }
    }

    public void setDelegate(INServiceDelegate d) {
        delegate = d;
    }

    /**
     * Logs in with the password on queue 1, then opens the profile socket, then reports the
     * boolean result on queue 0. openProfileSocket runs whether or not the login succeeded. It
     * works from whatever profile is cached, so it has no effect when no single cached profile
     * exists.
     */
    public void authenticateDeveloperWithEmail(final String email, final String password,
                                               final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                final boolean success = authService.loginWithPassword(email, password);
                openProfileSocket();
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchDeveloperAuthenticationCompletion(completionBlock, success);
                    }
                });
            }
        });
    }

    /**
     * Null completion blocks are silently ignored. Every dispatch helper in this class repeats
     * this guard, so callers may pass null to any public method that takes a block.
     */
    private static void dispatchDeveloperAuthenticationCompletion(
            final INCompletionBlock completionBlock,
            final boolean success) {
        if (completionBlock != null) {
            completionBlock.onComplete(success);
        }
    }

    /**
     * Logs in against one application with username and password on queue 1. Like the developer
     * flow, it opens the profile socket before reporting the boolean success on queue 0.
     */
    public void authenticateInApplication(final INApplication application, final String username,
                                          final String password, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                final boolean success = authService.loginWithApplication(application, username, password);
                openProfileSocket();
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchApplicationAuthenticationCompletion(completionBlock, success);
                    }
                });
            }
        });
    }

    private static void dispatchApplicationAuthenticationCompletion(
            final INCompletionBlock completionBlock,
            final boolean success) {
        if (completionBlock != null) {
            completionBlock.onComplete(success);
        }
    }

    /**
     * Asks authService.verifyToken whether the stored token is still accepted, reopens the profile
     * socket, and reports the boolean on queue 0. It has the same body as
     * verifyApplicationAccessTokenWithCompletionBlock.
     */
    public void verifyDeveloperAccessTokenWithCompletionBlock(final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                final boolean success = authService.verifyToken();
                openProfileSocket();
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchDeveloperTokenVerificationCompletion(completionBlock, success);
                    }
                });
            }
        });
    }

    private static void dispatchDeveloperTokenVerificationCompletion(
            final INCompletionBlock completionBlock, final boolean success) {
        if (completionBlock != null) {
            completionBlock.onComplete(success);
        }
    }

    /**
     * The client-credentials login is the one auth flow here that opens no profile socket. Only
     * the boolean from loginWithClientCredentials reaches the block.
     */
    public void authorizeApplicationWithClientId(final String clientId, final String clientSecret,
                                                 final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                final boolean success = authService.loginWithClientCredentials(clientId, clientSecret);
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchClientAuthorizationCompletion(completionBlock, success);
                    }
                });
            }
        });
    }

    private static void dispatchClientAuthorizationCompletion(
            final INCompletionBlock completionBlock, final boolean success) {
        if (completionBlock != null) {
            completionBlock.onComplete(success);
        }
    }

    public void verifyApplicationAccessTokenWithCompletionBlock(
            final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                final boolean success = authService.verifyToken();
                openProfileSocket();
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchApplicationTokenVerificationCompletion(completionBlock, success);
                    }
                });
            }
        });
    }

    private static void dispatchApplicationTokenVerificationCompletion(
            final INCompletionBlock completionBlock, final boolean success) {
        if (completionBlock != null) {
            completionBlock.onComplete(success);
        }
    }

    /**
     * Registers an account on queue 1 and reports the boolean. No socket is opened and no login is
     * performed, so a separate authenticate call is still needed before profile-dependent methods
     * work.
     */
    public void registerWithEmail(final String email, final String password, final String firstName,
                                  final String lastName, final String phoneNumber,
                                  final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                final boolean success = authService.registerAccount(
                        email, password, password, firstName, lastName);
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchRegistrationCompletion(completionBlock, success);
                    }
                });
            }
        });
    }

    private static void dispatchRegistrationCompletion(final INCompletionBlock completionBlock,
                                                       final boolean success) {
        if (completionBlock != null) {
            completionBlock.onComplete(success);
        }
    }

    /**
     * Exchanges a social provider's access token through convertToken. The block receives the
     * returned String, not a boolean, so callers must treat the result differently from the other
     * auth flows.
     */
    public void linkSocialAccount(final String client, final String provider, final String accessToken,
                                  final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                final String authResult = authService.convertToken(client, provider, accessToken);
                openProfileSocket();
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchSocialLinkingCompletion(completionBlock, authResult);
                    }
                });
            }
        });
    }

    private static void dispatchSocialLinkingCompletion(final INCompletionBlock completionBlock,
                                                        final String authResult) {
        if (completionBlock != null) {
            completionBlock.onComplete(authResult);
        }
    }

    /**
     * Order matters: pending requests and queued jobs are stopped first so no running job writes
     * into a cache while it is being emptied. The in-memory state is cleared next, then each
     * service's cache, then the AR files, and closeSession last drops the token and both sockets.
     */
    public void logout() {
        cancelAllRequests();
        // Stops jobs on every queue, while cancelAllRequests just above stops only queue 1.
        // Callbacks that were already queued on queue 0 therefore do not run after logout.
        INDispatch.getInstance().stopAll();

        currentApplication = null;
        currentProfile = null;

        // A null filter is passed to each deleteFromCache call here. deleteLocalCell shows the
        // same call taking an "Id" or "CellId" filter when only some rows are to go.
        profileService.deleteFromCache(null);
        applicationService.deleteFromCache(null);
        countryService.deleteFromCache(null);
        cityService.deleteFromCache(null);
        regionService.deleteFromCache(null);
        categoryTypeService.deleteFromCache(null);
        categoryService.deleteFromCache(null);
        ownerService.deleteFromCache(null);
        buildingTypeService.deleteFromCache(null);
        territoryService.deleteFromCache(null);
        buildingService.deleteFromCache(null);
        floorService.deleteFromCache(null);
        graphPointService.deleteFromCache(null);
        graphEdgeService.deleteFromCache(null);
        roomService.deleteFromCache(null);
        polygonService.deleteFromCache(null);
        pointService.deleteFromCache(null);
        iconTypeService.deleteFromCache(null);
        iconDescriptionService.deleteFromCache(null);
        iconService.deleteFromCache(null);
        beaconService.deleteFromCache(null);
        calibrationBeaconService.deleteFromCache(null);
        beaconPointService.deleteFromCache(null);
        beaconNotificationService.deleteFromCache(null);
        localNotificationService.deleteFromCache(null);
        cellService.deleteFromCache(null);
        localCellService.deleteFromCache(null);
        beaconMeasurementService.deleteFromCache(null);
        localBeaconMeasurementService.deleteFromCache(null);
        wifiMeasurementService.deleteFromCache(null);
        localWifiMeasurementService.deleteFromCache(null);
        trackPointService.deleteFromCache(null);
        fingerprintService.deleteFromCache(null);
        buildingEventService.deleteFromCache(null);
        buildingEventScheduleService.deleteFromCache(null);
        roomEventService.deleteFromCache(null);
        roomEventScheduleService.deleteFromCache(null);
        ownerEventService.deleteFromCache(null);
        ownerEventScheduleService.deleteFromCache(null);
        buildingNewsService.deleteFromCache(null);
        roomNewsService.deleteFromCache(null);
        ownerNewsService.deleteFromCache(null);

        arAssetService.deleteFromCache(null);
        mapARPointService.deleteFromCache(null);
        geoARPointService.deleteFromCache(null);
        pointCloudLocalChunkService.deleteFromCache(null);
        pointCloudLocalPointService.deleteFromCache(null);
        pointCloudChunkService.deleteFromCache(null);
        pointCloudPointService.deleteFromCache(null);
        beaconNotificationStampService.deleteFromCache(null);
        mediaAssetService.deleteFromCache(null);
        mediaPointService.deleteFromCache(null);
        tourService.deleteFromCache(null);
        tourPointService.deleteFromCache(null);
        panoramaPointService.deleteFromCache(null);
        panoramaAssetService.deleteFromCache(null);
        infomatPointService.deleteFromCache(null);
        infomatService.deleteFromCache(null);
        favouriteBuildingService.deleteFromCache(null);
        favouriteRoomService.deleteFromCache(null);
        favouriteOwnerService.deleteFromCache(null);
        feedbackTypeService.deleteFromCache(null);
        buildingFeedbackService.deleteFromCache(null);
        ownerFeedbackService.deleteFromCache(null);
        roomFeedbackService.deleteFromCache(null);

        imageAssetService.deleteFromCache(null);
        imageGalleryService.deleteFromCache(null);
        deviceService.deleteFromCache(null);
        devicePointService.deleteFromCache(null);

        // Deletes the AR asset directory and recreates it empty. The loop below then clears
        // SFBPath, TargetImagePath and AssetBundlePath on each already-loaded point's asset, so no
        // in-memory object keeps a path into the deleted directory, and finally empties the list.
        INUtils.deleteDirectory(arAssetCache.arAssetsDir);
        arAssetCache.initCacheDir();
        if (arAssetCache.loadedPoints != null) {
            for (INMapARPoint _p : arAssetCache.loadedPoints) {
                if (_p.Asset != null) {
                    _p.Asset.SFBPath = null;
                    _p.Asset.TargetImagePath = null;
                    _p.Asset.AssetBundlePath = null;
                }
            }
            arAssetCache.loadedPoints.clear();
        }

        actionService.deleteFromCache(null);
        actionStampService.deleteFromCache(null);
        conversationService.deleteFromCache(null);
        conversationMemberService.deleteFromCache(null);
        messageService.deleteFromCache(null);
        contactService.deleteFromCache(null);
        bannedAccountService.deleteFromCache(null);
        profilesService.deleteFromCache(null);
        userAccountService.deleteFromCache(null);

        closeSession();
    }

    /**
     * Can be called alone to drop the token, the profile cache, the profile socket and the track
     * socket while the other cached data stays. logout ends with it.
     */
    public void closeSession() {
        authService.clearAccessToken();
        profileService.deleteFromCache(null);
        closeProfileSocket();
        closeTrackSocket();
    }

    /**
     * Uploads the image file for the given profile on queue 1. The result of uploadProfileImage is
     * cast to INProfile and handed to the block on queue 0.
     */
    public void updateProfileImageWithCompletionBlock(final INProfile profile, final File file,
                                                      final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                final INProfile result = (INProfile) profileService.uploadProfileImage(profile, file);
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchProfileUpdateCompletion(completionBlock, result);
                    }
                });
            }
        });
    }

    private static void dispatchProfileUpdateCompletion(final INCompletionBlock completionBlock,
                                                        final INProfile result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    /**
     * Fetches every application, then attaches image galleries by GalleryId and actions by
     * ApplicationId using two batch queries with id sets. If the application fetch gives null, the
     * method returns without ever calling the block.
     */
    public void loadApplicationsWithCompletionBlock(final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                // The fetched list is stored in the shared applications field, which
                // loadBeaconNotifications and dispatchApplicationsCompletion read later.
                applications = (ArrayList<INApplication>) applicationService.fetchObjectsWithFilter(null);
                if (applications == null) return;

                final TreeSet<Long> galleryIds = new TreeSet<>();
                final TreeSet<Long> applicationIds = new TreeSet<>();
                for (int a = 0; a < applications.size(); a++) {
                    INApplication application = applications.get(a);
                    // A GalleryId of 0 means no gallery. Such applications add nothing to
                    // galleryIds and are skipped in the gallery matching below.
                    if (application.GalleryId != 0) {
                        galleryIds.add(application.GalleryId);
                    }
                    // Any Actions list that is null or already has entries is replaced with an
                    // empty one, so each application starts empty and the action loop below cannot
                    // add an action twice on a repeated load. An existing empty list is kept.
                    if (application.Actions == null || application.Actions.size() > 0) {
                        application.Actions = new ArrayList<>();
                    }
                    applicationIds.add(application.Id);
                }

                LinkedHashMap<String, Object> filter = new LinkedHashMap<String, Object>() {{
                    put("Id", galleryIds);
                }};
                List result = imageGalleryService.fetchObjectsWithFilter(filter);
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        INImageGallery iterator = (INImageGallery) result.get(i);
                        for (int a = 0; a < applications.size(); a++) {
                            INApplication application = applications.get(a);
                            // Each gallery is linked to the first application whose GalleryId
                            // matches, and then the loop breaks. If two applications share a
                            // gallery id, only the first one gets ImageGallery set.
                            if (application.GalleryId != 0 && application.GalleryId == iterator.Id) {
                                application.ImageGallery = iterator;
                                break;
                            }
                        }
                    }
                }

                List result2 = actionService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("ApplicationId", applicationIds);
                }});
                if (result2 != null) {
                    for (int i = 0; i < result2.size(); i++) {
                        INAction action = (INAction) result2.get(i);
                        for (int a = 0; a < applications.size(); a++) {
                            INApplication application = applications.get(a);
                            // Each action is appended to the first application with a matching Id.
                            // Actions whose ApplicationId matches no loaded application are
                            // dropped.
                            if (application.Id == action.ApplicationId) {
                                application.Actions.add(action);
                                break;
                            }
                        }
                    }
                }

                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchApplicationsCompletion(completionBlock);
                    }
                });
            }
        });
    }

    /**
     * Reads the applications field when the block runs, not when the fetch finished. If another
     * load has replaced the field in between, the callback receives the newer list.
     */
    private void dispatchApplicationsCompletion(final INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            completionBlock.onComplete(applications);
        }
    }

    /**
     * Fetches all category types with no filter, then the categories for those type ids, and nests
     * each category under its type. Both lists are stored on the application, where
     * fetchOwnersOfBuilding later reads them. Returns null as soon as either fetch gives null.
     */
    private List fetchCategoryTypes(final INApplication application) {
        application.CategoryTypes = (ArrayList<INCategoryType>) categoryTypeService.fetchObjectsWithFilter(null);
        if (application.CategoryTypes == null) return null;

        final TreeSet<Long> categoryTypeIds = new TreeSet<>();
        for (INCategoryType item : application.CategoryTypes) {
            categoryTypeIds.add(item.Id);
        }
        application.Categories = (ArrayList<INCategory>) categoryService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            put("CategoryTypeId", categoryTypeIds);
        }});
        if (application.Categories == null) return null;

        for (int i = 0; i < application.CategoryTypes.size(); i++) {
            INCategoryType categoryType = application.CategoryTypes.get(i);
            // Each type's Categories list is rebuilt from scratch on every call. A category joins
            // the list only if the type's Id is non-zero and equals the category's CategoryTypeId.
            categoryType.Categories = new ArrayList<>();
            for (int j = 0; j < application.Categories.size(); j++) {
                INCategory category = application.Categories.get(j);
                if (categoryType.Id != 0 && categoryType.Id == category.CategoryTypeId) {
                    category.CategoryType = categoryType;
                    categoryType.Categories.add(category);
                }
            }

            // Sorts the application-wide Categories list by descending Priority, because rhs is
            // compared against lhs. Priorities 1, 5, 3 come out as 5, 3, 1. The sort runs once per
            // category type, each time over the same full list.
            Collections.sort(application.Categories, new Comparator<INCategory>() {
                @Override
                public int compare(INCategory lhs, INCategory rhs) {
                    return Integer.valueOf(rhs.Priority).compareTo(lhs.Priority);
                }
            });
        }
        return application.CategoryTypes;
    }

    /**
     * Fetches all buildings whose ApplicationId is in the given applications' id set, in one
     * query. The raw list is passed to the block, even when it is null, with no linking to types,
     * cities or territories.
     */
    public final void loadBuildingsForApplications(final ArrayList<INApplication> applications,
                                                   final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                final TreeSet<Long> applicationIds = new TreeSet<>();
                for (int i = 0; i < applications.size(); i++) {
                    INApplication application = applications.get(i);
                    applicationIds.add(application.Id);
                }
                List result = buildingService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("ApplicationId", applicationIds);
                }});

                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchBuildingsForApplicationsCompletion(completionBlock, result);
                    }
                });
            }
        });
    }

    private static void dispatchBuildingsForApplicationsCompletion(final INCompletionBlock completionBlock,
                                                                   final List buildings) {
        if (completionBlock != null) {
            completionBlock.onComplete(buildings);
        }
    }

    /**
     * Starts three things at once: device registration through DeviceRegistrar with an empty
     * callback, a fingerprint post whose result is discarded, and the building hierarchy fetch.
     * Only the hierarchy job reaches the caller's block. The two queue-1 jobs are submitted
     * separately, so the fingerprint post does not hold up the hierarchy.
     */
    public void loadBuildingsOfApplication(final INApplication application,
                                           final INCompletionBlock completionBlock) {
        buildingLoader.register(application, new INCompletionBlock() {
            @Override public void onComplete(Object object) {}
        });

        final INCompletionBlock finalCompletionBlock = new INCompletionBlock() {
            @Override public void onComplete(Object object) {}
        };

        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                fetchFingerprint(application, finalCompletionBlock);
            }
        });

        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                fetchBuildingHierarchy(application, completionBlock);
            }
        });
    }

    /**
     * Builds the application's building graph in steps: building types by ApplicationId, buildings
     * by type ids, territories, cities by the buildings' CityIds, and countries by the cities'
     * CountryIds. It links each level both ways, then loads category types. Any step that gets
     * null ends the method silently, and the block never fires.
     */
    private void fetchBuildingHierarchy(final INApplication application,
                                        final INCompletionBlock completionBlock) {
        // currentApplication is set before any fetch, so it already points at this application
        // even when a later fetch fails. loadBuilding and the chat methods depend on this field.
        currentApplication = application;

        LinkedHashMap<String, Object> filter = new LinkedHashMap<String, Object>() {{
            put("ApplicationId", application.Id);
        }};
        List result = buildingTypeService.fetchObjectsWithFilter(filter);
        ArrayList<INBuildingType> buildingTypes = (ArrayList<INBuildingType>) result;
        if (buildingTypes == null) return;
        // The application keeps its own ArrayList copy of the fetched types. Both lists hold the
        // same objects, so the links set below are visible through either list.
        application.BuildingTypes = new ArrayList<>(buildingTypes);

        final TreeSet<Long> buildingTypeIds = new TreeSet<>();
        for (int i = 0; i < application.BuildingTypes.size(); i++) {
            INBuildingType buildingType = application.BuildingTypes.get(i);
            // Each type gets a fresh Buildings list and a back-reference to the application.
            // fetchOwnersOfBuilding later follows building.BuildingType.Application to reach the
            // category types.
            buildingType.Buildings = new ArrayList<>();
            buildingType.Application = application;
            buildingTypeIds.add(buildingType.Id);
        }
        List result2 = buildingService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            put("BtypeId", buildingTypeIds);
        }});
        ArrayList<INBuilding> buildings = (ArrayList<INBuilding>) result2;
        if (buildings == null) return;
        application.Buildings = new ArrayList<>(buildings);

        LinkedHashMap<String, Object> filter2 = new LinkedHashMap<String, Object>() {{
            put("ApplicationId", application.Id);
        }};
        List result3 = territoryService.fetchObjectsWithFilter(filter2);
        ArrayList<INTerritory> territories = (ArrayList<INTerritory>) result3;
        if (territories == null) return;
        application.Territories = new ArrayList<>(territories);

        final TreeSet<Long> cityIds = new TreeSet<>();
        for (int i = 0; i < application.Buildings.size(); i++) {
            INBuilding building = application.Buildings.get(i);
            for (int j = 0; j < application.Territories.size(); j++) {
                INTerritory territory = application.Territories.get(j);
                // A building attaches to the first territory with its TerritoryId and is appended
                // to that territory's Buildings list, which is created on first use. A TerritoryId
                // of 0 means no territory.
                if (building.TerritoryId != 0 && building.TerritoryId == territory.Id) {
                    building.Territory = territory;
                    if (territory.Buildings == null) territory.Buildings = new ArrayList<>();
                    territory.Buildings.add(building);
                    break;
                }
            }

            for (int j = 0; j < application.BuildingTypes.size(); j++) {
                INBuildingType buildingType = application.BuildingTypes.get(j);
                // A building attaches to exactly one building type, the first with a matching Id.
                // Buildings whose BtypeId matches no loaded type keep a null BuildingType, and
                // fetchOwnersOfBuilding needs that link.
                if (building.BtypeId != 0 && building.BtypeId == buildingType.Id) {
                    buildingType.Buildings.add(building);
                    building.BuildingType = buildingType;
                    break;
                }
            }

            // Only non-zero CityIds are collected. The TreeSet removes duplicates, so ten
            // buildings in one city add a single id to the query.
            if (building.CityId != 0) {
                cityIds.add(building.CityId);
            }
        }

        List result4 = cityService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            put("Id", cityIds);
        }});

        ArrayList<INCity> cities = (ArrayList<INCity>) result4;
        if (cities == null) return;
        application.Cities = new ArrayList<>(cities);

        final TreeSet<Long> countryIds = new TreeSet<>();
        for (int i = 0; i < application.Cities.size(); i++) {
            INCity city = application.Cities.get(i);
            if (city.CountryId != 0) {
                countryIds.add(city.CountryId);
            }
        }
        List result5 = countryService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            put("Id", countryIds);
        }});

        ArrayList<INCountry> countries = (ArrayList<INCountry>) result5;
        if (countries == null) return;
        application.Countries = new ArrayList<>(countries);

        // Each country's Cities list is rebuilt, and each city found under a country gets a fresh
        // Buildings list filled with the buildings in that city. A city whose CountryId matches no
        // fetched country gets no Buildings list here, and its buildings get no City link.
        for (int i = 0; i < application.Countries.size(); i++) {
            INCountry country = application.Countries.get(i);
            country.Cities = new ArrayList<>();
            for (int j = 0; j < application.Cities.size(); j++) {
                INCity city = application.Cities.get(j);
                if (city.CountryId != 0 && country.Id == city.CountryId) {
                    country.Cities.add(city);
                    city.Buildings = new ArrayList<>();
                    for (int k = 0; k < application.Buildings.size(); k++) {
                        INBuilding building = application.Buildings.get(k);
                        if (building.CityId != 0 && building.CityId == city.Id) {
                            building.City = city;
                            city.Buildings.add(building);
                        }
                    }
                }
            }
        }

        // The returned list is not used. The call matters for its side effect of filling
        // application.CategoryTypes and Categories before the block fires, so that loadBuilding
        // can later group owners by category.
        fetchCategoryTypes(application);

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                // Hands the block the fetched list, not the application.Buildings copy. Both hold
                // the same building objects, already linked to their types, territories and
                // cities.
                dispatchBuildingHierarchyCompletion(completionBlock, buildings);
            }
        });
    }

    private static void dispatchBuildingHierarchyCompletion(final INCompletionBlock completionBlock,
                                                            final ArrayList<INBuilding> buildings) {
        if (completionBlock != null) {
            completionBlock.onComplete(buildings);
        }
    }

    /**
     * Orders floors by ascending Number. Floors numbered 2, -1, 1 sort to -1, 1, 2, and
     * loadBuilding computes each floor's Z from this order.
     */
    private static int compareFloorsByNumber(INFloor lhs, INFloor rhs) {
        return Integer.valueOf(lhs.Number).compareTo(rhs.Number);
    }

    /**
     * Fetches the polygons of all the building's floors in one query and appends each to every
     * floor whose Id matches its FloorId. It relies on loadBuilding having created each floor's
     * Polygons list, and a null return stops the rest of the loadBuilding chain.
     */
    private List fetchPolygonsOfBuilding(final INBuilding building) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        building.Polygons = (ArrayList<INPolygon>) polygonService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("FloorId", floorIds);
                }});
        if (building.Polygons == null) return null;

        for (int i = 0; i < building.Polygons.size(); i++) {
            INPolygon polygon = building.Polygons.get(i);
            for (int j = 0; j < building.Floors.size(); j++) {
                INFloor floor = building.Floors.get(j);
                if (polygon.FloorId != 0 && polygon.FloorId == floor.Id) {
                    polygon.Floor = floor;
                    floor.Polygons.add(polygon);
                }
            }
        }

        return building.Polygons;
    }

    /**
     * Fetches rooms by the building's floor ids and links each room to its floor, both ways. The
     * ownerIds gathered here stay local; fetchOwnersOfBuilding collects them again from
     * building.Rooms.
     */
    private List fetchRoomsOfBuilding(final INBuilding building) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        building.Rooms = (ArrayList<INRoom>) roomService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("FloorId", floorIds);
                }});
        if (building.Rooms == null) return null;

        final TreeSet<Long> ownerIds = new TreeSet<>();
        for (int i = 0; i < building.Rooms.size(); i++) {
            INRoom room = building.Rooms.get(i);
            for (int j = 0; j < building.Floors.size(); j++) {
                INFloor floor = building.Floors.get(j);
                if (room.FloorId != 0 && room.FloorId == floor.Id) {
                    room.Floor = floor;
                    floor.Rooms.add(room);
                    if (room.OwnerId != 0) {
                        ownerIds.add(room.OwnerId);
                    }
                    break;
                }
            }
        }

        return building.Rooms;
    }

    /**
     * Needs building.Rooms from fetchRoomsOfBuilding and the application-level category types from
     * fetchCategoryTypes. Owners are fetched by the rooms' OwnerIds and grouped under
     * building-specific category copies, then linked to rooms and image galleries.
     */
    private List fetchOwnersOfBuilding(final INBuilding building) {
        final TreeSet<Long> ownerIds = new TreeSet<>();
        for (int i = 0; i < building.Rooms.size(); i++) {
            INRoom room = building.Rooms.get(i);
            if (room.OwnerId == 0) continue;
            ownerIds.add(room.OwnerId);
        }
        building.Owners = (ArrayList<INOwner>) ownerService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", ownerIds);
                }});
        if (building.Owners == null) return null;

        final TreeSet<Long> galleryIds = new TreeSet<>();
        for (int i = 0; i < building.Owners.size(); i++) {
            INOwner owner = building.Owners.get(i);
            if (owner.GalleryId != 0) {
                galleryIds.add(owner.GalleryId);
            }
        }

        // The category types and categories are cloned, so this building's Owners lists and
        // Category links never touch the application-wide objects. A type or category is kept only
        // if at least one of this building's owners falls in it. A type whose categories have no
        // owners here is left out of building.CategoryTypes.
        building.CategoryTypes = new ArrayList<>();
        ArrayList<INCategoryType> categoryTypes =
                building.BuildingType.Application.CategoryTypes;
        for (int i = 0; i < categoryTypes.size(); i++) {
            boolean shouldAddCategoryType = false;
            INCategoryType categoryTypeIterator = categoryTypes.get(i);
            INCategoryType categoryType = categoryTypeIterator.clone();
            categoryType.Categories = new ArrayList<>();
            for (int j = 0; j < categoryTypeIterator.Categories.size(); j++) {
                boolean ownerWasFound = false;
                INCategory categoryIterator = categoryTypeIterator.Categories.get(j);
                INCategory category = categoryIterator.clone();
                category.CategoryType = categoryType;
                category.Owners = new ArrayList<>();

                for (int k = 0; k < building.Owners.size(); k++) {
                    INOwner owner = building.Owners.get(k);
                    if (owner.CategoryId != 0 && owner.CategoryId == categoryIterator.Id) {
                        // owner.Category points to the building's clone, not the shared
                        // application category. Code that compares categories by reference must
                        // take this into account.
                        owner.Category = category;
                        category.Owners.add(owner);
                        ownerWasFound = true;
                    }
                }

                if (ownerWasFound) {
                    shouldAddCategoryType = true;
                    categoryType.Categories.add(category);
                }
            }
            if (shouldAddCategoryType) building.CategoryTypes.add(categoryType);
        }

        for (int i = 0; i < building.Rooms.size(); i++) {
            INRoom room = building.Rooms.get(i);
            for (int k = 0; k < building.Owners.size(); k++) {
                INOwner owner = building.Owners.get(k);
                // Rooms with OwnerId 0 get no owner. Each room takes the first owner whose Id
                // matches.
                if (room.OwnerId != 0 && owner.Id == room.OwnerId) {
                    room.Owner = owner;
                    break;
                }
            }
        }

        List result = imageGalleryService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", galleryIds);
                }});
        // A null gallery fetch makes this method return null even though the owners are already
        // linked, and that stops the loadBuilding chain before icons, beacons and the parallel
        // loads.
        if (result == null) return null;

        for (int i = 0; i < result.size(); i++) {
            INImageGallery iterator = (INImageGallery) result.get(i);
            for (int k = 0; k < building.Owners.size(); k++) {
                INOwner owner = building.Owners.get(k);
                if (owner.GalleryId != 0 && owner.GalleryId == iterator.Id) {
                    owner.ImageGallery = iterator;
                    break;
                }
            }
        }

        return building.Owners;
    }

    /**
     * Resolves icons in three hops: icons by floor ids, their descriptions by IconDescriptionId,
     * then the icon types of those descriptions. Each level is linked and stored on the building,
     * and any null fetch returns null.
     */
    private List fetchIconsOfBuilding(final INBuilding building) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        building.Icons = (ArrayList<INIcon>) iconService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("FloorId", floorIds);
                }});
        if (building.Icons == null) return null;

        final TreeSet<Long> iconDescriptionIds = new TreeSet<>();
        for (int i = 0; i < building.Icons.size(); i++) {
            INIcon icon = building.Icons.get(i);
            for (int k = 0; k < building.Floors.size(); k++) {
                INFloor floor = building.Floors.get(k);
                if (icon.FloorId != 0 && icon.FloorId == floor.Id) {
                    floor.Icons.add(icon);
                    // A description id is collected only for icons that landed on one of this
                    // building's floors, so icons outside the loaded floors do not widen the
                    // description query.
                    iconDescriptionIds.add(icon.IconDescriptionId);
                    break;
                }
            }
        }

        building.IconDescriptions = (ArrayList<INIconDescription>) iconDescriptionService
                .fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("Id", iconDescriptionIds);
                }});
        if (building.IconDescriptions == null) return null;

        final TreeSet<Long> iconTypeIds = new TreeSet<>();
        for (int i = 0; i < building.Icons.size(); i++) {
            INIcon icon = building.Icons.get(i);
            for (int k = 0; k < building.IconDescriptions.size(); k++) {
                INIconDescription iconDescription = building.IconDescriptions.get(k);
                if (icon.IconDescriptionId != 0 && icon.IconDescriptionId == iconDescription.Id) {
                    icon.IconDescription = iconDescription;
                    iconTypeIds.add(iconDescription.IconTypeId);
                    break;
                }
            }
        }

        building.IconTypes = (ArrayList<INIconType>) iconTypeService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", iconTypeIds);
                }});
        if (building.IconTypes == null) return null;

        for (int i = 0; i < building.IconDescriptions.size(); i++) {
            INIconDescription iconDescription = building.IconDescriptions.get(i);
            for (int k = 0; k < building.IconTypes.size(); k++) {
                INIconType iconType = building.IconTypes.get(k);
                if (iconDescription.IconTypeId != 0 && iconType.Id == iconDescription.IconTypeId) {
                    iconDescription.IconType = iconType;
                    break;
                }
            }
        }

        return building.Icons;
    }

    /**
     * Fetches beacon points by floor ids, attaches them to floors, then fetches their beacons by
     * BeaconId. Points with Id 0 are skipped when collecting and placing, though the second loop
     * still tries to match them to a beacon.
     */
    private List fetchBeaconPointsOfBuilding(final INBuilding building) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        building.BeaconPoints = (ArrayList<INBeaconPoint>) beaconPointService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("FloorId", floorIds);
                }});
        if (building.BeaconPoints == null) return null;

        final TreeSet<Long> beaconIds = new TreeSet<>();
        for (int i = 0, count = building.BeaconPoints.size(); i < count; i++) {
            INBeaconPoint beaconPoint = building.BeaconPoints.get(i);
            if (beaconPoint.Id == 0) continue;
            beaconIds.add(beaconPoint.BeaconId);
            for (int j = 0, count2 = building.Floors.size(); j < count2; j++) {
                INFloor floor = building.Floors.get(j);
                if (beaconPoint.FloorId != 0 && beaconPoint.FloorId == floor.Id) {
                    floor.BeaconPoints.add(beaconPoint);
                    beaconPoint.Floor = floor;
                    break;
                }
            }
        }

        building.Beacons = (ArrayList<INBeacon>) beaconService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", beaconIds);
                }});
        if (building.Beacons == null) return null;

        for (int i = 0, count = building.BeaconPoints.size(); i < count; i++) {
            INBeaconPoint beaconPoint = building.BeaconPoints.get(i);
            for (int j = 0, c = building.Beacons.size(); j < c; j++) {
                INBeacon beacon = building.Beacons.get(j);
                if (beaconPoint.BeaconId == 0 || beaconPoint.BeaconId != beacon.Id) continue;
                beaconPoint.Beacon = beacon;
                // The beacon's Power is copied onto the point, so code that reads a point's Power
                // after this step sees the beacon's value.
                beaconPoint.Power = beacon.Power;
                break;
            }
        }

        return building.BeaconPoints;
    }

    /**
     * Fetches device points by floor ids, then fetches devices whose DevicePointId is among those
     * point ids, and links each device and point both ways. Device points with Id 0 are skipped
     * and never queried for.
     */
    private List fetchDevicePointsOfBuilding(final INBuilding building) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        building.DevicePoints = (ArrayList<INDevicePoint>)
                devicePointService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("FloorId", floorIds);
                        }});
        if (building.DevicePoints == null) return null;

        final TreeSet<Long> deviceIds = new TreeSet<>();
        for (int i = 0, count = building.DevicePoints.size(); i < count; i++) {
            INDevicePoint devicePoint = building.DevicePoints.get(i);
            if (devicePoint.Id == 0) continue;
            for (int j = 0, count2 = building.Floors.size(); j < count2; j++) {
                INFloor floor = building.Floors.get(j);
                if (floor.Id == devicePoint.FloorId) {
                    devicePoint.Floor = floor;
                    floor.DevicePoints.add(devicePoint);
                    break;
                }
            }
            // These are device point ids, not device ids. The query below filters devices by
            // "DevicePointId" against this set.
            deviceIds.add(devicePoint.Id);
        }

        building.Devices = (ArrayList<INDevice>) deviceService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{ put("DevicePointId", deviceIds); }});
        if (building.Devices == null) return null;

        for (int i = 0, count = building.Devices.size(); i < count; i++) {
            INDevice beacon = building.Devices.get(i);
            for (int j = 0, c = building.DevicePoints.size(); j < c; j++) {
                INDevicePoint devicePoint = building.DevicePoints.get(j);
                if (beacon.DevicePointId == 0 || beacon.DevicePointId != devicePoint.Id) continue;
                beacon.DevicePoint = devicePoint;
                devicePoint.Device = beacon;
                break;
            }
        }

        return building.DevicePoints;
    }

    /**
     * Loads a building in stages. Floors, polygons, rooms, owners, icons, beacon points and device
     * points run in order on one queue-1 job, and a null from any stage ends the load. Cells,
     * graph, media with tours, panoramas, AR points and infomats then start as separate jobs.
     * After each stage, classBlock receives the stage's model class and buildingBlock receives the
     * building once isReady reports true.
     */
    public void loadBuilding(final INBuilding building, final INCompletionBlock classBlock,
                             final INCompletionBlock buildingBlock) {
        // cleanup runs before the currentApplication check, so it still happens when the method
        // returns at the next line with nothing loaded.
        building.cleanup();
        if (currentApplication == null) return;
        currentApplication.CurrentBuilding = building;

        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                // Floors are fetched only when the building has none. A building that still holds
                // floors from an earlier load keeps them, including their Z values and per-floor
                // lists.
                if (building.Floors == null) {
                    LinkedHashMap<String, Object> filter = new LinkedHashMap<String, Object>() {{
                        put("BuildingId", building.Id);
                    }};
                    List result = floorService.fetchObjectsWithFilter(filter);
                    building.Floors = (ArrayList<INFloor>) result;
                    // building.Floors is already assigned the null result, so the check at the
                    // next null test and later calls see a building with no floors.
                    if (result == null) return;
                    Collections.sort(building.Floors, new Comparator<INFloor>() {
                        @Override public int compare(INFloor lhs, INFloor rhs) {
                            return compareFloorsByNumber(lhs, rhs);
                        }
                    });

                    // Each floor's offset adds its own Height times its index, scaled by Mscale.
                    // With three floors of Height 3 and Mscale 1, Z is 0, then 0 + 3·1 = 3, then 3
                    // + 3·2 = 9. This holds only after the sort by Number above.
                    float zOffset = 0;
                    for (int i = 0; i < building.Floors.size(); i++) {
                        INFloor floor = building.Floors.get(i);
                        zOffset += (floor.Height * i) * building.Mscale;
                        floor.Z = zOffset;
                        // Every per-floor list that a later stage appends to is created here,
                        // because the fetch methods call add on them without null checks.
                        floor.Polygons = new ArrayList<>();
                        floor.Rooms = new ArrayList<>();
                        floor.Icons = new ArrayList<>();
                        floor.GraphPoints = new ArrayList<>();
                        floor.Cells = new ArrayList<>();
                        floor.LocalCells = new ArrayList<>();
                        floor.BeaconPoints = new ArrayList<>();
                        floor.ReverseBeaconPoints = new ArrayList<>();
                        floor.MapARPoints = new ArrayList<>();
                        floor.mediaPoint = new ArrayList<>();
                        floor.panoramaPoints = new ArrayList<>();
                        floor.InfomatPoints = new ArrayList<>();
                        floor.DevicePoints = new ArrayList<>();
                        floor.Building = building;
                    }
                }

                if (building.Floors == null) return;

                // The first progress report, sent once the floors exist. Every later stage sends
                // the same pair of reports with its own model class.
                dispatchBuildingCompletion(building, buildingBlock);
                dispatchClassCompletion(INFloor.class, classBlock);

                if (fetchPolygonsOfBuilding(building) == null) return;
                dispatchBuildingCompletion(building, buildingBlock);
                dispatchClassCompletion(INPolygon.class, classBlock);

                if (fetchRoomsOfBuilding(building) == null) return;
                dispatchBuildingCompletion(building, buildingBlock);
                dispatchClassCompletion(INRoom.class, classBlock);

                if (fetchOwnersOfBuilding(building) == null) return;
                dispatchBuildingCompletion(building, buildingBlock);
                dispatchClassCompletion(INOwner.class, classBlock);

                if (fetchIconsOfBuilding(building) == null) return;
                dispatchBuildingCompletion(building, buildingBlock);
                dispatchClassCompletion(INIcon.class, classBlock);

                if (fetchBeaconPointsOfBuilding(building) == null) return;
                dispatchBuildingCompletion(building, buildingBlock);
                dispatchClassCompletion(INBeaconPoint.class, classBlock);

                if (fetchDevicePointsOfBuilding(building) == null) return;
                dispatchBuildingCompletion(building, buildingBlock);
                dispatchClassCompletion(INDevicePoint.class, classBlock);

                // loadCellsOfBuilding queues its own job, so cells load in parallel with the
                // stages below. Its block reports both INCell and INLocalCell once the Pair
                // arrives.
                loadCellsOfBuilding(building, new INCompletionBlock() {
                    @Override public void onComplete(Object object) {
                        if (object == null) return;
                        dispatchBuildingCompletion(building, buildingBlock);
                        dispatchClassCompletion(INCell.class, classBlock);
                        dispatchClassCompletion(INLocalCell.class, classBlock);
                    }
                });

                final INCompletionBlock graphCompletionBlock = new INCompletionBlock() {
                    @Override public void onComplete(Object object) {
                        if (object == null) return;
                        dispatchBuildingCompletion(building, buildingBlock);
                        dispatchClassCompletion(INGraphPoint.class, classBlock);
                    }
                };
                INDispatch.getInstance().executeOn(1, new INBlock() {
                    @Override public void run() {
                        fetchGraphOfBuilding(building, graphCompletionBlock);
                    }
                });

                // Tours are loaded only after media points arrive, inside this callback, because
                // fetchToursOfBuilding reads building.MediaPoints to find tour points.
                final INCompletionBlock mediaCompletionBlock = new INCompletionBlock() {
                    @Override public void onComplete(Object object) {
                        if (object == null) return;
                        dispatchBuildingCompletion(building, buildingBlock);
                        dispatchClassCompletion(INMediaPoint.class, classBlock);

                        final INCompletionBlock tourBlock = new INCompletionBlock() {
                            @Override
                            public void onComplete(Object object) {
                                if (object == null) return;
                                dispatchBuildingCompletion(building, buildingBlock);
                                dispatchClassCompletion(INTour.class, classBlock);
                            }
                        };
                        loadToursOfBuilding(building, tourBlock);
                    }
                };
                INDispatch.getInstance().executeOn(1, new INBlock() {
                    @Override public void run() {
                        fetchMediaPointsOfBuilding(building, mediaCompletionBlock);
                    }
                });


                final INCompletionBlock panoramaBlock = new INCompletionBlock() {
                    @Override
                    public void onComplete(Object object) {
                        if (object == null) return;
                        dispatchBuildingCompletion(building, buildingBlock);
                        dispatchClassCompletion(INPanoramaPoint.class, classBlock);
                    }
                };
                INDispatch.getInstance().executeOn(1, new INBlock() {
                    @Override
                    public void run() {
                        fetchPanoramaPointsOfBuilding(building, panoramaBlock);
                    }
                });

                final INCompletionBlock arBlock = new INCompletionBlock() {
                    @Override public void onComplete(Object object) {
                        if (object == null) return;
                        dispatchBuildingCompletion(building, buildingBlock);
                        dispatchClassCompletion(INMapARPoint.class, classBlock);
                    }
                };
                INDispatch.getInstance().executeOn(1, new INBlock() {
                    @Override public void run() {
                        fetchMapARPoints(building, arBlock);
                    }
                });

                final INCompletionBlock infomatBlock = new INCompletionBlock() {
                    @Override public void onComplete(Object object) {
                        if (object == null) return;
                        dispatchBuildingCompletion(building, buildingBlock);
                        dispatchClassCompletion(INInfomatPoint.class, classBlock);
                    }
                };
                // loadInfomats is public and resets the building's infomat lists before queueing
                // its fetch. It is called directly here instead of through a separate executeOn
                // like the other parallel loads.
                loadInfomats(building, infomatBlock);

            }
        });
    }

    /**
     * Queues the class-progress callback onto queue 0. The overload just below does the null check
     * and the call itself.
     */
    private static void dispatchClassCompletion(final Class aClass,
                                                final INCompletionBlock classCompletionBlock) {
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchClassCompletion(classCompletionBlock, aClass);
            }
        });
    }

    private static void dispatchClassCompletion(final INCompletionBlock completionBlock,
                                                final Class aClass) {
        if (completionBlock != null) {
            completionBlock.onComplete(aClass);
        }
    }

    /**
     * The building callback fires only when isReady reports true, so stages that finish before the
     * building is ready send only class progress. Several stages can report the same ready
     * building more than once.
     */
    private static void dispatchBuildingCompletion(final INBuilding building,
                                                   final INCompletionBlock buildingCompletionBlock) {
        if (!building.isReady()) return;
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchBuildingCompletion(buildingCompletionBlock, building);
            }
        });
    }

    private static void dispatchBuildingCompletion(final INCompletionBlock completionBlock,
                                                   final INBuilding building) {
        if (completionBlock != null) {
            completionBlock.onComplete(building);
        }
    }

    /**
     * Fetches panorama points by floor ids and places them on floors, then fetches their panorama
     * assets by id and links each point to its asset. Only the points list is passed to the block,
     * on queue 0.
     */
    private void fetchPanoramaPointsOfBuilding(final INBuilding building,
                                               final INCompletionBlock completionBlock) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        building.PanoramaPoints = (ArrayList<INPanoramaPoint>)
                panoramaPointService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("FloorId", floorIds);
                        }});
        if (building.PanoramaPoints == null) return;

        final TreeSet<Long> panoramaAssetIds = new TreeSet<>();
        for (int i = 0, count = building.PanoramaPoints.size(); i < count; i++) {
            INPanoramaPoint point = building.PanoramaPoints.get(i);
            // A point with PanoramaAssetId 0 is skipped entirely. It is kept in
            // building.PanoramaPoints but never added to a floor's panoramaPoints.
            if (point.PanoramaAssetId == 0) continue;
            panoramaAssetIds.add(point.PanoramaAssetId);
            for (int j = 0, c = building.Floors.size(); j < c; j++) {
                INFloor floor = building.Floors.get(j);
                if (point.FloorId == 0 || point.FloorId != floor.Id) continue;
                floor.panoramaPoints.add(point);
                point.Floor = floor;
                break;
            }
        }

        building.PanoramaAssets = (ArrayList<INPanoramaAsset>) panoramaAssetService
                .fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("Id", panoramaAssetIds);
                }});
        if (building.PanoramaAssets == null) return;

        for (int i = 0, count = building.PanoramaPoints.size(); i < count; i++) {
            INPanoramaPoint point = building.PanoramaPoints.get(i);
            for (int j = 0, c = building.PanoramaAssets.size(); j < c; j++) {
                INPanoramaAsset asset = building.PanoramaAssets.get(j);
                if (point.PanoramaAssetId == 0 || point.PanoramaAssetId != asset.Id) continue;
                point.PanoramaAsset = asset;
                break;
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                if (completionBlock != null) {
                    completionBlock.onComplete(building.PanoramaPoints);
                }
            }
        });
    }

    public void loadOwnersWithCategory(final INCategory category, final INCompletionBlock
            completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                fetchOwnersOfCategory(category, completionBlock);
            }
        });
    }

    /**
     * Fetches the owners whose CategoryId equals the category's Id and passes the raw list on. A
     * null fetch returns without calling the block.
     */
    private void fetchOwnersOfCategory(final INCategory category,
                                       final INCompletionBlock completionBlock) {
        List owners = ownerService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
            put("CategoryId", category.Id);
        }});
        if (owners == null) return;

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchOwnersCompletion(completionBlock, owners);
            }
        });
    }

    private static void dispatchOwnersCompletion(final INCompletionBlock completionBlock,
                                                 final List owners) {
        if (completionBlock != null) {
            completionBlock.onComplete(owners);
        }
    }

    public void loadBuildingsOfOwner(final INOwner owner,
                                     final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchBuildingsOfOwner(owner, completionBlock);
            }
        });
    }

    /**
     * Works backward from owner to rooms, to their floors, to building ids, then picks matching
     * buildings out of currentApplication.Buildings. Buildings not loaded in the current
     * application are left out. The result follows ascending building id, because the ids sit in a
     * TreeSet.
     */
    private void fetchBuildingsOfOwner(final INOwner owner,
                                       final INCompletionBlock completionBlock) {
        List rooms = roomService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("OwnerId", owner.Id);
                }});
        if (rooms == null) return;

        TreeSet<Long> floorIds = new TreeSet<>();
        for (int i = 0, count = rooms.size(); i < count; i++) {
            INRoom room = (INRoom) rooms.get(i);
            floorIds.add(room.FloorId);
        }

        List floors = floorService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", floorIds);
                }});
        if (floors == null) return;

        final TreeSet<Long> buildingIds = new TreeSet<>();
        for (int i = 0, c = floors.size(); i < c; i++) {
            INFloor floor = (INFloor) floors.get(i);
            buildingIds.add(floor.BuildingId);
        }

        final ArrayList<INBuilding> ownerBuildings = new ArrayList<>();
        for (Long buildingId : buildingIds) {
            for (int j = 0, cnt = currentApplication.Buildings.size(); j < cnt; j++) {
                INBuilding building = currentApplication.Buildings.get(j);
                // Building Id is compared with equals, since both sides are boxed Long values and
                // == would compare references.
                if (!building.Id.equals(buildingId)) continue;
                ownerBuildings.add(building);
                break;
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                if (completionBlock != null) {
                    completionBlock.onComplete(ownerBuildings);
                }
            }
        });
    }

    public void loadBuildingEvents(final INBuilding building,
                                   final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchBuildingEvents(building, completionBlock);
            }
        });
    }

    /**
     * Fetches active events (Active = 1) for the building and the active schedules for those
     * events, then points each schedule at its event. The block receives only building.Events;
     * schedules are reached through building.EventSchedules.
     */
    private void fetchBuildingEvents(final INBuilding building,
                                     final INCompletionBlock completionBlock) {
        building.Events = (ArrayList<INBuildingEvent>)
                buildingEventService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("BuildingId", building.Id);
                            put("Active", 1);
                        }});
        if (building.Events == null) return;

        final TreeSet<Long> eventIds = new TreeSet<>();
        for (int i = 0, count = building.Events.size(); i < count; i++) {
            INBuildingEvent buildingEvent = building.Events.get(i);
            buildingEvent.Building = building;
            eventIds.add(buildingEvent.Id);
        }

        building.EventSchedules = (ArrayList<INBuildingEventSchedule>)
                buildingEventScheduleService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("EventId", eventIds);
                            put("Active", 1);
                        }});

        if (building.EventSchedules == null) return;
        for (int i = 0, count = building.EventSchedules.size(); i < count; i++) {
            INBuildingEventSchedule schedule = building.EventSchedules.get(i);
            for (int j = 0, c = building.Events.size(); j < c; j++) {
                INBuildingEvent buildingEvent = building.Events.get(j);
                // Schedules whose EventId matches none of the fetched events keep a null
                // BuildingEvent.
                if (schedule.EventId == buildingEvent.Id) {
                    schedule.BuildingEvent = buildingEvent;
                    break;
                }
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                if (completionBlock != null) {
                    completionBlock.onComplete(building.Events);
                }
            }
        });
    }

    public void loadRoomEvents(final INRoom room, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchRoomEvents(room, completionBlock);
            }
        });
    }

    /**
     * Does the same as fetchBuildingEvents for a room. Events are filtered by RoomId and Active =
     * 1, and schedules are linked to their RoomEvent.
     */
    private void fetchRoomEvents(final INRoom room, final INCompletionBlock completionBlock) {
        room.Events = (ArrayList<INRoomEvent>)
                roomEventService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("RoomId", room.Id);
                            put("Active", 1);
                        }});
        if (room.Events == null) return;

        final TreeSet<Long> eventIds = new TreeSet<>();
        for (int i = 0, count = room.Events.size(); i < count; i++) {
            INRoomEvent roomEvent = room.Events.get(i);
            roomEvent.Room = room;
            eventIds.add(roomEvent.Id);
        }

        room.EventSchedules = (ArrayList<INRoomEventSchedule>)
                roomEventScheduleService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("EventId", eventIds);
                            put("Active", 1);
                        }});

        if (room.EventSchedules == null) return;
        for (int i = 0, count = room.EventSchedules.size(); i < count; i++) {
            INRoomEventSchedule schedule = room.EventSchedules.get(i);
            for (int j = 0, c = room.Events.size(); j < c; j++) {
                INRoomEvent roomEvent = room.Events.get(j);
                if (schedule.EventId == roomEvent.Id) {
                    schedule.RoomEvent = roomEvent;
                    break;
                }
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchRoomEventsCompletion(completionBlock, room);
            }
        });
    }

    private static void dispatchRoomEventsCompletion(final INCompletionBlock completionBlock,
                                                     final INRoom room) {
        if (completionBlock != null) {
            completionBlock.onComplete(room.Events);
        }
    }

    public void loadOwnerEvents(final INOwner owner,
                                final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchOwnerEvents(owner, completionBlock);
            }
        });
    }

    /**
     * Does the same as fetchBuildingEvents for an owner, filtered by OwnerId and Active = 1.
     */
    private void fetchOwnerEvents(final INOwner owner,
                                  final INCompletionBlock completionBlock) {
        owner.Events = (ArrayList<INOwnerEvent>)
                ownerEventService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("OwnerId", owner.Id);
                            put("Active", 1);
                        }});

        if (owner.Events == null) return;

        final TreeSet<Long> eventIds = new TreeSet<>();
        for (int i = 0, count = owner.Events.size(); i < count; i++) {
            INOwnerEvent ownerEvent = owner.Events.get(i);
            ownerEvent.Owner = owner;
            eventIds.add(ownerEvent.Id);
        }

        owner.EventSchedules = (ArrayList<INOwnerEventSchedule>)
                ownerEventScheduleService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("EventId", eventIds);
                            put("Active", 1);
                        }});

        if (owner.EventSchedules == null) return;
        for (int i = 0, count = owner.EventSchedules.size(); i < count; i++) {
            INOwnerEventSchedule schedule = owner.EventSchedules.get(i);
            for (int j = 0, c = owner.Events.size(); j < c; j++) {
                INOwnerEvent ownerEvent = owner.Events.get(j);
                if (schedule.EventId == ownerEvent.Id) {
                    schedule.OwnerEvent = ownerEvent;
                    break;
                }
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchOwnerEventsCompletion(completionBlock, owner);
            }
        });
    }

    private static void dispatchOwnerEventsCompletion(final INCompletionBlock completionBlock,
                                                      final INOwner owner) {
        if (completionBlock != null) {
            completionBlock.onComplete(owner.Events);
        }
    }

    public void loadBuildingNews(final INBuilding building,
                                 final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchBuildingNews(building, completionBlock);
            }
        });
    }

    /**
     * Fetches active news by BuildingId and sets each item's back-reference to the building. A
     * null result leaves building.News null and skips the block.
     */
    private void fetchBuildingNews(final INBuilding building,
                                   final INCompletionBlock completionBlock) {
        building.News = (ArrayList<INBuildingNews>)
                buildingNewsService.
                        fetchObjectsWithFilter(
                                new LinkedHashMap<String, Object>() {{
                                    put("BuildingId", building.Id);
                                    put("Active", 1);
                                }});

        if (building.News == null) return;
        for (int i = 0, count = building.News.size(); i < count; i++) {
            INBuildingNews news = building.News.get(i);
            news.Building = building;
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchBuildingNewsCompletion(completionBlock, building);
            }
        });
    }

    private static void dispatchBuildingNewsCompletion(final INCompletionBlock completionBlock,
                                                       final INBuilding building) {
        if (completionBlock != null) {
            completionBlock.onComplete(building.News);
        }
    }

    public void loadRoomNews(final INRoom room, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchRoomNews(room, completionBlock);
            }
        });
    }

    private void fetchRoomNews(final INRoom room, final INCompletionBlock completionBlock) {
        room.News = (ArrayList<INRoomNews>)
                roomNewsService.
                        fetchObjectsWithFilter(
                                new LinkedHashMap<String, Object>() {{
                                    put("RoomId", room.Id);
                                    put("Active", 1);
                                }});

        if (room.News == null) return;
        for (int i = 0, count = room.News.size(); i < count; i++) {
            INRoomNews roomNews = room.News.get(i);
            roomNews.Room = room;
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchRoomNewsCompletion(completionBlock, room);
            }
        });
    }

    private static void dispatchRoomNewsCompletion(final INCompletionBlock completionBlock,
                                                   final INRoom room) {
        if (completionBlock != null) {
            completionBlock.onComplete(room.News);
        }
    }

    public void loadOwnerNews(final INOwner owner,
                              final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchOwnerNews(owner, completionBlock);
            }
        });
    }

    private void fetchOwnerNews(final INOwner owner,
                                final INCompletionBlock completionBlock) {
        owner.News = (ArrayList<INOwnerNews>)
                ownerNewsService.
                        fetchObjectsWithFilter(
                                new LinkedHashMap<String, Object>() {{
                                    put("OwnerId", owner.Id);
                                    put("Active", 1);
                                }});
        if (owner.News == null) return;

        for (int i = 0, count = owner.News.size(); i < count; i++) {
            INOwnerNews ownerNews = owner.News.get(i);
            ownerNews.Owner = owner;
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchOwnerNewsCompletion(completionBlock, owner);
            }
        });
    }

    private static void dispatchOwnerNewsCompletion(final INCompletionBlock completionBlock,
                                                    final INOwner owner) {
        if (completionBlock != null) {
            completionBlock.onComplete(owner.News);
        }
    }

    public void loadFavoriteBuildings(final INApplication application,
                                      final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchFavouriteBuildings(application, completionBlock);
            }
        });
    }

    /**
     * Favourites are fetched by the application id alone. Each load/send/delete trio below follows
     * one pattern: fetch by a parent id, postObject for sending, deleteObject for deleting, with
     * the result passed to the block on queue 0.
     */
    private void fetchFavouriteBuildings(final INApplication application,
                                         final INCompletionBlock completionBlock) {
        List buildings = favouriteBuildingService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("ApplicationId", application.Id);
                }});

        if (buildings == null) return;

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFavouriteBuildingsCompletion(completionBlock, buildings);
            }
        });
    }

    private static void dispatchFavouriteBuildingsCompletion(
            final INCompletionBlock completionBlock,
            final List buildings) {
        if (completionBlock != null) {
            completionBlock.onComplete(buildings);
        }
    }

    public void sendFavoriteBuilding(final INFavouriteBuilding building,
                                     final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                postFavouriteBuilding(building, completionBlock);
            }
        });
    }

    /**
     * The block receives whatever postObject returns, passed on without a cast, so callers check
     * it for null themselves.
     */
    private void postFavouriteBuilding(final INFavouriteBuilding building,
                                       final INCompletionBlock completionBlock) {
        Object favoriteBuilding = favouriteBuildingService.postObject(building);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFavouriteBuildingCompletion(completionBlock, favoriteBuilding);
            }
        });
    }

    private static void dispatchFavouriteBuildingCompletion(
            final INCompletionBlock completionBlock,
            final Object favoriteBuilding) {
        if (completionBlock != null) {
            completionBlock.onComplete(favoriteBuilding);
        }
    }

    public void deleteFavoriteBuilding(final INFavouriteBuilding building,
                                       final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                deleteFavouriteBuilding(building, completionBlock);
            }
        });
    }

    /**
     * The block receives deleteObject's boolean as it is. No cache step happens here.
     */
    private void deleteFavouriteBuilding(final INFavouriteBuilding building,
                                         final INCompletionBlock completionBlock) {
        boolean success = favouriteBuildingService.deleteObject(building);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFavouriteBuildingDeletion(completionBlock, success);
            }
        });
    }

    private static void dispatchFavouriteBuildingDeletion(final INCompletionBlock completionBlock,
                                                          final boolean success) {
        if (completionBlock != null) {
            completionBlock.onComplete(success);
        }
    }

    public void loadFavoriteOwners(final INApplication application,
                                   final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchFavouriteOwners(application, completionBlock);
            }
        });
    }

    private void fetchFavouriteOwners(final INApplication application,
                                      final INCompletionBlock completionBlock) {
        List results = favouriteOwnerService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("ApplicationId", application.Id);
                }});

        if (results == null) return;
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFavouriteOwnersCompletion(completionBlock, results);
            }
        });
    }

    private static void dispatchFavouriteOwnersCompletion(
            final INCompletionBlock completionBlock,
            final List results) {
        if (completionBlock != null) {
            completionBlock.onComplete(results);
        }
    }

    public void sendFavoriteOwner(final INFavouriteOwner owner,
                                  final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                postFavouriteOwner(owner, completionBlock);
            }
        });
    }

    private void postFavouriteOwner(final INFavouriteOwner owner,
                                    final INCompletionBlock completionBlock) {
        Object successfulResult = favouriteOwnerService.postObject(owner);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFavouriteOwnerCompletion(completionBlock, successfulResult);
            }
        });
    }

    private static void dispatchFavouriteOwnerCompletion(
            final INCompletionBlock completionBlock,
            final Object successfulResult) {
        if (completionBlock != null) {
            completionBlock.onComplete(successfulResult);
        }
    }

    public void deleteFavoriteOwner(final INFavouriteOwner owner,
                                    final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                deleteFavouriteOwner(owner, completionBlock);
            }
        });
    }

    private void deleteFavouriteOwner(final INFavouriteOwner owner,
                                      final INCompletionBlock completionBlock) {
        boolean result = favouriteOwnerService.deleteObject(owner);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFavouriteOwnerDeletion(completionBlock, result);
            }
        });
    }

    private static void dispatchFavouriteOwnerDeletion(final INCompletionBlock completionBlock,
                                                       final boolean result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void loadFavoriteRooms(final INApplication application,
                                  final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchFavouriteRooms(application, completionBlock);
            }
        });
    }

    private void fetchFavouriteRooms(final INApplication application,
                                     final INCompletionBlock completionBlock) {
        List results = favouriteRoomService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("ApplicationId", application.Id);
                }});

        if (results == null) return;
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFavouriteRoomsCompletion(completionBlock, results);
            }
        });
    }

    private static void dispatchFavouriteRoomsCompletion(
            final INCompletionBlock completionBlock,
            final List results) {
        if (completionBlock != null) {
            completionBlock.onComplete(results);
        }
    }

    public void sendFavoriteRoom(final INFavouriteRoom room,
                                 final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                postFavouriteRoom(room, completionBlock);
            }
        });
    }

    private void postFavouriteRoom(final INFavouriteRoom room,
                                   final INCompletionBlock completionBlock) {
        Object successfulResult = favouriteRoomService.postObject(room);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFavouriteRoomCompletion(completionBlock, successfulResult);
            }
        });
    }

    private static void dispatchFavouriteRoomCompletion(final INCompletionBlock completionBlock,
                                                        final Object successfulResult) {
        if (completionBlock != null) {
            completionBlock.onComplete(successfulResult);
        }
    }

    public void deleteFavoriteRoom(final INFavouriteRoom room,
                                   final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                deleteFavouriteRoom(room, completionBlock);
            }
        });
    }

    private void deleteFavouriteRoom(final INFavouriteRoom room,
                                     final INCompletionBlock completionBlock) {
        boolean result = favouriteRoomService.deleteObject(room);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFavouriteRoomDeletion(completionBlock, result);
            }
        });
    }

    private static void dispatchFavouriteRoomDeletion(final INCompletionBlock completionBlock,
                                                      final boolean result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void loadFeedbackTypesOfApplication(final INApplication application,
                                               final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchFeedbackTypes(application, completionBlock);
            }
        });
    }

    /**
     * Feedback types are filtered by ApplicationId. The room, owner and building feedback methods
     * below follow the same fetch/post/delete pattern as the favourites.
     */
    private void fetchFeedbackTypes(final INApplication application,
                                    final INCompletionBlock completionBlock) {
        List results = feedbackTypeService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("ApplicationId", application.Id);
                }});
        if (results == null) return;

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchFeedbackTypesCompletion(completionBlock, results);
            }
        });
    }

    private static void dispatchFeedbackTypesCompletion(final INCompletionBlock completionBlock,
                                                        final List results) {
        if (completionBlock != null) {
            completionBlock.onComplete(results);
        }
    }

    public void loadRoomFeedback(final INRoom room,
                                 final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchRoomFeedback(room, completionBlock);
            }
        });
    }

    private void fetchRoomFeedback(final INRoom room,
                                   final INCompletionBlock completionBlock) {
        List results = roomFeedbackService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("RoomId", room.Id);
                }});
        if (results == null) return;

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchRoomFeedbackCompletion(completionBlock, results);
            }
        });
    }

    private static void dispatchRoomFeedbackCompletion(final INCompletionBlock completionBlock,
                                                       final List results) {
        if (completionBlock != null) {
            completionBlock.onComplete(results);
        }
    }

    public void sendRoomFeedback(final INRoomFeedback feedback,
                                 final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                postRoomFeedback(feedback, completionBlock);
            }
        });
    }

    private void postRoomFeedback(final INRoomFeedback feedback,
                                  final INCompletionBlock completionBlock) {
        Object successfullyPostedFeedback = roomFeedbackService.postObject(feedback);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchRoomFeedbackEmitted(completionBlock, successfullyPostedFeedback);
            }
        });
    }

    private static void dispatchRoomFeedbackEmitted(final INCompletionBlock completionBlock,
                                                    final Object successfullyPostedFeedback) {
        if (completionBlock != null) {
            completionBlock.onComplete(successfullyPostedFeedback);
        }
    }

    public void deleteRoomFeedback(final INRoomFeedback feedback,
                                   final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                deleteRoomFeedback2(feedback, completionBlock);
            }
        });
    }

    private void deleteRoomFeedback2(final INRoomFeedback feedback,
                                     final INCompletionBlock completionBlock) {
        boolean successfulDeletion = roomFeedbackService.deleteObject(feedback);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchRoomFeedbackDeletion(completionBlock, successfulDeletion);
            }
        });
    }

    private static void dispatchRoomFeedbackDeletion(final INCompletionBlock completionBlock,
                                                     final boolean successfulDeletion) {
        if (completionBlock != null) {
            completionBlock.onComplete(successfulDeletion);
        }
    }

    public void loadOwnerFeedback(final INOwner owner,
                                  final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchOwnerFeedback(owner, completionBlock);
            }
        });
    }

    private void fetchOwnerFeedback(final INOwner owner,
                                    final INCompletionBlock completionBlock) {
        List results = ownerFeedbackService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("OwnerId", owner.Id);
                }});
        if (results == null) return;

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchOwnerFeedbackCompletion(completionBlock, results);
            }
        });
    }

    private static void dispatchOwnerFeedbackCompletion(final INCompletionBlock completionBlock,
                                                        final List results) {
        if (completionBlock != null) {
            completionBlock.onComplete(results);
        }
    }

    public void sendOwnerFeedback(final INOwnerFeedback feedback,
                                  final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                postOwnerFeedback(feedback, completionBlock);
            }
        });
    }

    private void postOwnerFeedback(final INOwnerFeedback feedback,
                                   final INCompletionBlock completionBlock) {
        Object successfulResult = ownerFeedbackService.postObject(feedback);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchOwnerFeedbackEmission(completionBlock, successfulResult);
            }
        });
    }

    private static void dispatchOwnerFeedbackEmission(final INCompletionBlock completionBlock,
                                                      final Object successfulResult) {
        if (completionBlock != null) {
            completionBlock.onComplete(successfulResult);
        }
    }

    public void deleteOwnerFeedback(final INOwnerFeedback feedback,
                                    final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                deleteOwnerFeedback2(feedback, completionBlock);
            }
        });
    }

    private void deleteOwnerFeedback2(final INOwnerFeedback feedback,
                                      final INCompletionBlock completionBlock) {
        boolean deleteResult = ownerFeedbackService.deleteObject(feedback);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchOwnerFeedbackDeletion(completionBlock, deleteResult);
            }
        });
    }

    private static void dispatchOwnerFeedbackDeletion(final INCompletionBlock completionBlock,
                                                      final boolean deleteResult) {
        if (completionBlock != null) {
            completionBlock.onComplete(deleteResult);
        }
    }

    public void loadBuildingFeedback(final INBuilding building,
                                     final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchBuildingFeedback(building, completionBlock);
            }
        });
    }

    private void fetchBuildingFeedback(final INBuilding building,
                                       final INCompletionBlock completionBlock) {
        List result = buildingFeedbackService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("BuildingId", building.Id);
                }});
        if (result == null) return;

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchBuildingFeedbackCompletion(completionBlock, result);
            }
        });
    }

    private static void dispatchBuildingFeedbackCompletion(final INCompletionBlock completionBlock,
                                                           final List result) {
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public void sendBuildingFeedback(final INBuildingFeedback feedback,
                                     final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                postBuildingFeedback(feedback, completionBlock);
            }
        });
    }

    private void postBuildingFeedback(final INBuildingFeedback feedback,
                                      final INCompletionBlock completionBlock) {
        Object successfullyPostedFeedback = buildingFeedbackService.postObject(feedback);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchBuildingFeedbackPosting(completionBlock, successfullyPostedFeedback);
            }
        });
    }

    private static void dispatchBuildingFeedbackPosting(final INCompletionBlock completionBlock,
                                                        final Object successfullyPostedFeedback) {
        if (completionBlock != null) {
            completionBlock.onComplete(successfullyPostedFeedback);
        }
    }

    public void deleteBuildingFeedback(final INBuildingFeedback feedback,
                                       final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                deleteBuildingFeedback2(feedback, completionBlock);
            }
        });
    }

    private void deleteBuildingFeedback2(final INBuildingFeedback feedback,
                                         final INCompletionBlock completionBlock) {
        boolean successfulDeletion = buildingFeedbackService.deleteObject(feedback);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchBuildingFeedbackDeletion(completionBlock, successfulDeletion);
            }
        });
    }

    private static void dispatchBuildingFeedbackDeletion(final INCompletionBlock completionBlock,
                                                         final boolean successfulDeletion) {
        if (completionBlock != null) {
            completionBlock.onComplete(successfulDeletion);
        }
    }

    /**
     * Forwards to ImageLoader.loadImageNamed and passes its result object to the caller's block
     * without changing threads.
     */
    public void loadImageNamed(String imageName, final INCompletionBlock completionBlock) {
        imageLoader.loadImageNamed(imageName, new INCompletionBlock() {
            @Override public void onComplete(Object object) {
                dispatchImageLoading(completionBlock, object);
            }
        });
    }

    private static void dispatchImageLoading(final INCompletionBlock completionBlock,
                                             final Object object) {
        if (completionBlock != null) {
            completionBlock.onComplete(object);
        }
    }

    /**
     * Loads any URL or path through Picasso into an ImageLoader.ImageTarget. Picasso keeps only a
     * weak reference to a Target, so adding it to pendingTargets gives it a strong reference until
     * the image is delivered.
     */
    public void loadImageUrl(String path, final INCompletionBlock completionBlock) {
        ImageLoader loader = imageLoader;
        INCompletionBlock resultBlock = new INCompletionBlock() {
            @Override public void onComplete(Object object) {
                dispatchImageRetrieval(completionBlock, object);
            }
        };
        ImageLoader.ImageTarget target = loader.new ImageTarget(resultBlock);
        loader.pendingTargets.add(target);
        Picasso.get().load(path).into(target);
    }

    private static void dispatchImageRetrieval(final INCompletionBlock completionBlock,
                                               final Object object) {
        if (completionBlock != null) {
            completionBlock.onComplete(object);
        }
    }

    /**
     * A sized request goes only through Picasso with resize and centerCrop. If either dimension is
     * 0 or negative, it falls back to the unsized ImageLoader path. Width 200 and height 0 thus
     * loads the full image.
     */
    public void loadImageNamed(String imageName, int width, int height,
                               final INCompletionBlock completionBlock) {
        ImageLoader loader = imageLoader;
        INCompletionBlock resultBlock = new INCompletionBlock() {
            @Override public void onComplete(Object object) {
                dispatchResizedImageRetrieval(completionBlock, object);
            }
        };
        if (width > 0 && height > 0) {
            ImageLoader.ImageTarget target = loader.new ImageTarget(resultBlock);
            loader.pendingTargets.add(target);
            // The URL is the media URL plus "/" plus the image name, the same base the 3D model
            // download uses.
            Picasso.get().load(loader.config.getMediaUrl() + "/" + imageName)
                    .resize(width, height).centerCrop().into(target);
            return;
        }
        loader.loadImageNamed(imageName, resultBlock);
    }

    private static void dispatchResizedImageRetrieval(final INCompletionBlock completionBlock,
                                                      final Object object) {
        if (completionBlock != null) {
            completionBlock.onComplete(object);
        }
    }

    /**
     * A null gallery is answered at once on the calling thread with a null list, and no job is
     * queued.
     */
    public void loadImageGallery(final INImageGallery gallery,
                                 final INCompletionBlock completionBlock) {
        if (gallery == null) {
            dispatchGalleryCompletion(completionBlock, null);
            return;
        }

        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchImageAssets(gallery, completionBlock);
            }
        });
    }

    /**
     * Fills gallery.ImageAssets with the assets whose GalleryId matches. A null fetch leaves the
     * field null and skips the block.
     */
    private void fetchImageAssets(final INImageGallery gallery,
                                  final INCompletionBlock completionBlock) {
        gallery.ImageAssets = (ArrayList<INImageAsset>) imageAssetService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("GalleryId", gallery.Id);
                }});
        if (gallery.ImageAssets == null) return;

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchGalleryCompletion(completionBlock, gallery.ImageAssets);
            }
        });
    }

    private static void dispatchGalleryCompletion(final INCompletionBlock completionBlock,
                                                  final ArrayList<INImageAsset> imageAssets) {
        if (completionBlock != null) {
            completionBlock.onComplete(imageAssets);
        }
    }

    /**
     * Builds the navigation graph. Points are fetched by BuildingId and placed on floors, edges
     * are linked to their two points, edges with an unresolved end are removed, and Neighbors
     * lists are filled by each edge's ConnectionType. The block receives building.GraphPoints.
     */
    private void fetchGraphOfBuilding(final INBuilding building,
                                      final INCompletionBlock completionBlock) {
        building.GraphPoints = (ArrayList<INGraphPoint>) graphPointService
                .fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("BuildingId", building.Id);
                }});

        if (building.GraphPoints == null) return;

        for (int i = 0, count = building.GraphPoints.size(); i < count; i++) {
            INGraphPoint graphPoint = building.GraphPoints.get(i);
            for (int f = 0, c = building.Floors.size(); f < c; f++) {
                INFloor floor = building.Floors.get(f);
                if (graphPoint.FloorId != 0 && graphPoint.FloorId == floor.Id) {
                    graphPoint.Floor = floor;
                    floor.GraphPoints.add(graphPoint);
                    break;
                }
            }
        }

        building.GraphEdges = (ArrayList<INGraphEdge>) graphEdgeService
                .fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("BuildingId", building.Id);
                }});

        if (building.GraphEdges == null) return;

        for (int i = 0, count = building.GraphEdges.size(); i < count; i++) {
            INGraphEdge graphEdge = building.GraphEdges.get(i);
            for (int j = 0, c = building.GraphPoints.size(); j < c; j++) {
                INGraphPoint graphPoint = building.GraphPoints.get(j);
                // Both ends are searched in one pass over the points, and the pass stops once both
                // ends are found. An id of 0 on either side leaves that end null.
                if (graphEdge.FirstPointId != 0 && graphPoint.Id == graphEdge.FirstPointId)
                    graphEdge.FirstPoint = graphPoint;

                if (graphEdge.SecondPointId != 0 && graphPoint.Id == graphEdge.SecondPointId)
                    graphEdge.SecondPoint = graphPoint;

                if (graphEdge.FirstPoint != null && graphEdge.SecondPoint != null) break;
            }
        }

        // An edge with a missing end is removed through the iterator, so the loop below can
        // dereference FirstPoint and SecondPoint without null checks.
        for (Iterator<INGraphEdge> iterator = building.GraphEdges.iterator();
             iterator.hasNext(); ) {
            INGraphEdge edge = iterator.next();
            if (edge.FirstPoint == null || edge.SecondPoint == null) {
                iterator.remove();
            }
        }

        for (int i = 0, count = building.GraphEdges.size(); i < count; i++) {
            INGraphEdge graphEdge = building.GraphEdges.get(i);
            if (graphEdge.FirstPoint.Neighbors == null)
                graphEdge.FirstPoint.Neighbors = new ArrayList<>();
            if (graphEdge.SecondPoint.Neighbors == null)
                graphEdge.SecondPoint.Neighbors = new ArrayList<>();

            // ConnectionType 1 adds only first to second, 2 adds only second to first, and 3 adds
            // both. For an edge A–B of type 2, B gains A as a neighbour and A gains nothing. Any
            // other value links neither end. The non-short-circuit | evaluates both booleans,
            // which makes no difference here.
            boolean isOneWayFirst = graphEdge.ConnectionType == 1;
            boolean isBothWays = graphEdge.ConnectionType == 3;
            if (isOneWayFirst | isBothWays)
                graphEdge.FirstPoint.Neighbors.add(graphEdge.SecondPoint);

            boolean isOneWaySecond = graphEdge.ConnectionType == 2;
            if (isOneWaySecond | isBothWays)
                graphEdge.SecondPoint.Neighbors.add(graphEdge.FirstPoint);
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchGraphCompletion(completionBlock, building.GraphPoints);
            }
        });
    }

    private static void dispatchGraphCompletion(final INCompletionBlock completionBlock,
                                                final ArrayList<INGraphPoint> graphPoints) {
        if (completionBlock != null) {
            completionBlock.onComplete(graphPoints);
        }
    }

    /**
     * Fetches media points by floor ids and places them on floors, then fetches media assets by
     * id. Assets are attached by walking each floor's mediaPoint list, so points that landed on no
     * floor never get a MediaAsset.
     */
    private void fetchMediaPointsOfBuilding(final INBuilding building,
                                            final INCompletionBlock completionBlock) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        building.MediaPoints = (ArrayList<INMediaPoint>)
                mediaPointService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("FloorId", floorIds);
                        }});
        if (building.MediaPoints == null) return;

        final TreeSet<Long> mediaAssetIds = new TreeSet<>();
        for (int i = 0, count = building.MediaPoints.size(); i < count; i++) {
            INMediaPoint mediaPoint = building.MediaPoints.get(i);
            if (mediaPoint.MediaAssetId != 0) mediaAssetIds.add(mediaPoint.MediaAssetId);

            for (int j = 0, c = building.Floors.size(); j < c; j++) {
                INFloor floor = building.Floors.get(j);
                if (mediaPoint.FloorId != 0 && mediaPoint.FloorId == floor.Id) {
                    floor.mediaPoint.add(mediaPoint);
                    mediaPoint.Floor = floor;
                    break;
                }
            }
        }

        building.MediaAssets = (ArrayList<INMediaAsset>) mediaAssetService
                .fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("Id", mediaAssetIds);
                }});
        if (building.MediaAssets == null) return;

        for (int i = 0, count = building.MediaAssets.size(); i < count; i++) {
            INMediaAsset mediaAsset = building.MediaAssets.get(i);
            for (int j = 0, c = building.Floors.size(); j < c; j++) {
                INFloor floor = building.Floors.get(j);
                for (INMediaPoint mediaPoint : floor.mediaPoint) {
                    if (mediaPoint.MediaAssetId == 0
                            || mediaPoint.MediaAssetId != mediaAsset.Id) continue;
                    mediaPoint.MediaAsset = mediaAsset;
                }
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchMediaPointsCompletion(completionBlock, building);
            }
        });
    }

    private static void dispatchMediaPointsCompletion(final INCompletionBlock completionBlock,
                                                      final INBuilding building) {
        if (completionBlock != null) {
            completionBlock.onComplete(building.MediaPoints);
        }
    }

    private void loadToursOfBuilding(final INBuilding building,
                                     final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchToursOfBuilding(building, completionBlock);
            }
        });
    }

    /**
     * Needs building.MediaPoints, which is why loadBuilding calls it only from the media callback.
     * Tour points are fetched by media point ids, and those without a matching media point are
     * removed. Tours are then fetched and given their points, sorted by Number.
     */
    private void fetchToursOfBuilding(final INBuilding building,
                                      final INCompletionBlock completionBlock) {
        final TreeSet<Long> mediaPointIds = new TreeSet<>();
        for (int i = 0, count = building.MediaPoints.size(); i < count; i++) {
            INMediaPoint mediaPoint = building.MediaPoints.get(i);
            mediaPointIds.add(mediaPoint.Id);
        }

        building.TourPoints = (ArrayList<INTourPoint>)
                tourPointService.fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("MediaPointId", mediaPointIds);
                        }});
        if (building.TourPoints == null) return;

        final TreeSet<Long> tourIds = new TreeSet<>();
        // Removing through the iterator keeps building.TourPoints limited to points with a
        // resolved MediaPoint, and only those points add their TourId to the tour query.
        for (Iterator<INTourPoint> iterator = building.TourPoints.iterator(); iterator.hasNext(); ) {
            INTourPoint tourPoint = iterator.next();
            boolean found = false;
            for (int i = 0, count = building.MediaPoints.size(); i < count; i++) {
                INMediaPoint mediaPoint = building.MediaPoints.get(i);
                if (tourPoint.MediaPointId == 0 || tourPoint.MediaPointId != mediaPoint.Id) continue;
                tourPoint.MediaPoint = mediaPoint;
                found = true;
                break;
            }
            if (!found) {
                iterator.remove();
            } else {
                tourIds.add(tourPoint.TourId);
            }
        }

        building.Tours = (ArrayList<INTour>) tourService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", tourIds);
                }});
        if (building.Tours == null) return;

        for (int i = 0, count = building.Tours.size(); i < count; i++) {
            INTour tour = building.Tours.get(i);

            tour.TourPoints = new ArrayList<>();
            for (int j = 0, c = building.TourPoints.size(); j < c; j++) {
                INTourPoint tourPoint = building.TourPoints.get(j);
                if (tourPoint.TourId == 0 || tourPoint.TourId != tour.Id) continue;
                tourPoint.Tour = tour;
                tour.TourPoints.add(tourPoint);
            }

            // Each tour's points are ordered by ascending Number through
            // compareTourPointsByNumber, so points numbered 3, 1, 2 are visited as 1, 2, 3.
            Collections.sort(tour.TourPoints, new Comparator<INTourPoint>() {
                @Override public int compare(INTourPoint lhs, INTourPoint rhs) {
                    return compareTourPointsByNumber(lhs, rhs);
                }
            });
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchToursCompletion(completionBlock, building);
            }
        });
    }

    private static int compareTourPointsByNumber(INTourPoint lhs, INTourPoint rhs) {
        return Integer.valueOf(lhs.Number).compareTo(rhs.Number);
    }

    private static void dispatchToursCompletion(final INCompletionBlock completionBlock,
                                                final INBuilding building) {
        if (completionBlock != null) {
            completionBlock.onComplete(building.Tours);
        }
    }

    /**
     * Clears building.Infomats and every floor's InfomatPoints on the calling thread before
     * queueing the fetch. A repeated call therefore does not append duplicates to the floor lists.
     */
    public final void loadInfomats(final INBuilding building,
                                   final INCompletionBlock completionBlock) {
        building.Infomats = new ArrayList<>();
        if (building.Floors != null) {
            for (int i = 0, count = building.Floors.size(); i < count; i++) {
                building.Floors.get(i).InfomatPoints = new ArrayList<>();
            }
        }

        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                fetchInfomatPointsOfBuilding(building, completionBlock);
            }
        });
    }

    /**
     * Fetches infomat points by floor ids and places them on floors, then fetches the infomats by
     * id and links each point to its infomat. The block receives building.InfomatPoints.
     */
    private void fetchInfomatPointsOfBuilding(final INBuilding building,
                                              final INCompletionBlock completionBlock) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        building.InfomatPoints = (ArrayList<INInfomatPoint>) infomatPointService
                .fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("FloorId", floorIds);
                }});
        if (building.InfomatPoints == null) return;

        final TreeSet<Long> infomatIds = new TreeSet<>();
        for (int i = 0, count = building.InfomatPoints.size(); i < count; i++) {
            INInfomatPoint infomatPoint = building.InfomatPoints.get(i);
            if (infomatPoint.InfomatId == 0) continue;
            infomatIds.add(infomatPoint.InfomatId);
            for (int j = 0, c = building.Floors.size(); j < c; j++) {
                INFloor floor = building.Floors.get(j);
                if (infomatPoint.FloorId != 0 && infomatPoint.FloorId == floor.Id) {
                    floor.InfomatPoints.add(infomatPoint);
                    infomatPoint.Floor = floor;
                    break;
                }
            }
        }

        building.Infomats = (ArrayList<INInfomat>) infomatService
                .fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("Id", infomatIds);
                }});
        if (building.Infomats == null) return;

        for (int i = 0, count = building.InfomatPoints.size(); i < count; i++) {
            INInfomatPoint infomatPoint = building.InfomatPoints.get(i);
            for (int j = 0, c = building.Infomats.size(); j < c; j++) {
                INInfomat infomat = building.Infomats.get(j);
                if (infomatPoint.InfomatId == 0 || infomatPoint.InfomatId != infomat.Id) continue;
                infomatPoint.Infomat = infomat;
                break;
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchInfomatsCompletion(completionBlock, building);
            }
        });
    }

    private static void dispatchInfomatsCompletion(final INCompletionBlock completionBlock,
                                                   final INBuilding building) {
        if (completionBlock != null) {
            completionBlock.onComplete(building.InfomatPoints);
        }
    }

    /**
     * Runs infomatMatcher.bindInfomat on queue 1, logs the response code under the "InfomatFire"
     * tag, and passes the code string to the block on queue 0.
     */
    public final void matchInfomatResponse(final INInfomat infomat, final String response,
                                           final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                final String responseCode = infomatMatcher.bindInfomat(infomat, response);
                Log.d("InfomatFire", "match responseCode = " + responseCode);
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchInfomatMatchCompletion(completionBlock, responseCode);
                    }
                });
            }

            private void dispatchInfomatMatchCompletion(final INCompletionBlock completionBlock,
                                                        final String responseCode) {
                if (completionBlock != null) {
                    completionBlock.onComplete(responseCode);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. It saves the cell and its measurements only when at least one
     * beacon or Wi-Fi measurement exists, then reloads the building's cells either way.
     * localCell.Floor.Building must be set, because the reload needs it.
     */
    public final void saveLocalCell(final INLocalCell localCell, final INCompletionBlock completionBlock) {
        if (localCell.BeaconMeasurements.size() > 0 || localCell.WifiMeasurements.size() > 0) {
            // The cell is saved through the DAO first, so that getId returns the row id the
            // measurements must reference.
            localCellService.dao.save(localCell);
            long result = localCell.getId();

            for (int i = 0; i < localCell.BeaconMeasurements.size(); i++) {
                INLocalBeaconMeasurement measurement =
                        (INLocalBeaconMeasurement) localCell.BeaconMeasurements.get(i);
                // The row id is narrowed to int for CellId. This links the measurements to the
                // saved cell only while ids fit in an int.
                measurement.CellId = (int) result;
            }
            localBeaconMeasurementService.saveToCache(localCell.BeaconMeasurements, null);

            for (int i = 0; i < localCell.WifiMeasurements.size(); i++) {
                INLocalWifiMeasurement measurement =
                        (INLocalWifiMeasurement) localCell.WifiMeasurements.get(i);
                measurement.CellId = (int) result;
            }
            localWifiMeasurementService.saveToCache(localCell.WifiMeasurements, null);
        }

        loadCellsOfBuilding(localCell.Floor.Building, new INCompletionBlock() {
            @Override public void onComplete(Object object) {
                dispatchLocalCellCompletion(completionBlock, object);
            }
        });
    }

    private static void dispatchLocalCellCompletion(final INCompletionBlock completionBlock,
                                                    final Object object) {
        if (completionBlock != null) {
            completionBlock.onComplete(object);
        }
    }

    /**
     * Deletes the cell row by Id and its beacon and Wi-Fi measurements by CellId, all on the
     * caller's thread. Then it reloads the building's cells and passes the resulting Pair to the
     * block.
     */
    public final void deleteLocalCell(final INLocalCell localCell, final INCompletionBlock completionBlock) {
        localCellService.deleteFromCache(new LinkedHashMap<String, Object>() {{
            put("Id", localCell.Id);
        }});
        localBeaconMeasurementService.deleteFromCache(new LinkedHashMap<String, Object>() {{
            put("CellId", localCell.Id);
        }});
        localWifiMeasurementService.deleteFromCache(new LinkedHashMap<String, Object>() {{
            put("CellId", localCell.Id);
        }});

        loadCellsOfBuilding(localCell.Floor.Building, new INCompletionBlock() {
            @Override public void onComplete(Object object) {
                Pair cellContainer = (Pair) object;
                dispatchCellDeletionCompletion(completionBlock, cellContainer);
            }
        });
    }

    private static void dispatchCellDeletionCompletion(final INCompletionBlock completionBlock,
                                                       final Pair cellContainer) {
        if (completionBlock != null) {
            completionBlock.onComplete(cellContainer);
        }
    }

    /**
     * When the internet is unreachable, nothing is uploaded. The block receives the freshly
     * reloaded cells and progressBlock is never called. Otherwise the whole upload runs as one
     * queue-1 job.
     */
    public final void uploadLocalCellsOfBuilding(final INBuilding building,
                                                 final INCompletionBlock progressBlock,
                                                 final INCompletionBlock completionBlock) {
        if (!reachability.IsInternetReachable) {
            loadCellsOfBuilding(building, new INCompletionBlock() {
                @Override public void onComplete(Object object) {
                    dispatchOfflineCompletion(completionBlock, object);
                }
            });
            return;
        }

        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                processLocalCellsOfBuilding(building, progressBlock, completionBlock);
            }
        });
    }

    private static void dispatchOfflineCompletion(final INCompletionBlock completionBlock,
                                                  final Object object) {
        if (completionBlock != null) {
            completionBlock.onComplete(object);
        }
    }

    /**
     * Uploads each local cell, and after a successful post repoints its measurements to the server
     * cell. Measurements are averaged per angle and beacon (or BSSID) before upload, and local
     * rows are deleted only once everything uploaded. progressBlock receives Pair(cellsProgress,
     * measurementsProgress) along the way and Pair(1, 1) at the end; the final block receives the
     * reloaded cells.
     */
    private void processLocalCellsOfBuilding(final INBuilding building,
                                             final INCompletionBlock progressBlock,
                                             final INCompletionBlock completionBlock) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        List localCells = localCellService.loadFromDatabase(new LinkedHashMap<String, Object>() {{
            put("FloorId", floorIds);
        }});

        // One-element arrays let the anonymous callbacks below update the progress values, which
        // Java would not allow for a plain local float.
        final float[] cellsProgress = {0f};
        final float[] measurementsProgress = {0f};
        // Each cell advances cell progress by an equal share. With 4 local cells, each finished or
        // failed cell adds 0.25.
        float cellsProgressIteration = 1f / localCells.size();

        for (int i = 0, count = localCells.size(); i < count; i++) {
            final INLocalCell localCell = (INLocalCell) localCells.get(i);

            for (int j = 0, c = building.Floors.size(); j < c; j++) {
                INFloor floor = building.Floors.get(j);
                if (localCell.FloorId != floor.Id) continue;
                localCell.Floor = floor;
                break;
            }

            // When the cell post returns null, the cell's local rows are kept for a later upload
            // and the loop moves on after reporting progress.
            INLocalCell cell = (INLocalCell) localCellService.postObject(localCell);

            if (cell == null) {
                cellsProgress[0] += cellsProgressIteration;
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override public void run() {
                        dispatchLocalCellProgress(progressBlock, cellsProgress, measurementsProgress);
                    }
                });
                continue;
            }

            // The local cell row is deleted before its measurements are loaded. The measurements
            // are looked up by the old local id, which stays valid because they are kept in their
            // own table.
            localCellService.deleteFromCache(new LinkedHashMap<String, Object>() {{
                put("Id", localCell.Id);
            }});

            cell.Floor = localCell.Floor;

            List measurements = localBeaconMeasurementService
                    .loadFromDatabase(new LinkedHashMap<String, Object>() {{
                        put("CellId", localCell.Id);
                    }});

            for (int k = 0, k1 = measurements.size(); k < k1; k++) {
                INLocalBeaconMeasurement measurement =
                        (INLocalBeaconMeasurement) measurements.get(k);
                // The measurements now reference the server cell's Id, so the upload attaches them
                // to the cell the server just created.
                measurement.CellId = cell.Id;
                measurement.Cell = cell;
            }

            // Groups measurements first by AngleNumber and then by GetUniqueKey, both turned into
            // strings. Each inner list holds readings of one beacon at one angle and becomes one
            // uploaded measurement.
            HashMap<String, HashMap<String, ArrayList<INLocalBeaconMeasurement>>> anglesList
                    = new HashMap<>();

            for (int bmIndex = 0, bmCount = measurements.size(); bmIndex < bmCount; bmIndex++) {
                INLocalBeaconMeasurement measurement =
                        (INLocalBeaconMeasurement) measurements.get(bmIndex);
                String key = "" + measurement.AngleNumber;
                if (!anglesList.containsKey(key)) {
                    anglesList.put(key, new HashMap<String, ArrayList<INLocalBeaconMeasurement>>());
                }

                String key2 = "" + measurement.GetUniqueKey();
                if (!anglesList.get(key).containsKey(key2)) {
                    anglesList.get(key).put(key2, new ArrayList<INLocalBeaconMeasurement>());
                }

                anglesList.get(key).get(key2).add(measurement);
            }

            ArrayList<INLocalBeaconMeasurement> preparedMeasurements = new ArrayList<>();

            for (Map.Entry<String, HashMap<String, ArrayList<INLocalBeaconMeasurement>>> entry
                    : anglesList.entrySet()) {
                String key = entry.getKey();
                HashMap<String, ArrayList<INLocalBeaconMeasurement>> anglesList1 = entry.getValue();

                for (Map.Entry<String, ArrayList<INLocalBeaconMeasurement>> entry1
                        : anglesList1.entrySet()) {
                    ArrayList<INLocalBeaconMeasurement> list = entry1.getValue();

                    if (list.size() > 0) {
                        float averageRSSI = 0f;
                        float sigma = 0f;
                        int count3 = 0;
                        float e2 = 0f;
                        // Only non-zero RSSI values count. e2 is their mean. sigma sums the
                        // squares of only those readings whose Variance is 0 or less, divides by
                        // the full count, and subtracts the squared mean. For RSSI −60 and −70,
                        // both with Variance 0: mean −65, sigma (3600 + 4900)/2 − 4225 = 25.
                        for (int k = 0, k1 = list.size(); k < k1; k++) {
                            float r = list.get(k).RSSI;
                            if (r != 0) {
                                e2 += r;
                                if (list.get(k).Variance <= 0) {
                                    sigma += Math.pow(r, 2);
                                }
                                count3++;
                            }
                        }
                        e2 = e2 / count3;
                        sigma = (float) ((sigma / count3) - Math.pow(e2, 2));
                        averageRSSI = e2;

                        // The group's first measurement is reused as the averaged one. Its RSSI
                        // and Variance are overwritten, and AngleNumber is parsed back from the
                        // string key.
                        INLocalBeaconMeasurement measurement = list.get(0);
                        measurement.RSSI = averageRSSI;
                        measurement.Variance = sigma;
                        measurement.AngleNumber = Integer.valueOf(key);
                        preparedMeasurements.add(measurement);
                    }
                }
            }

            // The loaded list is replaced in place with one averaged measurement per angle and
            // beacon, so the upload below and the size check after it both count the averaged
            // items.
            measurements.clear();
            measurements.addAll(preparedMeasurements);

            List successfullyUploaded = localBeaconMeasurementService
                    .postObjects(measurements, new INCompletionBlock() {
                        @Override public void onComplete(Object object) {
                            measurementsProgress[0] = (float) object;
                            INDispatch.getInstance().executeOn(0,
                                    new INBlock() {
                                        @Override public void run() {
                                            dispatchLocalCellProgress(progressBlock, cellsProgress,
                                                    measurementsProgress);
                                        }
                                    });
                        }
                    });

            // Local beacon rows for the cell are deleted only when postObjects returned as many
            // items as were sent. A partial upload leaves every row for the next attempt.
            if (successfullyUploaded != null &&
                    successfullyUploaded.size() == measurements.size()) {
                localBeaconMeasurementService.deleteFromCache(new LinkedHashMap<String, Object>() {{
                    put("CellId", localCell.Id);
                }});
            }

            List wifiList = localWifiMeasurementService
                    .loadFromDatabase(new LinkedHashMap<String, Object>() {{
                        put("CellId", localCell.Id);
                    }});

            for (int k = 0, k1 = wifiList.size(); k < k1; k++) {
                INLocalWifiMeasurement measurement = (INLocalWifiMeasurement) wifiList.get(k);
                measurement.CellId = cell.Id;
                measurement.Cell = cell;
            }

            // Applies the same per-angle averaging as above, grouped by BSSID. The list is
            // rewritten in place, so wifiList afterwards holds one entry per angle and BSSID.
            averageWifiMeasurements(wifiList);

            List wifiSuccessfullyUploaded =
                    localWifiMeasurementService.postObjects(wifiList, new INCompletionBlock() {
                        @Override public void onComplete(Object object) {
                            measurementsProgress[0] = (float) object;
                            INDispatch.getInstance().executeOn(0,
                                    new INBlock() {
                                        @Override public void run() {
                                            dispatchLocalCellProgress(progressBlock, cellsProgress,
                                                    measurementsProgress);
                                        }
                                    });
                        }
                    });

            if (wifiSuccessfullyUploaded != null &&
                    wifiSuccessfullyUploaded.size() == wifiList.size()) {
                localWifiMeasurementService.deleteFromCache(new LinkedHashMap<String, Object>() {{
                    put("CellId", localCell.Id);
                }});
            }

            cellsProgress[0] += cellsProgressIteration;
            INDispatch.getInstance().executeOn(0, new INBlock() {
                @Override public void run() {
                    dispatchLocalCellProgress(progressBlock, cellsProgress, measurementsProgress);
                }
            });
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchUploadCompletion(progressBlock);
            }
        });

        // The thread pauses for one second after the final progress report, before deleteTime on
        // the three local services and the cell reload.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.getMessage();
        }

        localBeaconMeasurementService.deleteTime();
        localWifiMeasurementService.deleteTime();
        localCellService.deleteTime();

        // The reload picks up the newly uploaded server cells and any local cells that failed, and
        // passes the Pair on to the completion block.
        loadCellsOfBuilding(building, new INCompletionBlock() {
            @Override public void onComplete(Object object) {
                dispatchInitialCompletion(completionBlock, object);
            }
        });
    }

    /**
     * Both progress values are read when the job runs, so a report may show values written after
     * it was queued.
     */
    private static void dispatchLocalCellProgress(final INCompletionBlock completionBlock,
                                                  final float[] cellsProgress,
                                                  final float[] measurementsProgress) {
        if (completionBlock != null)
            completionBlock.onComplete(Pair.create(cellsProgress[0], measurementsProgress[0]));
    }

    /**
     * The final progress report is always Pair(1, 1), whatever happened to individual cells.
     */
    private static void dispatchUploadCompletion(final INCompletionBlock completionBlock) {
        if (completionBlock != null) completionBlock.onComplete(Pair.create(1f, 1f));
    }

    private static void dispatchInitialCompletion(final INCompletionBlock completionBlock,
                                                  final Object object) {
        if (completionBlock != null) completionBlock.onComplete(object);
    }

    /**
     * Groups Wi-Fi measurements by AngleNumber and BSSID, averages each group with the same RSSI
     * and variance rule as the beacon upload, and replaces the list's contents with one
     * measurement per group.
     */
    private static void averageWifiMeasurements(List measurements) {
        HashMap<String, HashMap<String, ArrayList<INLocalWifiMeasurement>>> anglesList =
                new HashMap<>();

        for (int bmIndex = 0, bmCount = measurements.size(); bmIndex < bmCount; bmIndex++) {
            INLocalWifiMeasurement measurement =
                    (INLocalWifiMeasurement) measurements.get(bmIndex);
            String key = "" + measurement.AngleNumber;
            if (!anglesList.containsKey(key)) {
                anglesList.put(key, new HashMap<String, ArrayList<INLocalWifiMeasurement>>());
            }

            String key2 = "" + measurement.BSSID;
            if (!anglesList.get(key).containsKey(key2)) {
                anglesList.get(key).put(key2, new ArrayList<INLocalWifiMeasurement>());
            }

            anglesList.get(key).get(key2).add(measurement);
        }

        ArrayList<INLocalWifiMeasurement> preparedMeasurements = new ArrayList<>();

        for (Map.Entry<String, HashMap<String, ArrayList<INLocalWifiMeasurement>>> entry
                : anglesList.entrySet()) {
            String key = entry.getKey();
            HashMap<String, ArrayList<INLocalWifiMeasurement>> anglesList1 = entry.getValue();

            for (Map.Entry<String, ArrayList<INLocalWifiMeasurement>> entry1
                    : anglesList1.entrySet()) {
                ArrayList<INLocalWifiMeasurement> list = entry1.getValue();

                if (list.size() > 0) {
                    float averageRSSI = 0f;
                    float sigma = 0f;
                    int count3 = 0;
                    float e2 = 0f;
                    for (int k = 0, k1 = list.size(); k < k1; k++) {
                        float r = list.get(k).RSSI;
                        if (r != 0) {
                            e2 += r;
                            if (list.get(k).Variance <= 0) {
                                sigma += Math.pow(r, 2);
                            }
                            count3++;
                        }
                    }
                    e2 = e2 / count3;
                    sigma = (float) ((sigma / count3) - Math.pow(e2, 2));
                    averageRSSI = e2;

                    INLocalWifiMeasurement measurement = list.get(0);
                    measurement.RSSI = averageRSSI;
                    measurement.Variance = sigma;
                    measurement.AngleNumber = Integer.valueOf(key);
                    preparedMeasurements.add(measurement);
                }
            }
        }

        measurements.clear();
        measurements.addAll(preparedMeasurements);
    }

    /**
     * Loads server cells with their beacon (and optionally Wi-Fi) measurements, plus local cells
     * with their local measurements from the database. It attaches everything per floor and passes
     * Pair(building.Cells, building.LocalCells) to the block on queue 0. Any null fetch ends the
     * job without calling the block.
     */
    private void loadCellsOfBuilding(final INBuilding building,
                                     final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                // With Contribution at 1 or more outside tool mode, no cells are loaded. Both
                // lists are set empty and the block is called directly on this queue-1 job, not
                // through queue 0.
                if (building.Contribution >= 1
                        && !INCore.getInstance().getConfiguration().isTool()) {
                    building.Cells = new ArrayList<>();
                    building.LocalCells = new ArrayList<>();
                    if (completionBlock != null) {
                        Pair result = new Pair<>(building.Cells, building.LocalCells);
                        completionBlock.onComplete(result);
                    }
                    return;
                }

                final TreeSet<Long> floorIds = building.getFloorsIds();
                List cells = cellService.fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                    put("FloorId", floorIds);
                }});
                if (cells == null) return;

                // The map keyed by cell id lets each measurement find its cell in one lookup
                // instead of scanning the cells list. Measurements whose CellId is not in the map
                // are skipped.
                HashMap<Long, INCellBase> cellsMap = new HashMap<>();
                for (int i = 0, count = cells.size(); i < count; i++) {
                    INCellBase cell = (INCellBase) cells.get(i);
                    cell.BeaconMeasurements = new ArrayList<>(20);
                    cell.WifiMeasurements = new ArrayList<>(20);
                    cellsMap.put((long) cell.getId(), cell);
                }

                List measurements = beaconMeasurementService
                        .fetchObjectsWithFilter(new LinkedHashMap<String, Object>() {{
                            put("FloorId", floorIds);
                        }});

                if (measurements == null) return;
                for (int i = 0, count = measurements.size(); i < count; i++) {
                    INBeaconMeasurement measurement = (INBeaconMeasurement) measurements.get(i);
                    INCellBase cell = cellsMap.get(measurement.CellId);
                    if (cell == null) continue;
                    measurement.Cell = cell;
                    cell.BeaconMeasurements.add(measurement);
                }

                // Server Wi-Fi measurements are fetched only when Contribution2 is positive.
                // Otherwise every server cell keeps an empty WifiMeasurements list.
                if (building.Contribution2 > 0) {
                    List wifiMeasurements =
                            wifiMeasurementService.fetchObjectsWithFilter(
                                    new LinkedHashMap<String, Object>() {{
                                        put("FloorId", floorIds);
                                    }});

                    if (wifiMeasurements == null) return;
                    for (int i = 0, count = wifiMeasurements.size(); i < count; i++) {
                        INWifiMeasurement measurement =
                                (INWifiMeasurement) wifiMeasurements.get(i);
                        INCellBase cell = cellsMap.get(measurement.CellId);
                        if (cell == null) continue;
                        measurement.Cell = cell;
                        cell.WifiMeasurements.add(measurement);
                    }
                }

                // Local cells and local measurements come from loadFromDatabase, not
                // fetchObjectsWithFilter, filtered by the same floor ids as the server data.
                List localCells = localCellService.loadFromDatabase(
                        new LinkedHashMap<String, Object>() {{
                            put("FloorId", floorIds);
                        }});
                if (localCells == null) return;

                List localBeaconMeasurements = localBeaconMeasurementService
                        .loadFromDatabase(new LinkedHashMap<String, Object>() {{
                            put("FloorId", floorIds);
                        }});
                if (localBeaconMeasurements == null) return;

                List localWifiMeasurements = localWifiMeasurementService.loadFromDatabase(
                        new LinkedHashMap<String, Object>() {{
                            put("FloorId", floorIds);
                        }});
                if (localWifiMeasurements == null) return;

                for (int i = 0, count = localCells.size(); i < count; i++) {
                    INLocalCell localCell = (INLocalCell) localCells.get(i);

                    localCell.BeaconMeasurements = new ArrayList<>();
                    localCell.WifiMeasurements = new ArrayList<>();

                    for (int j = 0, c = localBeaconMeasurements.size(); j < c; j++) {
                        INLocalBeaconMeasurement measurement =
                                (INLocalBeaconMeasurement) localBeaconMeasurements.get(j);
                        // Local measurements are matched by comparing the cell's Long Id as a
                        // primitive long with CellId. Each cell scans the full measurement lists,
                        // so the cost grows with cells × measurements.
                        if (localCell.Id.longValue() != measurement.CellId) continue;
                        measurement.Cell = localCell;
                        localCell.BeaconMeasurements.add(measurement);
                    }

                    for (int j = 0, c = localWifiMeasurements.size(); j < c; j++) {
                        INLocalWifiMeasurement measurement =
                                (INLocalWifiMeasurement) localWifiMeasurements.get(j);
                        if (localCell.Id.longValue() != measurement.CellId) continue;
                        measurement.Cell = localCell;
                        localCell.WifiMeasurements.add(measurement);
                    }
                }

                // Building and floor cell lists are rebuilt from scratch on each call, so a cell
                // deleted or uploaded since the last load no longer appears.
                building.Cells = new ArrayList<>();
                building.LocalCells = new ArrayList<>();

                ArrayList<INFloor> floors = building.Floors;
                for (int i = 0, count = floors.size(); i < count; i++) {
                    INFloor floor = floors.get(i);
                    floor.Cells = new ArrayList<>();
                    // Server cells are cast to INCell here, while the map above used INCellBase. A
                    // cell whose FloorId matches no floor is left out of building.Cells.
                    for (int j = 0, c = cells.size(); j < c; j++) {
                        INCell cell = (INCell) cells.get(j);
                        if (cell.FloorId != floor.Id) continue;
                        cell.Floor = floor;
                        floor.Cells.add(cell);
                        building.Cells.add(cell);
                    }

                    floor.LocalCells = new ArrayList<>();
                    for (int j = 0, c = localCells.size(); j < c; j++) {
                        INLocalCell cell = (INLocalCell) localCells.get(j);
                        if (cell.FloorId != floor.Id) continue;
                        cell.Floor = floor;
                        floor.LocalCells.add(cell);
                        building.LocalCells.add(cell);
                    }
                }

                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override public void run() {
                        dispatchCellsCompletion(completionBlock, building);
                    }

                    private void dispatchCellsCompletion(final INCompletionBlock completionBlock,
                                                         final INBuilding building) {
                        if (completionBlock != null) {
                            completionBlock.onComplete(new Pair<>(building.Cells, building.LocalCells));
                        }
                    }
                });
            }
        });
    }

    public final void uploadRawMeasurements(final ArrayList<INRawBeacon> beacons,
                                            final ArrayList<INRawDevice> devices,
                                            final INCompletionBlock progressBlock,
                                            final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                uploadRawBeaconsAndDevices(beacons, progressBlock, devices, completionBlock);
            }
        });
    }

    /**
     * Posts the raw beacons, then the raw devices, each with a progress callback. Progress reports
     * carry Pair(beaconsProgress, devicesProgress).
     */
    private void uploadRawBeaconsAndDevices(final ArrayList<INRawBeacon> beacons,
                                            final INCompletionBlock progressBlock,
                                            final ArrayList<INRawDevice> devices,
                                            final INCompletionBlock completionBlock) {
        final float[] beaconsProgress = {0f};
        final float[] devicesProgress = {0f};

        rawBeaconService.postObjects(beacons, new INCompletionBlock() {
            @Override public void onComplete(Object object) {
                beaconsProgress[0] = (float) object;
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override public void run() {
                        dispatchRawBeaconProgress(progressBlock, beaconsProgress, devicesProgress);
                    }
                });
            }
        });

        rawDeviceService.postObjects(devices, new INCompletionBlock() {
            @Override public void onComplete(Object object) {
                devicesProgress[0] = (float) object;
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override public void run() {
                        dispatchRawDeviceProgress(progressBlock, beaconsProgress, devicesProgress);
                    }
                });
            }
        });

        // Completion always receives true; the return values of both postObjects calls are not
        // read.
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchRawMeasurementCompletion(completionBlock);
            }
        });
    }

    private static void dispatchRawBeaconProgress(final INCompletionBlock progressBlock,
                                                  final float[] beaconsProgress,
                                                  final float[] devicesProgress) {
        if (progressBlock != null) {
            progressBlock.onComplete(Pair.create(beaconsProgress[0], devicesProgress[0]));
        }
    }

    private static void dispatchRawDeviceProgress(final INCompletionBlock progressBlock,
                                                  final float[] beaconsProgress,
                                                  final float[] devicesProgress) {
        if (progressBlock != null) {
            progressBlock.onComplete(Pair.create(beaconsProgress[0], devicesProgress[0]));
        }
    }

    private static void dispatchRawMeasurementCompletion(final INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            completionBlock.onComplete(true);
        }
    }

    /**
     * Builds a fingerprint from the application context and application id, posts it, and calls
     * the block directly on the current thread. loadBuildingsOfApplication passes a block that
     * ignores the result.
     */
    private void fetchFingerprint(INApplication application,
                                  final INCompletionBlock completionBlock) {
        INFingerprint fingerprint =
                INFingerprint.build(configuration.getApplicationContext(), application.Id, null);
        Object result = fingerprintService.postObject(fingerprint);
        if (completionBlock != null) {
            completionBlock.onComplete(result);
        }
    }

    public final void sendTrackPoint(final INTrackPoint trackPoint,
                                     final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() {
                sendTrackPointNow(trackPoint, completionBlock);
            }
        });
    }

    /**
     * The first call only opens the track socket, at websocket URL + "/application/" + current
     * application Id + "/" + building Id; the point is not sent over it. Later calls tag the point
     * with Channel "trackpoints" and send it serialized. Every call also posts the point through
     * trackPointService. trackPoint.Floor.Building and currentApplication must be set.
     */
    private void sendTrackPointNow(final INTrackPoint trackPoint,
                                   final INCompletionBlock completionBlock) {
        if (trackSocket == null) {
            INBuilding building = trackPoint.Floor.Building;
            if (trackSocket != null) {
                trackSocket.close(1000, "Closed");
                trackSocket = null;
            }

            String websocketAddress = configuration.getWebSocketUrl()
                    + "/application/" + currentApplication.Id + "/" + building.Id;

            final Request request = new Request.Builder().url(websocketAddress).build();
            trackClient = new OkHttpClient();
            trackSocket = trackClient.newWebSocket(request, new TrackSocketListener(this));
        } else {
            trackPoint.Channel = "trackpoints";
            String payload = trackPointService.serialize(trackPoint);
            trackSocket.send(payload);
        }
        trackPointService.postObject(trackPoint);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchTrackPointSending(completionBlock);
            }
        });
    }

    private static void dispatchTrackPointSending(final INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            completionBlock.onComplete(null);
        }
    }

    public final void loadBuildingCategories(final INBuilding building, final INCompletionBlock verificationBlock, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                loadBuildingCategoriesNow(building, verificationBlock, completionBlock);
            }
        });
    }

    private void loadBuildingCategoriesNow(
            final INBuilding building,
            final INCompletionBlock verificationBlock,
            final INCompletionBlock completionBlock) {
        // startVoiceSearch receives the building and the verification block as they are. Its
        // result is cast to ArrayList<INCategory> and delivered on queue 0.
        buildingCategoryLoader.startVoiceSearch(
                building,
                verificationBlock,
                new INCompletionBlock() {
                    @Override
                    public void onComplete(Object object) {
                        final ArrayList<INCategory> fetchedCategories = (ArrayList<INCategory>) object;
                        INDispatch.getInstance().executeOn(0, new INBlock() {
                            @Override
                            public void run() {
                                if (completionBlock != null) {
                                    completionBlock.onComplete(fetchedCategories);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Fetches AR points by floor ids and their assets by id. For each point, the first matching
     * floor gets the point after its asset is attached. Points whose FloorId matches no floor stay
     * in building.MapARPoints without a Floor or Asset.
     */
    private void fetchMapARPoints(INBuilding building, INCompletionBlock completionBlock) {
        final TreeSet<Long> floorIds = building.getFloorsIds();
        building.MapARPoints = (ArrayList<INMapARPoint>) mapARPointService.
                fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("FloorId", floorIds);
                        }});
        if (building.MapARPoints == null) return;

        final TreeSet<Long> assetIds = new TreeSet<>();
        for (int i = 0, count = building.MapARPoints.size(); i < count; i++) {
            INMapARPoint mapARPoint = building.MapARPoints.get(i);
            if (mapARPoint.AssetId != 0) assetIds.add(mapARPoint.AssetId);
        }

        building.ARAssets = (ArrayList<INARAsset>) arAssetService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", assetIds);
                }});
        if (building.ARAssets == null) return;

        for (int i = 0, count = building.MapARPoints.size(); i < count; i++) {
            INMapARPoint mapARPoint = building.MapARPoints.get(i);

            for (int j = 0, c = building.Floors.size(); j < c; j++) {
                INFloor floor = building.Floors.get(j);

                if (mapARPoint.FloorId != floor.Id) continue;

                for (int k = 0, cnt = building.ARAssets.size(); k < cnt; k++) {
                    INARAsset asset = building.ARAssets.get(k);
                    if (mapARPoint.AssetId != 0 && asset.Id == mapARPoint.AssetId) {
                        mapARPoint.Asset = asset;
                        break;
                    }
                }

                mapARPoint.Floor = floor;
                floor.MapARPoints.add(mapARPoint);
                break;
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchMapARPointsCompletion(completionBlock, building);
            }
        });
    }

    private static void dispatchMapARPointsCompletion(final INCompletionBlock completionBlock,
                                                      final INBuilding building) {
        if (completionBlock != null) {
            completionBlock.onComplete(building.MapARPoints);
        }
    }

    public final void loadARAssetForGraphPoint(final INBuilding building, final INGraphPoint graphPoint,
                                               final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                loadARAssetForGraphPointNow(building, graphPoint, completionBlock);
            }
        });
    }

    private void loadARAssetForGraphPointNow(INBuilding building, INGraphPoint graphPoint,
                                             final INCompletionBlock completionBlock) {
        // The graph point and building go to ArAssetLoader.load. Its result object is passed to
        // the block on queue 0 without inspection.
        arAssetCache.load(building, graphPoint, new INCompletionBlock() {
            @Override
            public void onComplete(final Object object) {
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public void run() {
                        dispatchARAssetCompletion(completionBlock, object);
                    }
                });
            }
        });
    }

    private static void dispatchARAssetCompletion(final INCompletionBlock completionBlock,
                                                  final Object ARAssetContainer) {
        if (completionBlock != null) {
            completionBlock.onComplete(ARAssetContainer);
        }
    }

    public final void fetchBeaconNotifications(final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                loadBeaconNotifications(completionBlock);
            }
        });
    }

    /**
     * Needs the applications field from loadApplicationsWithCompletionBlock. It fetches local
     * notifications and beacon notifications for those application ids, fetches the beacons those
     * notifications reference, and returns the local notifications list with every beacon
     * notification that found its beacon appended.
     */
    private void loadBeaconNotifications(final INCompletionBlock completionBlock) {
        TreeSet<Long> applicationIds = new TreeSet<>();
        for (int i = 0, count = applications.size(); i < count; i++) {
            INApplication application = applications.get(i);
            if (application.Id != 0) applicationIds.add(application.Id);
        }
        // The "UpdatedAt" 0 entry is sent along with the application ids in this filter, and in
        // the beacon query below.
        List result = localNotificationService.
                fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("ApplicationId", applicationIds);
                            put("UpdatedAt", 0);
                        }});
        if (result == null) return;
        List result2
                = beaconNotificationService.
                fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("ApplicationId", applicationIds);
                        }});
        if (result2 == null) return;
        ArrayList<INBeaconNotification> beaconNotifications =
                (ArrayList<INBeaconNotification>) result2;

        TreeSet<Long> beaconIds = new TreeSet<>();
        if (ArrayList.class.isInstance(beaconNotifications)) {
            for (int i = 0, count = beaconNotifications.size(); i < count; i++) {
                beaconIds.add(beaconNotifications.get(i).BeaconId);
            }
        }

        List result3 = beaconService.
                fetchObjectsWithFilter(
                        new LinkedHashMap<String, Object>() {{
                            put("Id", beaconIds);
                            put("UpdatedAt", 0);
                        }});
        if (result3 == null) return;
        ArrayList<INBeacon> beacons = (ArrayList<INBeacon>) result3;
        // The local notifications list itself is the result list. Matching beacon notifications
        // are appended to it, so the block receives both kinds in one list.
        ArrayList<INBeaconNotification> filteredBeaconNotifications =
                (ArrayList<INBeaconNotification>) result;

        for (int i = 0, count = beaconNotifications.size(); i < count; i++) {
            INBeaconNotification beaconNotification = beaconNotifications.get(i);
            for (int k = 0, cc = beacons.size(); k < cc; k++) {
                INBeacon beacon = beacons.get(k);
                if (beaconNotification.BeaconId == beacon.Id) {
                    beaconNotification.Beacon = beacon;
                    filteredBeaconNotifications.add(beaconNotification);
                }
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchBeaconNotificationsFetch(completionBlock, filteredBeaconNotifications);
            }
        });
    }

    private static void dispatchBeaconNotificationsFetch(final INCompletionBlock completionBlock,
                                                         final ArrayList<INBeaconNotification>
                                                                 filteredBeaconNotifications) {
        if (completionBlock != null) {
            completionBlock.onComplete(filteredBeaconNotifications);
        }
    }

    public final void saveBeaconNotificationStamp(final INBeaconNotificationStamp stamp) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                saveBeaconNotificationStampNow(stamp, null);
            }
        });
    }

    private void saveBeaconNotificationStampNow(
            INBeaconNotificationStamp stamp, final INCompletionBlock completionBlock) {
        beaconNotificationStampService.postObject(stamp);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchBeaconNotificationStampCompletion(completionBlock);
            }
        });
    }

    private static void dispatchBeaconNotificationStampCompletion(
            final INCompletionBlock completionBlock) {
        if (completionBlock != null) {
            completionBlock.onComplete(null);
        }
    }

    /**
     * When there is no current application or it has no actions, the block gets null at once on
     * the calling thread and nothing is queued.
     */
    public void saveActionStamp(final String actionCodeName, final INCompletionBlock completionBlock) {
        if (currentApplication == null || currentApplication.Actions == null
                || currentApplication.Actions.size() <= 0) {
            if (completionBlock != null) completionBlock.onComplete(null);
            return;
        }

        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                saveActionStampNow(actionCodeName, completionBlock);
            }
        });
    }

    /**
     * Builds a stamp for the first action whose Name equals actionCodeName and posts it. The new
     * stamp has zero Id and timestamps, the Android id as Device, and the action's ApplicationId.
     * With no matching action, the block is called with null directly on this queue-1 job.
     */
    private void saveActionStampNow(String actionCodeName,
                                    final INCompletionBlock completionBlock) {
        INActionStamp stamp = null;
        for (int i = 0, count = currentApplication.Actions.size(); i < count; i++) {
            INAction action = currentApplication.Actions.get(i);
            if (!action.Name.equals(actionCodeName)) continue;
            stamp = new INActionStamp();
            stamp.Id = 0L;
            stamp.ActionId = action.Id;
            stamp.Device = INUtils.getAndroidId(configuration.getApplicationContext());
            stamp.CreatedAt = 0L;
            stamp.UpdatedAt = 0L;
            stamp.ApplicationId = action.ApplicationId;
            stamp.Deleted = 0;
            break;
        }

        if (stamp != null) {
            INActionStamp actionStamp = (INActionStamp) actionStampService.postObject(stamp);

            INDispatch.getInstance().executeOn(0, new INBlock() {
                @Override public void run() {
                    dispatchActionStampCompletion(completionBlock, actionStamp);
                }
            });

            return;
        }

        if (completionBlock != null) completionBlock.onComplete(null);
    }

    private static void dispatchActionStampCompletion(final INCompletionBlock completionBlock,
                                                      final INActionStamp actionStamp) {
        if (completionBlock != null) {
            completionBlock.onComplete(actionStamp);
        }
    }

    public final void addContactByEmail(final String email, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public void run() {
                addContactByEmailNow(completionBlock, email);
            }
        });
    }

    /**
     * Requires exactly one cached profile and exactly one account matching the email. Any other
     * count answers null. The contact links the profile's Id as AccountId to the email account's
     * Id as ContactId, in the current application.
     */
    private void addContactByEmailNow(final INCompletionBlock completionBlock, String email) {
        List profiles = profileService.fetchObjectsWithFilter(null);
        if (profiles == null) {
            if (completionBlock != null) completionBlock.onComplete(null);
            return;
        }
        if (profiles.size() != 1) {
            if (completionBlock != null) completionBlock.onComplete(null);
            return;
        }

        final String recipientEmail = email;
        List emailAddresses = userAccountService.getObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{ put("Email", recipientEmail); }});
        if (emailAddresses == null) {
            if (completionBlock != null) completionBlock.onComplete(null);
            return;
        }
        if (emailAddresses.size() != 1) {
            if (completionBlock != null) completionBlock.onComplete(null);
            return;
        }

        INProfile profile = (INProfile) profiles.get(0);
        EmailAddress emailAddress = (EmailAddress) emailAddresses.get(0);

        INContact contact = new INContact();
        contact.AccountId = profile.Id;
        contact.ContactId = emailAddress.Id;
        contact.ApplicationId = currentApplication.Id;

        Object result = contactService.postObject(contact);
        // The stored contacts are out of date now, so the next load fetches them.
        contactService.deleteTime();
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchContactAdded(completionBlock, result);
            }
        });
    }

    private static void dispatchContactAdded(final INCompletionBlock completionBlock,
                                             final Object result) {
        if (completionBlock != null) completionBlock.onComplete(result);
    }

    public final void removeContact(INContact contact, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                removeContactNow(contact, completionBlock);
            }
        });
    }

    private void removeContactNow(INContact contact, final INCompletionBlock completionBlock) {
        boolean result = contactService.deleteObject(contact);
        // The stored contacts are out of date now, so the next load fetches them.
        contactService.deleteTime();
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchContactRemoved(completionBlock, result);
            }
        });
    }

    private static void dispatchContactRemoved(final INCompletionBlock completionBlock,
                                               final boolean result) {
        if (completionBlock != null) completionBlock.onComplete(result);
    }

    public final void loadContacts(final INApplication application,
                                   final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                fetchContactsOfApplication(application, completionBlock);
            }
        });
    }

    /**
     * Fetches the application's contacts, then the profiles whose Id is among their ContactIds,
     * and sets each contact's Profiles to its match. If either fetch gives null, the block gets
     * application.Contacts directly on this job instead of on queue 0.
     */
    private void fetchContactsOfApplication(INApplication application,
                                            final INCompletionBlock completionBlock) {
        List result = contactService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("ApplicationId", application.Id);
                }});
        application.Contacts = (ArrayList<INContact>) result;
        if (application.Contacts == null) {
            if (completionBlock != null) completionBlock.onComplete(application.Contacts);
            return;
        }

        TreeSet contactIds = new TreeSet<>();
        for (int k = 0, count = application.Contacts.size(); k < count; k++) {
            contactIds.add(application.Contacts.get(k).ContactId);
        }

        List result2 = profilesService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", contactIds);
                }});
        application.Profiles = (ArrayList<INProfiles>) result2;

        if (application.Profiles == null) {
            if (completionBlock != null) completionBlock.onComplete(application.Contacts);
            return;
        }

        for (int k = 0, count = application.Contacts.size(); k < count; k++) {
            INContact contact = application.Contacts.get(k);
            for (int k2 = 0, count2 = application.Profiles.size(); k2 < count2; k2++) {
                INProfiles profile = application.Profiles.get(k2);
                // The profile's Id is narrowed with intValue before comparing with ContactId, so
                // matching holds only while profile ids fit in an int.
                if (contact.ContactId == profile.Id.intValue()) {
                    contact.Profiles = profile;
                    break;
                }
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchContactsFetched(completionBlock, application);
            }
        });
    }

    private static void dispatchContactsFetched(
            final INCompletionBlock completionBlock, final INApplication application) {
        if (completionBlock != null) completionBlock.onComplete(application.Contacts);
    }

    public final void createConversation(final String title,
                                         final ArrayList<INContact> contacts,
                                         final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                createConversationNow(title, completionBlock, contacts);
            }
        });
    }

    /**
     * Posts the conversation, adds the current profile as an admin member (IsAdmin 1), then each
     * contact as a regular member (IsAdmin 0). A failed member post returns null at once, leaving
     * the conversation and earlier members on the server, and the cache invalidation below is
     * skipped.
     */
    private void createConversationNow(final String title,
                                       final INCompletionBlock completionBlock,
                                       ArrayList<INContact> contacts) {
        INConversation conversation = new INConversation();
        conversation.Title = title;
        conversation.ApplicationId = currentApplication.Id;

        INConversation conversation1 = (INConversation) conversationService.postObject(conversation);
        if (conversation1 == null) {
            if (completionBlock != null) completionBlock.onComplete(null);
            return;
        }

        List profiles = profileService.fetchObjectsWithFilter(null);
        if (profiles == null || profiles.size() != 1) {
            if (completionBlock != null) completionBlock.onComplete(null);
            return;
        }
        INProfile profile
                = (INProfile) profiles.get(0);
        // The creator's member post result is not checked; only the contact members can stop the
        // method.
        addConversationMember(profile.Id, conversation1, 1);

        for (int i = 0, count = contacts.size(); i < count; i++) {
            INConversationMember member2
                    = addConversationMember(contacts.get(i).ContactId, conversation1, 0);
            if (member2 == null) {
                if (completionBlock != null) completionBlock.onComplete(null);
                return;
            }
        }
        // The stored conversations and members are out of date now, so the next load fetches them.
        conversationService.deleteTime();
        conversationMemberService.deleteTime();

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchConversationCreated(completionBlock, conversation1);
            }
        });
    }

    private static void dispatchConversationCreated(final INCompletionBlock completionBlock,
                                                    final INConversation conversation) {
        if (completionBlock != null) completionBlock.onComplete(conversation);
    }

    /**
     * Builds and posts a membership with the given account id, conversation, current application
     * and admin flag, returning the posted object or null.
     */
    private INConversationMember addConversationMember(long id, INConversation conversation,
                                                       int isAdmin) {
        INConversationMember member = new INConversationMember();
        member.AccountId = id;
        member.ConversationId = conversation.Id;
        member.ApplicationId = currentApplication.Id;
        member.IsAdmin = isAdmin;

        return (INConversationMember) conversationMemberService.postObject(member);
    }

    public final void loadConversations(final INApplication application,
                                        final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                fetchConversationsOfApplication(application, completionBlock);
            }
        });
    }

    /**
     * Fetches all conversation members with no filter, the profiles of their accounts, and the
     * conversations by id, storing profiles and conversations on the given application. Each
     * conversation gets the members with its Id. The profile loop runs for every member on every
     * conversation, so each member's Profile is set several times.
     */
    private void fetchConversationsOfApplication(final INApplication application,
                                                 final INCompletionBlock completionBlock) {
        List result = conversationMemberService.fetchObjectsWithFilter(null);
        if (result == null) return;

        ArrayList<INConversationMember> members = (ArrayList<INConversationMember>) result;
        TreeSet<Long> conversationIds = new TreeSet<>();
        TreeSet<Long> accountIds = new TreeSet<>();

        if (ArrayList.class.isInstance(members)) {
            for (int i = 0, count = members.size(); i < count; i++) {
                conversationIds.add(members.get(i).ConversationId);
                accountIds.add(members.get(i).AccountId);
            }
        }

        List result2 = profilesService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", accountIds);
                }});
        if (result2 == null) return;

        application.Profiles = (ArrayList<INProfiles>) result2;
        List result3 = conversationService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("Id", conversationIds);
                }});
        if (result3 == null) return;

        application.Conversations = (ArrayList<INConversation>) result3;

        for (int i = 0, count = application.Conversations.size(); i < count; i++) {
            INConversation conversation = application.Conversations.get(i);
            conversation.ConversationMembers = new ArrayList<>();
            for (int k = 0, count2 = members.size(); k < count2; k++) {
                INConversationMember member = members.get(k);
                if (member.ConversationId == conversation.Id) {
                    conversation.ConversationMembers.add(member);
                }

                for (int m = 0, count3 = application.Profiles.size(); m < count3; m++) {
                    INProfiles profile = application.Profiles.get(m);
                    if (profile.Id.equals(member.AccountId)) {
                        member.Profile = profile;
                        break;
                    }
                }
            }
        }

        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchConversationsFetched(completionBlock, application);
            }
        });
    }

    private static void dispatchConversationsFetched(
            final INCompletionBlock completionBlock, final INApplication application) {
        if (completionBlock != null) completionBlock.onComplete(application.Conversations);
    }

    public final void loadMessages(final INConversation conversation,
                                   final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                fetchMessagesOfConversation(conversation, completionBlock);
            }
        });
    }

    private void fetchMessagesOfConversation(final INConversation conversation,
                                             final INCompletionBlock completionBlock) {
        // No null check follows: conversation.Messages can be null, and the block then receives
        // null on queue 0.
        List result = messageService.fetchObjectsWithFilter(
                new LinkedHashMap<String, Object>() {{
                    put("ConversationId", conversation.Id);
                }});
        conversation.Messages = (ArrayList<INMessage>) result;
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchMessagesFetched(completionBlock, conversation);
            }
        });
    }

    private static void dispatchMessagesFetched(
            final INCompletionBlock completionBlock, final INConversation conversation) {
        if (completionBlock != null) completionBlock.onComplete(conversation.Messages);
    }

    public final void sendMessage(final String message,
                                  final INConversation conversation,
                                  final INCompletionBlock completionBlock) {

        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public void run() {
                sendMessageNow(conversation, message, completionBlock);
            }
        });
    }

    /**
     * Builds a message from the current profile to the given conversation and posts it.
     * currentProfile must be set by an earlier openProfileSocket, or this dereference fails.
     */
    private void sendMessageNow(final INConversation conversation, String message,
                                final INCompletionBlock completionBlock) {
        INMessage message1 = new INMessage();
        message1.AccountId = currentProfile.Id;
        message1.ApplicationId = currentApplication.Id;
        message1.ConversationId = conversation.Id;
        message1.Message = message;

        INMessage result = (INMessage) messageService.postObject(message1);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchMessageSending(completionBlock, result);
            }
        });
    }

    private static void dispatchMessageSending(final INCompletionBlock completionBlock,
                                               final INMessage result) {
        if (completionBlock != null) completionBlock.onComplete(result);
    }

    public final void sendSessionDescription(
            INContact contact,
            SessionDescription sdp,
            final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                sendSessionDescriptionNow(contact, sdp, completionBlock);
            }
        });
    }

    private void sendSessionDescriptionNow(
            INContact contact,
            SessionDescription sdp,
            final INCompletionBlock completionBlock) {
        INSessionDescription sessionDescription = new INSessionDescription();
        sessionDescription.AccountId = currentProfile.Id;
        sessionDescription.RecipientId = contact.ContactId;
        sessionDescription.ApplicationId = currentApplication.Id;
        // Type comes from SessionDescription.Type.canonicalForm, which yields "offer", "answer" or
        // "pranswer". The SDP text is stored Base64-encoded through INUtils.
        sessionDescription.Type = sdp.type.canonicalForm();
        sessionDescription.Description = INUtils.convertToBase64(sdp.description);

        final INSessionDescription result = (INSessionDescription) sessionDescriptionService
                .postObject(sessionDescription);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchSessionDescriptionSending(completionBlock, result);
            }
        });
    }

    private static void dispatchSessionDescriptionSending(
            final INCompletionBlock completionBlock,
            final INSessionDescription result) {
        if (completionBlock != null) completionBlock.onComplete(result);
    }

    public final void sendIceCandidate(
            INContact contact,
            IceCandidate iceCandidate,
            final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public final void run() {
                sendIceCandidateNow(contact, iceCandidate, completionBlock);
            }
        });
    }

    private void sendIceCandidateNow(
            INContact contact,
            IceCandidate iceCandidate,
            final INCompletionBlock completionBlock) {
        INIceCandidate iceCandidate1 = new INIceCandidate();
        iceCandidate1.AccountId = currentProfile.Id;
        iceCandidate1.RecipientId = contact.ContactId;
        iceCandidate1.ApplicationId = currentApplication.Id;
        // The WebRTC candidate's sdpMid, sdpMLineIndex, sdp and serverUrl are copied field by
        // field into the model before posting to the recipient contact.
        iceCandidate1.SDPMID = iceCandidate.sdpMid;
        iceCandidate1.SDPMLineIndex = iceCandidate.sdpMLineIndex;
        iceCandidate1.SDP = iceCandidate.sdp;
        iceCandidate1.ServerURL = iceCandidate.serverUrl;

        final INIceCandidate result = (INIceCandidate) iceCandidateService.postObject(iceCandidate1);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                dispatchIceCandidateSending(completionBlock, result);
            }
        });
    }

    private static void dispatchIceCandidateSending(
            final INCompletionBlock completionBlock,
            final INIceCandidate result) {
        if (completionBlock != null) completionBlock.onComplete(result);
    }

    /**
     * Refreshes currentProfile from the cache only when exactly one profile is cached; otherwise
     * the previous value stays. It always closes the old socket, then opens a new one if a profile
     * is known.
     */
    private void openProfileSocket() {
        List result = profileService.fetchObjectsWithFilter(null);
        if (result != null && result.size() == 1) {
            currentProfile = (INProfile) result.get(0);
        }

        closeProfileSocket();

        if (currentProfile != null) {
            // The URL is the websocket URL + "/" + profile UUID + "/" + token + "/". The token is
            // the stored "access_token" preference passed through KeyHasher.decode with "Bearer "
            // removed.
            final String websocketAddress = configuration.getWebSocketUrl()
                    + "/" + currentProfile.UUID
                    + "/" + KeyHasher
                    .decode(authService.configuration.getApplicationContext(),
                            authService.preferences.getString("access_token", ""))
                    .replace("Bearer ", "")
                    + "/";

            // A new OkHttpClient is created for each profile socket, and ProfileSocketListener
            // receives this service.
            final Request request = new Request.Builder().url(websocketAddress).build();
            profileClient = new OkHttpClient();
            profileSocket = profileClient.newWebSocket(request, new ProfileSocketListener(this));
        }
    }

    /**
     * Status 1000 is the WebSocket normal-closure code. Nulling the field lets openProfileSocket
     * and closeSession be called again without closing a socket twice.
     */
    final void closeProfileSocket() {
        if (profileSocket != null) {
            profileSocket.close(1000, "Closed");
            profileSocket = null;
        }
    }

    final void closeTrackSocket() {
        if (trackSocket != null) {
            trackSocket.close(1000, "Closed");
            trackSocket = null;
        }
    }

    public void fetchPolylineWithQuery(final LinkedHashMap<String, String> route,
                                       final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override public void run() { fetchPolylineNow(route, completionBlock); }
        });
    }

    private void fetchPolylineNow(
            final LinkedHashMap<String, String> route, final INCompletionBlock completionBlock) {
        INCompletionBlock responseBlock = new INCompletionBlock() {
            @Override
            public void onComplete(Object object) {
                dispatchPolylineCompletion(completionBlock, object);
            }
        };
    }

    private static void dispatchPolylineCompletion(
            final INCompletionBlock completionBlock, final Object polyline) {
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override public void run() {
                dispatchParsedPolyline(completionBlock, polyline);
            }
        });
    }

    private static void dispatchParsedPolyline(
            final INCompletionBlock completionBlock, final Object polyline) {
        if (completionBlock != null) {
            completionBlock.onComplete(polyline);
        }
    }

    /**
     * Cancels requests on every service and on authService, arAssetCache and model3DLoader, then
     * stops queue 1 and calls System.gc, which the JVM treats only as a hint. Unlike logout, it
     * leaves caches, tokens and sockets alone.
     */
    public final void cancelAllRequests() {
        profileService.cancelAllRequests();
        applicationService.cancelAllRequests();
        countryService.cancelAllRequests();
        cityService.cancelAllRequests();
        regionService.cancelAllRequests();
        categoryTypeService.cancelAllRequests();
        categoryService.cancelAllRequests();
        ownerService.cancelAllRequests();
        buildingTypeService.cancelAllRequests();
        territoryService.cancelAllRequests();
        buildingService.cancelAllRequests();
        floorService.cancelAllRequests();
        graphPointService.cancelAllRequests();
        graphEdgeService.cancelAllRequests();
        roomService.cancelAllRequests();
        polygonService.cancelAllRequests();
        pointService.cancelAllRequests();
        iconTypeService.cancelAllRequests();
        iconDescriptionService.cancelAllRequests();
        iconService.cancelAllRequests();
        beaconService.cancelAllRequests();
        calibrationBeaconService.cancelAllRequests();
        beaconPointService.cancelAllRequests();
        beaconNotificationService.cancelAllRequests();
        localNotificationService.cancelAllRequests();
        cellService.cancelAllRequests();
        localCellService.cancelAllRequests();
        beaconMeasurementService.cancelAllRequests();
        localBeaconMeasurementService.cancelAllRequests();
        wifiMeasurementService.cancelAllRequests();
        localWifiMeasurementService.cancelAllRequests();
        trackPointService.cancelAllRequests();
        fingerprintService.cancelAllRequests();
        buildingEventService.cancelAllRequests();
        buildingEventScheduleService.cancelAllRequests();
        roomEventService.cancelAllRequests();
        roomEventScheduleService.cancelAllRequests();
        ownerEventService.cancelAllRequests();
        ownerEventScheduleService.cancelAllRequests();
        buildingNewsService.cancelAllRequests();
        roomNewsService.cancelAllRequests();
        ownerNewsService.cancelAllRequests();

        arAssetService.cancelAllRequests();
        mapARPointService.cancelAllRequests();
        geoARPointService.cancelAllRequests();
        arAssetCache.cancelAllRequests();
        pointCloudLocalChunkService.cancelAllRequests();
        pointCloudLocalPointService.cancelAllRequests();
        pointCloudChunkService.cancelAllRequests();
        pointCloudPointService.cancelAllRequests();

        beaconNotificationStampService.cancelAllRequests();
        mediaAssetService.cancelAllRequests();
        mediaPointService.cancelAllRequests();
        tourService.cancelAllRequests();
        tourPointService.cancelAllRequests();
        panoramaPointService.cancelAllRequests();
        panoramaAssetService.cancelAllRequests();
        infomatPointService.cancelAllRequests();
        infomatService.cancelAllRequests();
        favouriteBuildingService.cancelAllRequests();
        favouriteRoomService.cancelAllRequests();
        favouriteOwnerService.cancelAllRequests();
        feedbackTypeService.cancelAllRequests();
        buildingFeedbackService.cancelAllRequests();
        ownerFeedbackService.cancelAllRequests();
        roomFeedbackService.cancelAllRequests();
        imageAssetService.cancelAllRequests();
        imageGalleryService.cancelAllRequests();
        deviceService.cancelAllRequests();
        devicePointService.cancelAllRequests();
        authService.cancelAllRequests();
        model3DLoader.cancelAllRequests();
        actionService.cancelAllRequests();
        actionStampService.cancelAllRequests();
        conversationService.cancelAllRequests();
        conversationMemberService.cancelAllRequests();
        messageService.cancelAllRequests();
        contactService.cancelAllRequests();
        bannedAccountService.cancelAllRequests();
        profilesService.cancelAllRequests();
        userAccountService.cancelAllRequests();

        INDispatch.getInstance().stopAll(1);
        System.gc();
    }

    public void loadINBuildingModel3D(final INBuilding building, final INCompletionBlock block) {
        INDispatch.getInstance().executeOn(1, new INBlock() {
            public void run() {
                fetchBuildingModels3D(building, block);
            }
        });
    }

    /**
     * Fetches the building's models with DeviceType 0 and sets each one's SizeInBytes from the
     * remote size before replying. The block always receives a list, empty when the fetch gave
     * null, and is called without a null check.
     */
    private void fetchBuildingModels3D(final INBuilding building,
                                       final INCompletionBlock block) {
        LinkedHashMap<String, Object> filter = new LinkedHashMap<>();
        filter.put("BuildingId", building.Id);
        filter.put("DeviceType", 0);
        final ArrayList<INBuildingModel3D> models =
                (ArrayList<INBuildingModel3D>) buildingModel3DService.fetchObjectsWithFilter(filter);
        if (models != null) {
            for (INBuildingModel3D model : models) {
                model.SizeInBytes = model3DLoader.getRemoteSize(model);
            }
        }
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                final ArrayList<INBuildingModel3D> loadedModels = models;
                if (loadedModels == null) {
                    block.onComplete(new ArrayList<INBuildingModel3D>());
                } else {
                    block.onComplete(loadedModels);
                }
            }
        });
    }

    /**
     * When there is no loader, the block is called immediately on the calling thread with null.
     * Unlike the other methods, completionBlock must not be null here.
     */
    public void load3DModel(final INBuildingModel3D model,
                            final INProgressBlock progressBlock,
                            final INCompletionBlock completionBlock) {
        if (model3DLoader == null) {
            completionBlock.onComplete(null);
            return;
        }

        INDispatch.getInstance().executeOn(1, new INBlock() {
            public void run() {
                downloadBuildingModel3D(model, progressBlock, completionBlock);
            }
        });
    }

    /**
     * Downloads one model archive. It answers null when offline, for a null model, or when the
     * computed paths fall outside models3dDir, and answers the existing path when the file is
     * already there. Otherwise it creates the model folder and downloads from the media URL.
     * Progress and completion are wrapped so they arrive on queue 0.
     */
    private void downloadBuildingModel3D(INBuildingModel3D model,
                                         final INProgressBlock progressBlock,
                                         final INCompletionBlock completionBlock) {
        Model3dDownloader loader = model3DLoader;
        INProgressBlock mainThreadProgressBlock =
                progress -> dispatchModelProgress(progressBlock, progress);
        INCompletionBlock mainThreadCompletionBlock = new INCompletionBlock() {
            @Override
            public void onComplete(Object object) {
                dispatchModelCompletion(completionBlock, object);
            }
        };
        if (mainThreadCompletionBlock != null) {
            if (!loader.reachability.IsInternetReachable || model == null) {
                mainThreadCompletionBlock.onComplete(null);
                return;
            }
            // Model3d must contain a '.'; the folder name is the part before the last one. For
            // "mall.zip", the folder is models3dDir/mall and the file models3dDir/mall/mall.zip.
            String folderName = model.Model3d.substring(0, model.Model3d.lastIndexOf('.'));
            String modelDirPath = loader.models3dDir.getPath() + "/" + folderName;
            String modelFilePath = modelDirPath + "/" + model.Model3d;
            // Both paths must resolve inside models3dDir. A Model3d such as "../x.zip" would
            // resolve outside it, and the method then answers null without writing anything.
            if (!isInsideDirectory(loader.models3dDir, new File(modelDirPath))
                    || !isInsideDirectory(loader.models3dDir, new File(modelFilePath))) {
                mainThreadCompletionBlock.onComplete(null);
                return;
            }
            // The paths are written onto the shared loader before the download starts; download
            // and any concurrent call see these values.
            loader.modelPath = modelDirPath;
            loader.zipPath = modelFilePath;
            // An existing archive is reported as ready at once, so a repeat call does not download
            // it again.
            if (new File(loader.zipPath).exists()) {
                mainThreadCompletionBlock.onComplete(loader.zipPath);
                return;
            }
            File modelDir = new File(loader.modelPath);
            // mkdir creates only the last folder, so models3dDir itself must already exist.
            if (!modelDir.exists()) {
                modelDir.mkdir();
            }
            String requestUrl = loader.config.getMediaUrl() + "/models3d/" + model.Model3d;
            Log.i("DOWNLOAD", "load3DModelForBuilding: requestUrl = " + requestUrl);
            loader.download(requestUrl, mainThreadProgressBlock, mainThreadCompletionBlock);
        }
    }

    /**
     * Compares canonical paths, which resolve "..", ".", and symbolic links. The target must start
     * with the base plus a separator, so the base directory itself does not count as inside. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Each progress value is queued onto queue 0 as its own job, so many small updates produce as
     * many jobs.
     */
    private static void dispatchModelProgress(final INProgressBlock progressBlock,
                                              final Object progress) {
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                if (progressBlock != null) {
                    progressBlock.onProgress(progress);
                }
            }
        });
    }

    private static void dispatchModelCompletion(final INCompletionBlock completionBlock,
                                                final Object result) {
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                if (completionBlock != null) {
                    completionBlock.onComplete(result);
                }
            }
        });
    }

    /**
     * Returns the absolute path of the models directory, or null when the loader or its directory
     * is absent.
     */
    @Nullable
    public String buildingModels3DRootDir() {
        if (model3DLoader == null || model3DLoader.models3dDir == null) return null;
        return model3DLoader.models3dDir.getAbsolutePath();
    }

    /**
     * Forwards reachability changes to the delegate, passing this service instead of the
     * INReachability that reported them.
     */
    @Override
    public void onReachabilityUpdated(INReachability reachability, boolean internetIsReachable) {
        if (delegate != null) {
            delegate.onReachabilityUpdated(this, internetIsReachable);
        }
    }

    Gson gson;
}
