/*
 * Calls INService's asynchronous API as an app would, against Backend. It covers client
 * authorization and token renewal, user login and registration, and social linking. It also covers
 * loading applications and buildings, the favourite-building cache with its delta sync, and image
 * load and upload. setUp resets the backend and rebuilds INCore through restart(). Each call goes
 * through await(), which hands over a completion block, spins the main looper until the block
 * fires, and returns its single argument. Some tests steer the service's version check and cache
 * expiry through shared preferences: they rewrite "appVersionName" before restarting, or zero the
 * "et_" keys.
 */
package pro.melvilio.indoorssdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFavouriteBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INRoom;
import testsupport.Backend;

/** INService as the app calls it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class INServiceTest {

    /**
     * Replaced on every restart(), so tests always call the service of the current INCore
     * instance.
     */
    private INService service;

    @Before
    public void setUp() {
        Backend.ensureStarted();
        Backend.reset();
        Robolectric.setupContentProvider(PicassoProvider.class); // the system starts it on a device
        restart();
    }

    /** Runs the call and waits (running the main looper) until its block is called. */
    private static Object await(Consumer<INCompletionBlock> call) {
        // The result is boxed in an array so a null result differs from no call yet; compareAndSet
        // keeps only the first call of the block.
        AtomicReference<Object[]> box = new AtomicReference<>();
        call.accept(o -> box.compareAndSet(null, new Object[]{o}));
        // After 60 s without a call the assertion below fails with "block not called".
        long end = System.currentTimeMillis() + 60000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            // Advances the clock too: Picasso delivers its results after a short delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // A short real sleep lets the service's background threads progress between looper
                // passes.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("block not called", box.get());
        return box.get()[0];
    }

    private boolean authorize() {
        return (Boolean) await(b -> service.authorizeApplicationWithClientId("stadiums-client", "stadiums-secret", b));
    }

    private INApplication application() {
        authorize();
        ArrayList<INApplication> apps = (ArrayList<INApplication>) await(service::loadApplicationsWithCompletionBlock);
        // Most tests work with the first application the backend returns after authorizing.
        return apps.get(0);
    }

    @Test
    public void clientAndPasswordLoginVerifyAndLogout() {
        assertTrue(authorize());
        assertTrue((Boolean) await(service::verifyApplicationAccessTokenWithCompletionBlock));

        INApplication app = application();
        // A wrong password completes with false rather than never calling the block.
        assertFalse((Boolean) await(b -> service.authenticateInApplication(app, "fan@example.com", "wrong", b)));
        assertTrue((Boolean) await(b -> service.authenticateInApplication(app, "fan@example.com", "password123", b)));
        // A successful login fills currentProfile with the user's profile.
        assertEquals("Ivan", service.currentProfile.FirstName);

        service.logout();
        // After logout verification fails, unlike after a lost token, so logout also gives up the
        // stored client credentials.
        assertFalse((Boolean) await(service::verifyApplicationAccessTokenWithCompletionBlock));
    }

    @Test
    public void verifyRenewsARejectedTokenWithTheStoredClientCredentials() {
        assertTrue(authorize());
        Backend.reset(); // the server forgets every token
        // The old token is rejected, but verification still succeeds because it authorizes again
        // with the stored client id and secret, and loading applications then works with the new
        // token.
        assertTrue((Boolean) await(service::verifyApplicationAccessTokenWithCompletionBlock));
        assertEquals(1, ((List) await(service::loadApplicationsWithCompletionBlock)).size());
    }

    @Test
    public void anAppVersionChangeRebuildsTheDatabaseAndFetchesAgain() {
        application();
        // A different stored "appVersionName" makes the next restart see a version change;
        // applications must still load after authorizing again.
        INCore.getInstance().getConfiguration().getSharedPreferences().edit().putString("appVersionName", "0.9").apply();
        restart();
        authorize();
        assertEquals(1, ((List) await(service::loadApplicationsWithCompletionBlock)).size());
    }

    private void restart() {
        // Every restart uses the same "test.db" file, so data kept across restarts is visible to
        // the next INCore.
        INCore.initializeWithConfiguration(new INCoreConfiguration(RuntimeEnvironment.getApplication(),
                "https://backend.example", 1, "test.db"));
        service = INCore.getInstance().getService();
    }

    @Test
    public void registrationSendsEachFieldUnderItsName() {
        INApplication app = application();
        // Logging in with the new credentials and reading back first and last name shows each
        // registration field reached the server under its own name.
        assertTrue((Boolean) await(b -> service.registerWithEmail("new@example.com", "secret7", "Oleg", "Orlov", "+79001234567", b)));
        assertTrue((Boolean) await(b -> service.authenticateInApplication(app, "new@example.com", "secret7", b)));
        assertEquals("Oleg", service.currentProfile.FirstName);
        assertEquals("Orlov", service.currentProfile.LastName);
    }

    @Test
    public void socialLoginAcceptedOrRefusedAsTheServerSays() {
        authorize();
        // A non-empty token links and yields a result; an empty one is refused and yields null.
        assertNotNull(await(b -> service.linkSocialAccount("facebook", "fb-token-1", null, b)));
        assertNull(await(b -> service.linkSocialAccount("facebook", "", null, b)));
    }

    @Test
    public void applicationBuildingsAndAFullBuildingLoad() throws Exception {
        INApplication app = application();
        assertNotNull(app.ImageGallery);

        List<INBuilding> buildings = (List<INBuilding>) await(b -> service.loadBuildingsOfApplication(app, b));
        assertEquals(2, buildings.size());
        INBuilding building = buildings.get(0);
        assertNotNull(building.BuildingType);
        assertNotNull(building.City);

        List<Object> classes = new ArrayList<>();
        // loadBuilding reports each loaded class to the block; the await finishes only when INRoom
        // arrives, and every class seen by then is collected.
        await(b -> service.loadBuilding(building, c -> {
            classes.add(c);
            if (c == INRoom.class) b.onComplete(c);
        }, null));
        assertTrue(classes.contains(INFloor.class));
        int rooms = 0;
        for (INFloor floor : building.Floors) {
            rooms += floor.Rooms.size();
        }
        assertTrue(rooms > 0);

        // The push-device registration and the fingerprint post ran beside the building load.
        for (int i = 0; i < 500 && (Backend.objects("/inpush/devices/gcm/").length() < 3
                || Backend.objects("/inmeasurement/fingerprints/").length() < 3); i++) {
            Thread.sleep(10);
        }
        assertTrue(Backend.objects("/inpush/devices/gcm/").contains("registration_id"));
        assertTrue(Backend.objects("/inmeasurement/fingerprints/").contains("\"application\":1"));
    }

    @Test
    public void postDeleteAndTheDeltaSyncOfTheLocalCache() {
        INApplication app = application();
        assertEquals(0, ((List) await(b -> service.loadFavoriteBuildings(app, b))).size());

        INFavouriteBuilding favourite = new INFavouriteBuilding();
        favourite.BuildingId = 1;
        favourite.ApplicationId = app.Id;
        INFavouriteBuilding posted = (INFavouriteBuilding) await(b -> service.sendFavoriteBuilding(favourite, b));
        // The id comes from the server's reply, so a set Id shows the post was accepted.
        assertNotNull(posted.Id);
        assertEquals(1, ((List) await(b -> service.loadFavoriteBuildings(app, b))).size());

        // A successful delete completes with true.
        assertTrue((Boolean) await(b -> service.deleteFavoriteBuilding(posted, b)));
        // Within ten minutes the list comes from the local cache.
        assertEquals(1, ((List) await(b -> service.loadFavoriteBuildings(app, b))).size());

        // Once expired, the delta fetch brings the deletion.
        SharedPreferences preferences = INCore.getInstance().getConfiguration().getSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        // Zeroing every "et_" key makes each cache entry look expired, so the next load asks the
        // server and the delta brings the deletion, leaving 0.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("et_")) editor.putLong(key, 0);
        }
        editor.apply();
        assertEquals(0, ((List) await(b -> service.loadFavoriteBuildings(app, b))).size());
    }

    @Test
    public void aPostTheServerRefusesGivesNoObject() {
        INApplication app = application();
        Backend.reset(); // the server forgets the token
        INFavouriteBuilding favourite = new INFavouriteBuilding();
        favourite.BuildingId = 1;
        favourite.ApplicationId = app.Id;
        // With the token forgotten the post is refused and the block gets null instead of an
        // object.
        assertNull(await(b -> service.sendFavoriteBuilding(favourite, b)));
    }

    @Test
    public void imageLoadAndProfileImageUpload() throws Exception {
        INApplication app = application();
        assertTrue(await(b -> service.loadImageNamed("app.png", b)) instanceof Bitmap);

        assertTrue((Boolean) await(b -> service.authenticateInApplication(app, "fan@example.com", "password123", b)));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough: only the path returned for the uploaded image is checked.
            out.write(new byte[]{1, 2, 3});
        }
        INProfile profile = (INProfile) await(b -> service.updateProfileImageWithCompletionBlock(service.currentProfile, file, b));
        // The stored image path is built from the profile's UUID under /media/profiles/ with a
        // .jpg ending.
        assertTrue(profile.Image.endsWith("/media/profiles/" + profile.UUID + ".jpg"));
    }
}
