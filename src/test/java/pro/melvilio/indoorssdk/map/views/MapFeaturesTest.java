package pro.melvilio.indoorssdk.map.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.child;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.map;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.waitFor;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.maps.android.clustering.ClusterManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.map.MapTestSupport;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INRoom;

import unnamed.AmplitudeView;
import unnamed.BuildingMarker;
import unnamed.EventDetailsView;
import unnamed.EventsListView;
import unnamed.FloorView;
import unnamed.GlobeButton;
import unnamed.InfomatPointView;
import unnamed.KeyHasher;
import unnamed.MediaPointSheet;
import unnamed.MediaPointView;
import unnamed.MicrophoneButton;
import unnamed.PanoramaView;
import unnamed.RoomInfoSheet;
import unnamed.RoomView;
import unnamed.RouteInfoList;
import unnamed.RouteSheet;
import unnamed.SceneMapLayer;
import unnamed.ShareLocationButton;
import unnamed.SharedUserView;
import unnamed.TourButton;
import unnamed.TourPickerView;
import unnamed.TourSheet;
import unnamed.ViewModeButton;

/** The map's features in building 1 (opened by a link without an action of its own). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // rooms hit-test with Region
public class MapFeaturesTest {

    /**
     * routeToASharedUserOnAnotherFloor replaces this with a map opened from its own link.
     */
    private INMapView map;

    @Before
    public void setUp() {
        // Reuses MapViewTest's setup, which resets the backend and registers Picasso, so every
        // test here starts from the same data.
        new MapViewTest().setUp();
        map = map(INMapActivity.createShowRoomEventsDeepLink("1", "1", "1"));
        waitFor(() -> has(MediaPointSheet.class) && has(TourSheet.class)); // the media and tour layers too
    }

    /**
     * Only direct children of the map are checked, not nested views.
     */
    private boolean has(Class<? extends View> type) {
        for (int i = 0; i < map.getChildCount(); i++) {
            if (type.isInstance(map.getChildAt(i))) return true;
        }
        return false;
    }

    /** The list's rows, laid out. */
    private static ArrayList<View> rows(RecyclerView list) {
        // Laying the list out at 4000 by 2000 pixels makes it bind a view holder for each item
        // that fits. findViewHolderForAdapterPosition gives none for positions outside the
        // laid-out area, so rows beyond 2000 pixels would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 2000);
        ArrayList<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /**
     * Linear search of the loaded building's rooms by id; a missing id fails the test rather than
     * returning null.
     */
    private INRoom room(long id) {
        for (INRoom room : map.getBuilding().Rooms) {
            if (room.Id == id) return room;
        }
        throw new AssertionError("no room " + id);
    }

    @Test
    public void routeBetweenRoomsOnTwoFloorsListsItsSteps() {
        waitFor(map::getIsPathfinderReady);
        map.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))); // the map takes its scale
        map.setRouteRooms(room(4), room(8)); // Sector D on level 1 and on level 2
        RouteInfoList steps = child(map, RouteInfoList.class);
        waitFor(() -> steps.getVisibility() == View.VISIBLE);
        // The first step goes up because the route climbs from level 1 to level 2; a failed assert
        // shows the step's actual text.
        ArrayList<View> rows = rows(steps.findViewById(R.id.recyclerView));
        String first = ((TextView) rows.get(0)).getText().toString();
        String last = ((TextView) rows.get(rows.size() - 1)).getText().toString();
        assertTrue(first, first.contains("Go up"));
        assertTrue(last, last.contains("You have arrived"));
    }

    @Test
    public void aGraphPointThatNoEdgeReachesLeavesTheRouteWhole() {
        // A point with an empty neighbour list on the first floor, so no edge reaches it; the
        // route between the two rooms must come out as it did without it.
        INGraphPoint lone = new INGraphPoint();
        lone.Id = 99L;
        lone.Floor = map.getBuilding().Floors.get(0);
        lone.FloorId = lone.Floor.Id;
        lone.X = 10;
        lone.Y = 10;
        lone.Neighbors = new ArrayList<>();
        map.getBuilding().GraphPoints.add(lone);
        map.drawLayers(); // the graph is built again, with the lone point
        routeBetweenRoomsOnTwoFloorsListsItsSteps();
    }

    @Test
    public void aTappedInfomatPinShowsAsSelected() {
        // The first floor view's infomat layer gets its pin asynchronously, and the test expects
        // exactly one.
        FloorView floor = map.floorMapLayer.floorViews.get(0);
        waitFor(() -> floor.infomatLayer.getChildCount() == 1);
        map.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))); // the map takes its scale
        InfomatPointView pin = (InfomatPointView) floor.infomatLayer.getChildAt(0);
        pin.point.Infomat = null; // not bound: drawn white unless selected
        // The order of these calls matters: a tap at the origin, away from the pin, leaves it
        // unselected and white, and only the tap at the pin's own coordinates returns its point
        // and turns it #3a66a5.
        floor.findObjectAt(new Point(0, 0)); // a tap beside the pin
        assertEquals(Color.WHITE, fill(pin, pin.point.X, pin.point.Y));
        assertEquals(pin.point, floor.findObjectAt(new Point((int) pin.point.X, (int) pin.point.Y)));
        assertEquals(Color.parseColor("#3a66a5"), fill(pin, pin.point.X, pin.point.Y));
    }

    /**
     * Draws the pin's shape into a bitmap just large enough to hold the pixel: for x = 500.7 and y
     * = 400 the bitmap is 501 by 401, and the sampled pixel (500, 400) is its bottom-right corner.
     */
    private static int fill(InfomatPointView pin, float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap((int) x + 1, (int) y + 1, Bitmap.Config.ARGB_8888);
        pin.shape.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    @Test
    public void routeSearchListsARoomOfTheLoadedBuildingByItsOwner() {
        RouteSheet sheet = child(map, RouteSheet.class);
        ((EditText) sheet.findViewById(R.id.routeSearchB)).setText("burg");
        ArrayList<View> rows = rows(sheet.findViewById(R.id.recyclerView));
        assertEquals("Burger Stand", ((TextView) rows.get(0)).getText().toString());
    }

    @Test
    public void tourButtonPicksATourAndItsPointsShow() {
        TourButton button = child(map, TourButton.class);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        TourPickerView picker = child(map, TourPickerView.class);
        assertEquals(View.VISIBLE, picker.getVisibility());
        rows(picker.findViewById(R.id.recyclerView)).get(0).performClick();

        TourSheet sheet = child(map, TourSheet.class);
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals("Stadium tour", sheet.getTour().Title);
        // The duration joins the tour's minute count and the localized R.string.minutes with a
        // space.
        assertEquals("30 " + sheet.getResources().getString(R.string.minutes), sheet.getTourDuration());
        waitFor(() -> sheet.getState() == 4); // collapsed
        assertEquals(2, rows(sheet.findViewById(R.id.recyclerView)).size());
        // Choosing a tour marks its stops on the media points: the first media point on level 1
        // gets a tourPoint.
        MediaPointView point = (MediaPointView) map.floorMapLayer.floorViews.get(0).mediaLayer.getChildAt(0);
        assertNotNull(point.tourPoint);
    }

    @Test
    public void viewModeButtonTogglesTheSceneBuiltWithOneModelPerFloor() {
        SceneMapLayer scene = child(map, SceneMapLayer.class);
        // The scene holds one model per floor, in floor order, so index 1 is the second level.
        assertEquals(2, scene.floorModels.size());
        assertEquals("Level 2", scene.floorModels.get(1).floor.Name);
        ViewModeButton button = child(map, ViewModeButton.class);
        // Each click swaps which of the scene and the flat floor layer is visible; two clicks
        // bring back the flat map.
        button.performClick();
        assertEquals(View.VISIBLE, scene.getVisibility());
        assertEquals(View.GONE, map.floorMapLayer.getVisibility());
        button.performClick();
        assertEquals(View.GONE, scene.getVisibility());
        assertEquals(View.VISIBLE, map.floorMapLayer.getVisibility());
    }

    @Test
    public void globeShowsTheBuildingsAndAPickOpensIt() throws Exception {
        child(map, GlobeButton.class).performClick();
        INGlobeView globe = child(map, INGlobeView.class);
        // clusterManager is read by reflection and may still be null while the globe starts, hence
        // the null check while waiting for both buildings.
        Field field = INGlobeView.class.getDeclaredField("clusterManager");
        field.setAccessible(true);
        waitFor(() -> {
            try {
                ClusterManager<?> manager = (ClusterManager<?>) field.get(globe);
                return manager != null && manager.getAlgorithm().getItems().size() == 2;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        BuildingMarker south = null;
        for (Object item : ((ClusterManager<?>) field.get(globe)).getAlgorithm().getItems()) {
            // Picks the marker for building 2, which is not the one shown, so the tap has
            // something to switch to.
            if (((BuildingMarker) item).building.Id == 2) south = (BuildingMarker) item;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the first building's loads end
        globe.onClusterItemInfoWindowClick(south); // a tap on the building's info window
        waitFor(() -> map.getBuilding() != null && map.getBuilding().Id == 2);
        // Opening a building removes the globe from the map's children entirely instead of just
        // hiding it.
        assertEquals(-1, map.indexOfChild(globe));
    }

    @Test
    public void globeOfAnOwnerWithoutBuildingsComesUp() {
        // An empty list must still bring the globe up rather than leave it hidden.
        map.showOwnerBuildingsInGlobeMap(new ArrayList<>()); // an owner event's map button, no buildings found
        shadowOf(Looper.getMainLooper()).idle(); // the map gets ready
        assertEquals(View.VISIBLE, child(map, INGlobeView.class).getVisibility());
    }

    @Test
    public void mediaPointAndPanoramaPointOpenTheirViewers() {
        FloorView level1 = map.floorMapLayer.floorViews.get(0);
        map.onMediaPointSelected(level1, map.getBuilding().MediaPoints.get(0)); // as a tap on it
        MediaPointSheet sheet = child(map, MediaPointSheet.class);
        // The sheet reaches state 4 asynchronously, so the title is read only after the wait.
        waitFor(() -> sheet.getState() == 4);
        assertEquals("Main stand", ((TextView) sheet.findViewById(R.id.textViewTitle)).getText().toString());

        map.onPanoramaPointSelected(level1, map.getBuilding().PanoramaPoints.get(0));
        PanoramaView panorama = child(map, PanoramaView.class);
        assertFalse(panorama.getHidden());
        // Back presses are handled in order: the first moves the media sheet from state 4 to state
        // 5 while the panorama stays up, and the second hides the panorama.
        assertTrue(map.onBackPressed()); // the media sheet steps down first
        waitFor(() -> sheet.getState() == 5);
        assertTrue(map.onBackPressed());
        assertTrue(panorama.getHidden());
    }

    @Test
    public void roomSheetPhotosOpenTheGalleryAndBackClosesIt() {
        MapViewTest.tap(map.floorMapLayer, 200, 200); // Sector A: Burger Stand
        RoomInfoSheet sheet = child(map, RoomInfoSheet.class);
        ArrayList<View> photos = new ArrayList<>();
        // findViewsWithText matches views whose text contains the photos string, ignoring case;
        // the first match is clicked.
        sheet.findViewsWithText(photos, RuntimeEnvironment.getApplication().getString(R.string.photos),
                View.FIND_VIEWS_WITH_TEXT);
        photos.get(0).performClick();
        ViewPager pager = map.findViewById(R.id.viewPager);
        // The gallery is the pager's parent view; that view becomes visible and back hides it.
        View gallery = (View) pager.getParent();
        waitFor(() -> gallery.getVisibility() == View.VISIBLE);
        assertEquals(2, pager.getAdapter().getCount()); // the owner's gallery, loaded before it opens
        assertTrue(map.onBackPressed());
        assertEquals(View.GONE, gallery.getVisibility());
    }

    @Test
    public void eventsListOpensAnEventAndBackReturnsToTheList() {
        ArrayList<INBuildingEvent> events = (ArrayList<INBuildingEvent>) MapTestSupport.await(b ->
                INCore.getInstance().getService().loadBuildingEvents(map.getBuilding(), b));
        // Events loaded straight from the service are handed to the map, which shows the list.
        map.setBuildingEvents(events);
        EventsListView list = child(map, EventsListView.class);
        assertEquals(View.VISIBLE, list.getVisibility());
        rows(list.findViewById(R.id.recyclerView)).get(0).performClick();
        EventDetailsView details = child(map, EventDetailsView.class);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Cup final", ((TextView) details.findViewById(R.id.eventTitle)).getText().toString());
        // Back from the details shows the list again rather than closing both.
        assertTrue(map.onBackPressed());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void voiceSearchSelectsTheRoomOfTheOwnerSaid() {
        // The permission is granted first so the microphone click can reach the speech recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MicrophoneButton button = child(map, MicrophoneButton.class);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        waitFor(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Arrays.asList("where is the burger stand")));
        // Robolectric's shadow delivers the phrase as the recognizer's result. The search then
        // selects the room whose owner the phrase names, the first room on level 1.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        RoomView sectorA = (RoomView) map.floorMapLayer.floorViews.get(0).roomLayer.getChildAt(0);
        waitFor(() -> sectorA.Selected);
        // Once results arrive the amplitude indicator is gone.
        assertEquals(View.GONE, child(map, AmplitudeView.class).getVisibility());
    }

    /** A second of map frames: zoom animations run on draw. */
    private void frames() {
        // Twenty frames, each followed by 50 ms of looper time, give 20 × 50 = 1000 ms, and the
        // zoom animations advance only as the map draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            map.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A position fix on level 1 beside Sector D, as navigation reports it. */
    private void locate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location permission and an enabled Bluetooth adapter are set before the fix, and the map
        // is drawn once so it has its scale.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        waitFor(map::getIsPathfinderReady);
        map.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        // The fix goes straight into the map's position callback, with the SDK's navigation object
        // as its source.
        map.onPosition(INCore.getInstance().getNavigation(), 500, 450, 0);
    }

    @Test
    public void shareLocationSendsALinkToTheUsersPlace() {
        locate();
        ShareLocationButton button = child(map, ShareLocationButton.class);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        frames(); // the map centres on the user first
        button.performClick();
        frames();

        // The share flow asks for confirmation in an AlertDialog, and its positive button sends
        // the link.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started activity is a chooser; the share intent itself is wrapped in its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        // Only the part after "action=" is encoded with KeyHasher; decoding it gives the action
        // and parameters checked here.
        assertTrue(link, KeyHasher.decode(RuntimeEnvironment.getApplication(), link.split("action=")[1])
                .startsWith("showUserPosition&params=1,1,1,")); // application 1, building 1, level 1
        // The share also attaches a stream, checked only for presence.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void routeToASharedUserOnAnotherFloor() {
        // Replaces the map from setUp with one opened on the shared user's link, on level 2 at
        // (500, 600).
        map = map(INMapActivity.createShowUserPositionDeepLink(RuntimeEnvironment.getApplication(),
                "1", "1", "2", new PointF(500, 600), "Ivan,Petrov,https://backend.example/media/profile1.png"));
        waitFor(() -> map.getCurrentFloorIndex() == 1); // the shared user's floor is shown
        // The user's own fix is on level 1, so the route to the shared user crosses floors.
        locate();
        SharedUserView user = child(map, SharedUserView.class);
        user.findViewById(R.id.fabRoute).performClick();
        RouteInfoList steps = child(map, RouteInfoList.class);
        waitFor(() -> steps.getVisibility() == View.VISIBLE);
        // Once the route exists, the shared-user card shows a distance.
        assertEquals(View.VISIBLE, user.findViewById(R.id.tvDistance).getVisibility());
    }
}
