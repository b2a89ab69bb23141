/*
 * Drives the AR path from the app's start under Robolectric. The test waits for the stadium list
 * and the core service's current application, taps the first stadium, then taps the AR image on
 * the stadium screen. It confirms the download dialog and waits for the progress dialog and for
 * the next started activity. That intent must carry the path of an existing .sfb file, and
 * ARActivity built from it must place one child in its scene. waitFor pumps the main looper so
 * work posted by the background loads gets delivered while the test polls.
 */
package pro.melvilio.stadiumsandroidv2.ARCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.internal.FacebookInitProvider;
import com.google.ar.sceneform.ux.ArFragment;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.ViewActivityMain;
import pro.melvilio.stadiumsandroidv2.main.stadium.ActivityStadium;
import testsupport.Backend;

/** S6: the description tab's AR card downloads the stadium's model and opens it in ARActivity. */
@RunWith(RobolectricTestRunner.class)
public class ARModelTest {

    /**
     * Polls the condition for up to 60000 ms; each failed check idles the main looper and sleeps
     * 20 ms so work posted from other threads can run. The condition is tested before the
     * deadline, so one that already holds returns without any idling.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    @Test
    public void arCardDownloadsTheModelWithProgressAndOpensTheUnzippedFile() {
        // The Backend helper is started and reset before any activity is built, since the main
        // screen starts loading as soon as setup runs.
        Backend.ensureStarted();
        Backend.reset();
        Robolectric.setupContentProvider(FacebookInitProvider.class); // the system starts both on a device
        Robolectric.setupContentProvider(PicassoProvider.class);
        ViewActivityMain main = Robolectric.buildActivity(ViewActivityMain.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        // Waits until the list has at least one row and INCore's service holds a current
        // application; tapping earlier would find no view holder at position 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && INCore.getInstance().getService().currentApplication != null);
        // A RecyclerView creates view holders only when laid out, so an exact 480 by 2000 measure
        // and layout is forced; without it findViewHolderForAdapterPosition(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // North Stadium
        // getNextStartedActivity removes the intent the tap queued, and ActivityStadium is built
        // from that intent.
        ActivityStadium stadium = Robolectric.buildActivity(ActivityStadium.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The AR card must be visible for North Stadium before ivAR can be tapped.
        assertEquals(View.VISIBLE, stadium.findViewById(R.id.arCardView).getVisibility());

        stadium.findViewById(R.id.ivAR).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // "model size ... download?"
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BlurredDialog);
        BlurredDialog progress = (BlurredDialog) ShadowDialog.getLatestDialog();
        // A one-element array holds the intent because a lambda can only capture effectively final
        // locals, and getNextStartedActivity removes what it returns, so the intent must be kept
        // from the call that found it.
        Intent[] ar = new Intent[1];
        waitFor(() -> (ar[0] = shadowOf(stadium).getNextStartedActivity()) != null);

        // Once the download has finished, the progress bar reads 100 and the dialog is no longer
        // showing.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.blurProgressBar)).getProgress());
        assertFalse(progress.isShowing());
        // The assertion message is the path itself, so a failure shows which file was expected.
        File model = new File(ar[0].getStringExtra("building3DModelPath"));
        assertTrue(model.getPath(), model.isFile() && model.getName().endsWith(".sfb"));

        ARActivity viewer = Robolectric.buildActivity(ARActivity.class, ar[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 expects the ArFragment to be the first fragment the viewer adds.
        ArFragment fragment = (ArFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, fragment.getArSceneView().getScene().getChildren().size()); // the model placed
    }
}
