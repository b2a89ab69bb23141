/*
 * Drives the 3D engine from the SDK side over a Messenger link. start launches INARActivity and
 * binds INARMessengerService, looking both up by class name, so the engine package need not be
 * present at compile time; isAvailable checks that the class loads. Once the engine reports
 * "Started" through the reply handler, the building is sent. After that, the update calls send
 * JSON built by Gson from @Expose fields, compressed and addressed to class "Controller" with a
 * method name. AR point updates are prepared on one INDispatch queue and published on another, and
 * a flag keeps them from overlapping.
 */
package pro.melvilio.indoorssdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INARAsset;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.INARListener;
import unnamed.ZipUtils;

@SuppressLint("PrivateApi")
public class INARController
{
    /**
     * Runs on the controller's own HandlerThread. It reads only what 3, the value
     * INARMessengerService uses for messages to the SDK, and compares that message's Data string
     * with "Started".
     */
    final class ControllerHandler extends Handler
    {
        ControllerHandler(HandlerThread thread) { super(thread.getLooper()); }

        @Override
        public final void handleMessage(Message msg) {
            // 3: message sent to the SDK by the 3D engine
            if (msg.what != 3) {
                super.handleMessage(msg);
                return;
            }

            final Bundle bundle = msg.getData();
            String data = bundle.getString("Data");

            // Each "Started" report resends the current building as UpdateBuilding, so an engine
            // that starts again after stop receives it too; any other Data text is ignored.
            if (Objects.equals(data, "Started")) {
                INARController.this.started = true;

                if (INARController.this.started && INARController.this.building != null)
                    INARController.sendMessage("UpdateBuilding", INARController.this.gson.toJson(INARController.this.building));
            }
        }
    }

    /**
     * Static and shared by every controller. The latest constructor replaces replyMessenger, the
     * latest connection replaces serviceMessenger, and destroy on any instance clears both.
     */
    private static Messenger serviceMessenger;
    private static Messenger replyMessenger;

    private INBuilding building;

    private Context context;
    private INARListener listener;

    private Gson gson;

    private ArrayList<INARAsset> trackedAssets;
    private ArrayList<INMapARPoint> mapARPoints;

    /**
     * started gates the update methods; only the engine's "Started" message sets it, and stop
     * clears it. updating blocks overlapping AR point updates until notifyCompletion runs.
     */
    private boolean started;
    private boolean serviceBound;
    private boolean bindRequested;
    private boolean updating;

    private final HandlerThread handlerThread;
    private final ControllerHandler handler;

    private static Class<Activity> activityClass;

    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        public final void onServiceConnected(ComponentName className, IBinder service)
        {
            serviceMessenger = new Messenger(service);

            // 1: register the SDK side with the messenger service
            Message msg = Message.obtain(null, 1, 0, 0);
            msg.replyTo = replyMessenger;

            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            serviceBound = true;
        }

