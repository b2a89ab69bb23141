// Stand-in for the app's backend server: a small working REST object store, token auth, profile and
// track websockets, media/AR files and the RSS feed, on OkHttp's mockwebserver. Its data come from a
// JSON file (example: stubs/backend/example.json); it stores generic JSON objects per collection path.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class BackendServer extends Dispatcher {

    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final String APPLICATIONS = "/inapp/inapplications/";
    private static final String PROFILES = "/inauth/profile/";
    private static final String PUBLIC_PROFILES = "/inauth/profiles/";
    private static final Pattern OBJECT_PATH = Pattern.compile("(/.+/)(\\d+)/");
    private static BackendServer shared;

    private final File dataFile;
    private final MockWebServer https = new MockWebServer();
    private final MockWebServer http = new MockWebServer();
    private final Map<String, List<JsonObject>> api = new HashMap<>();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<Long, Set<WebSocket>> profileSockets = new HashMap<>();

    public BackendServer(File dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
    }

    /** Starts the server once per JVM with the given data, bound where "backend.example" resolves. */
    public static synchronized BackendServer ensureStarted(String dataFile) throws Exception {
        if (shared == null) {
            BackendServer server = new BackendServer(new File(dataFile));
            File trustStore = File.createTempFile("backend", ".p12");
            trustStore.deleteOnExit();
            server.start(InetAddress.getByName("backend.example"), trustStore);
            shared = server;
        }
        return shared;
    }

    /** Usage: BackendServer [data.json [truststore.p12]] (run with -Djdk.net.hosts.file=target/hosts). */
    public static void main(String[] args) throws Exception {
        File trustStore = new File(args.length > 1 ? args[1] : "target/backend-truststore.p12");
        new BackendServer(new File(args.length > 0 ? args[0] : "stubs/backend/example.json"))
                .start(InetAddress.getByName("backend.example"), trustStore);
        System.out.println("Backend stand-in on " + InetAddress.getByName("backend.example").getHostAddress()
                + " ports 443 and 80; clients trust it with -Djavax.net.ssl.trustStore=" + trustStore
                + " -Djavax.net.ssl.trustStorePassword=changeit");
    }

    /**
     * Makes a certificate for the host names listed beside the data file, trusts it in this JVM (and
     * writes it to trustStore for other JVMs), then serves HTTPS on 443 and HTTP on 80.
     */
    public void start(InetAddress address, File trustStore) throws Exception {
        SERVER_LOG.setLevel(Level.SEVERE); // each reachability probe is a bare TCP connect, which it would warn about
        HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName("backend stand-in")
                .validityInterval(System.currentTimeMillis() - 86400000L, System.currentTimeMillis() + 3650 * 86400000L);
        File hostnames = new File(dataFile.getAbsoluteFile().getParentFile(), "hostnames");
        for (String host : Files.readAllLines(hostnames.toPath())) {
            if (!host.trim().isEmpty()) builder.addSubjectAlternativeName(host.trim());
        }
        HeldCertificate certificate = builder.build();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("backend", certificate.certificate());
        trustStore.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(trustStore)) {
            keyStore.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());

        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        https.useHttps(serverCertificates.sslSocketFactory(), false);
        for (MockWebServer server : Arrays.asList(https, http)) {
            server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            server.setDispatcher(this);
        }
        https.start(address, 443);
        http.start(address, 80);
    }

    public void stop() throws IOException {
        https.shutdown();
        http.shutdown();
    }

    /** Reloads the data file and forgets every token, account change and socket. */
    public synchronized void reset() throws IOException {
        api.clear();
        accounts.clear();
        files.clear();
        types.clear();
        tokens.clear();
        profileSockets.clear();
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> collection : root.getAsJsonObject("api").entrySet()) {
            List<JsonObject> objects = new ArrayList<>();
            for (JsonElement element : collection.getValue().getAsJsonArray()) {
                JsonObject object = element.getAsJsonObject();
                for (String key : new String[]{"created_at", "updated_at"}) {
                    if (!object.has(key)) object.addProperty(key, now);
                }
                if (!object.has("deleted")) object.addProperty("deleted", 0);
                objects.add(object);
            }
            api.put(collection.getKey(), objects);
        }
        for (JsonElement account : root.getAsJsonArray("accounts")) accounts.add(account.getAsJsonObject());
        for (Map.Entry<String, JsonElement> file : root.getAsJsonObject("files").entrySet()) {
            JsonObject spec = file.getValue().getAsJsonObject();
            files.put(file.getKey(), content(spec));
            String name = file.getKey();
            types.put(name, spec.has("type") ? spec.get("type").getAsString()
                    : name.endsWith(".png") ? "image/png" : name.endsWith(".zip") ? "application/zip"
                    : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
        }
    }

    /** The stored objects of one collection (e.g. "/inchannels/messages/"), as a JSON array. */
    public synchronized String objects(String collection) {
        JsonArray array = new JsonArray();
        for (JsonObject object : api.getOrDefault(collection, Collections.emptyList())) array.add(object);
        return array.toString();
    }

    private byte[] content(JsonObject spec) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (spec.has("png")) {
            int size = spec.has("size") ? spec.get("size").getAsInt() : 32;
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = image.getGraphics();
            graphics.setColor(Color.decode(spec.get("png").getAsString()));
            graphics.fillRect(0, 0, size, size);
            ImageIO.write(image, "png", out);
        } else if (spec.has("text")) {
            out.write(spec.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
        } else if (spec.has("file")) {
            out.write(Files.readAllBytes(new File(dataFile.getAbsoluteFile().getParentFile(), spec.get("file").getAsString()).toPath()));
        } else if (spec.has("zip")) {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (Map.Entry<String, JsonElement> entry : spec.getAsJsonObject("zip").entrySet()) {
                    zip.putNextEntry(new ZipEntry(entry.getKey()));
                    zip.write(content(entry.getValue().getAsJsonObject()));
                    zip.closeEntry();
                }
            }
        }
        return out.toByteArray();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            return handle(request);
        } catch (Exception e) {
            return json(400, error(e.toString()));
        }
    }

    private synchronized MockResponse handle(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        String path = URLDecoder.decode(url.encodedPath().replace("+", "%2B"), "UTF-8");
        String method = request.getMethod();
        if (path.startsWith("/ws/")) return socket(path);
        if (!path.startsWith("/api/")) return file(method, path);

        path = path.substring("/api".length());
        String contentType = String.valueOf(request.getHeader("Content-Type"));
        byte[] body = request.getBody().readByteArray();
        Map<String, String> form = contentType.startsWith("application/x-www-form-urlencoded") ? form(body) : new HashMap<>();
        JsonObject session = tokens.get(String.valueOf(request.getHeader("Authorization")).replace("Bearer ", ""));
        switch (path) {
            case "/auth/tokens/":
                return issueToken(form);
            case "/auth/tokens/verify/":
                return tokens.containsKey(form.get("token"))
                        ? json(200, object("token", form.get("token"))) : json(401, error("invalid token"));
            case "/auth/tokens/convert/":
                return convertToken(form);
            case "/inauth/accounts/":
                return register(form, session);
        }
        if (session == null) return json(401, error("authentication required"));
        if (path.equals("/ininfo/infomatbind/")) return bindInfomat(form);

        Long id = null;
        Matcher matcher = OBJECT_PATH.matcher(path);
        if (matcher.matches()) {
            path = matcher.group(1);
            id = Long.valueOf(matcher.group(2));
        }
        switch (method) {
            case "GET":
                JsonObject found = find(path, id);
                return id == null ? json(200, list(path, url, session)) : found != null ? json(200, found) : json(404, error("not found"));
            case "POST":
                return json(201, create(path, new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), session));
            case "PUT":
                return update(path, id, contentType, body, session, request.getHeader("Host"));
            case "DELETE":
                JsonObject deleted = find(path, id);
                if (deleted == null) return json(404, error("not found"));
                deleted.addProperty("deleted", 1);
                deleted.addProperty("updated_at", System.currentTimeMillis());
                return new MockResponse().setResponseCode(204);
        }
        return json(405, error("method not allowed"));
    }

    // Query parameters filter by the key of the same name (a comma list matches any of its values);
    // "<key>_gte" and "<key>_lte" compare numbers. Deleted objects show only when deleted_lte asks.
    private JsonArray list(String collection, HttpUrl url, JsonObject session) {
        JsonArray result = new JsonArray();
        for (JsonObject object : api.getOrDefault(collection, Collections.emptyList())) {
            if (!visible(collection, object, session.get("profile"))) continue;
            boolean matches = url.queryParameter("deleted_lte") != null || number(object, "deleted") == 0;
            for (String name : url.queryParameterNames()) {
                String value = url.queryParameter(name);
                if (name.endsWith("_gte")) {
                    matches &= number(object, name.substring(0, name.length() - 4)) >= Double.parseDouble(value);
                } else if (name.endsWith("_lte")) {
                    matches &= number(object, name.substring(0, name.length() - 4)) <= Double.parseDouble(value);
                } else {
                    matches &= matches(object.get(name), value);
                }
            }
            if (matches) result.add(object);
        }
        return result;
    }

    // Each account lists only its own profile and contacts, and only the conversations it is a member
    // of, with their members and messages.
    private boolean visible(String collection, JsonObject object, JsonElement profile) {
        if (collection.equals(PROFILES)) return object.get("id").equals(profile);
        if (collection.equals("/inchannels/contacts/")) return object.get("account").equals(profile);
        if (!collection.matches("/inchannels/(conversations|conversationmembers|messages)/")) return true;
        JsonElement conversation = object.get(collection.endsWith("/conversations/") ? "id" : "conversation");
        for (JsonObject member : api.getOrDefault("/inchannels/conversationmembers/", Collections.emptyList())) {
            if (member.get("conversation").equals(conversation) && member.get("account").equals(profile)) return true;
        }
        return false;
    }

    private static boolean matches(JsonElement element, String values) {
        if (element == null || !element.isJsonPrimitive()) return false;
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        for (String value : values.split(",")) {
            if (primitive.isNumber() ? isNumber(value) && new BigDecimal(value).compareTo(primitive.getAsBigDecimal()) == 0
                    : primitive.isBoolean() ? primitive.getAsBoolean() == (value.equals("1") || value.equals("true"))
                    : primitive.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static boolean isNumber(String value) {
        return value.matches("-?\\d+(\\.\\d+)?");
    }

    private static double number(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber() ? element.getAsDouble() : 0;
    }

    private JsonObject create(String collection, JsonObject object, JsonObject session) {
        List<JsonObject> objects = api.computeIfAbsent(collection, key -> new ArrayList<>());
        long id = 0, now = System.currentTimeMillis();
        for (JsonObject other : objects) id = Math.max(id, other.get("id").getAsLong());
        object.addProperty("id", id + 1);
        object.addProperty("created_at", now);
        object.addProperty("updated_at", now);
        object.addProperty("deleted", 0);
        if (session != null && number(object, "application") == 0) object.add("application", session.get("application"));
        for (String owner : new String[]{"account", "user"}) {
            // A posted object keeps the account it names; one that names none gets the poster's.
            if (session != null && session.has("profile") && object.has(owner) && number(object, owner) == 0) {
                object.add(owner, session.get("profile"));
            }
        }
        objects.add(object);
        push(collection, object);
        return object;
    }

    // A created object that names a recipient or a conversation goes to the open profile sockets of
    // that recipient or of the conversation's members.
    private void push(String collection, JsonObject object) {
        String[] segments = collection.split("/");
        Set<Long> profiles = new HashSet<>();
        if (object.has("recipient")) profiles.add(object.get("recipient").getAsLong());
        if (object.has("conversation") && !collection.endsWith("/conversationmembers/")) {
            for (JsonObject member : api.getOrDefault("/" + segments[1] + "/conversationmembers/", Collections.emptyList())) {
                if (member.get("conversation").equals(object.get("conversation"))) profiles.add(member.get("account").getAsLong());
            }
        }
        JsonObject frame = object("method", "create");
        frame.addProperty("model_name", segments[segments.length - 1].replaceAll("s$", ""));
        frame.addProperty("app_label", segments[1]);
        frame.add("object", object);
        for (Long profile : profiles) {
            for (WebSocket socket : profileSockets.getOrDefault(profile, Collections.emptySet())) socket.send(frame.toString());
        }
    }

    private MockResponse update(String collection, Long id, String contentType, byte[] body, JsonObject session, String host) {
        if (contentType.startsWith("multipart/form-data")) {
            JsonObject profile = find(PROFILES, id);
            if (profile == null || !collection.equals(PROFILES) || !profile.get("id").equals(session.get("profile"))) {
                return json(403, error("only the own profile image can be changed"));
            }
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"image\"")) + 4;
            String name = "/media/profiles/" + profile.get("uuid").getAsString() + ".jpg";
            files.put(name, Arrays.copyOfRange(body, start, text.indexOf("\r\n" + boundary, start)));
            types.put(name, "image/jpeg");
            profile.addProperty("image", "https://" + host + name);
            profile.addProperty("updated_at", System.currentTimeMillis());
            return json(200, profile);
        }
        JsonObject changes = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject object = find(collection, id != null ? id : changes.get("id").getAsLong());
        if (object == null || collection.equals(PROFILES) && !object.get("id").equals(session.get("profile"))) {
            return json(404, error("not found"));
        }
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            if (!change.getKey().equals("id") && !change.getKey().equals("created_at")) object.add(change.getKey(), change.getValue());
        }
        object.addProperty("updated_at", System.currentTimeMillis());
        return json(200, object);
    }

    private JsonObject find(String collection, Long id) {
        for (JsonObject object : api.getOrDefault(collection, Collections.emptyList())) {
            if (id != null && object.get("id").getAsLong() == id) return object;
        }
        return null;
    }

    private JsonObject application(Map<String, String> form) {
        for (JsonObject application : api.getOrDefault(APPLICATIONS, Collections.emptyList())) {
            if (application.get("client_id").getAsString().equals(form.get("client_id"))) return application;
        }
        return null;
    }

    private boolean secretMatches(JsonObject application, Map<String, String> form) {
        return application != null && application.get("client_secret").getAsString().equals(form.get("client_secret"));
    }

    private MockResponse issueToken(Map<String, String> form) {
        JsonObject application = application(form);
        if (application == null) return json(401, error("invalid_client"));
        if ("client_credentials".equals(form.get("grant_type"))) {
            return secretMatches(application, form) ? token(application, null) : json(401, error("invalid_client"));
        }
        if ("password".equals(form.get("grant_type"))) {
            for (JsonObject account : accounts) {
                if (account.has("email") && account.get("email").getAsString().equalsIgnoreCase(form.get("username"))
                        && account.get("password").getAsString().equals(form.get("password"))) {
                    // Registration carries no client: a new profile joins the application it first signs in to.
                    for (String collection : new String[]{PROFILES, PUBLIC_PROFILES}) {
                        JsonObject profile = find(collection, account.get("profile").getAsLong());
                        if (profile != null && number(profile, "application") == 0) {
                            profile.add("application", application.get("id"));
                            profile.addProperty("updated_at", System.currentTimeMillis());
                        }
                    }
                    return token(application, account.get("profile"));
                }
            }
            return json(400, error("invalid_grant"));
        }
        return json(400, error("unsupported_grant_type"));
    }

    // Social sign-in stand-in: the provider's token itself names the account, made on first use.
    private MockResponse convertToken(Map<String, String> form) {
        JsonObject application = application(form);
        String social = form.get("backend") + ":" + form.get("token");
        if (!secretMatches(application, form) || !"convert_token".equals(form.get("grant_type"))
                || form.get("backend") == null || form.get("token") == null || form.get("token").isEmpty()) {
            return json(400, error("invalid_request"));
        }
        for (JsonObject account : accounts) {
            if (account.has("social") && account.get("social").getAsString().equals(social)) {
                return token(application, account.get("profile"));
            }
        }
        JsonObject profile = newProfile("", "", "", application.get("id"));
        JsonObject account = object("social", social);
        account.add("profile", profile.get("id"));
        accounts.add(account);
        return token(application, profile.get("id"));
    }

    private MockResponse register(Map<String, String> form, JsonObject session) {
        String email = form.getOrDefault("email", "");
        String password = form.getOrDefault("new_password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return json(400, error("invalid email"));
        if (password.isEmpty() || !password.equals(form.get("confirm_password"))) return json(400, error("passwords differ"));
        for (JsonObject account : accounts) {
            if (account.has("email") && account.get("email").getAsString().equalsIgnoreCase(email)) {
                return json(400, error("email already registered"));
            }
        }
        JsonObject profile = newProfile(email, form.getOrDefault("first_name", ""), form.getOrDefault("last_name", ""),
                session != null ? session.get("application") : new JsonPrimitive(0));
        JsonObject account = object("email", email);
        account.addProperty("password", password);
        account.add("profile", profile.get("id"));
        accounts.add(account);
        return json(201, object("email", email));
    }

    private JsonObject newProfile(String email, String firstName, String lastName, JsonElement application) {
        JsonObject profile = object("uuid", UUID.randomUUID().toString());
        profile.addProperty("email", email);
        profile.addProperty("username", email);
        profile.addProperty("first_name", firstName);
        profile.addProperty("last_name", lastName);
        profile.addProperty("full_name", (firstName + " " + lastName).trim());
        profile.addProperty("image", "");
        profile.add("application", application);
        create(PROFILES, profile, null);
        // Others see the profile and find it by its e-mail under the same id.
        JsonObject shown = profile.deepCopy();
        shown.remove("uuid");
        api.computeIfAbsent(PUBLIC_PROFILES, key -> new ArrayList<>()).add(shown);
        if (!email.isEmpty()) {
            JsonObject address = object("email", email);
            address.add("id", profile.get("id"));
            api.computeIfAbsent("/inauth/emails/", key -> new ArrayList<>()).add(address);
        }
        return profile;
    }

    private MockResponse token(JsonObject application, JsonElement profile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.add("application", application.get("id"));
        if (profile != null) session.add("profile", profile);
        tokens.put(token, session);
        JsonObject reply = object("access_token", token);
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("expires_in", 36000);
        reply.addProperty("scope", "read write");
        return json(200, reply);
    }

    // Binds an infomat: the code entered in the tool is stored on the infomat of that licence key.
    private MockResponse bindInfomat(Map<String, String> form) {
        for (List<JsonObject> objects : api.values()) {
            for (JsonObject object : objects) {
                if (object.has("license_key") && object.get("license_key").getAsString().equals(form.get("license_key"))
                        && form.get("code") != null && !form.get("code").isEmpty()) {
                    object.addProperty("code", form.get("code"));
                    object.addProperty("updated_at", System.currentTimeMillis());
                    return json(200, object);
                }
            }
        }
        return json(404, error("no infomat with this licence key"));
    }

    // /ws/<profile uuid>/<token>/ pushes created objects to that profile; /ws/application/<app>/<building>
    // stores the track points sent (collection "/ws/application/<app>/<building>/").
    private MockResponse socket(String path) {
        String[] segments = path.split("/");
        if (segments.length == 5 && segments[2].equals("application")) {
            return new MockResponse().withWebSocketUpgrade(new SocketListener(path.replaceAll("/?$", "/"), null));
        }
        JsonObject session = segments.length == 4 ? tokens.get(segments[3]) : null;
        JsonObject profile = session == null || !session.has("profile") ? null : find(PROFILES, session.get("profile").getAsLong());
        if (profile == null || !profile.get("uuid").getAsString().equals(segments[2])) return json(403, error("forbidden"));
        return new MockResponse().withWebSocketUpgrade(new SocketListener(null, profile.get("id").getAsLong()));
    }

    private final class SocketListener extends WebSocketListener {
        private final String trackCollection;
        private final Long profile;

        SocketListener(String trackCollection, Long profile) {
            this.trackCollection = trackCollection;
            this.profile = profile;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (BackendServer.this) {
                if (profile != null) profileSockets.computeIfAbsent(profile, key -> new HashSet<>()).add(webSocket);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (BackendServer.this) {
                if (trackCollection != null) create(trackCollection, new JsonParser().parse(text).getAsJsonObject(), null);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
            onFailure(webSocket, null, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (BackendServer.this) {
                if (profile != null) profileSockets.getOrDefault(profile, new HashSet<>()).remove(webSocket);
            }
        }
    }

    private MockResponse file(String method, String path) {
        byte[] data = files.get(path);
        if (data == null || !method.equals("GET") && !method.equals("HEAD")) return json(404, error("not found"));
        MockResponse response = new MockResponse().setHeader("Content-Type", types.get(path));
        // A HEAD reply has no body but gives the file's length.
        return method.equals("HEAD") ? response.setBody("").setHeader("Content-Length", data.length)
                : response.setBody(new Buffer().write(data));
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return form;
    }

    private static JsonObject object(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject error(String message) {
        return object("error", message);
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
