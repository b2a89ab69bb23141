/*
 * Binds an infomat to a code by posting its license key and the code as a form to the API's
 * infomatbind endpoint, with the access token in the Authorization header. It returns the HTTP
 * status as text, and the request runs synchronously on the calling thread.
 */
package unnamed;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INInfomat;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INReachability;

public final class InfomatBinder {

    private INCoreConfiguration config;
    private INReachability reachability;
    private INAuthService authService;
    private ApiClient httpSession;

    public InfomatBinder(INCoreConfiguration configuration, INAuthService authService, INReachability reachability) {
        this.config = configuration;
        this.reachability = reachability;
        this.authService = authService;
        this.httpSession = new ApiClient();
    }

    /**
     * Returns the status code as text, such as "200", only for a successful response whose body
     * could be read. It returns null when offline, when the call throws, for a non-2xx status or
     * when reading the body fails.
     */
    public final String bindInfomat(INInfomat infomat, String code) {
        String responseCode = null;

        if (!reachability.IsInternetReachable)
            return responseCode;

        String url = config.getApiUrl() + "/ininfo/infomatbind/";

        RequestBody requestBody = new FormBody.Builder()
                .add("license_key", infomat.LicenseKey)
                .add("code", code)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", authService.getAccessToken())
                .post(requestBody)
                .url(url)
                .build();

        Response response = null;
        try {
            response = httpSession.client.newCall(request).execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (response != null && response.isSuccessful()) {
            try {
                // The body is read before the code is taken, so an error while reading it leaves
                // responseCode null even for a successful status.
                new StringBuilder().append("POST response:").append(response.body().string()).toString();
                responseCode = "" + response.code();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        // Closes any response that arrived, including unsuccessful ones.
        if (response != null)
            response.close();

        return responseCode;
    }

}
