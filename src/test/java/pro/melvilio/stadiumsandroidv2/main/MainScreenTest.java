/*
 * Checks the main screen against the Backend helper's data: the stadium list's count and first
 * name, and the intent a tap sends. It then checks the side menu's opening and closing movement
 * and which activity each menu button starts. AppTestSupport.startApp brings up the screen and
 * waits for its loads, and item lays the list out to reach a row. Each check on a started screen
 * consumes the intent it reads, so every tap is matched against its own intent.
 */
package pro.melvilio.stadiumsandroidv2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pro.melvilio.stadiumsandroidv2.main.AppTestSupport.item;
import static pro.melvilio.stadiumsandroidv2.main.AppTestSupport.startApp;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.ViewActivityMain;
import pro.melvilio.stadiumsandroidv2.sideMenu.account.AccountActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.main.ViewChampDescription;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.NewsActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp.ViewActivitySchedule;
import pro.melvilio.stadiumsandroidv2.sideMenu.setting.SettingActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.ViewActivitySouv;
import testsupport.Backend;

/** The app's start: the stadium list from the backend and the side menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of the startApp call in the test body.
        Backend.ensureStarted();
    }

    /**
     * Reads and removes the next queued intent and returns its target class name; if nothing was
     * started, getComponent is called on null and the test fails with an exception.
     */
    private static String started(ViewActivityMain main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startListsTheStadiumsAndATapOpensOneWithItsBuilding() {
        ViewActivityMain main = startApp();
        RecyclerView list = main.findViewById(R.id.recyclerViewMain);
        assertEquals(2, list.getAdapter().getItemCount()); // East Field is not a sportin stadium
        TextView name = item(list, 0).findViewById(R.id.textStadiumName);
        assertEquals("North Stadium", name.getText().toString());

        // The tap queues an ActivityStadium intent with the stadium name under
        // Constants.STADIUM_NAME and makes building 1 the current building of the core service's
        // application.
        item(list, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("pro.melvilio.stadiumsandroidv2.main.stadium.ActivityStadium",
                intent.getComponent().getClassName());
        assertEquals("North Stadium", intent.getStringExtra(Constants.STADIUM_NAME));
        assertEquals(1L, (long) INCore.getInstance().getService().currentApplication.CurrentBuilding.Id);
    }

    @Test
    public void sideMenuOpensClosesAndReachesEveryScreen() {
        ViewActivityMain main = startApp();
        View content = main.findViewById(R.id.centerContainer);
        main.findViewById(R.id.leftMenuBurger).performClick();
        // idleFor advances the main looper's clock by one second so the menu's opening movement
        // can finish before its visibility and offset are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.leftMenuContainer).getVisibility());
        // A non-zero translationX shows the centre content was pushed aside by the open menu.
        assertNotEquals(0f, content.getTranslationX(), 0f);
        main.findViewById(R.id.clickableShape).performClick();
        // The offset is checked without idling, so closing through clickableShape is expected to
        // reset it at once.
        assertEquals(0f, content.getTranslationX(), 0f);

        // buttons and screens are parallel arrays: buttons[i] must start screens[i], so the two
        // have to change together.
        int[] buttons = {R.id.button2, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8};
        Class<?>[] screens = {ViewActivitySchedule.class, NewsActivity.class, ViewChampDescription.class,
                ViewActivitySouv.class, AccountActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // The burger is tapped again on each pass to reopen the menu before its button is
            // tapped.
            main.findViewById(R.id.leftMenuBurger).performClick();
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
        // "Main" on the main screen only closes the menu.
        main.findViewById(R.id.leftMenuBurger).performClick();
        main.findViewById(R.id.button1).performClick();
        // Null means button1 queued no intent.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The user picture is a second way into AccountActivity.
        main.findViewById(R.id.userpicImageView).performClick();
        assertEquals(AccountActivity.class.getName(), started(main));
    }
}
