package pro.melvilio.stadiumsandroidv2;

/**
 * The build's constants (Gradle writes this class; this build has none). INMapActivity reads the
 * INDOORS_* client credentials by reflection; they are those of the app's client on the backend.
 */
public final class BuildConfig {
    public static final String INDOORS_CLIENT_ID = "stadiums-client";
    public static final String INDOORS_CLIENT_SECRET = "stadiums-secret";
    public static final String INDOORS_MFK_CLIENT_ID = "stadiums-client";
    public static final String INDOORS_MFK_CLIENT_SECRET = "stadiums-secret";
    public static final String INDOORS_INMALLS_CLIENT_ID = "stadiums-client";
    public static final String INDOORS_INMALLS_CLIENT_SECRET = "stadiums-secret";
}
