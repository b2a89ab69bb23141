/*
 * Tests the map's tool mode on building 1. setUp runs MapViewTest's setup, grants location and
 * camera, enables GPS, sets the application's package name, empties Wi-Fi results, and clears the
 * shared configuration so a new one reads that name. toolMap opens the map and waits for
 * navigation to run. menu picks an item from the measuring menu, confirm presses the latest
 * dialog's positive button, and count tallies children of a type. The tests record and sync a
 * local cell, delete the cell under the crosshair, check overlays and raw scans, and bind an
 * infomat code.
 */
package pro.melvilio.indoorssdk.map.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.child;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.map;
import static pro.melvilio.indoorssdk.map.views.MapViewTest.waitFor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INLocalBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.positioning.PositioningTest;
import testsupport.Backend;
import unnamed.BeaconSample;
import unnamed.BeaconView;
import unnamed.CellView;
import unnamed.GraphPointView;
import unnamed.InfomatBindingView;
import unnamed.MeasurementMenu;
import unnamed.MeasuringButton;
import unnamed.Navigation;
import unnamed.ScanView;
import unnamed.SyncProgressView;

/** Tool mode (the app's package reported as pro.melvilio.inapp) on building 1. */
@RunWith(RobolectricTestRunner.class)
public class ToolModeTest {
    /**
     * A beacon key in UUID:major:minor form, the same UUID, major and minor used in the deletion
     * test; the recorded cell's measurement must return exactly this key.
     */
    static final String BEACON = "f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:1";

    @Before
    public void setUp() {
        // Uses a new MapViewTest instance only to share its environment setup.
        new MapViewTest().setUp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Set before the configuration is cleared below, so one built later reads this name;
        // toolMap asserts isTool.
        app.getApplicationInfo().packageName = "pro.melvilio.inapp";
        // An empty Wi-Fi scan list, so only results a test sets itself are heard.
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
        ReflectionHelpers.setStaticField(INCoreConfiguration.class, "sharedInstance", null);
    }

    @After
    public void tearDown() {
        INCore.getInstance().getNavigation().stopScanning();
        // Clears the configuration again so the tool package setting does not reach the next test
        // class.
        ReflectionHelpers.setStaticField(INCoreConfiguration.class, "sharedInstance", null);
    }

    static INMapView toolMap() {
        // Opens the map through the building-events deep link for building 1.
        INMapView map = map(INMapActivity.createShowBuildingEventsDeepLink("1", "1"));
        assertTrue(INCore.getInstance().getConfiguration().isTool());
        // The map is ready once it has started navigation (location is granted).
        waitFor(() -> INCore.getInstance().getNavigation().running);
        return map;
    }

