package pro.melvilio.stadiumsandroidv2.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.internal.FacebookInitProvider;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.ViewActivityMain;
import pro.melvilio.stadiumsandroidv2.main.stadium.ActivityStadium;

/** Runs the app from its start for the tests of the stadium and side-menu screens. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (the loads run on a background queue). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view of one list item, after laying the list out. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main screen once its stadium list and the application's buildings have loaded. */
    public static ViewActivityMain startApp() {
        // The system starts these providers of the manifest on a device.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        ViewActivityMain main = Robolectric.buildActivity(ViewActivityMain.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        waitFor(() -> list.getAdapter() != null
                && INCore.getInstance().getService().currentApplication != null
                && INCore.getInstance().getService().currentApplication.Buildings != null);
        return main;
    }

    /** Start, list, tap on North Stadium, its map tab. */
    public static ActivityStadium openMapTab() {
        ViewActivityMain main = startApp();
        item(main.findViewById(R.id.recyclerViewMain), 0).performClick();
        ActivityStadium stadium = Robolectric.buildActivity(ActivityStadium.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((BottomNavigationViewEx) stadium.findViewById(R.id.tabLayout)).setSelectedItemId(R.id.ic_stadiums);
        shadowOf(Looper.getMainLooper()).idle();
        return stadium;
    }
}
