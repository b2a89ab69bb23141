/*
 * Uploads a profile photo as a multipart PUT to the profile's endpoint and parses the JSON reply
 * into the model class. ProfileImageServiceBuilder collects the configuration, auth service,
 * database and reachability. buildProfileImageService then resolves the model's DAO, table name
 * and endpoint path from its INObjectAnnotation and creates the Gson and HTTP client, all of which
 * the service copies in its constructor. uploadProfileImage runs synchronously on the calling
 * thread.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.core.INAppDatabase;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INObjectService;
import pro.melvilio.indoorssdk.services.INReachability;

public final class ProfileImageService extends INObjectService {

    private Class objectClass;
    private INCoreConfiguration config;
    private ApiClient httpSession;
    private INReachability reachability;
    private INAuthService authService;
    private AbstractDao dao;
    private String tableName;
    private String url;
    private Gson gson;

    ProfileImageService(ProfileImageServiceBuilder builder) {
        super(builder);
        this.objectClass = builder.objectClass;
        this.config = builder.config;
        this.authService = builder.authService;
        this.httpSession = builder.httpSession;
        this.reachability = builder.reachability;
        this.dao = builder.dao;
        this.tableName = builder.tableName;
        this.url = builder.url;
        this.gson = builder.gson;
    }

    /**
     * Returns the parsed object, or null when offline, when imageFile is null, for a non-2xx
     * reply, or when the request or parsing throws.
     */
    public final Object uploadProfileImage(INProfile profile, File imageFile) {
        Object object = null;

        if (!reachability.IsInternetReachable || imageFile == null)
            return object;

        String authorization = authService.getAccessToken();

        // The file is sent as one form part named "image" with filename "profile.jpg" and type
        // image/jpeg, whatever its real name. Its bytes are read when the request is sent, so a
        // missing file fails inside the try and yields null.
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"image\"; filename=\"profile.jpg\""),
                        image
                )
                .build();

        // The profile id is appended with a trailing slash, so id 42 targets the endpoint URL
        // followed by "42/".
        Request request = new Request.Builder()
                .header("Authorization", authorization)
                .put(body)
                .url(getEndpointUrl() + profile.getId() + '/')
                .build();

        try {
            Response response = httpSession.client.newCall(request).execute();
            // Only a successful reply is parsed into objectClass.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            String json = response.body().string();
            // The Gson skips fields without @Expose, so only exposed fields of objectClass are
            // filled. Lenient parsing also accepts slightly malformed JSON.
            object = gson.fromJson(json, this.objectClass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return object;
    }

    @SuppressWarnings("unchecked")
    public static final class ProfileImageServiceBuilder extends INObjectService.Builder<ProfileImageServiceBuilder> {

        private Class<?> objectClass;
        private INCoreConfiguration config;
        private ApiClient httpSession;
        private INReachability reachability;
        private INAuthService authService;
        private AbstractDao dao;
        private String tableName;
        private INAppDatabase database;
        private String url;
        private Gson gson;

        public ProfileImageServiceBuilder(INCoreConfiguration configuration, INAuthService authService, INAppDatabase database, INReachability reachability) {
            super(configuration, authService, database, reachability);
            this.config = configuration;
            this.authService = authService;
            this.database = database;
            this.reachability = reachability;
        }

        @Override
        public INObjectService build(Class modelClass) {
            return buildProfileImageService(modelClass);
        }

        /**
         * modelClass must be registered in the DaoSession and carry INObjectAnnotation. A missing
         * annotation makes getAnnotation return null and .url() throw NullPointerException. Each
         * call creates a new ApiClient, so services built from one builder do not share a client.
         */
        public final ProfileImageService buildProfileImageService(Class<?> modelClass) {
            super.build(modelClass);
            this.objectClass = modelClass;
            this.dao = (AbstractDao)database.DaoSession.getDao(modelClass);
            this.tableName = dao.getTablename();
            this.url = modelClass.<INObjectAnnotation>getAnnotation(INObjectAnnotation.class).url();
            this.gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setLenient()
                    .create();
            this.httpSession = new ApiClient();
            return new ProfileImageService(this);
        }

    }

}
