/*
 * Checks how the SDK configuration derives its socket and API addresses from one base URL, and how
 * it tells a first run from a repeat run through the package's shared preferences.
 */
package pro.melvilio.indoorssdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class INCoreConfigurationTest {

    @Test
    public void firstRunIsANewVersionAndTheNextRunTheSame() {
        Context context = RuntimeEnvironment.getApplication();
        INCoreConfiguration first = new INCoreConfiguration(context, "https://backend.example", 1, "db");
        assertFalse(first.isSameAppVersion());
        assertEquals("wss://backend.example/ws", first.getWebSocketUrl());
        assertEquals("https://backend.example/api", first.getApiUrl());
        assertFalse(first.isTool());

        // A second instance on the same context reports the same version, which shows the first
        // instance recorded it.
        assertTrue(new INCoreConfiguration(context, "https://backend.example", 1, "db").isSameAppVersion());

        // Overwriting the stored appVersionName with "1.0", which the test takes to differ from
        // the running version, makes the next instance see a change.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("appVersionName", "1.0").apply();
        assertFalse(new INCoreConfiguration(context, "https://backend.example", 1, "db").isSameAppVersion());
    }
}
