/*
 * Boots the app's own activities inside Robolectric so a person can inspect them; nothing here
 * asserts. start() drives the whole run: it can first sign in through the SDK service, then
 * launches the activity, idles the main looper for a fixed time, and dumps the on-screen texts and
 * a PNG. signIn uses waitFor to turn each asynchronous SDK callback into a blocking step. Results
 * pass through one shared single-slot array that waitFor clears after each read, so the four
 * service calls must run strictly one after another. settle and collect only read the looper and
 * the view tree.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.services.INService;
import pro.melvilio.stadiumsandroidv2.BuildConfig;
import testsupport.Backend;
import testsupport.Device;

/**
 * Starts the app under Robolectric as its host (see README): the backend stand-in, then the launcher activity or
 * -Dactivity with -Ddata (after signing in with -Dlogin=user:password where given), lets the main looper run until
 * loading settles, prints the visible texts and saves a PNG.
 * Run only on request (surefire leaves it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.ensureStarted();
        // The system starts these providers of the manifest on a device.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Device preparation comes after the providers are registered and before both sign-in and
        // the activity, so both see it.
        Device.setUp();
        // -Dlogin is split at its first colon: "fan:pa:ss" signs in user "fan" with password
        // "pa:ss", so a password may contain colons but the value must contain at least one. An
        // empty or absent value skips signing in.
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            signIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        // Without -Dactivity the run opens the main root activity. Any other value must name an
        // Activity subclass on the test classpath, as Class.forName and the cast below require.
        String name = System.getProperty("activity", "pro.melvilio.stadiumsandroidv2.main.root.mvp.ViewActivityMain");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String data = System.getProperty("data", "");
        // With -Ddata the intent becomes a VIEW intent carrying that URI, the form a tapped link
        // takes, so the activity's deep-link handling runs.
        if (!data.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data));
        }
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller =
                Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
        Activity activity = controller.get();
        // -Dseconds sets how long the looper is idled (8 by default), giving background work time
        // to land before the screen is read.
        settle(Long.getLong("seconds", 8));

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("=== " + activity.getClass().getSimpleName() + ": visible texts ===");
        for (String text : texts) {
            System.out.println(text);
        }
        // The bitmap takes the decor view's laid-out size, which comes from the w411dp-h731dp
        // qualifier; real pixels need the native graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // -Dpng picks the output file, screen.png in the working directory by default; PNG is
        // lossless, so the quality value 100 has no effect.
        String png = System.getProperty("png", "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png + " ===");
    }

    /**
     * Signs in as the host app does before it opens an SDK screen such as the messenger: the client's
     * credentials, its application and buildings, then the user's password.
     */
    private static void signIn(String user, String password) throws InterruptedException {
        // Initialization has to come before getService. The steps below then run strictly in order
        // because all of them share one result slot.
        INCore.initializeWithConfiguration(INCoreConfiguration.defaultConfiguration(RuntimeEnvironment.getApplication()));
        INService service = INCore.getInstance().getService();
        // One slot is shared by all four callbacks: each callback writes its value here, and
        // waitFor takes it out and clears it, so the next call starts from null.
        Object[] result = new Object[1];
        service.authorizeApplicationWithClientId(BuildConfig.INDOORS_CLIENT_ID, BuildConfig.INDOORS_CLIENT_SECRET, o -> result[0] = o);
        waitFor(result);
        service.loadApplicationsWithCompletionBlock(o -> result[0] = o);
        // Only the first application is used; the unchecked cast assumes the block delivered an
        // ArrayList of applications.
        INApplication application = ((ArrayList<INApplication>) waitFor(result)).get(0);
        service.loadBuildingsOfApplication(application, o -> result[0] = o);
        waitFor(result);
        service.authenticateInApplication(application, user, password, o -> result[0] = o);
        // The authentication result is printed as it is; nothing checks it.
        System.out.println("=== signed in as " + user + ": " + waitFor(result) + " ===");
    }

    /**
     * Polls every 20 ms for up to 30 seconds, idling the main looper each time so callbacks posted
     * there can run. On timeout it returns whatever the slot holds, null if nothing arrived,
     * without throwing.
     */
    private static Object waitFor(Object[] result) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Object value = result[0];
        result[0] = null;
        return value;
    }

    /** Runs the main looper, giving background work time, until the given seconds pass. */
    static void settle(long seconds) throws InterruptedException {
        // With the default 8 seconds the loop idles about 80 times, once per 100 ms of real time;
        // the last idle after the deadline runs anything posted during the final sleep.
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with its whole subtree, so texts inside INVISIBLE
        // or GONE containers are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextView subclasses and count too; blank texts are dropped
        // and the rest are trimmed.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        // Children are visited in index order, so texts come out depth-first.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