        public final void onServiceDisconnected(ComponentName className)
        {
            serviceMessenger = null;
            serviceBound = false;
        }
    };

    /**
     * Reports whether the engine's activity class can be loaded, the same lookup start depends on;
     * nothing is launched.
     */
    public static boolean isAvailable()
    {
        Class<?> activityClass = null;
        try
        {
            activityClass = Class.forName("pro.melvilio.indoors3dengine.INARActivity");
        }
        catch (Exception e)
        {
            e.getMessage();
        }
        return (activityClass != null);
    }

    public INARController(Context context, INBuilding building, INARListener listener)
    {
        this.context = context;
        this.building = building;
        this.listener = listener;

        // Only fields marked @Expose are serialized, and HTML escaping is off, so characters such
        // as < or & appear literally in the JSON.
        this.gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .disableHtmlEscaping()
                .create();

        this.trackedAssets = new ArrayList<>();
        this.mapARPoints = new ArrayList<>();

        // Replies from the service are processed on this thread, which lives until destroy quits
        // it.
        this.handlerThread = new HandlerThread("INARIPChandlerThread");
        this.handlerThread.start();

        this.handler = new ControllerHandler(this.handlerThread);
        replyMessenger = new Messenger(this.handler);
    }

    public void start()
    {
        try {
            // Any failure, such as the engine classes being absent, is swallowed. The exception
            // skips whatever steps remain, so the activity or the binding may not be started.
            // bindRequested records whether bindService accepted the request, so stop knows
            // whether to unbind.
            activityClass = (Class<Activity>) Class.forName("pro.melvilio.indoors3dengine.INARActivity");

            Intent intent = new Intent(this.context, activityClass);
            this.context.startActivity(intent);

            Class serviceClass = Class.forName("pro.melvilio.indoors3dengine.INARMessengerService");
            Intent serviceIntent = new Intent(this.context, serviceClass);
            this.bindRequested = this.context.bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Exception e) {
            e.getMessage();
        }
    }

    public void stop()
    {
        // Clearing started makes the update methods no-ops until the engine sends "Started" again.
        // Unbinding does not trigger onServiceDisconnected, so the flags are reset here by hand.
        this.started = false;

        if (this.bindRequested) {
            this.context.unbindService(this.serviceConnection);
            this.bindRequested = false;
            this.serviceBound = false;
        }

        if (this.trackedAssets != null)
            this.trackedAssets.clear();

        if (this.mapARPoints != null)
            this.mapARPoints.clear();
    }

    public void reset() {
        this.sendMessage("Reset", "reset");
    }

    /**
     * The messengers are static, so clearing them here affects every controller instance.
     */
    public void destroy() {
        this.stop();
        serviceMessenger = null;
        replyMessenger = null;
        this.handlerThread.quit();
    }

    /**
     * Class is always "Controller", Method names the engine method and Data holds the compressed
     * text. The message is sent as what 4, which the service forwards to INARActivity. Any
     * failure, including no connected service, is caught and the message is dropped.
     */
    private static void sendMessage(String method, String data)
    {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("Class", "Controller");
            bundle.putString("Method", method);
            bundle.putByteArray("Data", ZipUtils.compress(data));

            Message msg = new Message();
            msg.setData(bundle);
            // 4: forward to the 3D engine
            msg.what = 4;

            serviceMessenger.send(msg);
        }
        catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns at once, without calling block, when the engine has not started or an update is
     * still running. Otherwise it sets updating and moves the work to INDispatch queue 1.
     */
    public void updateMapARPointsAndARAssets(ArrayList<INMapARPoint> arPoints, final INCompletionBlock block)
    {
        if (!this.started)
            return;

        if (this.updating)
            return;

        this.updating = true;
        INDispatch.getInstance().executeOn(1, () -> prepareMapARPoints(arPoints, block));
    }

    private void prepareMapARPoints(ArrayList<INMapARPoint> arPoints, final INCompletionBlock block)
    {
        try {
            // The caller's list is kept by reference and later serialized as UpdateMapARPoints.
            this.mapARPoints = arPoints;

            ArrayList<INARAsset> assets = new ArrayList<>();

            // Collects distinct assets by equals, skipping assets with no content path.
            for(INMapARPoint point : this.mapARPoints) {
                INARAsset asset = point.Asset;

                if (!assets.contains(asset) && hasContentPath(asset))
                    assets.add(asset);
            }

            // Tracked assets are rebuilt only when INUtils judges the distinct assets with content
            // to differ from the current ones. A rebuild sets IsTracking to false on every asset
            // in arPoints, including those without content.
            if (!INUtils.isTwoCollectionsWithSameObjects(this.trackedAssets, assets))
            {
                this.trackedAssets.clear();

                for(INMapARPoint point : arPoints) {
                    INARAsset asset = point.Asset;

                    asset.IsTracking = false;

                    // Together the three checks add an asset once if it has an SFB path, an asset
                    // bundle path or a video URL, the same test as hasContentPath.
                    if (asset.SFBPath != null && !asset.SFBPath.isEmpty() && !this.trackedAssets.contains(asset))
                        this.trackedAssets.add(asset);

                    if (asset.AssetBundlePath != null && !asset.AssetBundlePath.isEmpty() && !this.trackedAssets.contains(asset))
                        this.trackedAssets.add(asset);

                    if (asset.VideoURL != null && !asset.VideoURL.isEmpty() && !this.trackedAssets.contains(asset))
                        this.trackedAssets.add(asset);
                }
            }
        } catch (Exception e) {
            // Errors are swallowed so the completion step below still runs and clears updating.
            e.getMessage();
        }

        // Publishing is scheduled on INDispatch queue 0 only after the preparation above has
        // finished.
        INDispatch.getInstance().executeOn (0, () -> notifyCompletion(block, arPoints));
    }

    /**
     * True when at least one of the three content references is non-null and non-empty; an asset
     * holding only empty strings counts as having no content.
     */
    private static boolean hasContentPath(INARAsset asset)
    {
        return (asset.SFBPath != null && !asset.SFBPath.isEmpty())
                || (asset.AssetBundlePath != null && !asset.AssetBundlePath.isEmpty())
                || (asset.VideoURL != null && !asset.VideoURL.isEmpty());
    }

    /**
     * Sends the tracked assets first, with duplicates removed through a HashSet by their equals
     * and hashCode, then the map AR points, then releases the update guard and hands the original
     * points to block. Because of the set, the engine receives the assets in no defined order.
     */
    private void notifyCompletion(final INCompletionBlock block, ArrayList<INMapARPoint> arPoints)
    {
        if (this.trackedAssets != null) {
            Set<INARAsset> set = new HashSet<>(this.trackedAssets);
            INARAsset[] assets = set.toArray(new INARAsset[set.size()]);

            this.sendMessage("UpdateARAssets", this.gson.toJson(assets));
        }

        if (this.mapARPoints != null) {
            this.sendMessage("UpdateMapARPoints", this.gson.toJson(this.mapARPoints));
        }

        this.updating = false;

        if (block != null)
            block.onComplete(arPoints);
    }

    /**
     * Both position and route updates are dropped while the engine has not reported it started.
     */
    public void updateUserPosition(INGraphPoint graphPoint) {
        if (this.started)
            this.sendMessage("UpdateUserPosition", this.gson.toJson(graphPoint));
    }

    public void updateRouteInfoPoints(ArrayList routeInfoPoints) {
        if (this.started)
            this.sendMessage("UpdateRouteInfoPoints", this.gson.toJson(routeInfoPoints));
    }
}
