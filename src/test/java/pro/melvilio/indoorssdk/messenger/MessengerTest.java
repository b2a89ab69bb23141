/*
 * Tests the messenger activity end to end against Backend. Before each test, signInAndOpen resets
 * Backend and sets up the core with a new configuration. It then authorizes the client, loads the
 * first application and its buildings, and signs in, all before the activity is built. Helpers
 * take the current fragment from INFragmentManager and reach its list, status text, input and
 * action button through shared ids. waitFor idles the main looper between polls, and await blocks
 * on a completion-block call. A second account uses OkHttp directly to get a token, post messages
 * or open a socket.
 */
package pro.melvilio.indoorssdk.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.services.INService;
import testsupport.Backend;
import unnamed.CallFragment;
import unnamed.ChatFragment;
import unnamed.ContactProfileFragment;
import unnamed.ContactsFragment;
import unnamed.VideoCallFragment;

/** The messenger as INMessengerActivity opens it, signed in as fan@example.com, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessengerTest {
    /**
     * Used for the second account's token requests, direct posts and the WebSocket.
     */
    private OkHttpClient http;
    private INMessengerActivity activity;

    @Before
    public void signInAndOpen() {
        Backend.ensureStarted();
        Backend.reset();
        http = new OkHttpClient();
        // Robolectric does not start content providers by itself, so Picasso's is set up here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A new configuration for application 1, stored in its own database file.
        INCore.initializeWithConfiguration(new INCoreConfiguration(RuntimeEnvironment.getApplication(),
                "https://backend.example", 1, "messenger.db"));
        INService service = INCore.getInstance().getService();
        // Each service call is awaited, because every step needs the one before it: authorize,
        // then load applications, then buildings, then sign in.
        assertTrue((Boolean) await(b -> service.authorizeApplicationWithClientId("stadiums-client", "stadiums-secret", b)));
        INApplication application = ((ArrayList<INApplication>) await(service::loadApplicationsWithCompletionBlock)).get(0);
        await(b -> service.loadBuildingsOfApplication(application, b));
        assertTrue((Boolean) await(b -> service.authenticateInApplication(application, "fan@example.com", "password123", b)));
        // setup takes the activity through its lifecycle to the resumed state.
        activity = Robolectric.buildActivity(INMessengerActivity.class).setup().get();
    }

    @Test
    public void contactsAreListedRemovedAndAddedByEmail() {
        shadowOf(activity).clickMenuItem(R.id.contacts);
        // The account starts with one contact.
        waitFor(() -> list().getCount() == 1);
        assertEquals("Anna Smirnova (friend@example.com)", list().getAdapter().getItem(0));

        // Clicking the contact opens its profile, where it is removed.
        list().performItemClick(null, 0, 0);
        shown(ContactProfileFragment.class);
        current().getView().findViewById(R.id.remove_contact).performClick();
        shown(ContactsFragment.class);
        waitFor(() -> list().getCount() == 0);
        // Removal keeps the contact record and marks it with deleted set to 1.
        assertEquals(1, lastObject("/inchannels/contacts/").get("deleted").getAsInt());

        // The floating button opens the add form. An email with no account leaves the screen open
        // and fills the status text.
        current().getView().findViewById(R.id.messenger_fab).performClick();
        type("nobody@example.com");
        waitFor(() -> status().length() > 0);
        assertEquals(activity.getString(R.string.contact_not_found), status());

        // A known email returns to the contacts list. The newest contact record names account 2
        // with deleted 0.
        type("friend@example.com");
        shown(ContactsFragment.class);
        waitFor(() -> list().getCount() == 1);
        JsonObject added = lastObject("/inchannels/contacts/");
        assertEquals(2, added.get("contact").getAsLong());
        assertEquals(0, added.get("deleted").getAsInt());
    }

    @Test
    public void aNewChatSendsAndReceivesMessagesOverTheSocket() throws Exception {
        ((CallFragment) current()).getView().findViewById(R.id.messenger_fab).performClick();
        waitFor(() -> list().getCount() == 1);
        list().setItemChecked(0, true);
        type("Match day");
        shown(ChatFragment.class);
        assertEquals("Match day", activity.getTitle().toString());
        // The ticked contact, account 2, is stored as a member of the new conversation.
        assertEquals(2, lastObject("/inchannels/conversationmembers/").get("account").getAsLong()); // the ticked contact

        type("Meet at gate A");
        waitFor(() -> list().getCount() == 1);
        // Each message is listed with its sender's name before the text.
        assertEquals("Ivan Petrov: Meet at gate A", list().getAdapter().getItem(0));
        JsonObject sent = lastObject("/inchannels/messages/");
        assertEquals("Meet at gate A", sent.get("message").getAsString());

        // Anna answers from her own session; the message reaches this profile's socket and the chat.
        JsonObject message = new JsonObject();
        // The reply goes into the same conversation as account 2, posted with that account's own
        // token.
        message.addProperty("conversation", sent.get("conversation").getAsLong());
        message.addProperty("account", 2);
        message.addProperty("message", "On my way");
        message.addProperty("application", 1);
        post("/inchannels/messages/", message, token("friend@example.com", "password456"));
        // The chat list grows from 1 to 2 only when the reply arrives over this profile's socket.
        waitFor(() -> list().getCount() == 2);
        assertEquals("Anna Smirnova: On my way", list().getAdapter().getItem(1));

        shadowOf(activity).clickMenuItem(R.id.conversations);
        shown(CallFragment.class);
        // The conversations list holds two chats.
        waitFor(() -> list().getCount() == 2); // the example chat and the new one

        // Back shows the chat again, and the next message reaches it rather than the list left
        activity.onBackPressed();
        // Back must bring the chat screen back, and the third message must reach it, making 3
        // entries.
        shown(ChatFragment.class);
        message.addProperty("message", "Here");
        post("/inchannels/messages/", message, token("friend@example.com", "password456"));
        waitFor(() -> list().getCount() == 3);
    }

    @Test
    public void anAccountRegisteredThroughTheAppIsAddedByEmail() {
        INService service = INCore.getInstance().getService();
        // Registers a new account through the service before adding it as a contact.
        assertTrue((Boolean) await(b -> service.registerWithEmail("olga@example.com", "Sn0wfall99", "Olga", "Tundrova", null, b)));
        shadowOf(activity).clickMenuItem(R.id.contacts);
        waitFor(() -> list().getCount() == 1);
        current().getView().findViewById(R.id.messenger_fab).performClick();
        type("olga@example.com");
        shown(ContactsFragment.class);
        waitFor(() -> list().getCount() == 2);
        // The new contact is listed after the existing one, at index 1.
        assertEquals("Olga Tundrova (olga@example.com)", list().getAdapter().getItem(1));
    }

    @Test
    public void aVideoCallOfferReachesTheContactsSocket() throws Exception {
        // A copy-on-write list, since the socket's listener thread adds frames while the test
        // thread reads them.
        List<String> frames = new CopyOnWriteArrayList<>();
        String friend = token("friend@example.com", "password456");
        // The contact's socket carries its token in the path, so frames meant for that account
        // reach this listener.
        WebSocket socket = http.newWebSocket(new Request.Builder()
                .url("wss://backend.example/ws/a7d3e5f1-2b4c-4d6e-8f90-1a2b3c4d5e6f/" + friend + "/").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        frames.add(text);
                    }
                });
        // Audio permission is granted before the call so the video call can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        shadowOf(activity).clickMenuItem(R.id.contacts);
        waitFor(() -> list().getCount() == 1);
        list().performItemClick(null, 0, 0);
        shown(ContactProfileFragment.class);
        current().getView().findViewById(R.id.make_video_call).performClick();
        shown(VideoCallFragment.class);

        // At least two frames are needed: the session description offer and an ICE candidate.
        waitFor(() -> frames.size() >= 2);
        JsonObject offer = frame(frames, "sessiondescription");
        assertEquals("offer", offer.get("type").getAsString());
        // The offer comes from account 1, the signed-in user.
        assertEquals(1, offer.get("account").getAsLong());
        // The description is Base64 with flags 0, the default; decoded, it must begin with the SDP
        // version line.
        assertTrue(new String(android.util.Base64.decode(offer.get("description").getAsString(), 0)).startsWith("v=0"));
        assertTrue(frame(frames, "icecandidate").get("sdp").getAsString().startsWith("candidate:"));
        // Status 1000 is a normal closure.
        socket.close(1000, "done");
    }

    /**
     * Returns the object of the first frame whose model_name matches. If none matches, it fails
     * and lists every frame.
     */
    private static JsonObject frame(List<String> frames, String model) {
        for (String text : frames) {
            JsonObject frame = new JsonParser().parse(text).getAsJsonObject();
            if (frame.get("model_name").getAsString().equals(model)) {
                return frame.getAsJsonObject("object");
            }
        }
        throw new AssertionError("no " + model + " in " + frames);
    }

    private android.support.v4.app.Fragment current() {
        return INFragmentManager.getCurrentFragment();
    }

    private void shown(Class<?> screen) {
        // The screen counts as shown only once its view exists, because list, status and type read
        // from that view.
        waitFor(() -> screen.isInstance(current()) && current().getView() != null);
    }

    private ListView list() {
        // Every messenger screen uses this id for its list, so the helper works on any of them.
        return current().getView().findViewById(R.id.messenger_list);
    }

    private String status() {
        return ((TextView) current().getView().findViewById(R.id.messenger_status)).getText().toString();
    }

    /** Types into the screen's field and presses its button. */
    private void type(String text) {
        ((EditText) current().getView().findViewById(R.id.messenger_input)).setText(text);
        // The action button sends whatever is in the input, whether that is an email, a chat title
        // or a message.
        current().getView().findViewById(R.id.messenger_action).performClick();
    }

    private String token(String user, String password) throws Exception {
        // A password-grant token request for the given account; try-with-resources closes the
        // response.
        try (Response response = http.newCall(new Request.Builder().url("https://backend.example/api/auth/tokens/")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", user)
                        .add("password", password).add("client_id", "stadiums-client")
                        .add("client_secret", "stadiums-secret").build()).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
    }

    private void post(String collection, JsonObject object, String token) throws Exception {
        // Posts the JSON with a bearer token straight to the API and requires a 2xx status.
        try (Response response = http.newCall(new Request.Builder().url("https://backend.example/api" + collection)
                .header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), object.toString()))
                .build()).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    private static JsonObject lastObject(String collection) {
        com.google.gson.JsonArray objects = new JsonParser().parse(Backend.objects(collection)).getAsJsonArray();
        // Takes the newest object in the collection; it fails if the collection is empty.
        return objects.get(objects.size() - 1).getAsJsonObject();
    }

    private static Object await(Consumer<INCompletionBlock> call) {
        AtomicReference<Object[]> box = new AtomicReference<>();
        // The result is wrapped in an array so a null result still counts as delivered, and
        // compareAndSet keeps only the first callback.
        call.accept(o -> box.compareAndSet(null, new Object[]{o}));
        waitFor(() -> box.get() != null);
        // Blocks until the callback has run, then unwraps its value.
        return box.get()[0];
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls every 10 ms for at most 60 seconds, idling the main looper each time so posted
        // callbacks can run.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
