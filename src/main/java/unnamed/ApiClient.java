package unnamed;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttp client of one service, so its calls can be cancelled together.
 */
public class ApiClient {
    public OkHttpClient client = new OkHttpClient();

    public void cancelAllRequests() {
        client.dispatcher().cancelAll();
    }
}
