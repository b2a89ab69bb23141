package pro.melvilio.indoorssdk.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INBeaconNotification;
import pro.melvilio.indoorssdk.model.INBeaconNotificationStamp;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.BeaconSample;
import unnamed.RadioScanner;
import unnamed.RangeListener;
import unnamed.ShownNotificationStore;

/**
 * Background service that ranges beacons near known buildings and posts each beacon's configured
 * enter or leave message. It is started directly by INNotifyReceiver, so onStartCommand does the
 * setup and onHandleWork stays empty.
 */
public class INNotifier extends JobIntentService implements LocationListener, RangeListener {

  public static final int JOB_ID = 1;

  public final static String IN_NOTIFICATION_SERVICE_START = "pro.melvilio.indoorssdk.core.INNotifier.START";

  private LocationManager locationManager;

  private boolean nearBuilding = false;

  private ArrayList<INBuilding> buildings;

  private ArrayList notifications;

  private Location lastLocation;

  private RadioScanner beaconManager;

  private List<BeaconSample> knownBeacons;

  private List<BeaconSample> rangedBeacons;

  private Thread workerThread;

  // Tells the thread to run
  private boolean running = false;

  public static void enqueueWork(Context context, Intent work) {
    Log.d("INNotifier", "enqueueWork");

    enqueueWork(context, INNotifier.class, JOB_ID, work);
  }

  /**
   * Each pass while near a building: range for 5 s, stop, diff the result against the previous
   * pass, then sleep a minute. Away from buildings it only sleeps a minute and checks again.
   */
  private Runnable monitorLoop = new Runnable() {
    @Override
    public synchronized void run() {
      while(running) {

        // stopMonitoring clears running before it interrupts, so an interrupted sleep that is
        // caught below still ends the loop at the next while check.
        if (Thread.currentThread().isInterrupted()) {
          return;
        }

        if(nearBuilding) {
          try {
            // Starting to range beacons
            RadioScanner scanner = beaconManager;
            // Stop any earlier scan first so only one scan thread is active. The flags are set
            // before the new thread starts so scanLoop sees them from its first step.
            scanner.stopMonitor();
            scanner.targetUuid = null;
            scanner.scanning = true;
            scanner.scanThread = new Thread(scanner.scanLoop);
            scanner.scanThread.start();
            scanner.listener.onStartMonitor(scanner);

            Thread.sleep(5000L);

            // Stop ranging beacons; the scan thread reports the window's beacons as it ends.
            beaconManager.stopMonitor();
            scanner.scanThread.join(2000L);

            // rangedBeacons holds whatever onRange last delivered during the 5 s window.
            onBeaconsShouldBeUpdated(rangedBeacons);
            // Wait a minute and complete the loop
            Thread.sleep(60000L);
          } catch (Exception e) {
            String message = "Service loop exception: " + e.getMessage();
            message.toCharArray();
            try {
              Thread.sleep(60000L);
            } catch (Exception ie) {
              String msg = "Service loop exception: " + ie.getMessage();
              msg.toCharArray();
            }
            continue;
          }
        } else {
          try {
            Thread.sleep(60000L);
          } catch (Exception e) {
            String message = "Service loop exception: " + e.getMessage();
            message.toCharArray();
          }
        }
      }
    }
  };

  @Override
  public void onCreate() {
    super.onCreate();

    // On O and later a started foreground service must call startForeground soon after it is
    // created. INNotifyReceiver starts it with startForegroundService on those versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        String channelId = "pro.melvilio.indoorssdk";
        String channelName = "background Service";
        NotificationChannel chan = new NotificationChannel(channelId,
            channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert manager != null;
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        Notification notification = notificationBuilder.setOngoing(true)
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle("App is running in background")
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build();
        startForeground(1, notification);
      }
    } else {
      startForeground(1, new Notification());
    }

