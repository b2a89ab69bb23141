/*
 * Android FrameLayout that hosts an indoor building map. It builds the buttons, sheets and map
 * layers for a building, draws the building's data one layer at a time, and reacts to navigation,
 * route and sheet callbacks. setBuilding resets everything, creates the child views, then either
 * draws every layer at once or asks the service to load the building first. Each drawLayer call
 * sets one loaded flag, and checkMapReady waits for all fifteen before it notifies the delegate,
 * shows the 2D layer and requests location permission, which starts Navigation. Position callbacks
 * then snap the user to the graph, update the floor pickers, reroute, re-sort rooms, send track
 * points and feed AR.
 */
package pro.melvilio.indoorssdk.map.views;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.rajawali3d.math.vector.Vector3;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INARController;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphEdge;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INImageGallery;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INObject;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.model.INSessionDescription;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.model.INTrackPoint;
import pro.melvilio.indoorssdk.services.INService;
import pro.melvilio.indoorssdk.services.INServiceDelegate;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.ARButton;
import unnamed.ActivityResultListener;
import unnamed.AmplitudeView;
import unnamed.BeaconView;
import unnamed.CalibrationView;
import unnamed.CalibrationViewDelegate;
import unnamed.CellView;
import unnamed.CodeScannerDelegate;
import unnamed.CodeScannerView;
import unnamed.CrosshairView;
import unnamed.EventDetailsView;
import unnamed.EventDetailsViewDelegate;
import unnamed.EventsListView;
import unnamed.EventsListViewDelegate;
import unnamed.FloorLabelView;
import unnamed.FloorLayer;
import unnamed.FloorMapDelegate;
import unnamed.FloorMapLayer;
import unnamed.FloorModel;
import unnamed.FloorNameView;
import unnamed.FloorNumbersPicker;
import unnamed.FloorSelector;
import unnamed.FloorSelectorDelegate;
import unnamed.FloorView;
import unnamed.FloorsButton;
import unnamed.FullScreenGalleryDelegate;
import unnamed.FullScreenGalleryView;
import unnamed.GlobeButton;
import unnamed.GlobeViewDelegate;
import unnamed.GraphEdgeView;
import unnamed.GraphPointView;
import unnamed.HeadingLabel;
import unnamed.INARListener;
import unnamed.InfomatBindingView;
import unnamed.LocationShare;
import unnamed.MagneticState;
import unnamed.MapARPointView;
import unnamed.MeasurementMenu;
import unnamed.MeasurementMenuDelegate;
import unnamed.MeasuringButton;
import unnamed.MediaPointSheet;
import unnamed.MediaPointSheetDelegate;
import unnamed.MediaPointView;
import unnamed.MediaPointsLayer;
import unnamed.MicrophoneButton;
import unnamed.Navigation;
import unnamed.NavigationButton;
import unnamed.NavigationListener;
import unnamed.OfflineIndicator;
import unnamed.PanoramaView;
import unnamed.PanoramaViewDelegate;
import unnamed.Pathfinder;
import unnamed.PermissionsManager;
import unnamed.BoundedList;
import unnamed.SetCurrentFloorBlock;
import unnamed.RoomInfoSheet;
import unnamed.RoomInfoSheetDelegate;
import unnamed.RouteButton;
import unnamed.RouteInfoList;
import unnamed.RouteInfoListDelegate;
import unnamed.RouteSheet;
import unnamed.RouteSheetDelegate;
import unnamed.ScanView;
import unnamed.ScanViewDelegate;
import unnamed.ScannerSettings;
import unnamed.SceneMapLayer;
import unnamed.SceneOverlayLayout;
import unnamed.SceneShape;
import unnamed.ShareLocationButton;
import unnamed.SharedUserDelegate;
import unnamed.SharedUserPosition;
import unnamed.SharedUserView;
import unnamed.SyncProgressView;
import unnamed.SyncProgressViewDelegate;
import unnamed.TourButton;
import unnamed.TourPickerDelegate;
import unnamed.TourPickerView;
import unnamed.TourSheet;
import unnamed.TourSheetDelegate;
import unnamed.UserMarker;
import unnamed.ViewMode;
import unnamed.ViewModeButton;

/**
 * Implements many delegate and listener interfaces, so child views, the navigation tracker and the
 * service all call back into this one view. Several of those callbacks have empty bodies and
 * change nothing.
 */
