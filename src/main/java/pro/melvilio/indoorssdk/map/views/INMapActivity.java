/*
 * Opens an indoor map from a deep link. onCreate splits the VIEW intent's data into an action and
 * comma-separated params, then starts a chain of asynchronous service calls where each completion
 * calls the next step. First a client is authorized, then the application whose id matches the
 * link is found, then its buildings are loaded. The matching building is shown in an INMapFragment
 * with this activity as its delegate. In onBuildingMapReady, the stored action fields decide
 * whether a tour, events or a shared user's position is shown, and the static builders produce
 * links in the layout onCreate parses.
 */
package pro.melvilio.indoorssdk.map.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INObject;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INTour;

import unnamed.FloorMapLayer;
import unnamed.SharedUserPosition;
import unnamed.FloorView;
import unnamed.KeyHasher;
import unnamed.SharedUserView;

public class INMapActivity extends AppCompatActivity implements INMapFragmentDelegate {

    /**
     * Action name from the link, such as showTour; onCreate compares it with the constants below,
     * and onBuildingMapReady compares it again.
     */
    private String action;
    /**
     * Everything after "params=" in the decoded link: a comma-separated list whose first field is
     * always the application id.
     */
    private String linkParams;
    /**
     * Application id from the link. onApplicationsLoaded matches it against the loaded
     * applications, and login compares it with mfkApplicationId to choose which BuildConfig
     * credentials to read.
     */
    private String applicationId;
    private final String mfkApplicationId = "18";
    /**
     * Client id that login keeps when the BuildConfig fields cannot be read.
     */
    private final String defaultValue = "1";
    private String buildingId;
    private String floorId;
    private String xCoordinate;
    private String yCoordinate;
    /**
     * Set only for a position-style link with more than five params; otherwise null, and then
     * passed as null to the floor view and SharedUserView.
     */
    private INProfile userProfile;
    private String tourId;
    private String ownerId;

    private final String loadBuildingAction = "loadBuilding";
    private final String showTourAction = "showTour";
    private final String showBuildingEventsAction = "showBuildingEvents";
    private final String showOwnerEventsAction = "showOwnerEvents";
    private final String showRoomEventsAction = "showRoomEvents";
    private final String showUserPositionAction = "showUserPosition";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            String data = intent.getDataString();
            // Intents other than ACTION_VIEW with data are ignored, which leaves the activity on
            // its empty layout with no login.
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                // A malformed link throws here or below and lands in the catch, which shows a
                // toast and finishes; examples are a link with no "action=" (index 1 missing), no
                // "&" (substring with -1) or too few params.
                String deepLinkParams = data.split("action=")[1];
                deepLinkParams = KeyHasher.decode(this, deepLinkParams);
                // Example: a decoded value "showTour&params=5,12,7" gives action "showTour" and
                // linkParams "5,12,7".
                this.action = deepLinkParams.substring(0, deepLinkParams.indexOf("&"));
                this.linkParams = deepLinkParams.split("params=")[1];

