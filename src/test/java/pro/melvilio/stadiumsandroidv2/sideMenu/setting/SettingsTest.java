/*
 * Walks the settings screen opened from the side menu. Turning on geolocation asks for two
 * permissions, and denying both turns the switch back off. The write-to-developer item starts a
 * chooser. About-app shows the version, a line ending in the current year, and a privacy-policy
 * button that starts a link intent.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.SideMenuScreens;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends SideMenuScreens {

    @Test
    public void settingsAskForLocationAndOpenAboutApp() {
        SettingActivity settings = openFromMenu(R.id.button8, SettingActivity.class);
        // Robolectric records the permission request instead of showing a dialog, so the result is
        // fed back by hand below.
        settings.findViewById(R.id.scGeolocation).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        // Two permissions are requested, and the denial array below has one entry for each.
        assertEquals(2, request.requestedPermissions.length);
        // The user denies: the switch goes back off.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(((SwitchCompat) settings.findViewById(R.id.scGeolocation)).isChecked());

        settings.findViewById(R.id.tvWriteToDeveloper).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());

        settings.findViewById(R.id.tvAboutApp).performClick();
        AboutAppActivity about = next(settings, AboutAppActivity.class);
        assertEquals("Version 2.0 Build 1", text(about, R.id.appVersion));
        // This is compared with Calendar's year when the test runs, so a year fixed in the layout
        // would fail here once that year has passed.
        assertTrue(text(about, R.id.tvIndoorsNavigationYear).endsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        about.findViewById(R.id.ibConfPol).performClick();
        assertEquals("https://vendor.example/privacy-policy/", shadowOf(about).getNextStartedActivity().getDataString());
    }
}
