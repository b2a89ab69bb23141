/*
 * Exercises positioning at three levels. INMultilateration is given hand-built beacon points. The
 * Navigation pipeline runs on a two-floor building with synthetic Wi-Fi and beacon fingerprints
 * and simulated LE scan results. Step detection is fed linear-acceleration events. setUp registers
 * three sensor types with Robolectric's SensorManager and initializes INCore, whose Navigation the
 * tests configure directly. recorder() gives Navigation a listener proxy that logs every callback
 * into calls, and await() polls that log while idling the main looper. Assertions therefore check
 * what Navigation reported, not its internals.
 */
package pro.melvilio.indoorssdk.positioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.math.INMultilateration;
import pro.melvilio.indoorssdk.model.*;
import unnamed.GeoPoint;
import unnamed.Navigation;
import unnamed.NavigationListener;

@RunWith(RobolectricTestRunner.class)
public class PositioningTest {
    /**
     * One UUID ties everything together: the fingerprint measurements, building.BeaconUUID,
     * point() (upper-cased) and the advertisements beacon() builds.
     */
    static final String UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";
    /**
     * A synchronized list because listener callbacks may arrive off the test thread; await
     * iterates it inside synchronized (calls), which iteration over such a list requires.
     */
    final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());
    Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registers these three sensor types so Navigation can find them; stepsMoveThePosition
        // looks up the linear-acceleration one by default.
        for (int type : new int[]{Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        INCore.initializeWithConfiguration(new INCoreConfiguration(app, "https://backend.example", 1, "pos"));
    }

    static INBeaconPoint point(long floorId, float x, float y, int minor) {
        // Places a beacon point at (x, y) on floorId with an INBeacon named "b" plus the minor;
        // the −59 matches the value beacon() writes into its advertisement.
        INBeaconPoint p = new INBeaconPoint(null, x, y, floorId, minor, 1, 0, 0, 0);
        p.Beacon = new INBeacon(null, "b" + minor, UUID.toUpperCase(), 1, minor, null, -59, 1, 1, 0, 0, 0);
        return p;
    }

    @Test
    public void threeDistancesGiveThePointOnTheFloorWithMostPoints() {
        ArrayList<INRadioPoint> points = new ArrayList<>();
        // Each row is x, y and measured distance. The point (3, 4) fits all three: 5 from (0,0),
        // √(49+16)=√65 from (10,0) and √(9+36)=√45 from (0,10).
        float[][] xyd = {{0, 0, 5}, {10, 0, (float) Math.sqrt(65)}, {0, 10, (float) Math.sqrt(45)}};
        for (float[] p : xyd) {
            INBeaconPoint b = point(7, p[0], p[1], 1);
            b.Distances.add(p[2]);
            points.add(b);
        }
        INBeaconPoint lone = point(3, 100, 100, 9);
        lone.Distances.add(1);
        // The lone floor-3 point goes to the front, so picking the first point's floor would give
        // 3; floor 7 must win because it has three points against one.
        points.add(0, lone);

        GeoPoint result = new INMultilateration().locateFromRadioPoints(points);
        // The GeoPoint carries plan x in latitude and plan y in longitude, so (3, 4) comes back as
        // 3 and 4.
        assertEquals(3, result.latitude, 0.01);
        assertEquals(4, result.longitude, 0.01);
        assertEquals(7, result.FloorId);
    }

    /** Two floors; beacons and Wi-Fi cells of the upper one are heard, so the fix lies on floor index 1. */
    @Test
    public void beaconsAndWifiGiveAPositionOnTheRightFloor() throws Exception {
        INBuilding building = new INBuilding();
        building.Mscale = 1;
        building.Contribution = 0.5f;
        building.Contribution2 = 0.5f;
        building.BeaconUUID = UUID;
        building.Floors = new ArrayList<>();
        building.Cells = new ArrayList<>();
        building.BeaconPoints = new ArrayList<>();
        building.Polygons = new ArrayList<>();
        building.Rooms = new ArrayList<>();
        building.Owners = new ArrayList<>();
        building.Icons = new ArrayList<>();
        building.GraphPoints = new ArrayList<>();
        building.GraphEdges = new ArrayList<>();
        ArrayList<INCellBase> cells = new ArrayList<>();
        for (long id = 1; id <= 2; id++) {
            INFloor floor = new INFloor();
            floor.Id = id;
            floor.Building = building;
            floor.BeaconPoints = new ArrayList<>();
            floor.DevicePoints = new ArrayList<>();
            building.Floors.add(floor);
            for (int c = 0; c < 3; c++) {
                // Each floor gets three cells at x 12, 16 and 20 (12 + 4c) and y 14.
                INCell cell = new INCell(null, id, 12 + 4 * c, 14, 1, 0, 0, 0);
                cell.Floor = floor;
                cell.Radios = new ArrayList<>();
                cell.BeaconMeasurements = new ArrayList<>();
                cell.WifiMeasurements = new ArrayList<>();
                INWifiMeasurement wifi = new INWifiMeasurement();
                // The two floors have disjoint BSSID sets, with RSSI −50, −60 and −70 per cell, so
                // Wi-Fi alone can tell the floors apart.
                wifi.BSSID = id == 2 ? "AA:BB:CC:00:00:0" + c : "11:22:33:00:00:0" + c;
                wifi.RSSI = -50 - 10 * c;
                cell.WifiMeasurements.add(wifi);
                // Only the upper floor's cells carry beacon fingerprints (minor 1 at −70, −75 and
                // −80), matching the floor the scans below should select.
                if (id == 2) {
                    INBeaconMeasurement m = new INBeaconMeasurement();
                    m.UUID = UUID;
                    m.Major = 1;
                    m.Minor = 1;
                    m.RSSI = -70 - 5 * c;
                    cell.BeaconMeasurements.add(m);
                }
                building.Cells.add(cell);
                cells.add(cell);
            }
        }
        INFloor upper = building.Floors.get(1);
        // Three beacon points on floor id 2 at (10,10), (30,10) and (10,30) with minors 1 to 3,
        // the same minors the scan results use.
        upper.BeaconPoints.add(point(2, 10, 10, 1));
        upper.BeaconPoints.add(point(2, 30, 10, 2));
        upper.BeaconPoints.add(point(2, 10, 30, 3));
        building.BeaconPoints.addAll(upper.BeaconPoints);

        Navigation navigation = INCore.getInstance().getNavigation();
        navigation.setBuilding(building);
        navigation.listener = recorder();
        // Both processors are prepared with the building first, then given every cell's
        // measurements, and only then build their models into the shared radio-source list.
        navigation.wifiProcessor.prepare(building);
        navigation.beaconProcessor.prepare(building);
        for (INCellBase cell : cells) {
            navigation.beaconProcessor.addMeasurements(cell, cell.BeaconMeasurements);
            navigation.wifiProcessor.addMeasurements(cell, cell.WifiMeasurements);
        }
        ArrayList sources = navigation.getRadioSources();
        navigation.wifiProcessor.buildModel(cells, sources);
        navigation.beaconProcessor.buildModel(cells, sources);

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The scan returns the upper floor's first two BSSIDs in lower case at −52 and −61 dBm,
        // close to the −50 and −60 fingerprinted there.
        shadowOf(wifi).setScanResults(java.util.Arrays.asList(
                ShadowScanResult.newInstance("hall", "aa:bb:cc:00:00:00", "", -52, 2437),
                ShadowScanResult.newInstance("hall", "aa:bb:cc:00:00:01", "", -61, 2437)));
        // Switching to locating mode starts the LE scan whose callback awaitScanCallback waits
        // for.
        navigation.setMode(Navigation.LocatingMode.LLOCATING);

        ScanCallback callback = awaitScanCallback();
        // Distances 7.1, 15.8 and 15.8 from the three beacons: the user stands near (15, 15).
        callback.onScanResult(ScanSettingsAll, beacon(1, -76));
        callback.onScanResult(ScanSettingsAll, beacon(2, -83));
        callback.onScanResult(ScanSettingsAll, beacon(3, -83));

        Object[] fix = await("onPosition", 10000);
        // Scanning is stopped before the assertions so no further callbacks are logged after the
        // fix is taken.
        navigation.stopScanning();
        // The recorder drops the listener's first argument, so fix[1] and fix[2] are the reported
        // x and y, and fix[3] is the floor index, 1 being the second floor.
        assertEquals(1, fix[3]);
        assertEquals(15, (float) fix[1], 5);
        assertEquals(15, (float) fix[2], 5);
    }

    /** Two steps (peak, trough and rise of the vertical acceleration) move the position 0.6 m each. */
    @Test
    public void stepsMoveThePosition() {
        INBuilding building = new INBuilding();
        // With Mscale 10 each 0.6 m step is 6 plan units; the second displacement is 12 because it
        // measures both steps from the start.
        building.Mscale = 10;
        Navigation navigation = INCore.getInstance().getNavigation();
        navigation.setBuilding(building);
        navigation.listener = recorder();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        for (int step = 0; step < 2; step++) {
            // Each step is 40 events at +5, then 40 at −5, then 40 at +5 on the z axis; the
            // timestamps 0 to 39 repeat in every block.
            for (float value : new float[]{5, -5, 5}) {
                for (int i = 0; i < 40; i++) {
                    // calls is read right after the loop, so displacements must be reported while
                    // the events are being delivered.
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                            .setSensor(sensor).setTimestamp(i).setValues(new float[]{0, 0, value}).build());
                }
            }
        }
        List<android.graphics.PointF> moves = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[0].equals("onDisplacement")) moves.add((android.graphics.PointF) call[1]);
        }
        assertEquals(2, moves.size());
        assertEquals(6, moves.get(0).length(), 0.01);
        assertEquals(12, moves.get(1).length(), 0.01);
    }

    /**
     * Passed as the callbackType of onScanResult; 1 equals ScanSettings.CALLBACK_TYPE_ALL_MATCHES.
     */
    static final int ScanSettingsAll = 1;

    public static ScanResult beacon(int minor, int rssi) {
        // A 31-byte advertisement: the fixed head fills bytes 0 to 8, the UUID bytes 9 to 24, and
        // byte 29 carries the same −59 that point() gives its beacons.
        byte[] bytes = new byte[31];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, bytes, 0, head.length);
        String hex = UUID.replace("-", "");
        for (int i = 0; i < 16; i++) {
            bytes[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        bytes[26] = 1;
        // Only the low byte of the minor is written and byte 27 stays zero, so minors above 255
        // wrap.
        bytes[28] = (byte) minor;
        bytes[29] = (byte) -59;
        bytes[30] = 0x55;
        // parseFromBytes is a hidden static method of ScanRecord, so it is called by reflection.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, bytes));
        // The device address ends in 5 followed by the minor, so each beacon is its own device;
        // minor 1 gives 00:11:22:33:44:51. RSSI is the caller's value and the timestamp 0.
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:5" + minor),
                record, rssi, 0);
    }

    ScanCallback awaitScanCallback() throws InterruptedException {
        // Up to 500 tries with 10 ms sleeps, idling the main looper each time. It returns the
        // first callback registered with the shadow LE scanner, or fails if scanning never starts.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter.getBluetoothLeScanner() != null
                    && !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty()) {
                return shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no LE scan started");
    }

    NavigationListener recorder() {
        return (NavigationListener) Proxy.newProxyInstance(NavigationListener.class.getClassLoader(),
                new Class<?>[]{NavigationListener.class}, (proxy, method, args) -> {
                    // call[0] holds the method name and call[1..] the listener arguments after the
                    // first, so every listener method called here must take at least one argument.
                    Object[] call = new Object[args.length + 1];
                    call[0] = method.getName();
                    System.arraycopy(args, 1, call, 1, args.length - 1);
                    calls.add(call);
                    // Returning null works only because the proxied listener methods return
                    // nothing.
                    return null;
                });
    }

    Object[] await(String name, long millis) throws InterruptedException {
        // Returns the earliest logged call with the given name, idling the main looper and
        // sleeping 20 ms between scans until the deadline, then fails with the number of calls
        // seen.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (calls) {
                for (Object[] call : calls) {
                    if (call[0].equals(name)) return call;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + name + " in " + calls.size() + " calls");
    }
}
