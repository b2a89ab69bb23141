package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.net.wifi.WifiManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import pro.melvilio.indoors3dengine.INARMessengerService;

/** What a device gives the app that Robolectric leaves out (used by StartApp and the tests). */
public final class Device {
    private Device() {
    }

    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // A device reports an empty list of Wi-Fi scan results before its first scan.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
        ConfigurationInfo openGlEs3 = new ConfigurationInfo(); // a device that runs Sceneform
        openGlEs3.reqGlEsVersion = 0x30000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(openGlEs3);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, INARMessengerService.class),
                Robolectric.setupService(INARMessengerService.class).onBind(null)); // the system binds the AR engine
    }
}
