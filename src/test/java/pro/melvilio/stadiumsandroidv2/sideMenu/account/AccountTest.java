/*
 * Drives the account screen opened from the side menu through a sign-in. A malformed e-mail and a
 * short password are refused on the screen itself, a wrong password is refused after a wait, and
 * the right password finishes the screen and opens the profile. On the profile screen a typed fan
 * ID is saved to private preferences. Each attempt goes through the login helper, so the toast
 * read after each call is the message for that attempt.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.SideMenuScreens;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends SideMenuScreens {

    /** The SDK outlives a test: log the fan out again for the tests that follow. */
    @After
    public void logOut() {
        INCore.getInstance().getService().closeSession();
        INCore.getInstance().getService().currentProfile = null;
    }

    /**
     * Both fields are set before every click, so each call replaces whatever the previous attempt
     * left in them.
     */
    private static void login(Activity account, String email, String password) {
        ((EditText) account.findViewById(R.id.activityLoginEmail)).setText(email);
        ((EditText) account.findViewById(R.id.activityLoginPassword)).setText(password);
        account.findViewById(R.id.btnEnterProfile).performClick();
    }

    @Test
    public void loginChecksFieldsThenRefusesWrongPasswordAndOpensProfile() {
        AccountActivity account = openFromMenu(R.id.button7, AccountActivity.class);
        login(account, "fan@example", "password123");
        assertEquals("Введите корректный e-mail", ShadowToast.getTextOfLatestToast());
        login(account, "fan@example.com", "short");
        assertEquals("Пароль слишком короткий", ShadowToast.getTextOfLatestToast());
        // Neither of the two refused attempts started another activity.
        assertNull(shadowOf(account).getNextStartedActivity());

        login(account, "fan@example.com", "password124");
        // The wrong-password message is waited for instead of being read right after the click,
        // because it only appears once the sign-in reply is handled.
        waitUntil(() -> "Проверьте логин или/и пароль".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(account).getNextStartedActivity());

        login(account, "fan@example.com", "password123");
        // The account screen finishes on success, and only after that is the started
        // ProfileActivity taken.
        waitUntil(account::isFinishing);
        ProfileActivity profile = next(account, ProfileActivity.class);

        // Profile: name and e-mail of the logged-in fan, and a fan ID that is kept.
        waitUntil(() -> text(profile, R.id.profileEmail).equals("fan@example.com"));
        assertEquals("Ivan Petrov", text(profile, R.id.profileFullName));
        waitUntil(() -> profile.findViewById(R.id.fanIdValue) != null);
        ((EditText) profile.findViewById(R.id.fanIdValue)).setText("FAN-42");
        profile.findViewById(R.id.buttonSaveCredentials).performClick();
        // This is read straight after the save click, with no wait: the ID is expected in the
        // private "profile" preferences under the key "fanId".
        assertEquals("FAN-42", profile.getSharedPreferences("profile", Context.MODE_PRIVATE).getString("fanId", null));
    }
}
