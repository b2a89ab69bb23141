/*
 * Drives the stadium activity's map tab under Robolectric. setUp resets the shared core
 * configuration and the Backend and turns GPS on. The single test opens the map, waits for the
 * pathfinder and a collapsed bottom sheet, goes through the location permission dialog and
 * request, then feeds BLE scan results until the user point shows on the second floor. Last, it
 * taps the view-mode and AR buttons. Taps are sent to the decor view as real touch events, so tap
 * first checks that the button is shown and not covered by the sheet. The static hear helper is
 * also used by ToolModeTest.
 */
package pro.melvilio.indoorssdk.map.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.child;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.waitFor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Set;
import java.util.function.BooleanSupplier;

import pro.melvilio.indoors3dengine.INARActivity;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.positioning.PositioningTest;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.AppTestSupport;
import pro.melvilio.stadiumsandroidv2.main.stadium.ActivityStadium;
import testsupport.Backend;
import testsupport.Device;
import unnamed.ARButton;
import unnamed.NavigationButton;
import unnamed.SceneMapLayer;
import unnamed.UserPointView;
import unnamed.ViewModeButton;

/**
 * The map in the app's map tab (start, North Stadium, map): the navigation button asks for the location permission,
 * beacons heard on floor 2 show the user there; the 2D/3D and AR buttons work above the bottom sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Assigned by the test before the first tap; tap sends its touch events into this activity's
     * window.
     */
    private ActivityStadium stadium;
    /**
     * The fragment's bottom sheet; tap compares each button's bottom edge with its top, so it must
     * be set before any tap.
     */
    private View sheet;

    @Before
    public void setUp() {
        // Nulls the static shared configuration so no instance left by an earlier test in the same
        // JVM remains.
        ReflectionHelpers.setStaticField(INCoreConfiguration.class, "sharedInstance", null);
        Backend.ensureStarted();
        Backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Marks the GPS provider enabled in the shadow location manager, so code that queries
        // provider state sees it on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Device.setUp(); // as in StartApp
    }

    @After
    public void tearDown() {
        // Stops navigation scanning so it does not keep running into the next test.
        INCore.getInstance().getNavigation().stopScanning();
    }

    /** Plays the device: the LE scans hear these results again and again until the condition holds. */
    static void hear(BooleanSupplier until, ScanResult... results) throws InterruptedException {
        // Polls every 200 ms for at most 60 seconds. The condition is checked before each pass, so
        // if it already holds, no results are delivered at all.
        for (long end = System.currentTimeMillis() + 60000; !until.getAsBoolean(); Thread.sleep(200)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Set<ScanCallback> callbacks;
            try {
                // Callbacks are fetched again on each pass, so ones registered after the loop
                // started also get the results.
                callbacks = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks();
            } catch (ConcurrentModificationException e) { // the scan thread is starting its scan: next pass
                continue;
            }
            for (ScanCallback callback : callbacks) {
                // Each result goes to each callback with callback type 1, the scan-settings value
                // for all matches.
                for (ScanResult result : results) callback.onScanResult(1, result);
            }
            // Runs the main looper's queued tasks so work posted from the callbacks, such as view
            // updates, happens before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger on the screen where the view shows, above the collapsed bottom sheet. */
    private void tap(View view) {
        // Window coordinates of the view's top-left corner; the sheet's are read the same way so
        // both use one frame.
        int[] at = new int[2];
        int[] sheet = new int[2];
        view.getLocationInWindow(at);
        this.sheet.getLocationInWindow(sheet);
        assertTrue(view.isShown());
        // The button's bottom edge must be at or above the sheet's top. For example, a 48 px
        // button at y 1000 needs the sheet to start at 1048 or lower, or the touch could land on
        // the sheet.
        assertTrue("the sheet at " + sheet[1] + " covers the button down to " + (at[1] + view.getHeight()),
                at[1] + view.getHeight() <= sheet[1]);
        // Both events share one down and event time, giving a zero-length tap at the view's
        // centre.
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Dispatching through the decor view lets normal touch routing pick the receiver, so a
            // view drawn over the button would take the tap.
            stadium.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapTabAsksForLocationShowsTheUserOnHisFloorAndSwitchesTo3dAndAR() throws Exception {
        // Opens the map tab through the app's own navigation.
        stadium = AppTestSupport.openMapTab();
        // The map is the inner fragment tagged Map, found in the child manager of the outer
        // fragment with the same tag.
        INMapView map = (INMapView) stadium.getSupportFragmentManager().findFragmentByTag("Map")
                .getChildFragmentManager().findFragmentByTag("Map").getView();
        // fragment_map's sheet, beside the map (the map's own sheets have the same id)
        sheet = child((ViewGroup) stadium.findViewById(R.id.mapContainer).getParent(), LinearLayout.class);
        // Both must hold before tapping: the buttons work once the pathfinder is ready, and tap
        // measures against the sheet's settled collapsed position.
        waitFor(() -> map.getIsPathfinderReady()
                && BottomSheetBehavior.from(sheet).getState() == BottomSheetBehavior.STATE_COLLAPSED);

        // Whatever dialog appeared on opening is kept, so the check below proves the button opened
        // a new one.
        AlertDialog askedOnOpening = ShadowAlertDialog.getLatestAlertDialog(); // as the map became ready
        tap(child(map, NavigationButton.class));
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(askedOnOpening, explanation);
        assertEquals(stadium.getString(R.string.permissions_request_title_location), shadowOf(explanation).getTitle());
        // Confirming the explanation leads to the permission request; idling lets it be issued.
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the request follows
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(stadium).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // The grant is stored in the shadow application, and the result callback is then delivered
        // by hand as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        stadium.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Index 1 is the second floor; the user point is that floor view's own point view.
        UserPointView user = map.floorMapLayer.floorViews.get(1).mapView;
        // Distances 14, 32 and 22 m from the three beacons of floor 2: the user stands near (400, 400).
        hear(() -> user.getVisibility() == View.VISIBLE && map.getCurrentFloorIndex() == 1,
                PositioningTest.beacon(1, -82), PositioningTest.beacon(2, -89), PositioningTest.beacon(3, -86));
        // Each axis allows ±120 around the expected value.
        assertEquals(450, user.getTranslationX(), 120);
        assertEquals(400, user.getTranslationY(), 120);
        // The uploaded trackpoint carries floor 2, while the map's floor index checked above is 1.
        waitFor(() -> Backend.objects("/intrack/trackpoints/").contains("\"floor\":2"));

        // The first tap switches to the 3D scene layer, and the second one back to the flat floor
        // layer.
        tap(child(map, ViewModeButton.class));
        assertEquals(View.VISIBLE, child(map, SceneMapLayer.class).getVisibility());
        tap(child(map, ViewModeButton.class));
        assertEquals(View.VISIBLE, map.floorMapLayer.getVisibility());
        // The AR button starts INARActivity; the shadow records the intent instead of launching
        // it.
        tap(child(map, ARButton.class));
        assertEquals(INARActivity.class.getName(), shadowOf(stadium).getNextStartedActivity().getComponent().getClassName());
    }
}
