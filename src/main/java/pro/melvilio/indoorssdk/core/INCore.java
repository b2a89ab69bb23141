/*
 * Keeps a single process-wide INCore built from an INCoreConfiguration, and getInstance returns
 * null until initializeWithConfiguration has run. The constructor registers the instance for
 * activity lifecycle callbacks, so the static current activity follows creation, resumption and
 * destruction. The service, navigation and permission requester are built on the first getter call
 * and reused after that. Reinitializing with a different configuration object unregisters the old
 * instance and starts a new one, whose lazy members are built again. The tracked activity is
 * static, so it carries over to the new instance.
 */
package pro.melvilio.indoorssdk.core;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import pro.melvilio.indoorssdk.services.INService;
import unnamed.Navigation;
import unnamed.PermissionsManager;

/**
 * Entry point of the SDK: holds the configuration, the service, the navigation and the
 * permission requester, and follows the activity in front.
 */
public class INCore implements Application.ActivityLifecycleCallbacks {
    private static INCore instance;

    private final INCoreConfiguration configuration;
    private INService service;
    private Navigation navigation;
    private PermissionsManager permissionsManager;
    // One foreground activity per process, whichever INCore saw it.
    private static Activity currentActivity;

    /**
     * Registration happens only when the application context is an Application; otherwise this
     * instance never updates the current activity.
     */
    private INCore(INCoreConfiguration configuration) {
        this.configuration = configuration;
        Context context = configuration.getApplicationContext().getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * A second call with the same configuration keeps the running SDK.
     */
    public static synchronized void initializeWithConfiguration(INCoreConfiguration configuration) {
        // The comparison is by reference, so a separate configuration object with equal contents
        // still replaces the instance.
        if (instance == null || instance.configuration != configuration) {
            if (instance != null) {
                // Unregistering the old instance first keeps the two instances from both receiving
                // the same lifecycle events.
                Context old = instance.configuration.getApplicationContext().getApplicationContext();
                if (old instanceof Application) {
                    ((Application) old).unregisterActivityLifecycleCallbacks(instance);
                }
            }
            instance = new INCore(configuration);
        }
    }

    public static INCore getInstance() {
        return instance;
    }

    public INCoreConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Because the method is synchronized, concurrent first calls build one INService rather than
     * two.
     */
    public synchronized INService getService() {
        if (service == null) {
            service = new INService(configuration);
        }
        return service;
    }

    public synchronized Navigation getNavigation() {
        if (navigation == null) {
            navigation = new Navigation(configuration);
        }
        return navigation;
    }

    /**
     * One requester for all callers, so the result reaches the callback of the last request.
     */
    public synchronized PermissionsManager getPermissionsManager(Fragment fragment) {
        if (permissionsManager == null) {
            permissionsManager = new PermissionsManager();
        }
        permissionsManager.requestingFragment = fragment;
        return permissionsManager;
    }

    /**
     * Navigation needs the location permission and Bluetooth on.
     */
    public boolean getIsNavigationEnabled() {
        // The Bluetooth check runs only when the permission is already granted, because && stops
        // at the first false.
        return ContextCompat.checkSelfPermission(configuration.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && Navigation.isBluetoothEnabled();
    }

    public String getApplicationName() {
        Context context = configuration.getApplicationContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Null before any activity is created, and null again after the tracked activity is destroyed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Sceneform needs Android 7.0 and OpenGL ES 3.0.
     */
    public boolean isSceneformSupported() {
        ActivityManager manager = (ActivityManager) configuration.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor version in the
        // lower 16. So 0x30000 is 3.0, and 0x30002 (3.2) also passes. A null manager gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && manager != null
                && manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override public void onActivityStarted(Activity activity) {}

    /**
     * Both creation and resumption set it, so returning to an earlier activity makes that activity
     * current again.
     */
    @Override public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override public void onActivityPaused(Activity activity) {}

    @Override public void onActivityStopped(Activity activity) {}

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears it; destroying any other activity leaves the current
        // one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