    static void menu(INMapView map, int item) {
        // Opens the measuring menu first, since the item is looked up inside it; the idle lets the
        // item's work run.
        child(map, MeasuringButton.class).performClick();
        child(map, MeasurementMenu.class).findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(ViewGroup layer, Class<?> type) {
        int n = 0;
        // Only direct children are counted, not views nested deeper.
        for (int i = 0; i < layer.getChildCount(); i++) if (type.isInstance(layer.getChildAt(i))) n++;
        return n;
    }

    /** Four angles of ten scans each at the crosshair, saved as a local cell, then uploaded with the sync view. */
    @Test
    public void measurementRecordedIntoALocalCellAndUploadedWithItsProgress() {
        INMapView map = toolMap();
        menu(map, R.id.createCellButton);
        confirm(); // "Begin measurement of angle 0?"
        Navigation navigation = INCore.getInstance().getNavigation();
        // One beacon and one Wi-Fi device, both fed in every scan.
        List<BeaconSample> beacons = Collections.singletonList(new BeaconSample(BEACON, -70, 0, 3, null));
        List<BeaconSample> devices = Collections.singletonList(new BeaconSample("aa:bb:cc:00:00:00", -60, 0, 9, null));
        // Four angles of ten onRange calls each give 4 × 10 = 40 beacon measurements in the saved
        // cell.
        for (int angle = 0; angle < 4; angle++) {
            // Each angle waits for navigation to run again after the confirm before feeding scans.
            waitFor(() -> navigation.running);
            for (int scan = 0; scan < 10; scan++) {
                navigation.onRange(null, beacons, devices);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // No confirm after the last angle, index 3, since the measurement then ends and the
            // cell is saved.
            if (angle < 3) confirm(); // "Angle ... completed! Begin measurement of angle ...?"
        }
        INFloor floor = map.getBuilding().Floors.get(0);
        // The cell is saved asynchronously; exactly one must appear on the first floor.
        waitFor(() -> floor.LocalCells != null && floor.LocalCells.size() == 1);
        INLocalCell cell = floor.LocalCells.get(0);
        assertEquals(40, cell.BeaconMeasurements.size());
        assertEquals(BEACON, ((INLocalBeaconMeasurement) cell.BeaconMeasurements.get(0)).GetUniqueKey());

        menu(map, R.id.syncCellsButton);
        SyncProgressView sync = child(map, SyncProgressView.class);
        // The progress view is visible right after the click and gone once syncing ends.
        assertEquals(View.VISIBLE, sync.getVisibility());
        waitFor(() -> sync.getVisibility() == View.GONE);
        String uploaded = Backend.objects("/inmeasurement/localcells/");
        // The upload holds floor 1 and angle number 3, the last of angles 0 to 3, with the
        // beacon's RSSI.
        assertTrue(uploaded.contains("\"floor\":1") && uploaded.contains("\"angle_number\":3,\"rssi\":-70.0"));
        assertTrue(uploaded.contains("\"bssid\":\"aa:bb:cc:00:00:00\""));
    }

    /** A local cell under the crosshair goes with "Delete cell", also when another cell was saved before it. */
    @Test
    public void aLocalCellUnderTheCrosshairIsDeleted() {
        INMapView map = toolMap();
        // The crosshair point is read through a private method called by reflection.
        Point point = ReflectionHelpers.callInstanceMethod(map, "getMeasurementPoint");
        INFloor floor = map.getBuilding().Floors.get(0);
        // Both cells sit 2 px above the crosshair; the first is 200 px to its right, the second
        // only 2 px.
        for (int dx : new int[]{200, 2}) { // a far-away cell first, then one beside the crosshair
            INLocalCell cell = new INLocalCell();
            cell.FloorId = floor.Id;
            cell.X = point.x + dx;
            cell.Y = point.y - 2;
            cell.ApplicationId = 1;
            cell.Floor = floor;
            cell.BeaconMeasurements = new ArrayList<>();
            cell.WifiMeasurements = new ArrayList<>();
            INLocalBeaconMeasurement measurement = new INLocalBeaconMeasurement();
            measurement.UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";
            measurement.Major = 1;
            measurement.Minor = 1;
            measurement.RSSI = -70;
            cell.BeaconMeasurements.add(measurement);
            // The completion block is empty; the wait below checks that both saves landed.
            INCore.getInstance().getService().saveLocalCell(cell, o -> { });
        }
        waitFor(() -> floor.LocalCells != null && floor.LocalCells.size() == 2);

        menu(map, R.id.deleteCellButton);
        waitFor(() -> floor.LocalCells.size() == 1);
        // Only the cell 2 px away counts as under the crosshair, so the one 200 px away is kept.
        assertEquals(point.x + 200, floor.LocalCells.get(0).X, 0); // the far one stays
    }

    /** Tool overlays are drawn; the scan view lists the beacons and Wi-Fi heard and sends them. */
    @Test
    public void overlaysDrawnAndRawBeaconsAndDevicesScannedAndSent() throws Exception {
        INMapView map = toolMap();
        // The first floor's frame must reach seven graph points. Beacon markers and cell zones on
        // the second floor are then checked at once.
        waitFor(() -> count(map.floorMapLayer.floorViews.get(0).floorFrame, GraphPointView.class) == 7);
        assertEquals(3, count(map.floorMapLayer.floorViews.get(1).markerLayer, BeaconView.class));
        assertEquals(2, count(map.floorMapLayer.floorViews.get(1).zoneLayer, CellView.class));

        // One Wi-Fi network is set before the scan view opens, so the device count can reach 1.
        shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Arrays.asList(ShadowScanResult.newInstance("hall", "aa:bb:cc:00:00:00", "", -52, 2437)));
        menu(map, R.id.scanButton);
        ScanView scan = child(map, ScanView.class);
        assertEquals(View.VISIBLE, scan.getVisibility());
        // Beacon results with minor 2 are heard until the view shows one beacon and one device.
        NavigationTest.hear(() -> ((TextView) scan.findViewById(R.id.beaconsNumberValue)).getText().toString().equals("1")
                && ((TextView) scan.findViewById(R.id.devicesNmberValue)).getText().toString().equals("1"),
                PositioningTest.beacon(2, -75));
        scan.findViewById(R.id.sendButton).performClick();
        waitFor(() -> scan.getVisibility() == View.GONE);
        // The raw beacon upload carries minor 2, and the raw device upload carries the BSSID set
        // above.
        assertTrue(Backend.objects("/inmeasurement/rawbeacons/").contains("\"minor\":2"));
        assertTrue(Backend.objects("/inmeasurement/rawdevices/").contains("aa:bb:cc:00:00:00"));
    }

    /** The infomat's code is scanned and bound; an empty scan is refused by the server. */
    @Test
    public void infomatBoundWithARightCodeAndNotWithAWrongOne() {
        INMapView map = toolMap();
        INInfomatPoint point = map.getBuilding().Floors.get(0).InfomatPoints.get(0);
        InfomatBindingView scanner = child(map, InfomatBindingView.class);
        // The non-empty code is tried first and the empty one second; each pass reopens the
        // scanner.
        for (String code : new String[]{"A1B2C3", ""}) {
            // Selecting the infomat point is what shows the binding scanner.
            map.onInfomatPointSelected(map.floorMapLayer.floorViews.get(0), point);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, scanner.getVisibility());
            scanner.codeField.setText(code);
            ((ViewGroup) scanner.codeField.getParent()).getChildAt(1).performClick();
            waitFor(() -> scanner.getVisibility() == View.GONE);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The server's answer decides the dialog title: Success for the non-empty code, Error
            // for the empty one.
            assertEquals(code.isEmpty() ? "Error!" : "Success!", shadowOf(dialog).getTitle().toString());
            dialog.dismiss();
        }
        assertTrue(Backend.objects("/ininfo/infomats/").contains("\"code\":\"A1B2C3\""));
        // The empty code must never have been stored.
        assertFalse(Backend.objects("/ininfo/infomats/").contains("\"code\":\"\""));
    }
}
