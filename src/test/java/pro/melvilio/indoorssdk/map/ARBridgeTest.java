package pro.melvilio.indoorssdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.melvilio.indoorssdk.map.MapTestSupport.await;
import static pro.melvilio.indoorssdk.map.MapTestSupport.waitFor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import pro.melvilio.indoors3dengine.INARActivity;
import pro.melvilio.indoors3dengine.INARMessengerService;
import pro.melvilio.indoorssdk.core.INARController;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.services.INService;

/**
 * K11: the SDK loads the AR assets near a spot, starts the engine activity and sends it the building
 * and the AR points.
 */
@RunWith(RobolectricTestRunner.class)
public class ARBridgeTest {

    /**
     * Looks for a logged message that starts with "Controller.<method>: " and contains the text
     * anywhere; an empty text matches any message for that method. The scan holds the list's own
     * lock.
     */
    private static boolean engineGot(String method, String text) {
        synchronized (UnityPlayer.messages) {
            for (String message : UnityPlayer.messages) {
                if (message.startsWith("Controller." + method + ": ") && message.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void controllerStartsTheEngineAndSendsTheBuildingAndItsARPoints() {
        INService service = MapTestSupport.sdk();
        INBuilding building = MapTestSupport.building(service);
        // loadBuilding may call its block several times; the await completes only when the block
        // reports INMapARPoint.class.
        await(b -> service.loadBuilding(building, c -> {
            if (c == INMapARPoint.class) b.onComplete(c);
        }, null));
        INGraphPoint here = null; // (500, 400) on level 1, where the AR point stands
        for (INGraphPoint point : building.GraphPoints) {
            if (point.Id == 2) here = point;
        }
        // A final copy of the found point, since here is reassigned in the loop and a lambda
        // cannot capture it.
        INGraphPoint user = here;
        ArrayList<INMapARPoint> near = (ArrayList<INMapARPoint>) await(b ->
                service.loadARAssetForGraphPoint(building, user, b));
        assertEquals(1, near.size());
        assertTrue(new File(near.get(0).Asset.SFBPath).isFile()); // downloaded by ArAssetLoader

        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        // Binding INARMessengerService from this context now hands back the binder of a service
        // built here, so the controller's bind succeeds under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(map, INARMessengerService.class),
                Robolectric.setupService(INARMessengerService.class).onBind(null));
        UnityPlayer.messages.clear();

        INARController controller = new INARController(map, building, c -> { });
        controller.start();
        Intent engine = shadowOf(map).getNextStartedActivity();
        assertEquals(INARActivity.class.getName(), engine.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the engine activity
        // is built from the recorded intent.
        Robolectric.buildActivity(INARActivity.class, engine).setup();
        waitFor(() -> true);

        INARActivity.receiveMessage("Started"); // what the engine says once it runs
        waitFor(() -> engineGot("UpdateBuilding", "North Stadium"));

        controller.updateMapARPointsAndARAssets(near, null);
        waitFor(() -> engineGot("UpdateMapARPoints", ""));
        assertTrue(engineGot("UpdateARAssets", near.get(0).Asset.SFBPath)); // where the file is stored
        controller.destroy();
    }
}