public class INMapView
        extends FrameLayout
        implements View.OnClickListener,
        GlobeViewDelegate, CalibrationViewDelegate, EventDetailsViewDelegate, EventsListViewDelegate,
        FloorSelectorDelegate, ActivityResultListener, FullScreenGalleryDelegate, FloorMapDelegate,
        MeasurementMenuDelegate, MediaPointSheetDelegate, PanoramaViewDelegate, RoomInfoSheetDelegate,
        RouteInfoListDelegate, RouteSheetDelegate, ScanViewDelegate, SharedUserDelegate,
        SyncProgressViewDelegate, TourPickerDelegate, TourSheetDelegate, CodeScannerDelegate,
        NavigationListener, INARListener,
        Serializable,
        INServiceDelegate {

    /**
     * Holds ViewMode.MODE_2D or ViewMode.MODE_3D. setBuilding sets it to 2D, and onMode3dToggle
     * flips it to choose which map layer showLayerFor makes visible.
     */
    private int viewMode;
    private INBuilding building;
    /**
     * Parsed from the building in setBuilding and pushed to buttons, labels and sheets.
     * setTintColor reapplies it on every checkMapReady call.
     */
    private int tintColor;

    /**
     * Exists only when the building enables AR or the configuration is a tool, and the device also
     * supports AR. Its presence decides the button margins and whether arController is created.
     */
    private ARButton arButton;
    /**
     * Created only when the building's Enable3D is 1. The 3D scene layer is created only when this
     * button exists.
     */
    private ViewModeButton button3d;
    private GlobeButton globeButton;
    private MicrophoneButton microphoneButton;
    /**
     * Created only in the tool configuration. Cell layers make it visible.
     */
    private MeasuringButton measuringButton;
    private ShareLocationButton shareLocationButton;
    private NavigationButton navigationButton;
    private RouteButton routeButton;
    private FloorsButton floorsButton;
    private TourButton tourButton;

    private OfflineIndicator offlineIndicator;
    private CrosshairView crosshairView;
    private HeadingLabel headingLabel;
    private FloorNameView floorNameView;

    /**
     * Package-private so the hosting fragment can set it. It receives building, layer, floor,
     * selection and close events, and every call site checks it for null first.
     */
    INMapFragmentDelegate delegate;
    /**
     * The 2D map. setBuilding always creates it when a context exists, and many methods
     * dereference it without a null check, so they expect setBuilding to have run.
     */
    FloorMapLayer floorMapLayer;
    /**
     * The 3D map. It exists only with button3d and Enable3D == 1, and every use checks it for
     * null.
     */
    private SceneMapLayer sceneMapLayer;
    private FloorSelector floorSelector;
    private FloorNumbersPicker floorNumbersPicker;
    private FloorLabelView floorLabelView;
    private AmplitudeView amplitudeView;
    private InfomatBindingView infomatView;
    private RouteSheet routeInfoSheet;
    private RouteInfoList routeInfoList;
    private MediaPointSheet mediaPointSheet;
    private TourSheet tourSheet;
    private PanoramaView panoramaView;
    private MeasurementMenu measurementMenu;
    private ScanView scanView;
    private CalibrationView calibrateView;
    private TourPickerView tourPickerView;
    private RoomInfoSheet roomInfoSheet;
    private FullScreenGalleryView fullScreenImageView;
    /**
     * Built on demand by showLayerFor(INGlobeView.class) or showOwnerBuildingsInGlobeMap, and
     * dropped by any other showLayerFor call. A non-null value means the globe is open, which
     * onBackPressed relies on.
     */
    private INGlobeView globeView;
    private EventDetailsView eventsView;
    private EventsListView eventsListView;
    private SyncProgressView syncCellsView;
    /**
     * The dialog currently shown during cell measurement. Each new prompt replaces it, and it is
     * set to null when a measurement step ends.
     */
    private AlertDialog measurementDialog;
    Fragment fragment;
    Context context;
    /**
     * Index into building.Floors of the floor on screen. resetMap and the floors layer set it to
     * 0, and selectFloor changes it.
     */
    private int currentFloorIndex;
    /**
     * Counts position fixes since the last track point. onStart sets it to Integer.MAX_VALUE, so
     * the first fix sends a point. After that a point goes out on every second fix: fixes 1, 3, 5
     * and so on.
     */
    private int trackPointCounter;
    /**
     * Counts accepted position fixes. Every fifth one forces the user marker and route to redraw
     * even when the position did not change.
     */
    private int positionCounter;
    /**
     * False until the first fix has selected the user's floor and centred the map on the user. It
     * is cleared again when navigation permission is granted and when the map is reset.
     */
    private boolean initialPositionSet;
    /**
     * True once zoomToRoutePoints has framed a route. clearRouteState clears it, so the next route
     * is framed again.
     */
    private boolean routeFramed;
    /**
     * When this is set before the tours layer is drawn, the tour picker opens as soon as tours
     * exist.
     */
    private boolean shouldShowTours;
    /**
     * Stops a second voice search from starting while one runs. It is cleared when owners come
     * back or the permission is denied.
     */
    private boolean microphonePermissionRequested;
    /**
     * Throttles the sorting of rooms by distance. onStart sets it to Integer.MAX_VALUE, so the
     * first fix sorts. After that sorting runs on every fifth fix while pathGraph is initialized:
     * fixes 1, 6, 11 and so on.
     */
    private int pathfindingCounter;
    /**
     * Last drawn user position in map coordinates. It is created on the first fix and later fixes
     * overwrite its x and y. Centring and location sharing read it.
     */
    private PointF userPosition;
    /**
     * Latest fix as a graph point with Id 0, possibly snapped onto a graph edge. It is the start
     * of every route search from the user.
     */
    private INGraphPoint userGraphPoint;
    private ArrayList<INGraphPoint> routePoints;
    /**
     * Created only when arButton exists, so each null check on it also covers devices without AR.
     */
    private INARController arController;

    // Flags

    private boolean pathfinderReady;
    private boolean floorsLoaded;
    private boolean polygonsLoaded;
    private boolean roomsLoaded;
    private boolean ownersLoaded;
    private boolean iconsLoaded;
    private boolean beaconsLoaded;
    private boolean cellsLoaded;
    private boolean localCellsLoaded;
    private boolean graphLoaded;
    private boolean mediaPointsLoaded;
    private boolean toursLoaded;
    private boolean panoramasLoaded;
    private boolean infomatsLoaded;
    private boolean markersLoaded;
    /**
     * Records whether the building's Cells list is present. The local cells branch uses it to
     * decide whether navigation can be enabled.
     */
    private boolean hasCells;
    private boolean devicesLoaded;
    /**
     * True while drawLayer runs. Taps and AR point selections are ignored during that time.
     */
    private boolean layerDrawing;
    private boolean buildingLoading;
    /**
     * Set by checkMapReady once every layer is drawn. checkNavigationPermission does nothing until
     * it is true.
     */
    private boolean mapReady;

    /**
     * Pathfinder over all graph points and edges, built when the graph layer is drawn. It serves
     * room-to-room routes, routes from the user and routes to shared users, and it snaps the user
     * when no route graph is ready.
     */
    private Pathfinder navigationGraph;
    /**
     * Pathfinder over the waypoints of a route that starts at the user. While it is initialized,
     * fixes snap onto it and the route is recomputed from each new position.
     */
    private Pathfinder routeGraph;
    /**
     * Path from the user to a target, as returned by navigationGraph. While it is non-null,
     * onPosition recomputes the route on each fix.
     */
    private ArrayList<INGraphPoint> routeWaypoints;
    /**
     * Second Pathfinder over the full graph, built after navigationGraph. It is used only to sort
     * rooms by distance from the user.
     */
    private Pathfinder pathGraph;

    /**
     * Package-private constructor. It stops any running scan and registers as the service
     * delegate, so reachability updates arrive here; the static stop() undoes both. The view fills
     * its parent, and the building arrives later through setBuilding.
     */
    INMapView(Context context, Fragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        setOnClickListener(this);

        INCore.getInstance().getNavigation().stopScanning();
        INCore.getInstance().getService().setDelegate(this);

        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Rebuilds the whole view for a building, and a null building is ignored. resetMap runs first
     * so the previous views, pending requests and graphs are released before new children are
     * created.
     */
    void setBuilding(INBuilding building) {
        if (building == null) {
            return;
        }

        resetMap();

        try {
            this.building = building;
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. That
            // exception reaches the catch at the end of this method before any child view is
            // built.
            this.tintColor = Color.parseColor(this.building.MapInterfaceTintColor);

            removeAllViews();

            // With a null context no children are created, and drawLayer later returns at once
            // because it checks the context too.
            if (context != null) {
                // The crosshair and heading label exist only in the tool configuration.
                // setTintColor and getMeasurementPoint use them in that configuration.
                if (INCore.getInstance().getConfiguration().isTool()) {
                    crosshairView = new CrosshairView(context, this);
                    headingLabel = new HeadingLabel(context, this);
                }

                offlineIndicator = new OfflineIndicator(context, this);
                floorNameView = new FloorNameView(context, this);
                floorNumbersPicker = new FloorNumbersPicker(context, this);

                navigationButton = new NavigationButton(
                        context,
                        this,
                        this::onNavigationClick,
                        R.drawable.icon_navigation);
                navigationButton.setTintColor(tintColor);
                navigationButton.setVisibility(View.VISIBLE);
                navigationButton.show();

                routeButton = new RouteButton(
                        context,
                        this,
                        this::onRouteToggleClick,
                        R.drawable.icon_route);
                routeButton.setTintColor(tintColor);
                routeButton.setVisibility(View.VISIBLE);
                routeButton.show();

                floorsButton = new FloorsButton(
                        context,
                        this,
                        this::onFloorsToggle,
                        R.drawable.icon_floors);

                floorLabelView = new FloorLabelView(context, this);
                floorSelector = new FloorSelector(context, this);

                viewMode = ViewMode.MODE_2D;

                tourButton = new TourButton(
                        context,
                        this,
                        this::onToursClick,
                        R.drawable.icon_tour_enabled);

                globeButton = new GlobeButton(
                        context,
                        this,
                        this::onGlobeClick,
                        R.drawable.icon_globe);

                // AR needs either the building flag or the tool configuration, and also device
                // support and an available AR controller.
                if ((this.building.EnableAR == 1 || INCore.getInstance().getConfiguration().isTool()) &&
                        (INCore.getInstance().isSceneformSupported() && INARController.isAvailable())) {
                    arButton = new ARButton(
                            context,
                            this,
                            this::onArButtonClick,
                            R.drawable.icon_ar);
                    arButton.setTintColor(tintColor);
                    arButton.setVisibility(View.VISIBLE);
                    arButton.show();
                }

                if (this.building != null &&
                        this.building.Enable3D == 1) {
                    // The last argument is 15 without an AR button and 60 with one, so this button
                    // sits after the AR button when both exist.
                    button3d = new ViewModeButton(
                            context,
                            this,
                            this::onMode3dToggle,
                            R.drawable.icon_3d,
                            arButton == null ? 15 : 60);
                }

                // Offset for the share button. Example: with both the AR and 3D buttons it is 60 +
                // 45 = 105; with neither it stays 15.
                int margin = arButton == null ? 15 : 60;
                if (button3d != null) {
                    margin += 45;
                }

                shareLocationButton = new ShareLocationButton(
                        context,
                        this,
                        this::onShareLocationClick,
                        R.drawable.icon_share_location,
                        margin);
                shareLocationButton.setTintColor(tintColor);

                if (INCore.getInstance().getConfiguration().isTool()) {
                    measuringButton = new MeasuringButton(
                            context,
                            this,
                            this::onMeasuringClick,
                            R.drawable.icon_measuring);
                }

                microphoneButton = new MicrophoneButton(
                        context,
                        this,
                        this::onMicrophoneClick,
                        R.drawable.icon_microphone_off);

                amplitudeView = new AmplitudeView(context, this);
                amplitudeView.setTintColor(tintColor);

                routeInfoSheet = new RouteSheet(context, this, this.building);
                routeInfoSheet.setTintColor(tintColor);

                routeInfoList = new RouteInfoList(context, this.building, this);
                routeInfoList.setTintColor(tintColor);
                // Always created here, unlike the 3D layer, so later drawing code uses it without
                // checking for null.
                floorMapLayer = new FloorMapLayer(context, this.building, this);

                // The 3D layer starts hidden and is shown only when onMode3dToggle switches to 3D
                // mode.
                if (button3d != null &&
                        this.building.Enable3D == 1) {
                    sceneMapLayer = new SceneMapLayer(context, this.building, this);
                    sceneMapLayer.setHidden(true);
                }

                panoramaView = new PanoramaView(context, this);
                panoramaView.setDelegate(this);

                if (INCore.getInstance().getConfiguration().isTool()) {
                    infomatView = new InfomatBindingView(context, this);
                    infomatView.setDelegate(this);
                }

                if (INCore.getInstance().getConfiguration().isTool()) {
                    measurementMenu = new MeasurementMenu(context, tintColor, this);
                }

                tourPickerView = new TourPickerView(context, this);
                tourPickerView.setTintColor(tintColor);

                roomInfoSheet = new RoomInfoSheet(context, this);
                roomInfoSheet.setTintColor(tintColor);

                // These views are tool-only. Each close icon is tinted with SRC_ATOP so the icon
                // takes the tint colour.
                if (INCore.getInstance().getConfiguration().isTool()) {
                    scanView = new ScanView(context, this);
                    scanView.tintColor = tintColor;
                    scanView.closeIcon.setColorFilter(scanView.tintColor, PorterDuff.Mode.SRC_ATOP);

                    calibrateView = new CalibrationView(context, this);
                    calibrateView.tintColor = tintColor;
                    calibrateView.closeIcon.setColorFilter(calibrateView.tintColor, PorterDuff.Mode.SRC_ATOP);

                    syncCellsView = new SyncProgressView(context, this);
                    syncCellsView.setTintColor(tintColor);
                }

                fullScreenImageView = new FullScreenGalleryView(context, this);

                if (arButton != null) {
                    arController = new INARController(context, this.building, this);
                }

                eventsView = new EventDetailsView(context, this);
                eventsListView = new EventsListView(context, this);
            }

            // The delegate hears about the building before any layer is drawn.
            if (this.delegate != null) {
                this.delegate.onShouldDrawBuilding(this, this.building);
            }

            // When the building data is already present, all layers are drawn synchronously.
            // Otherwise the service loads the building and draws through the callbacks below.
            if (this.building.isReady()) {
                drawLayers();
            } else {
                // A load already in flight is not requested again. The flag is cleared when
                // loading ends and when the map is reset.
                if (buildingLoading) {
                    return;
                }
                buildingLoading = true;
                INCore.getInstance().getService().loadBuilding(
                        this.building,
                        this::onBuildingLoaded,
                        this::onBuildingLoadFailed);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Clears the loading flag, then casts whatever the service passes to a Class and draws that
     * one layer with it.
     */
    private void onBuildingLoaded(Object building) {
        buildingLoading = false;
        drawLayer((Class) building);
    }

    /**
     * Only clears the flag, so a later setBuilding can ask again. Nothing is drawn.
     */
    private void onBuildingLoadFailed(Object o) {
        buildingLoading = false;
    }

    public INBuilding getBuilding() {
        return building;
    }

    void setDelegate(INMapFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    private void onNavigationClick(View view) {
        checkNavigationPermission();
    }

    private void onToursClick(View view) {
        showTours();
    }

    private void onGlobeClick(View view) {
        showLayerFor(INGlobeView.class);
    }

    /**
     * Undoes the constructor's registration: scanning stops and the service no longer calls this
     * view.
     */
    static void stop() {
        INCore.getInstance().getNavigation().stopScanning();
        INCore.getInstance().getService().setDelegate(null);
    }

    /**
     * Tears down everything tied to the current building. Views are released before removal,
     * pending service requests and dispatched tasks are cancelled, and the navigation listener is
     * detached so fixes stop reaching this view. Afterwards building is null, so onGraphBuilt,
     * onGraphRebuilt and updateGraphEdges return early if they still run. The delegate, tint
     * colour, counters and the events views are left as they are.
     */
    final void resetMap() {
        releaseViews();
        removeAllViews();

        resetLayerFlags();

        INCore.getInstance().getService().cancelAllRequests();
        INDispatch.getInstance().stopAll();
        INCore.getInstance().getNavigation().listener = null;
        INCore.getInstance().getNavigation().stopScanning();

        layerDrawing = false;
        buildingLoading = false;
        building = null;
        navigationGraph = null;
        routeGraph = null;
        pathGraph = null;
        tourSheet = null;
        mediaPointSheet = null;
        currentFloorIndex = 0;
        userGraphPoint = null;
        userPosition = null;
        routeWaypoints = null;
        initialPositionSet = false;
        routeFramed = false;
    }

    /**
     * Each child is cleaned up, or has its delegate cleared, before its field is set to null, so
     * the null checks elsewhere treat it as absent. The 3D layer is cleared and the AR controller
     * destroyed rather than cleaned up.
     */
    private void releaseViews() {
        if (crosshairView != null) {
            crosshairView.delegate = null;
            crosshairView = null;
        }

        if (headingLabel != null) {
            headingLabel.delegate = null;
            headingLabel = null;
        }

        if (offlineIndicator != null) {
            offlineIndicator.delegate = null;
            offlineIndicator = null;
        }

        if (navigationButton != null) {
            navigationButton.cleanup();
            navigationButton = null;
        }

        if (floorNumbersPicker != null) {
            floorNumbersPicker.removeAllViews();
            floorNumbersPicker = null;
        }

        if (floorNameView != null) {
            floorNameView.delegate = null;
            floorNameView = null;
        }

        if (routeButton != null) {
            routeButton.cleanup();
            routeButton = null;
        }

        if (floorsButton != null) {
            floorsButton.cleanup();
            floorsButton = null;
        }

        if (floorLabelView != null) {
            floorLabelView.cleanup();
            floorLabelView = null;
        }

        if (floorSelector != null) {
            floorSelector.cleanup();
            floorSelector = null;
        }

        if (tourButton != null) {
            tourButton.cleanup();
            tourButton = null;
        }

        if (globeButton != null) {
            globeButton.cleanup();
            globeButton = null;
        }

        if (arButton != null) {
            arButton.cleanup();
            arButton = null;
        }

        if (measuringButton != null) {
            measuringButton.cleanup();
            measuringButton = null;
        }

        if (button3d != null) {
            button3d.cleanup();
            button3d = null;
        }

        if (microphoneButton != null) {
            microphoneButton.cleanup();
            microphoneButton = null;
        }

        if (amplitudeView != null) {
            amplitudeView.cleanup();
            amplitudeView = null;
        }

        if (routeInfoSheet != null) {
            routeInfoSheet.cleanup();
            routeInfoSheet = null;
        }

        if (routeInfoList != null) {
            routeInfoList.cleanup();
            routeInfoList = null;
        }

        if (floorMapLayer != null) {
            floorMapLayer.cleanup();
            floorMapLayer = null;
        }

        if (sceneMapLayer != null) {
            sceneMapLayer.clear();
            sceneMapLayer = null;
        }

        if (panoramaView != null) {
            panoramaView.cleanup();
            panoramaView = null;
        }

        if (infomatView != null) {
            infomatView.cleanup();
            infomatView = null;
        }

        if (measurementMenu != null) {
            measurementMenu.cleanup();
            measurementMenu = null;
        }

        if (tourPickerView != null) {
            tourPickerView.cleanup();
            tourPickerView = null;
        }

        if (roomInfoSheet != null) {
            roomInfoSheet.cleanup();
            roomInfoSheet = null;
        }

        if (scanView != null) {
            scanView.cleanup();
            scanView = null;
        }

        if (calibrateView != null) {
            calibrateView.cleanup();
            calibrateView = null;
        }

        if (fullScreenImageView != null) {
            fullScreenImageView.cleanup();
            fullScreenImageView = null;
        }

        if (syncCellsView != null) {
            syncCellsView.cleanup();
            syncCellsView = null;
        }

        if (arController != null) {
            arController.destroy();
            arController = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * An empty tap clears the room sheet, hides any media sheet and tells the delegate.
     */
    @Override
    public void onNothingSelected(FrameLayout floorView) {
        roomInfoSheet.showRoom(null);

        if (mediaPointSheet != null) {
            mediaPointSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        if (delegate != null) {
            delegate.onNothingSelected(this);
        }
    }

    @Override
    public void onTap(FrameLayout view, float x, float y, int floorIndex) {
        // Taps during drawing are dropped. A floor index of -1 or one past the end of the floor
        // list is ignored.
        if (layerDrawing) {
            return;
        }

        if (floorIndex == -1 ||
                building.Floors == null ||
                floorIndex >= building.Floors.size()) {
            return;
        }

        INFloor floor = building.Floors.get(floorIndex);
        INGraphPoint point = new INGraphPoint();
        point.Id = 0L;
        point.X = x;
        point.Y = y;
        point.Floor = floor;
        point.FloorId = floor.Id;
    }

    /**
     * Central visibility switch: the class token names the one full-screen layer to show, and
     * every other layer is hidden. Passing FloorMapLayer.class therefore returns to the plain 2D
     * map. The globe view is discarded on every call and recreated only when it is requested, and
     * the scan view has its beacon and device lists cleared whenever it is hidden.
     */
    private void showLayerFor(Class sender) {
        if (floorMapLayer != null) {
            floorMapLayer.setVisibility(sender == FloorMapLayer.class ? VISIBLE : GONE);
        }

        if (sceneMapLayer != null) {
            sceneMapLayer.setVisibility(sender == SceneMapLayer.class ? VISIBLE : GONE);
            sceneMapLayer.setHidden(sender != SceneMapLayer.class);
        }

        if (globeView != null) {
            removeView(globeView);
            globeView.setDelegate(null);
            globeView = null;
        }
        if (sender == INGlobeView.class) {
            globeView = new INGlobeView(context, this);
            globeView.setDelegate(this);
        }

        if (panoramaView != null) {
            panoramaView.setHidden(sender != PanoramaView.class);
        }

        if (infomatView != null) {
            infomatView.setHidden(sender != InfomatBindingView.class);
        }

        if (calibrateView != null) {
            calibrateView.setVisibility(sender == CalibrationView.class ? VISIBLE : GONE);
        }

        if (scanView != null) {
            if (sender != ScanView.class) {
                scanView.setBeacons(null);
                scanView.setDevices(null);
                scanView.setVisibility(GONE);
            } else {
                scanView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Clears the flags and pathfinderReady, then draws all fifteen layers in a fixed order. Floors
     * must come first because that branch sets the floor index and the selector. Cells must
     * precede local cells because the local cells branch reads hasCells. checkMapReady runs after
     * each layer and fires only after the last one.
     */
    public void drawLayers() {
        pathfinderReady = false;
        resetLayerFlags();

        drawLayer(INFloor.class);
        drawLayer(INPolygon.class);
        drawLayer(INRoom.class);
        drawLayer(INOwner.class);
        drawLayer(INIcon.class);
        drawLayer(INBeaconPoint.class);
        drawLayer(INCell.class);
        drawLayer(INLocalCell.class);
        drawLayer(INGraphPoint.class);
        drawLayer(INMediaPoint.class);
        drawLayer(INTour.class);
        drawLayer(INPanoramaPoint.class);
        drawLayer(INInfomatPoint.class);
        drawLayer(INMapARPoint.class);
        drawLayer(INDevicePoint.class);

    }

    /**
     * Draws the layer named by the class token. Each branch draws only when the building has that
     * data but sets its loaded flag regardless, so a building lacking some kind of data still
     * becomes ready. An unknown class sets no flag, yet it still runs checkMapReady and notifies
     * the delegate.
     */
    public void drawLayer(Class sender) {
        if (building == null) {
            return;
        }

        if (context == null) {
            return;
        }

        layerDrawing = true;

        if (sender == INFloor.class) {
            if (building.Floors != null &&
                    building.Floors.size() > 0) {
                // Because the index is set to 0 first, the selectFloor call below only refreshes
                // the labels and selector when the lookup for the first floor gives 0, and it
                // returns before reselecting the layers.
                currentFloorIndex = 0;
                floorMapLayer.reloadFloors();

                if (sceneMapLayer != null) {
                    // Rebuild the 3D models of all floors
                    SceneMapLayer scene = this.sceneMapLayer;
                    // The scene is rebuilt from scratch. Existing floor models are disposed shape
                    // by shape and overlay by overlay, and then one new model is made per floor.
                    scene.clear();
                    if (scene.building.Floors != null) {
                        scene.currentFloorIndex = 0;
                        scene.currentFloor = scene.building.Floors.get(scene.currentFloorIndex);
                        // Each old model has every shape's children cleared and the shape
                        // disposed, and every overlay emptied and destroyed, before the list
                        // itself is cleared.
                        if (scene.floorModels == null) {
                            scene.floorModels = new ArrayList<>();
                        } else {
                            for (int index = 0; index < scene.floorModels.size(); index++) {
                                FloorModel model = scene.floorModels.get(index);
                                model.building = null;
                                model.floor = null;
                                model.listener = null;
                                model.backgroundShape.clearChildren();
                                model.backgroundShape.dispose();
                                model.backgroundShape = null;
                                model.foregroundShape.clearChildren();
                                model.foregroundShape.dispose();
                                model.foregroundShape = null;
                                model.overlayLayout.removeAllViews();
                                model.overlayLayout.destroy();
                                model.overlayLayout = null;
                                model.shapesObject.clearChildren();
                                model.shapesObject.dispose();
                                model.shapesObject = null;
                                model.polygonsShape.clearChildren();
                                model.polygonsShape.dispose();
                                model.polygonsShape = null;
                                model.polygons.clear();
                                model.roomsShape.clearChildren();
                                model.roomsShape.dispose();
                                model.roomsShape = null;
                                model.rooms.clear();
                                model.iconsOverlay.removeAllViews();
                                model.iconsOverlay.destroy();
                                model.iconsOverlay = null;
                                model.icons.clear();
                                model.mediaPointsOverlay.removeAllViews();
                                model.mediaPointsOverlay.destroy();
                                model.mediaPointsOverlay = null;
                                model.mediaPoints.clear();
                                model.panoramaPointsOverlay.removeAllViews();
                                model.panoramaPointsOverlay.destroy();
                                model.panoramaPointsOverlay = null;
                                model.panoramaPoints.clear();
                                model.infomatPointsOverlay.removeAllViews();
                                model.infomatPointsOverlay.destroy();
                                model.infomatPointsOverlay = null;
                                model.infomatPoints.clear();
                                model.mapARPointsOverlay.removeAllViews();
                                model.mapARPointsOverlay.destroy();
                                model.mapARPointsOverlay = null;
                                model.mapARPoints.clear();
                                model.routeShape.clearChildren();
                                model.routeShape.dispose();
                                model.routeShape = null;
                                model.floorObject.clearChildren();
                                model.floorObject.dispose();
                                model.floorObject = null;
                            }
                            scene.floorModels.clear();
                        }

                        // Each floor model gets four shapes under shapesObject, added in the order
                        // background, polygons, rooms, foreground, and five overlay layouts for
                        // icons, media, panorama, infomat and AR points. Its floor object and
                        // overlay layout are then added to the renderer.
                        for (int index = 0; index < scene.building.Floors.size(); index++) {
                            INFloor floor = scene.building.Floors.get(index);
                            FloorModel model = new FloorModel(scene.context, scene.building, floor, scene);
                            scene.floorModels.add(model);
                            model.shapesObject.clearChildren();
                            model.overlayLayout.removeAllViews();
                            model.backgroundShape = new SceneShape();
                            model.shapesObject.addChild(model.backgroundShape);
                            model.polygonsShape = new SceneShape();
                            model.shapesObject.addChild(model.polygonsShape);
                            model.roomsShape = new SceneShape();
                            model.shapesObject.addChild(model.roomsShape);
                            model.foregroundShape = new SceneShape();
                            model.shapesObject.addChild(model.foregroundShape);
                            model.iconsOverlay = new SceneOverlayLayout(model.context);
                            model.overlayLayout.addView(model.iconsOverlay);
                            model.mediaPointsOverlay = new SceneOverlayLayout(model.context);
                            model.overlayLayout.addView(model.mediaPointsOverlay);
                            model.panoramaPointsOverlay = new SceneOverlayLayout(model.context);
                            model.overlayLayout.addView(model.panoramaPointsOverlay);
                            model.infomatPointsOverlay = new SceneOverlayLayout(model.context);
                            model.overlayLayout.addView(model.infomatPointsOverlay);
                            model.mapARPointsOverlay = new SceneOverlayLayout(model.context);
                            model.overlayLayout.addView(model.mapARPointsOverlay);
                            // Stroke widths scale with the building's Mscale. Example: an Mscale
                            // of 20 gives a background width of 6 and a foreground width of 30.
                            float backgroundWidth = model.building.Mscale * 0.3F;
                            ArrayList<ArrayList<PointF>> backgroundPaths =
                                    INParser.pointsFromSVGString(model.floor.SvgBackground);
                            model.backgroundShape.loadPaths(backgroundPaths, backgroundWidth,
                                    new FloorModel.BackgroundCallback(model));
                            float foregroundWidth = model.building.Mscale * 1.5F;
                            ArrayList<ArrayList<PointF>> foregroundPaths =
                                    INParser.pointsFromSVGString(model.floor.SvgForeground);
                            model.foregroundShape.loadPaths(foregroundPaths, foregroundWidth,
                                    new FloorModel.ForegroundCallback(model));
                            model.routeShape = new SceneShape();
                            model.floorObject.addChild(model.routeShape);
                            scene.renderer.sceneRoot.addChild(model.floorObject);
                            scene.renderer.overlayLayout.addView(model.overlayLayout);
                        }

                        // The user marker is recreated on each rebuild. onPosition and onBearing
                        // move and rotate it.
                        scene.userMarker = new UserMarker(scene.building);
                        scene.renderer.sceneRoot.addChild(scene.userMarker.markerObject);
                        scene.renderer.getCurrentScene().reload();
                        scene.renderer.reloadMaterials();
                        scene.renderer.reloadTextures();
                    }
                }

                // The selector and picker show each floor's Number2 as text, in the order of
                // building.Floors.
                ArrayList<String> numbers = new ArrayList<>();
                for (int index = 0; index < building.Floors.size(); index++) {
                    INFloor floor = building.Floors.get(index);
                    numbers.add(String.valueOf(floor.Number2));
                }

                FloorSelector selector = this.floorSelector;
                selector.floors = numbers;
                ArrayList<String> floorNumbers = selector.floors;
                selector.recyclerView.setLayoutManager(
                        new LinearLayoutManager(selector.context, LinearLayoutManager.VERTICAL, false));
                selector.recyclerView.setItemAnimator(new DefaultItemAnimator());
                selector.adapter = selector.new FloorAdapter(floorNumbers);
                selector.recyclerView.setAdapter(selector.adapter);
                // Example: in portrait, 3 floors give 3 × 41 = 123 and 7 floors are capped at 205;
                // in landscape, 3 floors are capped at 82. The width and height then go through
                // dpToPx, with top and end margins of 97 and 16.
                if (selector.floors != null) {
                    // At most five rows in portrait and two in landscape
                    int height = selector.getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_PORTRAIT
                            ? selector.floors.size() > 5 ? 205 : selector.floors.size() * 41
                            : selector.floors.size() > 2 ? 82 : selector.floors.size() * 41;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            INUtils.dpToPx(38.0F), INUtils.dpToPx(height));
                    params.gravity = Gravity.TOP | Gravity.END;
                    params.setMargins(0, INUtils.dpToPx(97.0F), INUtils.dpToPx(16.0F), 0);
                    selector.setLayoutParams(params);
                }

                floorNumbersPicker.setFloorNumbers(numbers);
                selectFloor(building.Floors.get(currentFloorIndex));

                if (button3d != null) {
                    button3d.setVisibility(VISIBLE);
                }

                // The floors button and the globe appear only when the building has floors.
                floorsButton.setVisibility(VISIBLE);
                globeButton.show();
                globeButton.setDisabled(false);
            }
            // Set even when there are no floors, so readiness never waits on an empty building.
            floorsLoaded = true;
        } else if (sender == INPolygon.class) {
            if (building.Polygons != null &&
                    building.Polygons.size() > 0) {
                floorMapLayer.drawPolygons();

                if (sceneMapLayer != null) {
                    sceneMapLayer.drawPolygons();
                }
            }
            polygonsLoaded = true;
        } else if (sender == INRoom.class) {
            if (building.Rooms != null &&
                    building.Rooms.size() > 0) {
                // The microphone button appears when rooms exist but stays disabled until the
                // owners branch enables it.
                microphoneButton.setVisibility(VISIBLE);
                microphoneButton.show();

                floorMapLayer.drawRooms();

                if (sceneMapLayer != null) {
                    sceneMapLayer.drawRooms();
                }
            }
            roomsLoaded = true;
        } else if (sender == INOwner.class) {
            // Owners enable voice search and room labels. The route sheet diff below runs whether
            // or not owners exist.
            if (building.Owners != null &&
                    building.Owners.size() > 0) {
                microphoneButton.setDisabled(false);
                floorMapLayer.drawRoomLabels();
                if (sceneMapLayer != null) {
                    sceneMapLayer.drawOwners();
                }
            }
            ownersLoaded = true;
            // The route sheet's list is filled from the loaded rooms, named by their owners.
            DiffUtil.calculateDiff(routeInfoSheet.new RoomsDiffCallback(RouteSheet.RoomsAdapter.getRooms(
                    routeInfoSheet.roomsAdapter), RouteSheet.RoomsAdapter.sortRooms(building.Rooms)))
                    .dispatchUpdatesTo(routeInfoSheet.roomsAdapter);
        } else if (sender == INIcon.class) {
            if (building.Icons != null &&
                    building.Icons.size() > 0) {
                floorMapLayer.drawIcons();
                if (sceneMapLayer != null) {
                    sceneMapLayer.drawIcons();
                }
            }
            iconsLoaded = true;
        } else if (sender == INBeaconPoint.class) {
            // Beacon points are drawn only in the tool configuration, which also shows the AR
            // button again at this point.
            if (building.BeaconPoints != null) {
                if (INCore.getInstance().getConfiguration().isTool()) {
                    floorMapLayer.drawBeaconPoints();
                }
            }
            if (INCore.getInstance().getConfiguration().isTool()) {
                if (arButton != null) {
                    arButton.show();
                }
            }
            beaconsLoaded = true;
        } else if (sender == INCell.class) {
            // hasCells depends only on whether the Cells list is present, even when it is empty.
            if (building.Cells != null) {
                if (INCore.getInstance().getConfiguration().isTool()) {
                    floorMapLayer.drawCells();
                    floorMapLayer.drawBeaconPoints();
                    if (measuringButton != null) {
                        measuringButton.setVisibility(VISIBLE);
                    }
                }
                hasCells = true;
            } else {
                hasCells = false;
            }

            if (measuringButton != null) {
                measuringButton.setVisibility(VISIBLE);
            }
            cellsLoaded = true;
        } else if (sender == INLocalCell.class) {
            // With local cells present, navigation is enabled outright. Otherwise it depends on
            // hasCells from the cells layer. Example: with both lists null, the navigation button
            // stays disabled.
            if (building.LocalCells != null) {
                if (INCore.getInstance().getConfiguration().isTool()) {
                    floorMapLayer.drawLocalCells();
                    floorMapLayer.drawBeaconPoints();
                    if (measuringButton != null) {
                        measuringButton.setVisibility(VISIBLE);
                    }
                }
                navigationButton.setDisabled(false);
            } else {
                navigationButton.setDisabled(hasCells ? false : true);
            }
            if (measuringButton != null) {
                measuringButton.setVisibility(VISIBLE);
            }
            localCellsLoaded = true;
        } else if (sender == INGraphPoint.class) {
            // The graph is built from copies of the point and edge lists. The copies are shallow,
            // so the lists are new but the points and edges are shared. The build finishes in
            // onGraphBuilt, and a building without graph points counts as ready at once.
            if (building.GraphPoints != null &&
                    building.GraphPoints.size() > 0) {
                routeButton.setDisabled(false);
                navigationGraph = new Pathfinder(
                        building, new ArrayList<>(building.GraphPoints), new ArrayList<>(building.GraphEdges));
                navigationGraph.build(this::onGraphBuilt);
            } else {
                pathfinderReady = true;
            }
            graphLoaded = true;
            // The room sheet's route control is shown whether or not a graph exists.
            roomInfoSheet.setRouteVisibility(VISIBLE);
        } else if (sender == INMediaPoint.class) {
            if (building.MediaPoints != null && building.MediaPoints.size() > 0) {
                floorMapLayer.drawMediaPoints();
                if (sceneMapLayer != null) {
                    sceneMapLayer.drawMediaPoints();
                }

                // The media sheet exists only when media points do. selectMediaPoint and
                // onBackPressed check it for null.
                mediaPointSheet = new MediaPointSheet(
                        context, INCore.getInstance().getConfiguration().getMediaUrl(), this);
                mediaPointSheet.setTintColor(tintColor);
            }
            mediaPointsLoaded = true;
        } else if (sender == INTour.class) {
            // The tour sheet exists only when tours do, and shouldShowTours opens the picker
            // straight away.
            if (building.Tours != null && building.Tours.size() > 0) {
                tourSheet = new TourSheet(context, this);
                tourButton.setDisabled(false);
                if (shouldShowTours) {
                    showTours();
                }
            }
            toursLoaded = true;
        } else if (sender == INPanoramaPoint.class) {
            if (building.PanoramaPoints != null && building.PanoramaPoints.size() > 0) {
                floorMapLayer.drawPanoramaPoints();
                if (sceneMapLayer != null) {
                    sceneMapLayer.drawPanoramaPoints();
                }
            }
            panoramasLoaded = true;
        } else if (sender == INInfomatPoint.class) {
            if (building.InfomatPoints != null && building.InfomatPoints.size() > 0) {
                floorMapLayer.drawInfomatPoints();
                if (sceneMapLayer != null) {
                    sceneMapLayer.drawInfomatPoints();
                }
            }
            infomatsLoaded = true;
        } else if (sender == INMapARPoint.class) {
            // The AR button is enabled even when the building has no AR points.
            if (arButton != null) {
                arButton.setDisabled(false);
            }
            if (building.MapARPoints != null && building.MapARPoints.size() > 0) {
                floorMapLayer.drawMapARPoints();
                if (sceneMapLayer != null) {
                    sceneMapLayer.drawMapARPoints();
                }
            }
            markersLoaded = true;
        } else if (sender == INDevicePoint.class) {
            if (building.DevicePoints != null &&
                    building.DevicePoints.size() > 0) {
                if (INCore.getInstance().getConfiguration().isTool()) {
                    floorMapLayer.drawDevicePoints();
                }
            }
            devicesLoaded = true;
        }

        // The readiness check and the delegate call run for every layer. layerDrawing is cleared
        // only after both.
        checkMapReady();

        if (delegate != null) {
            delegate.onBuildingLayerReady(this, sender);
        }

        layerDrawing = false;
    }

    /**
     * Runs when navigationGraph is built. It marks the pathfinder ready and builds a second graph
     * from fresh copies for distance sorting. A null building means the map was reset, so the
     * build result is dropped.
     */
    private void onGraphBuilt(Object o) {
        if (building == null) {
            return;
        }

        pathfinderReady = true;
        pathGraph = new Pathfinder(
                building,
                new ArrayList<>(building.GraphPoints),
                new ArrayList<>(building.GraphEdges));
        pathGraph.build(this::onGraphRebuilt);
    }

    /**
     * In the tool configuration the graph overlay is redrawn through INDispatch index 0, the same
     * index this view uses for its other UI updates.
     */
    private void onGraphRebuilt(Object o) {
        if (building == null) {
            return;
        }

        if (INCore.getInstance().getConfiguration().isTool()) {
            INDispatch.getInstance().executeOn(0, this::updateGraphEdges);
        }
    }

    /**
     * For each floor view's floorFrame layer, removes the old views, adds an edge view for each
     * edge touching that floor, then adds a view per floor graph point at its X and Y. The
     * checkMapReady call at the end mostly reapplies the tint, since the flags were reset once the
     * map became ready.
     */
    private void updateGraphEdges() {
        if (building == null) {
            return;
        }

        if (floorMapLayer != null) {
            FloorMapLayer layer = this.floorMapLayer;
            for (int index = 0; index < layer.floorViews.size(); index++) {
                FloorView floorView = layer.floorViews.get(index);
                if (floorView.floorFrame != null) {
                    FloorLayer graphLayer = floorView.floorFrame;
                    graphLayer.removeAllViews();
                    if (graphLayer.floor != null &&
                            graphLayer.floor.Building != null &&
                            graphLayer.floor.Building.GraphEdges != null) {
                        int edgeCount = graphLayer.floor.Building.GraphEdges.size();
                        for (int edgeIndex = 0; edgeIndex < edgeCount; edgeIndex++) {
                            INGraphEdge edge = graphLayer.floor.Building.GraphEdges.get(edgeIndex);
                            // && binds tighter than ||, so an edge is drawn when either end lies
                            // on this floor. Floors are compared by reference, and an edge joining
                            // two floors appears on both.
                            if (edge.FirstPoint != null && edge.FirstPoint.Floor == graphLayer.floor
                                    || edge.SecondPoint != null && edge.SecondPoint.Floor == graphLayer.floor) {
                                graphLayer.addView(
                                        new GraphEdgeView(graphLayer.context, edge.FirstPoint, edge.SecondPoint));
                            }
                        }
                        ArrayList<INGraphPoint> points = graphLayer.floor.GraphPoints;
                        int pointCount = points.size();
                        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
                            INGraphPoint point = points.get(pointIndex);
                            GraphPointView pointView = new GraphPointView(graphLayer.context, point);
                            pointView.setX(point.X);
                            pointView.setY(point.Y);
                            graphLayer.addView(pointView);
                        }
                    }
                }
            }
            checkMapReady();
        }
    }

    /**
     * Clears the sixteen layer flags, hasCells among them, and mapReady. pathfinderReady and
     * layerDrawing are left alone.
     */
    private void resetLayerFlags() {
        floorsLoaded = false;
        polygonsLoaded = false;
        roomsLoaded = false;
        ownersLoaded = false;
        iconsLoaded = false;
        beaconsLoaded = false;
        cellsLoaded = false;
        localCellsLoaded = false;
        graphLoaded = false;
        mediaPointsLoaded = false;
        toursLoaded = false;
        panoramasLoaded = false;
        infomatsLoaded = false;
        markersLoaded = false;
        hasCells = false;
        devicesLoaded = false;

        mapReady = false;
    }

    /**
     * Reapplies the tint on every call. Once all fifteen flags are set it notifies the delegate,
     * resets the flags, shows the 2D layer, marks the map ready and requests location permission.
     * Because the flags are reset, a later single drawLayer call cannot fire readiness again.
     * mapReady must be set before checkNavigationPermission, which returns early while it is
     * false.
     */
    private void checkMapReady() {
        setTintColor(tintColor);

        if (floorsLoaded &&
                polygonsLoaded &&
                roomsLoaded &&
                ownersLoaded &&
                iconsLoaded &&
                beaconsLoaded &&
                cellsLoaded &&
                localCellsLoaded &&
                graphLoaded &&
                mediaPointsLoaded &&
                toursLoaded &&
                panoramasLoaded &&
                infomatsLoaded &&
                markersLoaded &&
                devicesLoaded) {
            // All the layers are ready
            if (delegate != null) {
                delegate.onBuildingMapReady(this, building);
            }
            resetLayerFlags();
            showLayerFor(FloorMapLayer.class);
            mapReady = true;
            checkNavigationPermission();
        }
    }

    /**
     * Dereferences most children without null checks, so it needs setBuilding to have created
     * them. In the tool configuration it also needs the measuring button, crosshair and heading
     * label.
     */
    void setTintColor(int color) {
        this.tintColor = color;

        if (button3d != null) {
            button3d.setTintColor(tintColor);
        }

        if (tourButton != null) {
            tourButton.setTintColor(tintColor);
        }

        floorsButton.setTintColor(tintColor);
        microphoneButton.setTintColor(tintColor);
        routeButton.setTintColor(tintColor);
        navigationButton.setTintColor(tintColor);
        floorSelector.color = tintColor;
        globeButton.setTintColor(tintColor);
        floorLabelView.color = tintColor;
        floorLabelView.numberView.setTextColor(floorLabelView.color);
        floorNumbersPicker.setTintColor(tintColor);
        floorNameView.setTextColor(tintColor);
        offlineIndicator.setTextColor(tintColor);

        if (tourSheet != null) {
            tourSheet.setTintColor(tintColor);
        }

        if (INCore.getInstance().getConfiguration().isTool()) {
            measuringButton.setTintColor(tintColor);
            crosshairView.setTextColor(tintColor);
            headingLabel.setTextColor(tintColor);
        }
    }

    public int getCurrentFloorIndex() {
        return currentFloorIndex;
    }

    /**
     * Sharing is a three-step chain: centre on the user, take a screenshot, then hand it to
     * LocationShare.
     */
    private void onShareLocationClick(View view) {
        floorMapLayer.centerOnPoint(userPosition, this::onScreenshotRequested);
    }

    private void onScreenshotRequested(Object o) {
        INUtils.takeScreenShot(
                this,
                INCore.getInstance().getCurrentActivity(),
                userPosition,
                this::onScreenshotTaken);
    }

    /**
     * The shared text joins the profile's first name, last name and image with commas when a
     * profile exists. The building id, current floor id and user position go along with the
     * bitmap.
     */
    private void onScreenshotTaken(Object object) {
        if (object != null) {
            Bitmap bitmap = (Bitmap) object;
            String content = "";
            if (INCore.getInstance().getService().currentProfile != null) {
                INProfile profile = INCore.getInstance().getService().currentProfile;
                content = profile.getFirstName() +
                        "," +
                        profile.getLastName() +
                        "," +
                        profile.getImage();
            }
            LocationShare deeplink = new LocationShare(context);
            deeplink.share(
                    bitmap,
                    building.Id,
                    building.Floors.get(currentFloorIndex).Id,
                    userPosition,
                    content);
        }
    }

    /**
     * Toggles the floor selector between visible and gone. Without floors it does nothing.
     */
    private void onFloorsToggle(View view) {
        if (building.Floors == null || building.Floors.size() == 0) {
            return;
        }

        if (floorSelector != null) {
            if (floorSelector.getVisibility() == View.GONE) {
                floorSelector.setVisibility(View.VISIBLE);
            } else {
                floorSelector.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Labels and selector are refreshed on every call, but the layers and the delegate change only
     * when the floor index differs. Example: picking the floor already shown only refreshes its
     * name and badge. The floor must be non-null, since its Id is read.
     */
    final void selectFloor(INFloor floor) {
        if (building == null) {
            return;
        }

        if (building.Floors == null) {
            return;
        }

        int floorIndex = building.getFloorIndexByFloorId(floor.Id);
        floorNameView.setText(floor.Name);
        floorSelector.setSelectedFloor(floorIndex);
        floorLabelView.setBadgeNumber(floor.Number2);

        if (currentFloorIndex == floorIndex) {
            // The floor is the same, no need to update it
            return;
        }

        currentFloorIndex = floorIndex;

        if (floorMapLayer != null) {
            floorMapLayer.selectFloor(floor);
        }

        if (sceneMapLayer != null) {
            sceneMapLayer.selectFloor(floor);
        }

        if (delegate != null) {
            delegate.onFloorChanged(this, floor);
        }
    }

    /**
     * The selector's row index maps directly onto building.Floors.
     */
    @Override
    public void onFloorPicked(int index) {
        selectFloor(building.Floors.get(index));
    }

    /**
     * Switches to the first room's floor, then highlights all the rooms given. Rooms on other
     * floors are selected as well, but the view stays on that first floor.
     */
    public void selectRooms(ArrayList<INRoom> rooms) {
        if (rooms != null && rooms.size() > 0) {
            selectFloor(rooms.get(0).Floor);

            floorMapLayer.selectRooms(rooms);
        }
    }

    /**
     * Clears any media selection first. The room sheet opens only for exactly one room that has an
     * owner, while the delegate receives every selection.
     */
    @Override
    public void onRoomsSelected(FrameLayout floorView, ArrayList<INRoom> rooms) {
        selectMediaPoint((INMediaPoint) null);
        if (rooms.size() == 1) {
            INRoom room = rooms.get(0);
            if (room.Owner != null) {
                roomInfoSheet.showRoom(room);
            }
        }

        if (delegate != null) {
            delegate.onRoomsSelected(this, rooms);
        }
    }

    /**
     * Opens the route sheet with that room. The true argument marks the request as coming from the
     * room sheet.
     */
    @Override
    public void onRoom(RoomInfoSheet sheet, INRoom room) {
        showRoomInfo(room, true);
    }

    @Override
    public void onClose(RoomInfoSheet sheet) {
        if (delegate != null) {
            delegate.onRoomInfoViewClosed(this);
        }
    }

    /**
     * Flips the mode and sets the button icon to the other mode's symbol, then shows the matching
     * layer.
     */
    private void onMode3dToggle(View sender) {
        if (viewMode == ViewMode.MODE_2D) {
            viewMode = ViewMode.MODE_3D;

            if (button3d != null) {
                button3d.setImageResource(R.drawable.icon_2d);
            }
        } else {
            viewMode = ViewMode.MODE_2D;

            if (button3d != null) {
                button3d.setImageResource(R.drawable.icon_3d);
            }
        }

        viewMode = viewMode;

        if (viewMode == ViewMode.MODE_2D) {
            showLayerFor(FloorMapLayer.class);
        } else {
            showLayerFor(SceneMapLayer.class);
        }
    }

    /**
     * Does nothing before the map is ready or without a building. With GPS on it requests location
     * permission; with GPS off it asks the user to enable navigation only when core navigation is
     * disabled. When GPS is off but navigation is enabled, nothing happens.
     */
    final void checkNavigationPermission() {
        if (!mapReady) {
            return;
        }

        if (building == null) {
            return;
        }

        if (INCore.getInstance().getNavigation().isGpsEnabled()) {
            // Request permissions only if GPS is enabled
            INCore.getInstance().getPermissionsManager(fragment)
                    .requestLocationPermission(this::onNavigationPermissionResult);
        } else if (!INCore.getInstance().getIsNavigationEnabled()) {
            INCore.getInstance().getPermissionsManager(fragment).requestEnableNavigation(context);
        }
    }

    /**
     * On grant, gives Navigation the building and this view as listener, stops any scan, and
     * starts it again if it is not running. Preparation runs inline: a building not ready for
     * navigation stops scanning; otherwise the filters and processors are reset, loaded with every
     * cell's measurements and built into a model, then onPrepared fires and LOCATING mode begins.
     * Clearing the two flags makes the next fix recentre and the next route frame again.
     */
    private void onNavigationPermissionResult(Object o) {
        if ((Boolean) o) {
            INCore.getInstance().getNavigation().setBuilding(building);
            INCore.getInstance().getNavigation().listener = this;
            Navigation navigation = INCore.getInstance().getNavigation();
            navigation.stopScanning();
            if (!navigation.running) {
                navigation.stopped = false;
                boolean prepared;
                if (!navigation.building.isReadyForNavigation()) {
                    prepared = false;
                } else {
                    navigation.positionFilter = new BoundedList(5);
                    navigation.magneticData = MagneticState.DEFAULT;
                    navigation.wifiProcessor.prepare(navigation.building);
                    navigation.beaconProcessor.prepare(navigation.building);
                    // Load the measurements of all cells of the building
                    ArrayList<INCellBase> cells = new ArrayList<>();
                    int floorCount = navigation.building.Floors.size();
                    for (int floorIndex = 0; floorIndex < floorCount; floorIndex++) {
                        INFloor floor = navigation.building.Floors.get(floorIndex);
                        int cellCount = floor.Cells.size();
                        for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
                            INCellBase cell = floor.Cells.get(cellIndex);
                            cell.Radios = new ArrayList<>();
                            navigation.beaconProcessor.addMeasurements(cell, cell.BeaconMeasurements);
                            navigation.wifiProcessor.addMeasurements(cell, cell.WifiMeasurements);
                            cells.add(cell);
                        }
                        int localCellCount = floor.LocalCells.size();
                        for (int cellIndex = 0; cellIndex < localCellCount; cellIndex++) {
                            INCellBase cell = floor.LocalCells.get(cellIndex);
                            cell.Radios = new ArrayList<>();
                            navigation.beaconProcessor.addMeasurements(cell, cell.BeaconMeasurements);
                            navigation.wifiProcessor.addMeasurements(cell, cell.WifiMeasurements);
                            cells.add(cell);
                        }
                    }
                    ArrayList sources = navigation.getRadioSources();
                    navigation.wifiProcessor.buildModel(cells, sources);
                    navigation.beaconProcessor.buildModel(cells, sources);
                    prepared = true;
                }
                if (!prepared) {
                    navigation.stopScanning();
                } else {
                    if (navigation.listener != null) {
                        navigation.listener.onPrepared(navigation);
                    }
                    navigation.setMode(Navigation.LocatingMode.LLOCATING);
                }
            }
            initialPositionSet = false;
            routeFramed = false;
        } else {
            INCore.getInstance().getNavigation().stopScanning();
        }
    }

    /**
     * A successful return from the location settings resolution restarts the permission flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PermissionsManager.locationResolutionRequestCode
                && resultCode == PermissionsManager.RESULT_OK) {
            checkNavigationPermission();
        }
    }

    /**
     * Counters start at Integer.MAX_VALUE so the first fix both sorts rooms and sends a track
     * point.
     */
    @Override
    public void onStart(Navigation tracker) {
        navigationButton.setImageResource(R.drawable.icon_navigation_selected);
        pathfindingCounter = Integer.MAX_VALUE;
        trackPointCounter = Integer.MAX_VALUE;
    }

    /**
     * In the tool configuration, each floor's textLayer is rebuilt with a beacon view for every
     * point in ReverseBeaconPoints. Each view is pivoted on the layer's translation.
     */
    @Override
    public void onPrepared(Navigation tracker) {
        if (INCore.getInstance().getConfiguration().isTool()) {
            FloorMapLayer layer = this.floorMapLayer;
            for (int index = 0; index < layer.floorViews.size(); index++) {
                FloorView floorView = layer.floorViews.get(index);
                if (floorView.textLayer != null) {
                    FloorLayer beaconsLayer = floorView.textLayer;
                    beaconsLayer.removeAllViews();
                    ArrayList<INBeaconPoint> points = beaconsLayer.floor.ReverseBeaconPoints;
                    int count = points.size();
                    for (int pointIndex = 0; pointIndex < count; pointIndex++) {
                        INBeaconPoint point = points.get(pointIndex);
                        BeaconView beaconView = new BeaconView(beaconsLayer.context, point);
                        beaconView.setX(point.X);
                        beaconView.setY(point.Y);
                        beaconView.setPivotX(beaconsLayer.getTranslationX());
                        beaconView.setPivotY(beaconsLayer.getTranslationY());
                        beaconsLayer.addView(beaconView);
                    }
                }
            }
        }
    }

    @Override
    public void onStop(Navigation tracker) {
        navigationButton.setImageResource(R.drawable.icon_navigation);
    }

    /**
     * In the tool configuration, a cell state change posts a redraw of the cell shapes.
     */
    @Override
    public void onCells(Navigation tracker, ArrayList<INCellBase> inactive, ArrayList<INCellBase> active) {
        if (INCore.getInstance().getConfiguration().isTool()) {
            INDispatch.getInstance().executeOn(0, this::updateCellShapes);
        }
    }

    /**
     * Every child of a floor's zoneLayer is cast to CellView, so that layer must hold only cell
     * views. The fill comes from stateColors indexed by the cell's State, and the radius circle is
     * Distance × Mscale. Example: a Distance of 2 and an Mscale of 20 draw a radius of 40.
     */
    private void updateCellShapes() {
        if (floorMapLayer != null) {
            FloorMapLayer layer = this.floorMapLayer;
            for (int index = 0; index < layer.floorViews.size(); index++) {
                FloorView floorView = layer.floorViews.get(index);
                if (floorView.zoneLayer != null) {
                    FloorLayer cellsLayer = floorView.zoneLayer;
                    int childCount = cellsLayer.getChildCount();
                    for (int childIndex = 0; childIndex < childCount; childIndex++) {
                        CellView cellView = (CellView) cellsLayer.getChildAt(childIndex);
                        cellView.shape.setFillColor(cellView.stateColors[cellView.cell.State]);
                        if (cellView.radiusShape != null) {
                            Path path = new Path();
                            float scale = cellView.cell.Floor.Building.Mscale;
                            path.addCircle(0.0F, 0.0F, cellView.cell.Distance * scale, Path.Direction.CW);
                            cellView.radiusShape.setPath(path, null, null);
                            cellView.radiusShape.setStrokeColor(cellView.stateColors[cellView.cell.State], 1.0F);
                        }
                    }
                }
            }
            this.floorMapLayer.invalidate();
        }
    }

    /**
     * Ignored when navigation is disabled or the floor index is -1 or out of range.
     */
    @Override
    public void onPosition(Navigation tracker, float x, float y, int floorIndex) {
        if (!INCore.getInstance().getIsNavigationEnabled()) {
            return;
        }

        if (floorIndex == -1) {
            return;
        }

        if (building.Floors == null) {
            return;
        }

        if (building.Floors.size() == 0) {
            return;
        }

        if (floorIndex >= building.Floors.size()) {
            return;
        }

        positionCounter += 1;

        // Created only on the first fix. Later fixes overwrite its coordinates further below.
        if (userPosition == null) {
            userPosition = new PointF(x, y);
        }

        INFloor floor = building.Floors.get(floorIndex);
        userGraphPoint = new INGraphPoint();
        userGraphPoint.Id = 0L;
        userGraphPoint.X = x;
        userGraphPoint.Y = y;
        userGraphPoint.Floor = floor;
        userGraphPoint.FloorId = floor.Id;

        // With snapping on, the fix snaps to the route graph when one is ready, and otherwise to
        // the full navigation graph. Either graph needs its distance matrix.
        if (building.SnapUserToGraph == 1) {
            if (routeGraph != null && routeGraph.initialized) {
                if (routeGraph.distanceMatrix != null) {
                    userGraphPoint = routeGraph.snapToEdge(userGraphPoint);
                }
            } else if (navigationGraph != null && navigationGraph.initialized) {
                if (navigationGraph.distanceMatrix != null) {
                    userGraphPoint = navigationGraph.snapToEdge(userGraphPoint);
                }
            }
        }

        // The selector is updated through the dispatch queue only when the floor differs, while
        // the picker is updated directly on every fix.
        FloorSelector selector = this.floorSelector;
        if (selector.currentFloor != floorIndex) {
            INDispatch.getInstance().executeOn(0, new SetCurrentFloorBlock(selector, floorIndex));
        }
        floorNumbersPicker.setCurrentFloorIndex(floorIndex);

        // Redraws when the snapped position moved, and on every fifth fix even if it did not.
        // Example: a positionCounter of 10 redraws an unchanged position.
        if (userPosition.x != userGraphPoint.X ||
                userPosition.y != userGraphPoint.Y ||
                positionCounter % 5 == 0) {
            userPosition.x = userGraphPoint.X;
            userPosition.y = userGraphPoint.Y;
            floorMapLayer.setRoute(userGraphPoint, navigationGraph);

            // The 3D marker is hidden while either coordinate is negative. The first valid fix
            // places it before making it visible.
            if (sceneMapLayer != null) {
                SceneMapLayer scene = this.sceneMapLayer;
                PointF position = this.userPosition;
                if (!(position.x < 0.0F) && !(position.y < 0.0F)) {
                    if (!scene.userMarker.markerObject.isVisible()) {
                        UserMarker marker = scene.userMarker;
                        Vector3 vector = new Vector3(position.x, position.y, 0.0);
                        marker.markerObject.setPosition(vector);
                        scene.userMarker.markerObject.setVisible(true);
                    } else {
                        scene.userMarker.markerObject.setPosition(new Vector3(position.x, position.y, 0.0));
                    }
                } else {
                    scene.userMarker.markerObject.setVisible(false);
                }
            }
        }

        // The flag is set only inside the posted task, so fixes that arrive before it runs each
        // post one more.
        if (!initialPositionSet) {
            INDispatch.getInstance().executeOn(
                    0, () -> this.onInitialFloorPositioned(floor));
        }

        // With both route rooms chosen, a ready route graph and stored waypoints, the route to
        // roomB is recomputed from each new fix.
        INRoom roomA = routeInfoSheet.roomA;
        INRoom roomB = routeInfoSheet.roomB;
        if (roomA != null &&
                roomB != null &&
                routeGraph != null &&
                routeGraph.initialized) {
            if (routeWaypoints != null) {
                routeGraph.findPathToRoom(userGraphPoint, roomB, this::onRoutePointsReceived);
            }
        }

        // Rooms are re-sorted by distance on the first fix and then on every fifth one; the
        // counter advances only while pathGraph is initialized.
        if (pathGraph != null && pathGraph.initialized) {
            if (pathfindingCounter > 4) {
                pathfindingCounter = 0;

                if (userGraphPoint != null) {
                    pathGraph.sortRoomsByDistance(userGraphPoint, building, this::onRouteInfoUpdated);
                }
            }
            pathfindingCounter++;
        }

        // Track points carry the raw, unsnapped coordinates and the device's Android id as tag.
        // Their timestamps are left at 0.
        if (trackPointCounter > 1) {
            trackPointCounter = 0;
            INTrackPoint trackPoint = new INTrackPoint();
            trackPoint.Tag = INUtils.getAndroidId(context);
            trackPoint.X = x;
            trackPoint.Y = y;
            trackPoint.FloorId = floor.Id;
            trackPoint.CreatedAt = 0L;
            trackPoint.UpdatedAt = 0L;
            trackPoint.ApplicationId = building.ApplicationId;
            trackPoint.Deleted = 0;
            trackPoint.Floor = floor;
            INCore.getInstance().getService().sendTrackPoint(trackPoint, INMapView::onTrackPointSent);
        }
        trackPointCounter++;

        // Each fix updates the AR user position and requests the AR assets near the snapped point.
        if (arController != null) {
            arController.updateUserPosition(userGraphPoint);

            INCore.getInstance().getService().loadARAssetForGraphPoint(
                    building, userGraphPoint, this::onMapARPointsReceived);
        }
    }

    /**
     * Runs on the dispatch queue after the first fix. It selects the user's floor, centres on the
     * user, reveals the share button and sets the flag that stops further posts.
     */
    private void onInitialFloorPositioned(INFloor floor) {
        selectFloor(floor);
        floorMapLayer.centerOnPoint(userPosition, null);
        shareLocationButton.setVisibility(VISIBLE);
        initialPositionSet = true;
    }

    /**
     * Receives a path recomputed from the user's position. It draws the path in 3D, frames it
     * once, and builds route info through onRouteInfoReceived.
     */
    private void onRoutePointsReceived(Object routePoints) {
        ArrayList<INGraphPoint> points = (ArrayList<INGraphPoint>) routePoints;
        if (sceneMapLayer != null) {
            sceneMapLayer.drawRoute(points);
        }

        if (routeGraph != null && points != null && routeGraph.initialized) {
            zoomToRoutePoints(points);
            routeGraph.buildRouteInfo(points, this::onRouteInfoReceived);
        }
    }

    /**
     * Shows the segment list and pushes the route sheet down by 45 dp, draws the segments on the
     * 2D map, and passes them to AR.
     */
    private void onRouteInfoReceived(Object routes) {
        ArrayList<INRouteInfo> routePoints = (ArrayList<INRouteInfo>) routes;
        if (routePoints != null && routePoints.size() > 0 && routeInfoSheet != null) {
            routeInfoList.setRoutesInfo(routePoints);
            routeInfoList.setVisibility(VISIBLE);
            routeInfoSheet.setTopMargin(INUtils.dpToPx(45));
            floorMapLayer.drawRoutes(routePoints);

            if (arController != null) {
                arController.updateRouteInfoPoints(routePoints);
            }
        }
    }

    /**
     * Only refreshes while the route sheet is visible. The callback's argument is not read:
     * building.Rooms is sorted again and diffed against the adapter's current list.
     */
    private void onRouteInfoUpdated(Object rooms) {
        if (routeInfoSheet.getVisibility() == VISIBLE) {
            RouteSheet sheet = this.routeInfoSheet;
            ArrayList<INRoom> allRooms = building.Rooms;
            if (sheet.roomsAdapter != null) {
                ArrayList<INRoom> sortedRooms = RouteSheet.RoomsAdapter.sortRooms(allRooms);
                DiffUtil.calculateDiff(sheet.new RoomsDiffCallback(
                        RouteSheet.RoomsAdapter.getRooms(sheet.roomsAdapter), sortedRooms))
                        .dispatchUpdatesTo(sheet.roomsAdapter);
            }
        }
    }

    /**
     * Passes the AR points to the controller, which reports the active ones to
     * updateMapARSelection.
     */
    private void onMapARPointsReceived(Object object) {
        ArrayList<INMapARPoint> mapARPoints = (ArrayList<INMapARPoint>) object;

        if (arController != null) {
            arController.updateMapARPointsAndARAssets(mapARPoints, this::updateMapARSelection);
        }
    }

    /**
     * Every child of a floor's poiLayer is cast to MapARPointView. Each view is deselected, then
     * selected again only when its point appears in the active list by reference; a null point
     * never matches.
     */
    private void updateMapARSelection(Object object) {
        ArrayList<INMapARPoint> activePoints = (ArrayList<INMapARPoint>) object;

        if (floorMapLayer != null) {
            FloorMapLayer layer = this.floorMapLayer;
            for (int index = 0; index < layer.floorViews.size(); index++) {
                FloorView floorView = layer.floorViews.get(index);
                if (floorView.poiLayer != null) {
                    FloorLayer pointsLayer = floorView.poiLayer;
                    for (int childIndex = 0; childIndex < pointsLayer.getChildCount(); childIndex++) {
                        MapARPointView pointView = (MapARPointView) pointsLayer.getChildAt(childIndex);
                        pointView.setShapeSelected(false);
                        for (INMapARPoint point : activePoints) {
                            if (point == pointView.point && point != null) {
                                pointView.setShapeSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A visible scan view receives the raw lists. Beacon views are recoloured by state, and their
     * radius is the average of the beacon's Distances, used as is without the Mscale factor that
     * cell radii get.
     */
    @Override
    public void onRangeRaw(Navigation tracker,
                           ArrayList<INRawBeacon> beacons,
                           ArrayList<INRawDevice> devices) {
        if (scanView != null && scanView.getVisibility() == VISIBLE) {
            scanView.setBeacons(beacons);
            scanView.setDevices(devices);
        }
        if (this.floorMapLayer.getVisibility() == VISIBLE) {
            FloorMapLayer layer = this.floorMapLayer;
            for (int index = 0; index < layer.floorViews.size(); index++) {
                FloorView floorView = layer.floorViews.get(index);
                if (floorView.markerLayer != null) {
                    FloorLayer beaconsLayer = floorView.markerLayer;
                    int childCount = beaconsLayer.getChildCount();
                    for (int childIndex = 0; childIndex < childCount; childIndex++) {
                        BeaconView beaconView = (BeaconView) beaconsLayer.getChildAt(childIndex);
                        beaconView.shape.setFillColor(beaconView.stateColors[beaconView.beaconPoint.State]);
                        if (beaconView.radiusShape != null) {
                            Path path = new Path();
                            path.addCircle(0.0F, 0.0F, beaconView.beaconPoint.Distances.average(),
                                    Path.Direction.CW);
                            beaconView.radiusShape.setPath(path, null, null);
                            beaconView.radiusShape.setStrokeColor(
                                    beaconView.stateColors[beaconView.beaconPoint.State], 1.0F);
                        }
                    }
                }
            }
            this.floorMapLayer.invalidate();
        }
    }

    /**
     * Tool builds show the heading truncated to whole degrees. Example: 123.7 becomes 123°.
     */
    @Override
    public void onHeading(Navigation tracker, float heading) {
        if (INCore.getInstance().getConfiguration().isTool()) {
            String names = String.valueOf((int) heading) + "\u00b0";
            headingLabel.setText(names);
        }
    }

    /**
     * The building's MapNorth is added to the bearing. Example: a bearing of 30 with a MapNorth of
     * 45 gives 75. Only the floor view holding the selected graph point rotates, so nothing
     * rotates without one; the 3D marker turns on the first axis.
     */
    @Override
    public void onBearing(Navigation tracker, float bearing) {
        float fixedBearing = bearing + building.MapNorth;
        if (floorMapLayer != null) {
            FloorMapLayer layer = this.floorMapLayer;
            for (int index = 0; index < layer.floorViews.size(); index++) {
                if (layer.selectedGraphPoint != null &&
                        layer.building2.getFloorIndexByFloorId(layer.selectedGraphPoint.FloorId) == index) {
                    layer.floorViews.get(index).rotateMap(fixedBearing);
                }
            }
        }
        if (sceneMapLayer != null) {
            UserMarker marker = sceneMapLayer.userMarker;
            marker.bearing = fixedBearing;
            marker.markerObject.setRotation(new Vector3(marker.bearing, 0.0, 0.0));
        }
    }

    /**
     * Displacement and magnetic readings are not used by the map.
     */
    @Override
    public void onDisplacement(Navigation tracker, PointF displacement) {

    }

    @Override
    public void onMagnetic(Navigation tracker, MagneticState magnetic) {

    }

    /**
     * True once navigation routes can be searched, or at once when the building has no graph
     * points.
     */
    public boolean getIsPathfinderReady() {
        return pathfinderReady;
    }

    /**
     * Toggles the route sheet between visible and gone.
     */
    private void onRouteToggleClick(View view) {
        if (routeInfoSheet.getVisibility() == View.GONE) {
            routeInfoSheet.setVisibility(View.VISIBLE);
        } else {
            routeInfoSheet.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before setBuilding has created the route sheet. The flag is passed through to
     * the sheet with the room.
     */
    public final void showRoomInfo(INRoom room, boolean sender) {
        if (routeInfoSheet == null) {
            return;
        }

        routeInfoSheet.setRoom(room, sender);
        routeInfoSheet.setVisibility(View.VISIBLE);
    }

    /**
     * Needs a built navigation graph and clears any drawn route first. A start room with a
     * positive Id gives a room-to-room search; a negative Id starts from the user's position
     * instead. An Id of exactly 0 matches neither branch and draws nothing.
     */
    @Override
    public void onStartAndFinishRoom(RouteSheet sheet, INRoom startRoom, INRoom finishRoom) {
        if (navigationGraph == null) {
            return;
        }
        if (!navigationGraph.initialized) {
            return;
        }

        clearRouteState();

        if (startRoom != null && startRoom.Id > 0 && finishRoom != null) {
            if (startRoom.Floor != null) {
                selectFloor(startRoom.Floor);
            }

            // Dropping the waypoints and route graph stops onPosition from replacing a
            // room-to-room route with per-fix rerouting.
            routeWaypoints = null;
            routeGraph = null;
            Pathfinder pathfinder = this.navigationGraph;
            INCompletionBlock completion = this::onRouteRoomsReceived;
            // Only one room-to-room search runs at a time
            if (!pathfinder.busy) {
                pathfinder.busy = true;
                INDispatch.getInstance().executeOn(
                        1, new Pathfinder.RoomPathTask(pathfinder, startRoom, finishRoom, completion));
            }
        } else if (startRoom != null && startRoom.Id < 0 && finishRoom != null) {
            // Needs at least one fix. The path found goes to onWaypointsReceived, which builds the
            // route graph used for rerouting.
            if (userGraphPoint != null) {
                navigationGraph.findPathToRoom(userGraphPoint, finishRoom, this::onWaypointsReceived);
            }
        }
    }

    /**
     * Draws a room-to-room path in 3D, frames it, and builds its segment list through
     * onRoutePathReceived.
     */
    private void onRouteRoomsReceived(Object routePoints) {
        ArrayList<INGraphPoint> points = (ArrayList<INGraphPoint>) routePoints;
        if (sceneMapLayer != null) {
            sceneMapLayer.drawRoute(points);
        }

        if (points != null) {
            zoomToRoutePoints(points);
            navigationGraph.buildRouteInfo(points, this::onRoutePathReceived);
        }
    }

    /**
     * Same display steps as onRouteInfoReceived, without the AR update.
     */
    private void onRoutePathReceived(Object routes) {
        ArrayList<INRouteInfo> routePoints = (ArrayList<INRouteInfo>) routes;
        if (routePoints != null && routePoints.size() > 0) {
            routeInfoList.setRoutesInfo(routePoints);
            routeInfoList.setVisibility(VISIBLE);
            routeInfoSheet.setTopMargin(INUtils.dpToPx(45));
            floorMapLayer.drawRoutes(routePoints);
        }
    }

    /**
     * With more than one point, the first and last are removed and a route graph is built from the
     * rest with all the building's edges. Example: 5 points leave 3, and 2 points leave an empty
     * list. With one point or none, routeWaypoints is still stored but no route graph exists, so
     * no rerouting happens.
     */
    private void onWaypointsReceived(Object object) {
        routeWaypoints = (ArrayList<INGraphPoint>) object;
        if (routeWaypoints != null && routeWaypoints.size() > 1) {
            ArrayList<INGraphEdge> edges = new ArrayList<>(building.GraphEdges);

            routeWaypoints.remove(0);
            routeWaypoints.remove(routeWaypoints.size() - 1);

            routeGraph = new Pathfinder(building, routeWaypoints, edges);
            routeGraph.build(unused -> {
            });
        }
    }

    /**
     * Hides the route sheet and draws the path in 2D and 3D, but frames only the first route since
     * the last clear. The frame spans the first run of consecutive points on the selected floor
     * and stops at the first point on another floor. Example: points (10,20), (30,5) and (25,40)
     * give the rect (10,5)–(30,40) before expandRect widens it.
     */
    private void zoomToRoutePoints(ArrayList<INGraphPoint> routePoints) {
        if (routePoints == null) {
            return;
        }

        routeInfoSheet.setVisibility(View.GONE);
        floorMapLayer.drawPath(routePoints);
        if (sceneMapLayer != null) {
            sceneMapLayer.drawRoute(routePoints);
        }

        if (!routeFramed) {
            routeFramed = true;
            FloorMapLayer layer = this.floorMapLayer;
            int index = 0;
            try {
                // Skip to the first point on the current floor
                for (; layer.selectedFloor.Id.longValue() != routePoints.get(index).FloorId; index++) {
                }
                INGraphPoint first = routePoints.get(index);
                float minX = first.X;
                float minY = first.Y;
                float maxX = first.X;
                float maxY = first.Y;
                for (int pointIndex = index + 1; pointIndex < routePoints.size(); pointIndex++) {
                    INGraphPoint point = routePoints.get(pointIndex);
                    if (point.FloorId != layer.selectedFloor.Id.longValue()) {
                        break;
                    }
                    if (point.X < minX) {
                        minX = point.X;
                    }
                    if (point.X > maxX) {
                        maxX = point.X;
                    }
                    if (point.Y < minY) {
                        minY = point.Y;
                    }
                    if (point.Y > maxY) {
                        maxY = point.Y;
                    }
                }
                layer.zoomToRect(FloorMapLayer.expandRect(new RectF(minX, minY, maxX, maxY)), 1.0F, null);
            } catch (IndexOutOfBoundsException e) {
                // No route point lies on the current floor
            }
        }
    }

    /**
     * Removes drawn routes and allows the next route to be framed.
     */
    private void clearRouteState() {
        floorMapLayer.clearRoutes();
        routeFramed = false;
    }

    @Override
    public void onClose(RouteInfoList sheet) {
        // Closing the segment list drops every route, both rerouting state and the drawn lines.
        hideRoutes();
        clearRouteState();
    }

    /**
     * A null roomA stands for the user's own location and is accepted only while navigation is
     * enabled. Drawn routes are cleared before the search fields are set.
     */
    public void setRouteRooms(INRoom roomA, INRoom roomB) {
        if (routeInfoSheet == null) {
            return;
        }

        if (roomA == null && !INCore.getInstance().getIsNavigationEnabled()) {
            return;
        }

        clearRouteState();

        routeInfoSheet.updatingProgrammatically = false;

        if (roomA == null) {
            routeInfoSheet.setSearchViewA(routeInfoSheet.getUserLocationRoom());
        } else {
            routeInfoSheet.setSearchViewA(roomA);
        }

        routeInfoSheet.setSearchViewB(roomB);
    }

    /**
     * Drops rerouting state, hides the list and sheet, and returns the sheet margin to 0. Clearing
     * the selected graph point also stops onBearing from rotating any floor.
     */
    private void hideRoutes() {
        routePoints = null;
        routeGraph = null;
        routeWaypoints = null;
        routeInfoList.setVisibility(GONE);
        routeInfoSheet.setTopMargin(INUtils.dpToPx(0));
        routeInfoSheet.setVisibility(GONE);
        routeInfoSheet.clearSearch();
        floorMapLayer.selectedGraphPoint = null;
    }

    /**
     * Switches to the floor of the last point of the next segment, which must exist and have a
     * non-empty route, and marks that segment current.
     */
    @Override
    public void onRouteInfoPointSelected(FrameLayout floorView, INRouteInfo point) {
        ArrayList<INGraphPoint> points = point.NextRouteInfo.getRoute();
        INFloor floor = points.get(points.size() - 1).Floor;
        selectFloor(floor);
        routeInfoList.setCurrentRouteInfo(point.NextRouteInfo);
    }

    /**
     * Opens the tool-only measurement menu.
     */
    private void onMeasuringClick(View view) {
        measurementMenu.setVisibility(View.VISIBLE);
        measurementMenu.setClickable(true);
    }

    /**
     * Creates a local cell at the crosshair on the current floor, with a null Id and empty
     * measurement lists, and starts the measurement dialogs with angle -1. Nothing happens when
     * the crosshair lies outside the building.
     */
    @Override
    public void onCreateCellClick() {
        measurementMenu.setVisibility(GONE);
        Point point = getMeasurementPoint();
        if (point != null) {
            INFloor floor = building.Floors.get(currentFloorIndex);
            INLocalCell cell = new INLocalCell();
            cell.Id = null;
            cell.FloorId = floor.Id;
            cell.X = point.x;
            cell.Y = point.y;
            cell.CreatedAt = 0L;
            cell.UpdatedAt = 0L;
            cell.ApplicationId = building.ApplicationId;
            cell.Deleted = 0;
            cell.Floor = floor;
            cell.BeaconMeasurements = new ArrayList<>();
            cell.WifiMeasurements = new ArrayList<>();
            INCore.getInstance().getNavigation().setBuilding(building);
            showMeasurementDialog(-1, cell);
        }
    }

    /**
     * Deletes at most one local cell per click, comparing its coordinates truncated to int. The
     * service's completion redraws the cells.
     */
    @Override
    public void onDeleteCellClick() {
        measurementMenu.setVisibility(GONE);
        Point point = getMeasurementPoint();
        if (point != null) {
            INFloor floor = building.Floors.get(currentFloorIndex);
            // Each of the floor's local cells is tested, and the first one within half an Mscale
            // of the crosshair on each axis is deleted. Example: an Mscale of 20 accepts a cell up
            // to 10 units away in x and in y.
            for (INLocalCell cell : floor.LocalCells) {
                float delta = cell.Floor.Building.Mscale * 0.5f;
                RectF cellRect = new RectF(point.x - delta,
                        point.y - delta,
                        point.x + delta,
                        point.y + delta);
                Point cellPoint = new Point((int) cell.X, (int) cell.Y);
                if (cellRect.contains(cellPoint.x, cellPoint.y)) {
                    INCore.getInstance().getService().deleteLocalCell(cell, this::onCellsDeleted);
                    break;
                }
            }
        }
    }

    /**
     * Only in the tool configuration, where the sync view exists. Scanning stops, progress starts
     * at zero and the building's local cells are uploaded.
     */
    @Override
    public void onSyncCellsClick() {
        measurementMenu.setVisibility(GONE);
        if (syncCellsView != null) {
            INCore.getInstance().getNavigation().stopScanning();

            syncCellsView.setProgress(0.0, 0.0);
            syncCellsView.setVisibility(VISIBLE);
            INCore.getInstance().getService().uploadLocalCellsOfBuilding(
                    building, this::onSyncCellsProgress, this::onSyncCellsFailed);
        }
    }

    /**
     * Opens the scan view and runs the permission flow, so a running navigation feeds onRangeRaw
     * into the view.
     */
    @Override
    public void onScanClick() {
        measurementMenu.setVisibility(GONE);
        showLayerFor(ScanView.class);
        checkNavigationPermission();
    }

    @Override
    public void onCalibrateClick() {
        measurementMenu.setVisibility(GONE);
        showLayerFor(CalibrationView.class);
    }

    @Override
    public void onCancelClick() {
        measurementMenu.setVisibility(GONE);
    }

    private void onCellsDeleted(Object object) {
        floorMapLayer.drawCells();
        floorMapLayer.drawLocalCells();
    }

    /**
     * Converts the crosshair's centre from view coordinates to map coordinates on the selected
     * floor view. Rect.contains excludes the right and bottom edges, so with an Mwidth of 1000 an
     * x of 999 passes and 1000 returns null.
     */
    private Point getMeasurementPoint() {
        Point crosshairPoint = new Point(
                (int) crosshairView.getX() + (crosshairView.getWidth() / 2),
                (int) crosshairView.getY() + (crosshairView.getHeight() / 2));
        Point point = floorMapLayer.toMapPoint(
                crosshairPoint, floorMapLayer.floorViews.get(floorMapLayer.selectedFloorIndex));
        if (new Rect(0, 0, building.Mwidth, building.Mheight).contains(point.x, point.y)) {
            return point;
        }

        return null;
    }

    /**
     * Passes the two progress values from the pair straight to the sync view.
     */
    private void onSyncCellsProgress(Object object) {
        Pair<Float, Float> pair = (Pair<Float, Float>) object;

        String log = "Cells synchronization with progress = " +
                pair.first +
                " ; measurements progress = " +
                pair.second;

        if (syncCellsView != null) {
            syncCellsView.setProgress(pair.first, pair.second);
        }
    }

    /**
     * A failed upload hides the progress view and redraws both cell layers.
     */
    private void onSyncCellsFailed(Object object) {
        if (syncCellsView != null) {
            syncCellsView.setProgress(0.0, 0.0);
            syncCellsView.setVisibility(GONE);
        }

        if (floorMapLayer != null) {
            floorMapLayer.drawCells();
            floorMapLayer.drawLocalCells();
        }
    }

    /**
     * Shows the counters of the running measurement. When no angles and no measurements remain,
     * the dialog closes and the cell is saved. When only the current angle's measurements are
     * done, the next angle's prompt opens.
     */
    @Override
    public void onMeasurement(Navigation tracker,
                              int currentCount,
                              INLocalCell cell,
                              int currentAngle,
                              int measurementsLeft,
                              int anglesLeft,
                              int beaconsLeft,
                              int devicesLeft) {
        String string = "measurementNumber = " +
                currentCount +
                "\nangleNumber = " +
                currentAngle +
                "\nmeasurementsRemain = " +
                measurementsLeft +
                "\nanglesRemain = " +
                anglesLeft +
                "\nbeaconsCount = " +
                beaconsLeft +
                "\ndevicesCount = " +
                devicesLeft;
        measurementDialog.setMessage(string);

        if (anglesLeft == 0 && measurementsLeft == 0) {
            // Angles complete
            if (measurementDialog != null) {
                measurementDialog.cancel();
                measurementDialog = null;
                INCore.getInstance().getService().saveLocalCell(cell, this::onMeasurementSaved);
            }
        } else if (measurementsLeft <= 0) {
            // Measurements at current angle complete
            measurementDialog.cancel();
            measurementDialog = null;
            showMeasurementDialog(currentAngle, cell);
        }
    }

    /**
     * After a cell is saved, the cell layers are redrawn and scanning stops.
     */
    private void onMeasurementSaved(Object object) {
        floorMapLayer.drawCells();
        floorMapLayer.drawLocalCells();
        INCore.getInstance().getNavigation().stopScanning();
    }

    /**
     * An angle of -1 means no angle is done yet. Example: angle 1 gives the title "Angle 90
     * completed!" and asks about angle 180. Scanning stops while the user decides. The message
     * sits in a one-element array so the lambda, which needs an effectively final variable, can
     * carry it and the confirmation can overwrite it.
     */
    private void showMeasurementDialog(int angle, INLocalCell cell) {
        final String titleString = angle == -1 ? "Measuring..." : "Angle " + (angle * 90) + " completed!";
        final String[] messageString = {angle == -1 ? "Begin measurement of angle 0?" : "Begin measurement of angle " + ((angle + 1) * 90) + "?"};

        INCore.getInstance().getNavigation().stopScanning();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.INDialog);
        alertDialog.setTitle(titleString);
        alertDialog.setMessage(messageString[0]);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.yes, (dialog, which) ->
                this.onMeasurementAngleConfirmed(messageString, angle, cell, dialog, which));
        alertDialog.setNegativeButton(R.string.no, (dialog, which) ->
                onMeasurementDeclined(dialog, which));
        measurementDialog = alertDialog.show();
    }

    /**
     * With GPS on, a progress dialog names the next angle; angle -1 gives "Measuring angle 0...".
     * The first angle starts only after location permission, while later angles switch straight to
     * MEASURING mode. With GPS off, a notice replaces the progress dialog.
     */
    private void onMeasurementAngleConfirmed(String[] messageString,
                                             int angle,
                                             INLocalCell cell,
                                             DialogInterface dialogInterface,
                                             int i) {
        AlertDialog.Builder alertDialog;

        if (INCore.getInstance().getNavigation().isGpsEnabled()) {
            messageString[0] = "";

            alertDialog = new AlertDialog.Builder(context, R.style.INDialog);
            alertDialog.setTitle("Measuring angle " + ((angle + 1) * 90) + "...");
            alertDialog.setMessage(messageString[0]);
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton(R.string.cancel, (dialog, which) ->
                    onMeasurementCancelled(dialog, which));

            if (angle == -1) {
                INCore.getInstance().getPermissionsManager(fragment).requestLocationPermission(
                        o -> this.onMeasurementPermission(cell, o));
            } else {
                INCore.getInstance().getNavigation().setMode(Navigation.LocatingMode.MEASURING);
            }
        } else {
            alertDialog = new AlertDialog.Builder(context, R.style.INDialog);
            alertDialog.setTitle("Need gps");
            alertDialog.setMessage("For measurement, need gps. Please turn on gps on the device and try again");
            alertDialog.setCancelable(false);
            alertDialog.setNegativeButton(R.string.ok, INMapView::onGpsDialogOk);
        }

        measurementDialog = alertDialog.show();
    }

    /**
     * Cancelling a measurement makes Navigation restart it.
     */
    private static void onMeasurementCancelled(DialogInterface dialogInterface, int i) {
        INCore.getInstance().getNavigation().restartMeasurement();
    }

    /**
     * Sets up Navigation to measure the new cell from a count of 0. A denied permission restarts
     * the measurement instead.
     */
    private void onMeasurementPermission(INLocalCell cell, Object o) {
        if ((Boolean) o) {
            Navigation navigation = INCore.getInstance().getNavigation();
            INBuilding building = this.building;
            navigation.measurementCell = cell;
            navigation.building = building;
            navigation.measurementCount = 0;
            navigation.setMode(Navigation.LocatingMode.MEASURING);
        } else {
            INCore.getInstance().getNavigation().restartMeasurement();
        }
    }

    /**
     * Dismissing the GPS notice also restarts the measurement.
     */
    private static void onGpsDialogOk(DialogInterface dialogInterface, int i) {
        INCore.getInstance().getNavigation().restartMeasurement();
    }

    /**
     * Declining a prompt restarts the measurement as well.
     */
    private static void onMeasurementDeclined(DialogInterface dialogInterface, int i) {
        INCore.getInstance().getNavigation().restartMeasurement();
    }

    /**
     * Every child of each floor's mediaLayer is cast to MediaPointView. Tour points attach by
     * media point reference, and a null list detaches all of them. Each view then reapplies its
     * own selection state so the change in tourPoint shows.
     */
    private void applyTourPoints(ArrayList<INTourPoint> tourPoints) {
        FloorMapLayer layer = this.floorMapLayer;
        for (int index = 0; index < layer.floorViews.size(); index++) {
            MediaPointsLayer pointsLayer = layer.floorViews.get(index).mediaLayer;
            for (int childIndex = 0; childIndex < pointsLayer.getChildCount(); childIndex++) {
                MediaPointView pointView = (MediaPointView) pointsLayer.getChildAt(childIndex);
                pointView.tourPoint = null;
                if (tourPoints != null) {
                    // Attach the first tour point that shows this media point
                    for (INTourPoint tourPoint : tourPoints) {
                        if (tourPoint.MediaPoint == pointView.mediaPoint) {
                            pointView.tourPoint = tourPoint;
                            break;
                        }
                    }
                }
                pointView.setShapeSelected(pointView.shapeSelected);
            }
        }
    }

    /**
     * A null point clears the highlight and empties the media sheet.
     */
    private void selectMediaPoint(INMediaPoint point) {
        floorMapLayer.highlightMediaPoint(point);

        if (mediaPointSheet != null) {
            mediaPointSheet.showMediaPoint(point);
        }
    }

    @Override
    public void onMediaPointSelected(FrameLayout floorView, INMediaPoint point) {
        // Without tours, or with the tour sheet hidden, this is a plain media point selection.
        // Otherwise the tap selects the matching tour points.
        if (tourSheet == null || tourSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            roomInfoSheet.showRoom(null);
            if (delegate != null) {
                delegate.onMediaPointSelected(this, point);
            }
            selectMediaPoint(point);
            return;
        }

        // Media points are matched by Id with equals, and every matching tour point is selected,
        // not only the first.
        INTour tour = tourSheet.getTour();
        for (int index = 0; index < tour.TourPoints.size(); index++) {
            INTourPoint tourPoint = tour.TourPoints.get(index);
            if (tourPoint.MediaPoint.Id.equals(point.Id)) {
                tourSheet.selectTourPoint(tourPoint, index);
            }
        }
    }

    /**
     * Closing the media sheet notifies the delegate, then clears the highlight.
     */
    @Override
    public void onClose(MediaPointSheet sheet) {
        if (delegate != null) {
            delegate.onMediaPointViewClosed(this);
        }
        selectMediaPoint((INMediaPoint) null);
    }

    /**
     * Anything that is neither a building event nor an owner event is cast to INRoomEvent, so
     * other types throw ClassCastException.
     */
    @Override
    public void onEventSelected(INObject object) {
        if (object instanceof INBuildingEvent) {
            eventsView.setBuildingEvent((INBuildingEvent) object);
        } else if (object instanceof INOwnerEvent) {
            eventsView.setOwnerEvent((INOwnerEvent) object);
        } else {
            eventsView.setRoomEvent((INRoomEvent) object);
        }
    }

    /**
     * Replaces the globe view directly without showLayerFor, so the map layers keep their
     * visibility.
     */
    @Override
    public void showOwnerBuildingsInGlobeMap(ArrayList<INBuilding> arrayList) {
        globeView = new INGlobeView(context, this, arrayList);
        globeView.setDelegate(this);
    }

    /**
     * The events list view is created in setBuilding, so these setters work only after it has run.
     */
    public void setBuildingEvents(ArrayList<INBuildingEvent> events) {
        eventsListView.setBuildingEvents(events);
    }

    public void setOwnerEvents(ArrayList<INOwnerEvent> events) {
        eventsListView.setOwnersEvents(events);
    }

    public void setRoomEvents(ArrayList<INRoomEvent> events) {
        eventsListView.setRoomEvents(events);
    }

    /**
     * Takes effect only if it is set before the tours layer is drawn.
     */
    public void setShouldShowTours(boolean shouldShowTours) {
        this.shouldShowTours = shouldShowTours;
    }

    /**
     * Opens a tour as if it were picked from the picker.
     */
    public void showTour(INTour tour) {
        onTourSelected(tourPickerView, tour);
    }

    /**
     * Fills the picker with every tour of the building and tells the delegate.
     */
    private void showTours() {
        tourPickerView.setTours(building.Tours);
        tourPickerView.setVisibility(VISIBLE);
        if (delegate != null) {
            delegate.onToursViewOpened(this);
        }
    }

    @Override
    public void onTourSelected(TourPickerView pickerView, INTour tour) {
        // This expects tourSheet to exist, and the tour to have at least one
        // point, since the first point's floor is shown.
        if (mediaPointSheet != null && mediaPointSheet.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mediaPointSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        // Hides an open media sheet, moves to the floor of the tour's first point, marks the tour
        // on the media views, then fills and collapses the tour sheet.
        INFloor floor = tour.TourPoints.get(0).MediaPoint.Floor;
        selectFloor(floor);
        tourPickerView.setVisibility(GONE);
        applyTourPoints(tour.TourPoints);
        TourSheet sheet = this.tourSheet;
        sheet.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheet.tour = tour;
        sheet.durationLabel.setText(sheet.getTourDuration());
        sheet.pointsLabel.setText(sheet.getTourPoints());
        sheet.setRecyclerView(sheet.tour.TourPoints);
        sheet.titleLabel.setText(sheet.tour.Title);
        sheet.descriptionTitleLabel.setText(sheet.context.getString(R.string.tour_description));
        sheet.descriptionLabel.setText(sheet.tour.Description);
        sheet.loadImage(sheet.tour.Image, false);
        if (tour.TourPoints != null) {
            tour.TourPoints.size();
        }
        if (delegate != null) {
            delegate.onTourSelected(tour);
        }
    }

    /**
     * Closing the picker only notifies the delegate.
     */
    @Override
    public void onClose(TourPickerView sheet) {
        if (delegate != null) {
            delegate.onTourPickerViewClosed(this);
        }
    }

    /**
     * A non-null point moves the map to its floor. A null point clears the highlight.
     */
    @Override
    public void onFocusOnMediaPoint(TourSheet sheet, INMediaPoint point) {
        if (point != null) {
            INFloor floor = building.getFloorByFloorId(point.FloorId);
            selectFloor(floor);
        }
        floorMapLayer.highlightMediaPoint(point);
    }

    public void onFocusOnTour(TourSheet sheet, INTour tour) {

    }

    /**
     * Closing the tour sheet drops routes and tour marks before notifying the delegate.
     */
    @Override
    public void onClose(TourSheet sheet) {
        hideRoutes();
        clearRouteState();
        applyTourPoints((ArrayList<INTourPoint>) null);
        if (delegate != null) {
            delegate.onToursViewClosed(this);
        }
    }

    /**
     * Re-entry is blocked by the flag. The result arrives through the permissions manager's
     * locationResolutionCallback. Without an activity it reports false at once, and with the
     * permission already granted it reports true at once; otherwise an explanation dialog is
     * shown.
     */
    private void onMicrophoneClick(View view) {
        if (microphonePermissionRequested) {
            return;
        }

        microphonePermissionRequested = true;
        PermissionsManager manager = INCore.getInstance().getPermissionsManager(fragment);
        manager.locationResolutionCallback =
                o -> this.onMicrophonePermissionResult((Object) o);
        if (manager.activity == null) {
            manager.activity = INCore.getInstance().getCurrentActivity();
        }

        if (manager.activity == null) {
            manager.locationResolutionCallback.onComplete(false);
            return;
        }

        int permission = ContextCompat.checkSelfPermission(
                manager.activity,
                Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        manager.activity, R.style.SimpleDialog);
                builder.setTitle(R.string.permissions_request_title_microphone);
                builder.setMessage(R.string.permissions_request_message_microphone);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setOnDismissListener(new PermissionsManager.DismissListener(manager));
                AlertDialog permissionRequest = builder.create();
                Objects.requireNonNull(permissionRequest.getWindow()).setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                permissionRequest.show();
            } catch (Exception e) {
                // The dialog could not be shown
            }
        } else {
            manager.locationResolutionCallback.onComplete(true);
        }
    }

    /**
     * A grant starts a voice search through the service, which reports amplitude and matched
     * owners. A denial hides the amplitude view on the dispatch queue.
     */
    private void onMicrophonePermissionResult(Object o) {
        if ((Boolean) o) {
            INCore.getInstance().getService().loadBuildingCategories(
                    building, this::onAmplitudeReceived, this::onOwnersFound);
        } else {
            INDispatch.getInstance().executeOn(0, this::hideAmplitudeView);
        }
    }

    /**
     * The amplitude meter appears only while the route sheet is hidden.
     */
    private void onAmplitudeReceived(Object object) {
        if (routeInfoSheet.getVisibility() == View.GONE) {
            amplitudeView.setVisibility(View.VISIBLE);
        }
        amplitudeView.setAmplitude((Float) object);
    }

    /**
     * Owners are tried in list order, and the first room whose owner Id equals the current owner
     * wins. Example: with owners A then B, where only B owns a room on floor 2, floor 2 is
     * selected and B's room is highlighted. The amplitude view is hidden and the flag cleared
     * whatever the result.
     */
    private void onOwnersFound(Object owners) {
        ArrayList<INOwner> owners1 = (ArrayList<INOwner>) owners;

        if (owners1 != null && building != null) {
            if (building.Floors != null) {
                INRoom room = null;
                INFloor localFloor = null;
                for (int ownerIndex = 0; ownerIndex < owners1.size(); ownerIndex++) {
                    for (int floorIndex = 0; floorIndex < building.Floors.size(); floorIndex++) {
                        INFloor floor = building.Floors.get(floorIndex);
                        for (int roomIndex = 0; roomIndex < floor.Rooms.size(); roomIndex++) {
                            INRoom currentRoom = floor.Rooms.get(roomIndex);
                            if (currentRoom.Owner != null) {
                                INOwner owner = owners1.get(ownerIndex);
                                if (currentRoom.Owner.Id.equals(owner.Id)) {
                                    localFloor = floor;
                                    room = currentRoom;
                                    break;
                                }
                            }
                        }
                        if (room != null) {
                            break;
                        }
                    }
                    if (room != null) {
                        break;
                    }
                }

                if (room != null && localFloor != null) {
                    selectFloor(localFloor);
                    ArrayList<INRoom> selectedRooms = new ArrayList<>();
                    selectedRooms.add(room);
                    selectRooms(selectedRooms);
                }
            }
        }

        // Hide the amplitude view
        amplitudeView.setVisibility(View.GONE);
        microphonePermissionRequested = false;
    }

    private void hideAmplitudeView() {
        amplitudeView.setVisibility(View.GONE);
        microphonePermissionRequested = false;
    }

    /**
     * Clears the room sheet, then shows the panorama only when the point has an asset.
     */
    @Override
    public void onPanoramaPointSelected(FrameLayout floorView, INPanoramaPoint point) {
        roomInfoSheet.showRoom(null);

        if (point.PanoramaAsset == null) {
            return;
        }

        panoramaView.setPanoramaAsset(point.PanoramaAsset);
        showLayerFor(PanoramaView.class);

        if (delegate != null) {
            delegate.onPanoramaPointSelected(this, point);
        }
    }

    @Override
    public void onClose(PanoramaView panorama) {
        showLayerFor(FloorMapLayer.class);
    }

    /**
     * Infomat binding is tool-only and needs a current activity and camera permission.
     */
    @Override
    public void onInfomatPointSelected(FrameLayout floorView, INInfomatPoint point) {
        roomInfoSheet.showRoom(null);

        if (!INCore.getInstance().getConfiguration().isTool()) {
            return;
        }

        if (point != null &&
                point.Infomat != null &&
                INCore.getInstance().getCurrentActivity() != null) {
            INCore.getInstance().getPermissionsManager(fragment).requestCameraPermission(
                    authorized -> this.onInfomatPermission(point, authorized));
        }
    }

    /**
     * On grant, shows the binding view and starts scanning. The scanned response is then matched
     * against the point's infomat.
     */
    private void onInfomatPermission(INInfomatPoint point, Object o) {
        if ((Boolean) o) {
            showLayerFor(InfomatBindingView.class);

            infomatView.resultCallback = response -> this.bindInfomat(point, response);
            infomatView.setVisibility(View.VISIBLE);
            infomatView.startScanning(ScannerSettings.create());
        }
    }

    /**
     * A null scan result is ignored. Otherwise the response text is sent with the infomat to the
     * service for matching.
     */
    private void bindInfomat(INInfomatPoint point, Object o) {
        if (o == null) {
            return;
        }

        INCore.getInstance().getService().matchInfomatResponse(point.Infomat, (String) o, this::onInfomatBound);
    }

    /**
     * Returns to the map and reports success when the service returns an object, failure on null.
     * The building's infomats are then reloaded and redrawn.
     */
    private void onInfomatBound(Object object) {
        showLayerFor(FloorMapLayer.class);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.INDialog);

        alertDialog.setTitle(object != null ? "Success!" : "Error!");

        alertDialog.setMessage(object != null ?
                "Infomat binding complete with success." : "Error in infomat binding.");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.ok, INMapView::onDialogDismissed);
        alertDialog.show();

        INCore.getInstance().getService().loadInfomats(building, this::onInfomatLayerRefresh);
    }

    private static void onDialogDismissed(DialogInterface dialogInterface, int i) {

    }

    private static void onTrackPointSent(Object object) {

    }

    private void onInfomatLayerRefresh(Object object) {
        drawLayer(INInfomatPoint.class);
        // resetLayerFlags also clears mapReady, so its value is kept across the call.
        boolean ready = mapReady;
        resetLayerFlags();
        mapReady = ready;
    }

    /**
     * Closing the code scanner returns to the 2D map.
     */
    @Override
    public void onClose(CodeScannerView infomat) {
        showLayerFor(FloorMapLayer.class);
    }

    @Override
    public void onClose(ScanView scanView) {
        showLayerFor(FloorMapLayer.class);
    }

    /**
     * Tool-only, since it needs the sync view. Each raw beacon and device is stamped with the
     * building and application ids, zero timestamps and Deleted 0, then uploaded with progress;
     * the scan view closes when the upload finishes.
     */
    @Override
    public void onScanResults(ScanView scanView,
                              ArrayList beacons,
                              ArrayList devices) {
        if (syncCellsView == null) {
            return;
        }

        if (beacons == null && devices == null) {
            return;
        }

        syncCellsView.setProgress(0.0, 0.0);
        syncCellsView.setVisibility(VISIBLE);

        System.currentTimeMillis();

        if (beacons != null) {
            for (int index = 0, count = beacons.size(); index < count; index++) {
                INRawBeacon beacon = (INRawBeacon) beacons.get(index);
                beacon.BuildingId = building.Id;
                beacon.ApplicationId = building.ApplicationId;
                beacon.CreatedAt = 0L;
                beacon.UpdatedAt = 0L;
                beacon.Deleted = 0;
            }
        }

        if (devices != null) {
            for (int index = 0, count = devices.size(); index < count; index++) {
                INRawDevice device = (INRawDevice) devices.get(index);
                device.BuildingId = building.Id;
                device.ApplicationId = building.ApplicationId;
                device.CreatedAt = 0L;
                device.UpdatedAt = 0L;
                device.Deleted = 0;
            }
        }

        INCore.getInstance().getService().uploadRawMeasurements(
                beacons, devices, this::onRawPostProgress, o -> this.onScanFinished(scanView, o));
    }

    /**
     * Passes the two upload progress values from the pair to the sync view.
     */
    private void onRawPostProgress(Object object) {
        Pair<Float, Float> pair = (Pair<Float, Float>) object;

        String log = "Post raw beacons progress = " +
                pair.first +
                " ; raw devices progress = " +
                pair.second;

        syncCellsView.setProgress(pair.first, pair.second);
    }

    /**
     * Resets and hides the progress view, then closes the scan view.
     */
    private void onScanFinished(ScanView scanView, Object object) {
        syncCellsView.setProgress(0.0, 0.0);
        syncCellsView.setVisibility(GONE);
        onClose(scanView);
    }

    /**
     * Closing the gallery brings the room sheet back expanded.
     */
    @Override
    public void onClose(FullScreenGalleryView fullScreenImageView) {
        roomInfoSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onFullScreen(FullScreenGalleryView fullScreenImageView, Object images, int i) {
        // The images argument is either an INImageGallery or a String image; any other type throws
        // ClassCastException. The i argument is the page to open on.
        if (images instanceof INImageGallery && ((INImageGallery) images).ImageAssets == null) {
            // The gallery's photos are loaded first; it opens with them.
            INCore.getInstance().getService().loadImageGallery((INImageGallery) images,
                    o -> onFullScreen(fullScreenImageView, images, i));
            return;
        }
        FullScreenGalleryView galleryView = this.fullScreenImageView;
        galleryView.image = null;
        galleryView.gallery = null;
        if (images instanceof INImageGallery) {
            galleryView.gallery = (INImageGallery) images;
        } else {
            galleryView.image = (String) images;
        }
        FullScreenGalleryView.GalleryAdapter adapter = galleryView.new GalleryAdapter();
        galleryView.pager.setAdapter(adapter);
        galleryView.pager.setCurrentItem(i);
        galleryView.setVisibility(VISIBLE);
        // The room sheet is hidden while the gallery shows; closing the gallery returns it
        // expanded.
        roomInfoSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Opening the globe only notifies the delegate.
     */
    @Override
    public void onOpen(INGlobeView view) {
        if (delegate != null) {
            delegate.onGlobeViewOpened();
        }
    }

    @Override
    public void onClose(INGlobeView view) {
        showLayerFor(FloorMapLayer.class);
    }

    /**
     * Closes the globe, rebuilds the whole view for the chosen building, then tells the delegate.
     */
    @Override
    public void onBuildingSelected(INGlobeView view, INBuilding building) {
        onClose(view);
        setBuilding(building);
        if (delegate != null) {
            delegate.onBuildingChanged(this, building);
        }
    }

    @Override
    public void onClose(CalibrationView calibrate) {
        showLayerFor(FloorMapLayer.class);
    }

    @Override
    public void onTryToStart() {

    }

    @Override
    public void onRemoveInfoPath(RouteInfoList sheet, int pointNumber) {

    }

    @Override
    public void onDrawInfoPath(RouteInfoList sheet, INRouteInfo info) {

    }

    /**
     * Starts AR when the controller exists.
     */
    private void onArButtonClick(View view) {
        if (arController != null) {
            arController.start();
        }
    }

    @Override
    public void onMapARPointSelected(FrameLayout floorView, INMapARPoint point, int type) {
        if (layerDrawing) {
            return;
        }
    }

    /**
     * Leaving AR returns to the 2D map when it exists.
     */
    public void onClose(INARController arController) {
        if (floorMapLayer != null) {
            showLayerFor(FloorMapLayer.class);
        }
    }

    /**
     * The update is posted to dispatch index 0, and the offline indicator shows whenever the
     * service is unreachable.
     */
    @Override
    public void onReachabilityUpdated(INService service, boolean isReachable) {
        INDispatch.getInstance().executeOn(0, () -> setLoadingVisibility(isReachable));
    }

    private void setLoadingVisibility(boolean isReachable) {
        if (offlineIndicator != null) {
            offlineIndicator.setVisibility(isReachable ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Needs a built graph with a distance matrix and enabled navigation. The target point uses the
     * shared user's floor index, and the path starts at the user's own graph point.
     */
    @Override
    public void routeToSharedUser(SharedUserView sheet, SharedUserPosition user) {
        if (navigationGraph == null) {
            return;
        }
        if (!navigationGraph.initialized) {
            return;
        }
        if (navigationGraph.distanceMatrix == null) {
            return;
        }
        if (!INCore.getInstance().getIsNavigationEnabled()) {
            return;
        }

        INGraphPoint graphPoint = new INGraphPoint();
        graphPoint.Id = 0L;
        graphPoint.X = user.x;
        graphPoint.Y = user.y;
        graphPoint.Floor = building.Floors.get(user.floorIndex);
        graphPoint.FloorId = graphPoint.Floor.Id;

        navigationGraph.findPath(userGraphPoint, graphPoint, o -> this.onSharedUserRoutes(sheet, o));
    }

    /**
     * Draws the path to the shared user in 3D, frames it, and builds its segment list.
     */
    private void onSharedUserRoutes(SharedUserView sheet, Object points) {
        ArrayList<INGraphPoint> graphPoints = (ArrayList<INGraphPoint>) points;

        if (sceneMapLayer != null) {
            sceneMapLayer.drawRoute(graphPoints);
        }

        if (graphPoints != null) {
            zoomToRoutePoints(graphPoints);
            navigationGraph.buildRouteInfo(graphPoints, o -> this.onSharedUserRouteInfo(sheet, o));
        }
    }

    /**
     * Also reports the total route distance to the shared user's sheet.
     */
    private void onSharedUserRouteInfo(SharedUserView sheet, Object routes) {
        ArrayList<INRouteInfo> routePoints = (ArrayList<INRouteInfo>) routes;

        if (routePoints != null && routePoints.size() > 0) {
            sheet.setDistance(INUtils.getDistance(routePoints));
            routeInfoList.setRoutesInfo(routePoints);
            routeInfoList.setVisibility(VISIBLE);
            routeInfoSheet.setTopMargin(INUtils.dpToPx(45));
            floorMapLayer.drawRoutes(routePoints);
        }
    }

    /**
     * Removes the shared user's profile card from every floor view.
     */
    @Override
    public void removeSharedUSerPosition() {
        FloorMapLayer layer = this.floorMapLayer;
        for (int index = 0; index < layer.floorViews.size(); index++) {
            FloorView floorView = layer.floorViews.get(index);
            floorView.removeView(floorView.profileCard);
            floorView.profileCard = null;
        }
    }

    /**
     * Closes one thing per press in a fixed priority: picker, gallery, room sheet, tour sheet,
     * media sheet, infomat, panorama, event details, globe. Sheets collapse before they hide.
     * Example: with the picker and an expanded room sheet both open, the first press closes the
     * picker and the next collapses the sheet. Stopping AR still returns false, so the host also
     * handles that press.
     */
    final boolean onBackPressed() {
        if (tourPickerView != null && tourPickerView.getVisibility() == VISIBLE) {
            tourPickerView.setVisibility(GONE);
            return true;
        } else if (fullScreenImageView != null && fullScreenImageView.getVisibility() == VISIBLE) {
            fullScreenImageView.setVisibility(GONE);
            onClose(fullScreenImageView);
            return true;
        } else if (roomInfoSheet != null && roomInfoSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            roomInfoSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        } else if (roomInfoSheet != null && roomInfoSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            roomInfoSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        } else if (tourSheet != null && tourSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            tourSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        } else if (tourSheet != null && tourSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            tourSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        } else if (mediaPointSheet != null &&
                mediaPointSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mediaPointSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        } else if (mediaPointSheet != null &&
                mediaPointSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mediaPointSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        } else if (infomatView != null && infomatView.getVisibility() == VISIBLE) {
            infomatView.setHidden(true);
            return true;
        } else if (panoramaView != null && !panoramaView.getHidden()) {
            if (sceneMapLayer != null) {
                sceneMapLayer.setHidden(false);
            }
            panoramaView.setHidden(true);
            return true;
        } else if (eventsView != null && eventsView.getVisibility() == VISIBLE) {
            eventsView.setVisibility(GONE);
            eventsListView.setVisibility(VISIBLE);
            return true;
        } else if (globeView != null) {
            onClose(globeView);
            return true;
        } else if (arController != null) {
            arController.stop();
        }

        return false;
    }

    /**
     * These peer session callbacks have empty bodies, so such events change nothing in this view.
     */
    @Override
    public void onCreatedRoom() {

    }

    @Override
    public void onJoinedRoom() {

    }

    @Override
    public void onNewPeerJoined() {

    }

    @Override
    public void onUpdateMessages() {

    }

    @Override
    public void onOfferReceived(INSessionDescription sdp) {

    }

    @Override
    public void onAnswerReceived(INSessionDescription sdp) {

    }

    @Override
    public void onIceCandidateReceived(INIceCandidate iceCandidate) {

    }

    @Override
    public void onRemoteHangUp(String msg) {

    }
}