                if (!this.action.isEmpty()) {
                    // The application id is the first field, "5" in the example.
                    this.applicationId = this.linkParams.substring(0, this.linkParams.indexOf(","));

                    if (this.action.equals(showTourAction)) {
                        // The building id sits between the first and last comma, so for "5,12,7"
                        // buildingId is "12" and tourId is "7".
                        this.buildingId = linkParams.substring(this.linkParams.indexOf(",") + 1,this.linkParams.lastIndexOf(","));
                        this.tourId = linkParams.substring(this.linkParams.lastIndexOf(",") + 1);
                        this.ownerId = "";
                    } else if (this.action.equals(showBuildingEventsAction)) {
                        // With two fields the first and last comma are the same one, so "5,12"
                        // yields buildingId "12".
                        this.buildingId = linkParams.substring(this.linkParams.lastIndexOf(",") + 1);
                        this.tourId = "";
                        this.ownerId = "";
                    } else if (this.action.equals(showOwnerEventsAction)) {
                        this.buildingId = linkParams.substring(this.linkParams.indexOf(",") + 1,this.linkParams.lastIndexOf(","));
                        this.ownerId = linkParams.substring(this.linkParams.lastIndexOf(",") + 1);
                        this.tourId = "";
                    } else if (this.action.equals(showRoomEventsAction)) {
                        // The link is "app,building,floor", so the building id is the middle field.
                        this.buildingId = linkParams.substring(this.linkParams.indexOf(",") + 1,this.linkParams.lastIndexOf(","));
                        this.tourId = "";
                        this.ownerId = "";
                    } else {
                        // Any other action, including showUserPosition, needs at least five fields
                        // (app, building, floor, x, y), for example "5,12,3,10.5,20.0".
                        String[] params = linkParams.split(",");
                        this.buildingId = params[1];
                        this.floorId = params[2];
                        this.xCoordinate = params[3];
                        this.yCoordinate = params[4];
                        // A sixth field means profile data, which must then hold three fields
                        // (first name, last name, image); otherwise params[7] throws and the link
                        // is rejected.
                        Boolean shouldCreateProfile = params.length > 5;

                        if (shouldCreateProfile) {
                            userProfile = new INProfile();
                            userProfile.setFirstName(params[5]);
                            userProfile.setLastName(params[6]);
                            userProfile.setImage(params[7]);
                        } else {
                            userProfile = null;
                        }
                    }

                    // An empty action skips login entirely.
                    this.login();
                }
            }
        } catch (Exception e) {
            Log.e("INMapActivity", e.getMessage());
            Toast.makeText(this, "Не удалось распознать ссылку", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Reads credentials from the host app's BuildConfig by reflection. The field names depend on
     * whether the core configuration is a tool and, if so, whether the link's application id
     * equals mfkApplicationId. When the class or a field is missing, defaultValue and the fixed
     * secret stay in place. The local applicationId is the client id and shadows the field, which
     * keeps the link's id for later matching.
     */
    public void login() {
        INCore.initializeWithConfiguration(INCoreConfiguration.defaultConfiguration(getApplicationContext()));

        String applicationId;
        String applicationSecret;

        String packageName = getApplicationContext().getPackageName();
        if (INCore.getInstance().getConfiguration().isTool()) {
            if (this.applicationId.equals(mfkApplicationId)) {
                applicationId = defaultValue;
                applicationSecret = "2";

                try {
                    // The class is resolved from the running app's package name, so BuildConfig
                    // must live there and have a public no-argument constructor.
                    Class<?> clazz = Class.forName(packageName + ".BuildConfig");
                    Object buildConfig = clazz.newInstance();

                    applicationId = (String) buildConfig.getClass()
                            .getDeclaredField("INDOORS_MFK_CLIENT_ID")
                            .get(buildConfig);
                    applicationSecret = (String) buildConfig.getClass()
                            .getDeclaredField("INDOORS_MFK_CLIENT_SECRET")
                            .get(buildConfig);
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
            } else {
                applicationId = defaultValue;
                applicationSecret = "2";

                try {
                    Class<?> clazz = Class.forName(packageName + ".BuildConfig");
                    Object buildConfig = clazz.newInstance();

                    applicationId = (String) buildConfig.getClass()
                            .getDeclaredField("INDOORS_INMALLS_CLIENT_ID")
                            .get(buildConfig);
                    applicationSecret = (String) buildConfig.getClass()
                            .getDeclaredField("INDOORS_INMALLS_CLIENT_SECRET")
                            .get(buildConfig);
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
        } else {
            applicationId = defaultValue;
            applicationSecret = "2";

            try {
                Class<?> clazz = Class.forName(packageName + ".BuildConfig");
                Object buildConfig = clazz.newInstance();

                applicationId = (String) buildConfig.getClass()
                        .getDeclaredField("INDOORS_CLIENT_ID")
                        .get(buildConfig);
                applicationSecret = (String) buildConfig.getClass()
                        .getDeclaredField("INDOORS_CLIENT_SECRET")
                        .get(buildConfig);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        // Logs out first so authorization starts with no earlier session.
        INCore.getInstance().getService().logout();

        // The result arrives asynchronously, and the loading chain continues only inside this
        // callback.
        INCore.getInstance().getService().authorizeApplicationWithClientId(applicationId, applicationSecret, result ->
                INMapActivity.this.handleAuthorizationResult(result));
    }

    /**
     * The service passes a Boolean; false closes the activity instead of loading anything.
     */
    private void handleAuthorizationResult(Object result) {
        boolean success = (boolean) result;

        if (success) {
            onLoginSuccess();
        } else {
            finish();
        }
    }

    /**
     * Next step after authorization; the application list arrives in onApplicationsLoaded.
     */
    public void onLoginSuccess() {
        INCore.getInstance().getService().loadApplicationsWithCompletionBlock(result ->
                INMapActivity.this.onApplicationsLoaded(result));
    }

    /**
     * Compares the link's application id with each application's Id as a string. No match ends the
     * chain silently, and every matching entry, not only the first, starts a building load.
     */
    private void onApplicationsLoaded(Object result) {
        ArrayList<INApplication> applications = (ArrayList<INApplication>) result;
        if (applications.size() > 0) {
            for (int i = 0; i < applications.size(); i++) {
                INApplication application = applications.get(i);
                if (this.applicationId.equals(String.valueOf(application.Id))) {
                    this.loadBuildings(application);
                }
            }
        }
    }

    public void loadBuildings(INApplication application) {
        INCore.getInstance().getService().loadBuildingsOfApplication(application, result ->
                INMapActivity.this.onBuildingsLoaded(result));
    }

    /**
     * Picks the first building whose id, as a string, equals buildingId; with no match nothing is
     * shown.
     */
    private void onBuildingsLoaded(Object result) {
        try {
            ArrayList<INBuilding> buildings = (ArrayList<INBuilding>) result;
            if (buildings.size() > 0) {
                INBuilding foundBuilding = null;
                for (int i = 0; i < buildings.size(); i++) {
                    INBuilding building = buildings.get(i);
                    if (String.valueOf(building.getId()).equals(this.buildingId)) {
                        foundBuilding = building;
                        break;
                    }
                }
                if (foundBuilding != null) {
                    this.setTitle(foundBuilding.Name);

                    // The building is set before the fragment creates its view, and the fragment
                    // pushes it into INMapView in onCreateView.
                    mapFragment = new INMapFragment();
                    mapFragment.setDelegate(this);
                    mapFragment.setBuilding(foundBuilding);

                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();

                    transaction.replace(R.id.fragmentContainer, mapFragment);
                    // This callback can arrive after the activity saved its state, when a plain
                    // commit would throw IllegalStateException; any such exception here is caught
                    // and ignored.
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (IllegalStateException ex) {
            ex.getMessage();
        }
    }

    /**
     * Null until a matching building is found; onBackPressed uses it to decide whether the map
     * handles back first.
     */
    private INMapFragment mapFragment = null;

    @Override
    public void onMapReady(INMapView view) {

    }

    @Override
    public void onShouldDrawBuilding(INMapView view, INBuilding building) {

    }

    /**
     * Acts on the action parsed in onCreate, comparing tour and owner ids with the string form of
     * their numeric Id.
     */
    @Override
    public void onBuildingMapReady(INMapView view, INBuilding building) {
        if (this.action.equals(showTourAction)) {
            // Stops at the first tour whose Id matches tourId; with no match the plain map stays.
            for (int i = 0; i < building.Tours.size(); i++) {
                INTour tour = building.Tours.get(i);
                if (this.tourId.equals(String.valueOf(tour.Id))) {
                    view.showTour(tour);
                    return;
                }
            }
        } else if (this.action.equals(showBuildingEventsAction)) {
            INCore.getInstance().getService().loadBuildingEvents(building, result ->
                    handleBuildingEvents(view, result));
        } else if (this.action.equals(showOwnerEventsAction)) {
            // There is no break, so every owner with a matching Id triggers its own event load.
            for (int i = 0; i < building.Owners.size(); i++) {
                INOwner owner = building.Owners.get(i);
                if (this.ownerId.equals(String.valueOf(owner.Id))) {
                    INCore.getInstance().getService().loadOwnerEvents(owner, result ->
                            handleOwnerEvents(view, result));
                }
            }
        } else if (this.action.equals(showUserPositionAction)) {
            // floorId, xCoordinate and yCoordinate are parsed only here, so a non-numeric value
            // throws at this point rather than inside onCreate's catch.
            INFloor selectedFloor = building.getFloorByFloorId(Long.parseLong(this.floorId));
            view.selectFloor(selectedFloor);
            // The position holds the floor's index within the building, not its id; below,
            // building2.Floors turns that index back into a floor.
            SharedUserPosition point = new SharedUserPosition(building.getFloorIndexByFloorId(Long.parseLong(this.floorId)),
                    Float.parseFloat(this.xCoordinate), Float.parseFloat(this.yCoordinate));

            // Show the shared user on the floor view that displays the point's floor
            FloorMapLayer buildingView = view.floorMapLayer;
            INFloor floor = buildingView.building2.Floors.get(point.floorIndex);
            PointF position = new PointF(point.x, point.y);
            // Only the first floor view whose floor Id equals the point's floor receives the
            // profile marker.
            for (int i = 0; i < buildingView.floorViews.size(); i++) {
                FloorView floorView = buildingView.floorViews.get(i);
                if (floor.Id.equals(floorView.getFloor().Id)) {
                    floorView.showProfile(this.userProfile, position);
                    break;
                }
            }
            new SharedUserView(view.context, view, this.userProfile, point);
        }
    }

    /**
     * Exactly one event is opened directly; zero or several are passed on as a list, so an empty
     * result sets an empty list.
     */
    private static void handleBuildingEvents(INMapView view, Object result) {
        ArrayList<INObject> objects = (ArrayList<INObject>) result;
        if (objects.size() == 1) {
            view.onEventSelected(objects.get(0));
        } else {
            view.setBuildingEvents((ArrayList) objects);
        }
    }

    /**
     * Same rule as handleBuildingEvents, applied to one owner's events.
     */
    private static void handleOwnerEvents(INMapView view, Object result) {
        ArrayList<INObject> objects = (ArrayList<INObject>) result;
        if (objects.size() == 1) {
            view.onEventSelected(objects.get(0));
        } else {
            view.setOwnerEvents((ArrayList) objects);
        }
    }

    /**
     * Once the map fragment exists it gets the first chance to handle back. Before that, pending
     * service requests from the loading chain are cancelled before leaving.
     */
    @Override
    public void onBackPressed() {
        if (this.mapFragment != null) {
            boolean handled = this.mapFragment.onBackPressed();

            if (!handled) {
                super.onBackPressed();
            }
        } else {
            INCore.getInstance().getService().cancelAllRequests();
            super.onBackPressed();
        }
    }

    /**
     * Produces "action=showTour&params=app,building,tour", the layout onCreate splits for
     * showTour.
     */
    public static String createShowTourDeepLink(String applicationId, String buildingId, String tourId) {
        return "https://links.mapservice.example/action=showTour&params=" + applicationId
                + "," + buildingId + "," + tourId;
    }

    public static String createShowBuildingEventsDeepLink(String applicationId, String buildingId) {
        return "https://links.mapservice.example/action=showBuildingEvents&params=" + applicationId
                + "," + buildingId;
    }

    public static String createShowOwnerEventsDeepLink(String applicationId, String buildingId, String ownerId) {
        return "https://links.mapservice.example/action=showOwnerEvents&params=" + applicationId
                + "," + buildingId + "," + ownerId;
    }

    /**
     * Three fields in the order the showRoomEvents parser expects, with the floor last.
     */
    public static String createShowRoomEventsDeepLink(String applicationId, String buildingId, String floorId) {
        return "https://links.mapservice.example/action=showRoomEvents&params=" + applicationId
                + "," + buildingId + "," + floorId;
    }

    /**
     * The host is the app's package name, and x and y are appended in Float's string form.
     * profileData is appended as-is and onCreate reads it as params[5] onward, so it holds first
     * name, last name and image separated by commas.
     */
    public static String createShowUserPositionDeepLink(Context context, String applicationId,
                                                        String buildingId, String floorId,
                                                        PointF point, String profileData) {
        return "https://" + context.getPackageName() + "/action=showUserPosition&params=" + applicationId
                + "," + buildingId + "," + floorId + "," + point.x + "," + point.y + "," + profileData;
    }
}