    // INCore has to be initialised before loadApplications uses its service in onStartCommand.
    INCoreConfiguration conf = INCoreConfiguration.defaultConfiguration(getApplicationContext());
    INCore.initializeWithConfiguration(conf);
  }

  /**
   *
   * Try to load all available applications
   * */
  private void loadApplications() {
    // Getting loaded applications
    ArrayList apps = INCore.getInstance().getService().applications;

    // In case of missing applications
    if (apps == null || apps.size() == 0) {
      // Load applications with callback
      INCore.getInstance().getService().loadApplicationsWithCompletionBlock(this::onApplicationsLoaded);
    } else {
      // In case of first buildings loading
      if(buildings == null || buildings.size() <= 0) {
        // Initiating the buildings loading with retrieved applications list
        INCore.getInstance().getService().loadBuildingsForApplications(apps, this::onBuildingsUpdated);
      } else {
        // Notifications should be updated, so starting the loading
        loadNotifications();
      }
    }
  }

  private void onApplicationsLoaded(Object result) {
    // When applications are loaded running the building loading flow
    ArrayList apps = (ArrayList) result;

    INCore.getInstance().getService().loadBuildingsForApplications(apps, this::onBuildingsLoaded);
  }

  private void onBuildingsLoaded(Object result) {
    // When buildings are loaded run the notifications loading flow
    buildings = (ArrayList<INBuilding>) result;

    loadNotifications();
  }

  private void onBuildingsUpdated(Object result) {
    // When buildings are loaded run the notifications loading flow
    buildings = (ArrayList<INBuilding>) result;

    loadNotifications();
  }

  private void loadNotifications() {
    // Then we should load the notifications
    INCore.getInstance().getService().fetchBeaconNotifications(this::onNotificationsLoaded);
  }

  /**
   *
   * Due to notifications updated, we received the updated list, this event should only update the notifications statuses
   * @param result - ArrayList of notification objects
   */
  private void onNotificationsLoaded(Object result) {
    this.notifications = (ArrayList) result;

    String msg = "Notifications updated. Current size: " + this.notifications.size();
    msg.toCharArray();
  }

  /**
   * Stop the service
   */
  @Override
  public boolean onStopCurrentWork() {
    stopSelf();
    return super.onStopCurrentWork();
  }

  @Override
  protected void onHandleWork(@NonNull Intent intent) {

  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    stopMonitoring();
    sendRestartBroadcast();
  }

  @Override
  public void onDestroy() {
    stopMonitoring();
    sendRestartBroadcast();
  }

  /**
   * running is set to false before the thread is interrupted. That order lets the loop exit after
   * its interrupted sleep.
   */
  private void stopMonitoring() {
    // Stop location manager
    if (locationManager != null) {
      locationManager.removeUpdates(this);
    }
    locationManager = null;

    // Set known beacons to null
    knownBeacons = null;

    if(beaconManager != null) {
      // Stop ranging beacons
      beaconManager.stopMonitor();
    }

    // Remove reference to the beacon manager;
    beaconManager = null;

    // Set running flag to false
    running = false;

    if(workerThread != null) {
      // Interrupt thread
      workerThread.interrupt();

      // Remove reference to the thread
      workerThread = null;
    }
  }

  /**
   * INNotifyReceiver restarts the service from this broadcast only while Bluetooth is on.
   */
  private void sendRestartBroadcast() {
    Intent broadcastIntent = new Intent(IN_NOTIFICATION_SERVICE_START);

    broadcastIntent.setClass(this, INNotifyReceiver.class);

    this.sendBroadcast(broadcastIntent);
  }

  @Override
  public void onStartMonitor(RadioScanner manager) {

  }

  @Override
  public void onStopMonitor(RadioScanner manager) {

  }

  @Override
  public void onRange(RadioScanner manager, List<BeaconSample> beacons, List<BeaconSample> old) {
    rangedBeacons = beacons;
  }

  /**
   * A beacon is matched by beaconId. Example: known {A, B} and ranged {B, C} gives entered {C} and
   * left {A}. B gets nothing.
   */
  private void onBeaconsShouldBeUpdated(List<BeaconSample> beacons) {
    List<BeaconSample> entered = new ArrayList<BeaconSample>();
    List<BeaconSample> player = new ArrayList<BeaconSample>();
    // For inserts
    // Checking if beacon is already known
    for (int i = 0; i < beacons.size(); i++) {
      BeaconSample rbeacon = beacons.get(i);
      boolean contains = false;
      for (int j = 0; j < knownBeacons.size(); j++) {
        BeaconSample beacon = knownBeacons.get(j);
        if (rbeacon.beaconId.equals(beacon.beaconId)) {
          contains = true;
          break;
        }
      }
      // No previous pass had this id, so this is an enter.
      if (!contains) {
        entered.add(rbeacon);
      }
    }

    // For deletes
    // Checking if a known beacon is missing from the ranged beacons list
    for (int i = 0; i < knownBeacons.size(); i++) {
      BeaconSample beacon = knownBeacons.get(i);
      boolean contains = false;
      for (int j = 0; j < beacons.size(); j++) {
        if (beacon.beaconId.equals(beacons.get(j).beaconId)) {
          contains = true;
          break;
        }
      }
      // The id is gone from this pass, so this is a leave.
      if (!contains) {
        player.add(beacon);
      }
    }

    // Notification fire part

    if(notifications != null) {
      if (entered.size() > 0) {
        for (int i = 0; i < entered.size(); i++) {
          BeaconSample beacon = entered.get(i);

          // Firing "Enter" notifications for current beacon sample
          for (int j = 0; j < this.notifications.size(); j++) {
            if (this.notifications.get(j).getClass().equals(INBeaconNotification.class)) {
              INBeaconNotification notification = (INBeaconNotification) this.notifications.get(j);
              String uniqueId = notification.Beacon.GetUniqueId();

              //Check notification values, ensure notification was not shown 20 minutes ago and show it
              if (beacon.beaconId.toLowerCase().equals(uniqueId) && !notification.EnterTitle.equals("") && !notification.EnterMessage.equals("") && !isThrottled(uniqueId)) {
                showNotification(notification.EnterTitle, notification.EnterMessage, notification.Id);
                saveNotificationStamp(notification);
                break;
              }
            }
          }
        }
      }

      if (player.size() > 0) {
        for (int i = 0; i < player.size(); i++) {
          BeaconSample beacon = player.get(i);

          // Firing "Leave" notifications for current beacon sample
          for (int j = 0; j < this.notifications.size(); j++) {
            if (this.notifications.get(j).getClass().equals(INBeaconNotification.class)) {
              INBeaconNotification notification = (INBeaconNotification) this.notifications.get(j);
              String uniqueId = notification.Beacon.GetUniqueId();

              //Check notification values, ensure notification was not shown 20 minutes ago and show it
              if (beacon.beaconId.toLowerCase().equals(uniqueId) && !notification.ExitTitle.equals("") && !notification.ExitMessage.equals("") && !isThrottled(uniqueId)) {
                showNotification(notification.ExitTitle, notification.ExitMessage, notification.Id);
                saveNotificationStamp(notification);
                break;
              }
            }
          }
        }
      }
    }
    // Updating known beacons list using ranged values
    this.knownBeacons = beacons;

    this.loadApplications();
  }

  /**
   * Checking this also marks the id as shown when it returns false. 20 * 60 * 1000 = 1,200,000 ms.
   * An id never shown reads 0 and is never throttled.
   */
  private boolean isThrottled(String id) {
    long currentTime = new Date().getTime();
    ShownNotificationStore ns = new ShownNotificationStore(this);
    long lastShownTime = ns.preferences.getLong(id, 0L);
    if (currentTime - lastShownTime < 20 * 60 * 1000) { // 20 minutes
      return true; // throttled, don't show
    }
    SharedPreferences.Editor editor = ns.preferences.edit();
    editor.putLong(id, currentTime);
    editor.apply();
    return false;
  }

  private static void saveNotificationStamp(INBeaconNotification notification) {
    // Create notification stamp
    INBeaconNotificationStamp stamp = new INBeaconNotificationStamp();

    stamp.Id = 0L;
    stamp.BeaconNotificationId = notification.Id;
    stamp.CreatedAt = 0L;
    stamp.UpdatedAt = 0L;
    stamp.ApplicationId = notification.ApplicationId;
    stamp.Deleted = 0;

    INCore.getInstance().getService().saveBeaconNotificationStamp(stamp);
  }

  private void showNotification(String title, String text, long notificationId) {
    // Each notification id gets its own channel. Creating a channel whose id already exists does
    // not make a second one.
    String channelId = "pro.melvilio.indoorssdk." + notificationId;

    Intent targetIntent = new Intent(Intent.ACTION_MAIN, null);
    targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);

    Intent mainActivity = new Intent();
    mainActivity.setAction(Intent.ACTION_MAIN);
    mainActivity.addCategory(Intent.CATEGORY_LAUNCHER);
    mainActivity.setPackage(getPackageName());

    // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent, and
    // each call updates it.
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, mainActivity, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create the NotificationChannel
      if(notificationManager != null) {
        NotificationChannel mChannel;

        int importance = NotificationManager.IMPORTANCE_HIGH;

        mChannel = new NotificationChannel(channelId, INCore.getInstance().getApplicationName(), importance);

        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        notificationManager.createNotificationChannel(mChannel);
      }
    }

    NotificationCompat.Builder mNotifyBuilder;
    mNotifyBuilder = new NotificationCompat.Builder(this, channelId);
    // Set the intent that fires when the user taps the notification.
    mNotifyBuilder.setContentIntent(contentIntent)
        .setSmallIcon(R.drawable.icon_notification)
        .setContentTitle (title)
        .setContentText(text)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setChannelId(channelId)
        .setAutoCancel(true);

    // The long id is narrowed to an int, keeping the low 32 bits. For example, 4294967297 becomes
    // 1.
    int nid = (int) notificationId;
    notificationManager.notify(nid, mNotifyBuilder.build());
    String msg = "Notification fired!. Title: " + title + "Message: " + text;
    msg.toCharArray();
  }

  @Override
  public void onRangeRaw(RadioScanner manager, ArrayList<INRawBeacon> beacons, ArrayList<INRawDevice> devices) {

  }

  @Override
  public void onStartRange(RadioScanner manager) {

  }

  @Override
  public void onStopRange(RadioScanner manager) {

  }

  @Override
  public void onLocationChanged(Location location) {
    // Update building status after each location update
    lastLocation = location;

    // nearBuilding is true if any building is within 500 m, and false otherwise. With no buildings
    // loaded, the previous value is kept.
    if (buildings != null && buildings.size() > 0) {
      for (int i = 0; i < buildings.size(); i++) {
        INBuilding building = buildings.get(i);
        double dist = 0.0;
        LatLng buildingLatLng = new LatLng(building.getLat(), building.getLon());

        // A null location happens when getLastKnownLocation has no fix. The fixed fallback point
        // below is used then.
        if (lastLocation != null) {
          LatLng myLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
          dist = INUtils.getDistance(myLatLng, buildingLatLng);
        } else {
          LatLng myLatLng = new LatLng(55.7604729, 37.5163589); // defaultLatLng
          dist = INUtils.getDistance(myLatLng, buildingLatLng);
        }

        if (dist <= 500) { // m
          nearBuilding = true;
          break;
        } else {
          nearBuilding = false;
        }
      }
    }
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {

  }

  @Override
  public void onProviderEnabled(String provider) {

  }

  @Override
  public void onProviderDisabled(String provider) {

  }

  @SuppressLint("NewApi")
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Initializing ArrayList before using it

    knownBeacons = new ArrayList<BeaconSample>();
    rangedBeacons = new ArrayList<BeaconSample>();


    ////////// Part 1. Beacons //////////

    // Load available applications
    // To process this beacons within the notifications
    loadApplications();

    // Start the monitoring loop: it ranges beacons for 5 seconds, fires the configured
    // enter and leave notifications and repeats after a minute
    if (workerThread == null && !running) {

      // After service start this methods setup the beacon manager to start it
      if (beaconManager == null) {
        beaconManager = new RadioScanner(getApplicationContext(), this);
      }

      running = true;
      workerThread = new Thread(monitorLoop);
      workerThread.start();
    }

    ////////// Additional part. Check location and update services data //////////

    // Add ability to listen location changes
    if (locationManager == null) {
      // Initializing location manager
      locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

      // Checking network or fine location provider is available
      if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
          || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        // Accepting last known location
        onLocationChanged(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));

        // Add ability to listen GPS and NETWORK location providers updates
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsEnabled) {
          // Updates come at most once a minute, and only after a move of at least 5 m.
          locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 5f, this);
        }

        if (networkEnabled) {
          locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 5f, this);
        }
      }
    }

    // START_STICKY asks the system to recreate the service after it is killed.
    return Service.START_STICKY;
  }
}
