/*
 * Opens registration from the account screen and checks its validation messages one rule at a
 * time, each with a form that breaks only that rule. It then registers a good form. After success
 * the screen finishes with a verification-letter toast, and the account screen comes back with the
 * e-mail filled in. The backend's profile collection then ends with the new full name. The new
 * account then signs in, and the main app is started once more.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.AppTestSupport;
import pro.melvilio.stadiumsandroidv2.sideMenu.SideMenuScreens;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends SideMenuScreens {

    /**
     * The fields go in the order name, surname, e-mail, password, confirmation. ShadowToast is
     * reset before the click, so the result is null when the click shows no toast, rather than an
     * earlier attempt's message.
     */
    private static String register(Activity screen, String... fields) {
        int[] ids = {R.id.nameRegAccount, R.id.surnameRegAccount, R.id.emailRegAccount,
                R.id.passwordRegAccount, R.id.passwordConfirmRegAccount};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(fields[i]);
        }
        ShadowToast.reset();
        screen.findViewById(R.id.toRegister).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The expected messages are read from the app's string resources, so the asserts follow
     * whatever text those resources hold.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void rulesApplyInOrderThenGoodFormRegisters() {
        AccountActivity account = openFromMenu(R.id.button7, AccountActivity.class);
        account.findViewById(R.id.register).performClick();
        RegistrationActivity screen = next(account, RegistrationActivity.class);

        // An empty name gives no toast at all, and the reset inside register lets this show up as
        // null.
        assertNull(register(screen, "", "Fan", "new@example.com", "abcdefgh1", "abcdefgh1"));
        assertEquals(string(R.string.enter_correct_email), register(screen, "New", "Fan", "new@", "abcdefgh1", "abcdefgh1"));
        assertEquals(string(R.string.password_must_not_be_shorter_than_eight_symbols),
                register(screen, "New", "Fan", "new@example.com", "abc1", "abc1"));
        assertEquals(string(R.string.passwords_do_not_match),
                register(screen, "New", "Fan", "new@example.com", "abcdefgh1", "abcdefgh2"));
        // This password has eight symbols and a digit and matches its confirmation, so the
        // Cyrillic letter is the only rule it breaks.
        assertEquals(string(R.string.there_must_be_no_cyrillic_symbols),
                register(screen, "New", "Fan", "new@example.com", "abcdжzzz1", "abcdжzzz1"));
        // Eight digits pass the length, match and Cyrillic rules, which leaves the missing Latin
        // letter as the only fault.
        assertEquals(string(R.string.in_password_there_have_to_be_at_least_one_latin_symbol),
                register(screen, "New", "Fan", "new@example.com", "12345678", "12345678"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The return value is not used here. The success toast is checked only after the screen
        // has finished.
        register(screen, "New", "Fan", "new@example.com", "abcdefgh1", "abcdefgh1");
        waitUntil(screen::isFinishing);
        assertEquals(string(R.string.verification_letter_was_sent_to_your_email), ShadowToast.getTextOfLatestToast());
        AccountActivity back = next(screen, AccountActivity.class);
        assertEquals("new@example.com", ((EditText) back.findViewById(R.id.activityLoginEmail)).getText().toString());
        // The last element is taken because the backend appends each created object to the end of
        // its collection list.
        JsonArray profiles = new JsonParser().parse(Backend.objects("/inauth/profile/")).getAsJsonArray();
        assertEquals("New Fan", profiles.get(profiles.size() - 1).getAsJsonObject().get("full_name").getAsString());

        // The new account signs in; the main screen's toolbar then shows its profile, which has no picture yet.
        ((EditText) back.findViewById(R.id.activityLoginPassword)).setText("abcdefgh1");
        back.findViewById(R.id.btnEnterProfile).performClick();
        waitUntil(back::isFinishing);
        ProfileActivity profile = next(back, ProfileActivity.class);
        waitUntil(() -> text(profile, R.id.profileEmail).equals("new@example.com"));
        // There is no assert after this call, so the test fails here only if starting the app
        // throws with the new account signed in.
        AppTestSupport.startApp();
    }
}
