package pro.melvilio.indoorssdk.map.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INProfile;
import testsupport.Backend;
import unnamed.EventDetailsView;
import unnamed.EventsListView;
import unnamed.FloorMapLayer;
import unnamed.FloorSelector;
import unnamed.OfflineIndicator;
import unnamed.RoomInfoSheet;
import unnamed.RoomView;
import unnamed.SharedUserView;
import unnamed.UserLocationView;
import unnamed.MediaPointView;
import unnamed.KeyHasher;

/** The SDK map as INMapActivity opens it from its deep links, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

    @Before
    public void setUp() {
        Backend.ensureStarted();
        Backend.reset();
        Robolectric.setupContentProvider(PicassoProvider.class); // the system starts it on a device
    }

    /**
     * Idles the main looper before each timeout check, then pauses 20 ms, and fails after 60
     * seconds of wall-clock time; a condition that already holds returns without idling.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            SystemClock.sleep(20);
        }
    }

    /** Opens a link the way LocationShare sends it: the part after "action=" encoded. */
    static INMapActivity open(String link) {
        // The link must contain "action="; the text after it is encoded with KeyHasher and put
        // back, and anything after a second "action=" is dropped.
        String[] parts = link.split("action=");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(parts[0] + "action=" + KeyHasher.hash(RuntimeEnvironment.getApplication(), parts[1])));
        // a plain VIEW intent, as a phone opens a tapped link: the manifest's filter finds the map
        ActivityInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        // The resolution shows the manifest's filter accepts this link; the intent then names the
        // class it found.
        intent.setClassName(found.packageName, found.name);
        return Robolectric.buildActivity(INMapActivity.class, intent).setup().get();
    }

    /** Opens the link and waits until the map has drawn its building's rooms and their owners. */
    static INMapView map(String link) {
        INMapActivity activity = open(link);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null);
        INMapView map = (INMapView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer).getView();
        // Owners may be filled in after the rooms are drawn, so the wait checks the first room's
        // owner and a ready pathfinder before tests tap or route.
        waitFor(() -> map.floorMapLayer != null && map.floorMapLayer.floorViews.size() > 0
                && map.floorMapLayer.floorViews.get(0).roomLayer.getChildCount() > 0
                && ((RoomView) map.floorMapLayer.floorViews.get(0).roomLayer.getChildAt(0)).room.Owner != null
                && map.getIsPathfinderReady());
        return map;
    }

    /** A tap on the map at a point of the map (the map starts unscaled). */
    static void tap(FloorMapLayer layer, float x, float y) {
        // Down and up at the same point 50 ms apart read as one tap; the idle lets handlers posted
        // by the touch run before the test checks.
        long time = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first direct child of the type and fails the test if there is none; nested views
     * are not searched.
     */
    static <T extends View> T child(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return type.cast(group.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void buildingEventsLinkDrawsTheBuildingAndOpensItsOnlyEvent() {
        INMapView map = map(INMapActivity.createShowBuildingEventsDeepLink("1", "1"));
        assertEquals("North Stadium", map.getBuilding().Name);
        assertEquals(2, map.floorMapLayer.floorViews.size());
        assertEquals(4, map.floorMapLayer.floorViews.get(0).roomLayer.getChildCount());
        EventDetailsView event = child(map, EventDetailsView.class);
        waitFor(() -> event.getVisibility() == View.VISIBLE);
    }

    @Test
    public void floorsButtonAndSelectorSwitchTheFloor() {
        INMapView map = map(INMapActivity.createShowBuildingEventsDeepLink("1", "1"));
        FloorSelector selector = child(map, FloorSelector.class);
        assertEquals(View.GONE, selector.getVisibility());
        child(map, unnamed.FloorsButton.class).performClick();
        assertEquals(View.VISIBLE, selector.getVisibility());

        RecyclerView list = selector.recyclerView;
        // Laid out at 100 by 400 pixels so the second row has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 400);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, map.getCurrentFloorIndex());
        assertEquals(1, map.floorMapLayer.selectedFloorIndex);
        // The selected floor's view becomes the layer's first child.
        assertEquals(map.floorMapLayer.floorViews.get(1), map.floorMapLayer.getChildAt(0));
        assertEquals("Level 2", child(map, unnamed.FloorNameView.class).getText().toString());
    }

    @Test
    public void roomTapOpensItsOwnerAndATapBesideClosesIt() {
        INMapView map = map(INMapActivity.createShowBuildingEventsDeepLink("1", "1"));
        RoomInfoSheet sheet = child(map, RoomInfoSheet.class);
        tap(map.floorMapLayer, 200, 200); // Sector A
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals("Burger Stand", sheet.titleText.getText().toString());
        assertTrue(((RoomView) map.floorMapLayer.floorViews.get(0).roomLayer.getChildAt(0)).Selected);

        assertTrue(map.onBackPressed()); // collapsed -> hidden
        assertEquals(View.GONE, sheet.getVisibility());

        tap(map.floorMapLayer, 200, 200);
        tap(map.floorMapLayer, 50, 50); // beside every room
        assertEquals(View.GONE, sheet.getVisibility());
        // The tap beside every room clears the room's selection as well as hiding the sheet.
        assertFalse(((RoomView) map.floorMapLayer.floorViews.get(0).roomLayer.getChildAt(0)).Selected);
    }

    @Test
    public void tourLinkOpensTheTour() {
        INMapView map = map(INMapActivity.createShowTourDeepLink("1", "1", "1"));
        // the tour's points are marked on their media points
        ViewGroup points = map.floorMapLayer.floorViews.get(0).mediaLayer;
        // Waits for the second media point's tourPoint, whose stop number must be 2.
        waitFor(() -> points.getChildCount() == 2 && ((MediaPointView) points.getChildAt(1)).tourPoint != null);
        assertEquals(2, ((MediaPointView) points.getChildAt(1)).tourPoint.Number);
    }

    @Test
    public void ownerEventsLinkListsTheOwnersEvents() {
        INMapView map = map(INMapActivity.createShowOwnerEventsDeepLink("1", "1", "1"));
        EventsListView list = child(map, EventsListView.class);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
    }

    @Test
    public void roomEventsLinkOpensTheBuildingItNames() {
        // "app,building,floor": building 2's floor 3
        INMapView map = map(INMapActivity.createShowRoomEventsDeepLink("1", "2", "3"));
        assertEquals(2L, (long) map.getBuilding().Id);
    }

    @Test
    public void userPositionLinkShowsTheSharedUserOnHisFloor() {
        INMapView map = map(INMapActivity.createShowUserPositionDeepLink(RuntimeEnvironment.getApplication(),
                "1", "1", "2", new PointF(500, 600), "Ivan,Petrov,https://backend.example/media/profile1.png"));
        // The link names floor 2, which is index 1 once the map has switched to it.
        waitFor(() -> map.getCurrentFloorIndex() == 1);
        child(map, SharedUserView.class);
        assertEquals(View.VISIBLE, map.floorMapLayer.floorViews.get(1).profileCard.getVisibility());
        // The card sits 22.5 dp left of the user's x: at density 1 that is 500 − 22.5 = 477.5,
        // compared within 1 pixel.
        assertEquals(500 - 22.5f * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density,
                map.floorMapLayer.floorViews.get(1).profileCard.getTranslationX(), 1);

        UserLocationView card = map.floorMapLayer.floorViews.get(1).profileCard;
        INProfile ivan = new INProfile();
        ivan.FirstName = "Ivan";
        ivan.Image = "https://backend.example/media/profile1.png";
        // Showing the same profile again must not stack new views on the card.
        map.floorMapLayer.floorViews.get(1).showProfile(ivan, new PointF(500, 600)); // shown again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, card.indexOfChild(card.dotView)); // the pin and its dot stay
        assertEquals(5, card.getChildCount()); // one name card, halo and photo after them
    }

    @Test
    public void aLinkWithoutParamsClosesTheActivity() {
        // A loadBuilding link without parameters makes the activity finish during setup.
        INMapActivity activity = open("https://links.mapservice.example/action=loadBuilding");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineIndicatorFollowsReachability() {
        INMapView map = map(INMapActivity.createShowBuildingEventsDeepLink("1", "1"));
        OfflineIndicator indicator = child(map, OfflineIndicator.class);
        map.onReachabilityUpdated(INCore.getInstance().getService(), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        map.onReachabilityUpdated(INCore.getInstance().getService(), true);
        shadowOf(Looper.getMainLooper()).idle();
        // Back online, the indicator becomes INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, indicator.getVisibility());
    }
}
