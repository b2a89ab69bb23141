package testsupport;

/**
 * Starts the backend stand-in (stubs/backend, example data) in this JVM, once, where the hosts file
 * points backend.example. The server class is taken from the system class loader so that every
 * Robolectric sandbox shares the one server. Call ensureStarted() before the first network use
 * (e.g. in @Before); reset() reloads the example data and forgets tokens and sockets.
 */
public final class Backend {

    private Backend() {
    }

    public static Object ensureStarted() {
        try {
            return Class.forName("backend.BackendServer", true, ClassLoader.getSystemClassLoader())
                    .getMethod("ensureStarted", String.class).invoke(null, "stubs/backend/example.json");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public static void reset() {
        call("reset");
    }

    /** The objects stored under one collection path, e.g. "/inchannels/messages/", as JSON text. */
    public static String objects(String collection) {
        return (String) call("objects", collection);
    }

    private static Object call(String method, String... args) {
        Object server = ensureStarted();
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return server.getClass().getMethod(method, types).invoke(server, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
