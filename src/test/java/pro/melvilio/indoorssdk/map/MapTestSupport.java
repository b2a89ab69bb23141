package pro.melvilio.indoorssdk.map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.services.INService;
import testsupport.Backend;

/** The SDK set up against the backend stand-in, for the map tests. */
public final class MapTestSupport {

    private MapTestSupport() {
    }

    static INService sdk() {
        Backend.ensureStarted();
        Backend.reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
        INCore.initializeWithConfiguration(new INCoreConfiguration(RuntimeEnvironment.getApplication(),
                "https://backend.example", 1, "test.db"));
        return INCore.getInstance().getService();
    }

    /** Runs the main looper until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Fails with an AssertionError after 60 seconds of real time; a condition that already
        // holds returns at once without running the looper.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the call and waits until its block is called; returns what the block got. */
    public static Object await(Consumer<INCompletionBlock> call) {
        AtomicReference<Object[]> box = new AtomicReference<>();
        // The first call wins through compareAndSet. Wrapping the value in an array lets a null
        // result count as delivered: box becomes non-null even when o is null.
        call.accept(o -> box.compareAndSet(null, new Object[]{o}));
        waitFor(() -> box.get() != null);
        return box.get()[0];
    }

    /** The application's first building, not yet loaded in full. */
    static INBuilding building(INService service) {
        await(b -> service.authorizeApplicationWithClientId("stadiums-client", "stadiums-secret", b));
        // Only the first application and its first building are used; the unchecked casts assume
        // the blocks deliver lists.
        INApplication app = ((List<INApplication>) await(service::loadApplicationsWithCompletionBlock)).get(0);
        INBuilding building = ((List<INBuilding>) await(b -> service.loadBuildingsOfApplication(app, b))).get(0);
        assertNotNull(building);
        return building;
    }
}
