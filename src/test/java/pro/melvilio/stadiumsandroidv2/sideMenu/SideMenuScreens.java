package pro.melvilio.stadiumsandroidv2.sideMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.AppTestSupport;
import testsupport.Backend;

/**
 * Walks the app as a user does: start screen, side menu, then the screens each tap starts, on the
 * backend stand-in's example data.
 */
public abstract class SideMenuScreens {

    @Before
    public void startBackend() {
        Backend.ensureStarted();
        Backend.reset();
    }

    /** The start screen, then the side-menu entry buttonId; returns the screen it opens. */
    protected static <T extends Activity> T openFromMenu(int buttonId, Class<T> screen) {
        // The start's loads (client token, application, buildings, stadiums) end with the stadium
        // list; a sign-in while they still verify the client token could be overwritten by it.
        Activity main = AppTestSupport.startApp();
        main.findViewById(R.id.leftMenuBurger).performClick();
        main.findViewById(buttonId).performClick();
        return next(main, screen);
    }

    /** Starts the activity that from last asked for, which must be screen. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for a list with at least count rows under root and returns it. */
    protected static RecyclerView list(View root, int id, int count) {
        waitUntil(() -> {
            RecyclerView rv = root.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= count;
        });
        return root.findViewById(id);
    }

    protected static RecyclerView list(Activity activity, int id, int count) {
        return list(activity.getWindow().getDecorView(), id, count);
    }

    /** The row at position, laid out. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
