/*
 * Runs the INNotifier background service end to end under Robolectric. The app is authorized
 * against Backend, then a GPS fix near the building sets the notifier's nearBuilding flag. Results
 * from PositioningTest.beacon are then fed straight into its LE scan callback. The test reaches
 * into private fields of the notifier and its scanner by reflection: notifications, nearBuilding,
 * workerThread, beaconManager, leScanner and leCallback. Renaming any of them breaks it. The
 * package-visible static helpers poll with the main looper idled so work the service posts there
 * actually runs.
 */
package pro.melvilio.indoorssdk.positioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.core.INNotifier;
import testsupport.Backend;

/** The background notifier near building 1: its beacon raises the enter message once; leaving within 20 min stays quiet. */
@RunWith(RobolectricTestRunner.class)
public class INNotifierTest {

    @Test
    public void aBeaconInsideABuildingRaisesOneNotification() throws Exception {
        Backend.ensureStarted();
        Backend.reset();
        // Clearing the static sharedInstance makes defaultConfiguration build a fresh
        // configuration instead of reusing one left by an earlier test in the same JVM.
        ReflectionHelpers.setStaticField(INCoreConfiguration.class, "sharedInstance", null);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the system starts it on a device
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted and the GPS provider is enabled so the notifier can
        // register for updates and receive the simulated fix below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        INCore.initializeWithConfiguration(INCoreConfiguration.defaultConfiguration(app));
        // A one-element array lets the completion lambda store its result; await then polls until
        // it holds Boolean.TRUE.
        Object[] authorized = {null};
        INCore.getInstance().getService().authorizeApplicationWithClientId("stadiums-client", "stadiums-secret", o -> authorized[0] = o);
        await(() -> Boolean.TRUE.equals(authorized[0]));

        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1 after onCreate.
        ServiceController<INNotifier> controller = Robolectric.buildService(INNotifier.class).create().startCommand(0, 1);
        INNotifier notifier = controller.get();
        // The notifier's notifications field becoming non-null is the sign that its startup has
        // run far enough to handle a location.
        await(() -> ReflectionHelpers.getField(notifier, "notifications") != null);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.7160);
        here.setLongitude(37.5540);
        shadowOf(locations).simulateLocation(here);
        // Blocks until the location fix has made the notifier flag itself as near the building;
        // scanning passes depend on that.
        await(() -> ReflectionHelpers.<Boolean>getField(notifier, "nearBuilding"));

        // Pass 1: beacon 1 of the building is heard.
        ((Thread) ReflectionHelpers.getField(notifier, "workerThread")).interrupt();
        ScanCallback callback = awaitScanCallback(notifier);
        // Minor 1 at −70 dBm, built the same way the positioning tests build their beacons.
        callback.onScanResult(1, PositioningTest.beacon(1, -70));
        await(() -> titles(app).contains("Welcome to North Stadium"));

        // Pass 2: it is gone again; the leave message of the same beacon is held back within the window.
        ((Thread) ReflectionHelpers.getField(notifier, "workerThread")).interrupt();
        // The sleeps are real time, not looper idles, because the pass runs on the notifier's own
        // thread; the main looper is drained only afterwards so any notification it posted would
        // be counted.
        Thread.sleep(500);
        awaitScanCallback(notifier);
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        // Still exactly one message title after the second pass shows no leave notification was
        // shown.
        assertEquals(1, titles(app).size());
        // The backend must have received a notification stamp referring to beacon notification 1.
        await(() -> Backend.objects("/inpush/beaconnotificationstamps/").contains("\"beacon_notification\":1"));
        controller.destroy();
        // The restart broadcast reaches INNotifyReceiver through its manifest action and starts the service again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(INNotifier.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    static List<String> titles(Application app) {
        List<String> titles = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Titles containing "background" and notifications without a title are skipped, so
            // only message notifications are counted.
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (title != null && !title.toString().contains("background")) titles.add(title.toString());
        }
        return titles;
    }

    /** The LE scan callback of the notifier's scanner, once its first scan has started. */
    static ScanCallback awaitScanCallback(INNotifier notifier) throws InterruptedException {
        Object scanner = ReflectionHelpers.getField(notifier, "beaconManager");
        // Waits until the scanner has created its LE scanner, then gives it another 500 ms before
        // reading the callback it registered.
        await(() -> ReflectionHelpers.getField(scanner, "leScanner") != null);
        Thread.sleep(500);
        return ReflectionHelpers.getField(scanner, "leCallback");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each wait, so an already true condition returns at once;
        // each false check idles the main looper, sleeps 20 ms, and gives up with "timed out"
        // after 60 s.
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }
}
