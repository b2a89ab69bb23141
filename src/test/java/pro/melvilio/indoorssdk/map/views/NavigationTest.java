package pro.melvilio.indoorssdk.map.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.child;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.map;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.waitFor;

import android.Manifest;
import android.app.Application;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.positioning.PositioningTest;
import testsupport.Backend;
import unnamed.NavigationButton;
import unnamed.UserPointView;

/** The navigation button's flow on building 1: permission, beacons heard on floor 2, the user shown there. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(INCoreConfiguration.class, "sharedInstance", null);
        new MapViewTest().setUp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
    }

    @After
    public void tearDown() {
        INCore.getInstance().getNavigation().stopScanning();
    }

    /** Plays the device: the navigation's LE scan hears these results again and again until the condition holds. */
    static void hear(BooleanSupplier until, ScanResult... results) throws InterruptedException {
        Object scanner = ReflectionHelpers.getField(INCore.getInstance().getNavigation(), "scanner");
        ScanCallback callback = ReflectionHelpers.getField(scanner, "leCallback");
        for (long end = System.currentTimeMillis() + 60000; !until.getAsBoolean(); Thread.sleep(200)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            if (ReflectionHelpers.getField(scanner, "scanResults") != null) {
                for (ScanResult result : results) callback.onScanResult(1, result);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void navigationButtonShowsTheUserOnHisFloorAndSendsATrackPoint() throws Exception {
        INMapView map = map(INMapActivity.createShowBuildingEventsDeepLink("1", "1"));
        child(map, NavigationButton.class).performClick();
        UserPointView user = map.floorMapLayer.floorViews.get(1).mapView;
        // Distances 14, 32 and 22 m from the three beacons of floor 2: the user stands near (400, 400).
        hear(() -> user.getVisibility() == View.VISIBLE && map.getCurrentFloorIndex() == 1,
                PositioningTest.beacon(1, -82), PositioningTest.beacon(2, -89), PositioningTest.beacon(3, -86));
        assertEquals(450, user.getTranslationX(), 120);
        assertEquals(400, user.getTranslationY(), 120);
        waitFor(() -> Backend.objects("/intrack/trackpoints/").contains("\"floor\":2"));
    }
}
