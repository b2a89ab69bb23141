/*
 * Starts or stops the INNotifier service from broadcasts. Bluetooth turning off stops it and
 * Bluetooth turning on starts it. The service's own restart action, or a connectivity change,
 * starts it only while the default Bluetooth adapter is enabled. Every start goes through
 * startTrackingService.
 */
package pro.melvilio.indoorssdk.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

public class INNotifyReceiver extends BroadcastReceiver {
  private Intent serviceIntent;

  @Override
  public IBinder peekService(Context myContext, Intent service) {
    return super.peekService(myContext, service);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The action must be non-null, because a switch on a null String throws NullPointerException.
    switch (intent.getAction()) {
      case BluetoothAdapter.ACTION_STATE_CHANGED:
        // If the extra is missing, ERROR is returned, which matches neither check below, so
        // nothing happens.
        final int bluetoothStateExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (bluetoothStateExtra == BluetoothAdapter.STATE_TURNING_OFF) {
          serviceIntent = new Intent(context, INNotifier.class);
          context.stopService(serviceIntent);
        }
        switch (bluetoothStateExtra) {
          case BluetoothAdapter.STATE_ON:
            startTrackingService(context);
            break;
        }
        break;
      // INNotifier sends this action from onTaskRemoved and onDestroy, so a stopped service is
      // started again here while Bluetooth is on.
      case INNotifier.IN_NOTIFICATION_SERVICE_START:
        if (isBluetoothEnabled()) {
          startTrackingService(context);
        }
        break;
      case ConnectivityManager.CONNECTIVITY_ACTION:
        if (isBluetoothEnabled()) {
          startTrackingService(context);
        }
        break;
    }
  }

  /**
   * On O and later the service must call startForeground after this, which INNotifier.onCreate
   * does. Start failures are logged and not rethrown.
   */
  private void startTrackingService(Context context) {
    try {
      serviceIntent = new Intent(context, INNotifier.class);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(serviceIntent);
      } else {
        context.startService(serviceIntent);
      }
    } catch (Exception e) {
      Log.e("INNotifyReceiver", "Failed to start tracking service", e);
    }
  }

  private static boolean isBluetoothEnabled() {
    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
    // A null adapter means the device has no Bluetooth, and it counts as disabled.
    return defaultAdapter != null && defaultAdapter.isEnabled();
  }
}
