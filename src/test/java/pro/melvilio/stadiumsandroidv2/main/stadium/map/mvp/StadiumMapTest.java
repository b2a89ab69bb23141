/*
 * Tests the map tab of ActivityStadium. openMapTab starts the main screen, waits for the list and
 * the application's buildings, taps the first stadium, builds the stadium screen from the queued
 * intent and selects the map tab. It returns the controller so a test can recreate the activity.
 * mapTab finds the ViewMapFragment among the attached fragments, and the tests read its fields
 * directly: the map view's building, the category counts, the bottom sheet state and the sector
 * ring. The second test recreates the activity and checks that the map tab shows North Stadium
 * again.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.map.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.ViewActivityMain;
import pro.melvilio.stadiumsandroidv2.main.stadium.ActivityStadium;
import testsupport.Backend;
import unnamed.FloorMapLayer;
import unnamed.RoomView;

/** The stadium's map tab, reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StadiumMapTest {

    /**
     * Tests the condition first, then idles the main looper and sleeps 20 ms on each round,
     * failing once 60000 ms have passed.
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

    /** North Stadium's screen from the start list, on its map tab. */
    private static ActivityController<ActivityStadium> openMapTab() {
        Backend.ensureStarted();
        // the system starts these providers on a device
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        ViewActivityMain main = Robolectric.buildActivity(ViewActivityMain.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        // Waits for list rows and for a non-null Buildings list on the core service's current
        // application before the first stadium is tapped.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && INCore.getInstance().getService().currentApplication.Buildings != null);
        // An exact measure and layout give row 0 a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        // The controller is returned, not just the activity, so the recreation test can call
        // recreate on it.
        ActivityController<ActivityStadium> stadium = Robolectric.buildActivity(ActivityStadium.class, intent).setup();
        ((BottomNavigationViewEx) stadium.get().findViewById(R.id.tabLayout)).setSelectedItemId(R.id.ic_stadiums);
        shadowOf(Looper.getMainLooper()).idle();
        return stadium;
    }

    /**
     * Searches all attached fragments by type; findFirst().get() throws NoSuchElementException
     * when no map fragment is attached.
     */
    private static ViewMapFragment mapTab(ActivityStadium stadium) {
        return (ViewMapFragment) stadium.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ViewMapFragment).findFirst().get();
    }

    @Test
    public void mapTabDrawsTheStadiumCountsItsCategoriesAndTheSectorRingSelectsRooms() {
        ViewMapFragment tab = mapTab(openMapTab().get());
        // The building and counts are read only after the tab's countCanBeShown flag turns true.
        waitFor(() -> tab.countCanBeShown);

        assertEquals("North Stadium", tab.inMapView.getBuilding().Name);
        assertEquals(2, tab.inMapView.getBuilding().Floors.size());
        assertEquals("2", tab.category2Count.getText().toString()); // Souvenirs: Fan Shop on both floors
        assertEquals("2", tab.category3Count.getText().toString()); // Exits: Gate A on both floors
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, tab.bottomSheetBehavior.getState());

        // The ring turns B to the centre: the rooms of the owners named B... on the floor shown
        tab.imageButtonLeft.performClick();
        // The idle lets the ring's change reach the room views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("B", tab.currentCenterSector);
        // The loop keeps the last FloorMapLayer among the map view's children; the room read below
        // is the first room of that layer's first floor view.
        FloorMapLayer layer = null;
        for (int i = 0; i < tab.inMapView.getChildCount(); i++) {
            if (tab.inMapView.getChildAt(i) instanceof FloorMapLayer) {
                layer = (FloorMapLayer) tab.inMapView.getChildAt(i);
            }
        }
        RoomView room = (RoomView) layer.floorViews.get(0).roomLayer.getChildAt(0);
        assertEquals("Burger Stand", room.room.Owner.Name);
        // Selected shows that the ring's move to sector B reached this room.
        assertTrue(room.Selected);
    }

    @Test
    public void mapTabComesBackWhenTheSystemRecreatesTheScreen() {
        ActivityController<ActivityStadium> stadium = openMapTab();
        waitFor(() -> mapTab(stadium.get()).countCanBeShown);
        stadium.recreate(); // as on a rotation
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, stadium.get() returns the new activity, so its map fragment is looked up
        // again; the earlier tab reference belongs to the destroyed one.
        ViewMapFragment tab = mapTab(stadium.get());
        // The restored tab loads its map again, so both its map view and its building are awaited
        // before the name is checked.
        waitFor(() -> tab.inMapView != null && tab.inMapView.getBuilding() != null);
        assertEquals("North Stadium", tab.inMapView.getBuilding().Name);
    }
}
