/*
 * Obtains and keeps a bearer token from the configured API: the login, client-credentials and
 * token-conversion methods each POST a form to an /auth/tokens endpoint and, on success, store
 * "Bearer " plus the returned token, encoded by KeyHasher, under the access_token preference. The
 * network methods treat a non-null getAccessToken result as having a token and return that when
 * offline or when a call fails. verifyToken checks the stored token and, if the server rejects it,
 * falls back to a client-credentials login using the id and secret saved earlier. All HTTP calls
 * run synchronously and block the calling thread.
 */
package pro.melvilio.indoorssdk.services;

import android.content.SharedPreferences;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;

import unnamed.ApiClient;
import unnamed.KeyHasher;

public class INAuthService
{
    INCoreConfiguration configuration;
    /**
     * Holds the encoded access token and client credentials; every read and write goes through the
     * private helpers at the end of the class.
     */
    SharedPreferences preferences;
    private INReachability reachability;
    private ApiClient httpClient;

    private boolean cancelled;

    public INAuthService(INCoreConfiguration config, INReachability reachability)
    {

        this.configuration = config;
        this.preferences = configuration.getSharedPreferences();
        this.reachability = reachability;
        // Every request goes through this client's OkHttp client, which is also what
        // cancelAllRequests acts on.
        this.httpClient = new ApiClient();
    }


    /**
     * Password-grant login: returns false without a request when offline, on a thrown or non-2xx
     * call, or when the body has no access_token. Only success replaces the stored token, so a
     * failed login leaves any earlier token in place.
     */
    final boolean loginWithPassword(String userName, String password)
    {
        if (!this.reachability.IsInternetReachable)
            return false;

        String url = this.configuration.getApiUrl() + "/auth/tokens/";

        FormBody formBody = new FormBody.Builder()
                .add("client_id", "YOUR_CLIENT_ID")
                .add("username", userName)
                .add("password", password)
                .add("grant_type", "password")
                .build();

        Request request = new Request.Builder().post(formBody).url(url).build();

        Response response = null;
        try {
            response = this.httpClient.client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An error response is closed here because its body is never read; on success the body is
        // consumed by string(), which closes it.
        if(response == null || !response.isSuccessful())
        {
            if (response != null) response.close();
            return false;
        }

        try
        {
            String responseData = response.body().string();

            JSONObject jsonObj = new JSONObject(responseData);

            // The stored value carries the Bearer prefix; verifyToken strips it again before
            // sending it back to the server.
            saveAccessToken("Bearer " + jsonObj.getString("access_token"));

            return true;

        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same password grant as loginWithPassword, but the client_id comes from the given
     * application, which must not be null.
     */
    final boolean loginWithApplication(INApplication application, String userName, String password)
    {
        if (!this.reachability.IsInternetReachable)
            return false;

        String url = this.configuration.getApiUrl() + "/auth/tokens/";

        FormBody formBody = new FormBody.Builder()
                .add("client_id", application.ClientId)
                .add("username", userName)
                .add("password", password)
                .add("grant_type", "password")
                .build();

        Request request = new Request.Builder().post(formBody).url(url).build();

        Response response = null;
        try {
            response = this.httpClient.client.newCall(request).execute();
        } catch (Exception e) {
        }

        if(response == null || !response.isSuccessful())
        {
            if (response != null) response.close();
            return false;
        }
        try
        {
            String responseData = response.body().string();

            JSONObject jsonObj = new JSONObject(responseData);

            saveAccessToken("Bearer " + jsonObj.getString("access_token"));

            return true;

        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns whether a usable token is available after checking it with the server; offline it
     * just reports whether one is stored. A 2xx reply replaces the stored token with the body's
     * token field, while an unparsable body returns false and keeps the old one.
     */
    final boolean verifyToken()
    {
        this.cancelled = false;
        if (!this.reachability.IsInternetReachable)
            return getAccessToken() != null;

        String url = this.configuration.getApiUrl() + "/auth/tokens/verify/";

        String token = getAccessToken();
        if (token == null)
           return false;

        FormBody formBody = new FormBody.Builder()
                .add("token", token.replace("Bearer ", ""))
                .build();

        Request request = new Request.Builder().post(formBody).url(url).build();

        Response response = null;
        try {
            response = this.httpClient.client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Failures are sorted by status: 400, 401 and 403 mean the token was rejected and lead to
        // a client-credentials login, while other codes fall back to the stored token. For
        // example, a 500 with a stored token returns true, and a 401 with no saved client secret
        // clears the token and returns false.
        if(response == null || !response.isSuccessful()) {
            // A request that got no response counts as not connected (-1009).
            int statusCode = response == null ? -1009 : response.code();
            if (response != null) response.close();
            if (statusCode == 403
                    || statusCode == 401
                    || statusCode == 400) {
                String clientId = getClientId();
                String clientSecret = getClientSecret();

                // Without saved credentials no new token can be requested, so the rejected one is
                // removed and the caller sees false; empty values on the next check are handled
                // the same way.
                if (clientId == null || clientSecret == null)
                {
                    clearAccessToken();

                    return false;
                }

                if (clientId.isEmpty() || clientSecret.isEmpty())
                {
                    clearAccessToken();

                    return false;
                }

                // The rejected token is dropped first, so the client login requests a new one.
                clearAccessToken();

                return this.loginWithClientCredentials(clientId, clientSecret);
            }
            else if (statusCode == -1001)
            {

                return false;
            }
            else if (statusCode == -1009
                    || statusCode == -1004)
            {
                return getAccessToken() != null;
            }
            else
                return getAccessToken() != null;
        }
        try {
            String responseData = response.body().string();

            JSONObject jsonObj = new JSONObject(responseData);

            // The verify endpoint's reply is read from a token field, unlike the access_token
            // field of the login endpoints.
            saveAccessToken("Bearer " + jsonObj.get("token"));

            return true;

        } catch (Exception e)
        {
            return false;
        }

    }

    /**
     * Client-credentials grant. If a token is already stored it only saves the credentials and
     * reports success without contacting the server, so a caller wanting a fresh token must clear
     * the stored one first. Credentials are saved only after a token is obtained, and a failed
     * request falls back to whether an older token exists.
     */
    final boolean loginWithClientCredentials(String clientId, String clientSecret)
    {
        if (!this.reachability.IsInternetReachable)
            return getAccessToken() != null;

        if (getAccessToken() != null)
        {
            saveClientCredentials(clientId, clientSecret);
            return true;
        }
        String url = this.configuration.getApiUrl() + "/auth/tokens/";

        FormBody formBody = new FormBody.Builder()
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .add("scope", "read write")
                .add("grant_type", "client_credentials")
                .build();

        Request request = new Request.Builder().post(formBody).url(url).build();

        Response response = null;
        try {
            response = this.httpClient.client.newCall(request).execute();
        } catch (Exception e) {
        }

        if(response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            return getAccessToken() != null;
        }
        try
        {
            String responseData = response.body().string();

            JSONObject jsonObj = new JSONObject(responseData);

            saveAccessToken("Bearer " + jsonObj.getString("access_token"));

            saveClientCredentials(clientId, clientSecret);

            return true;

        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Registers an account and reports only whether the server answered 2xx; no token or
     * credential is saved by this call.
     */
    final boolean registerAccount(String email, String password, String confirmPassword, String firstName, String lastName)
    {
        if (!this.reachability.IsInternetReachable)
            return false;

        String url = this.configuration.getApiUrl() + "/inauth/accounts/";

        FormBody formBody = new FormBody.Builder()
                .add("email", email)
                .add("new_password", password)
                .add("confirm_password", confirmPassword)
                .add("first_name", firstName)
                .add("last_name", lastName)
                .build();

        Request request = new Request.Builder().post(formBody).url(url).build();

        Response response = null;
        try {
            response = this.httpClient.client.newCall(request).execute();
        } catch (Exception e) {
        }

        // The response is closed on both outcomes since its body is never read.
        boolean success = response != null && response.isSuccessful();
        if (response != null) response.close();
        return success;
    }

    /**
     * Exchanges a token from the named provider for an API access token, authenticating with the
     * saved client id and secret, which must already be stored. It stores the prefixed form but
     * returns the raw token; it returns null when offline or on any failure.
     */
    final String convertToken(String providerName, String token, String extraParams)
    {
        if (!this.reachability.IsInternetReachable)
            return null;

        String url = this.configuration.getApiUrl() + "/auth/tokens/convert/";

        FormBody.Builder formBodyBuilder = new FormBody.Builder()
                .add("client_id", getClientId())
                .add("client_secret", getClientSecret())
                .add("grant_type", "convert_token")
                .add("backend", providerName)
                .add("token", token);

        // extra_params is added only when given, so a null value leaves the field out of the form.
        if (extraParams != null)
        {
            formBodyBuilder.add("extra_params", extraParams);
        }

        FormBody formBody = formBodyBuilder.build();

        Request request = new Request.Builder().post(formBody).url(url).build();

        Response response = null;
        try {
            response = this.httpClient.client.newCall(request).execute();
        } catch (Exception e) {
        }

        if(response==null || !response.isSuccessful())
        {
            if (response != null) response.close();
            return null;
        }

        new StringBuilder("POST response: ").append(response);

        try
        {
            String responseData = response.body().string();

            JSONObject jsonObj = new JSONObject(responseData);

            String accessToken = jsonObj.getString("access_token");

            saveAccessToken("Bearer " + accessToken);

            return accessToken;

        } catch (Exception e)
        {
            new StringBuilder("Response parse exception: ").append(e.getMessage());
            return null;
        }
    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so an
     * immediate getAccessToken sees the new value.
     */
    private void saveAccessToken(String token)
    {
        SharedPreferences.Editor editor = this.preferences.edit();

        editor.putString("access_token", KeyHasher.encode(configuration.getApplicationContext(), token));
        editor.apply();
    }

    /**
     * Id and secret are encoded separately but committed in one apply, so both change together.
     */
    private void saveClientCredentials(String clientId, String clientSecret)
    {
        SharedPreferences.Editor editor = this.preferences.edit();

        editor.putString("client_id", KeyHasher.encode(configuration.getApplicationContext(), clientId));
        editor.putString("client_secret", KeyHasher.encode(configuration.getApplicationContext(), clientSecret));
        editor.apply();
    }


    /**
     * Reads the encoded entry and decodes it; the callers in this class take a null result to mean
     * no token.
     */
    public final String getAccessToken()
    {
        String token = this.preferences.getString("access_token", "");

        return KeyHasher.decode(configuration.getApplicationContext(), token);
    }

    /**
     * Removes only the token; the client id and secret stay, so verifyToken can still log in again
     * with them.
     */
    final void clearAccessToken()
    {
        SharedPreferences.Editor editor = this.preferences.edit();

        editor.remove("access_token");
        editor.apply();
    }

    /**
     * Decoded like the access token; verifyToken treats null or empty as no credentials.
     */
    private String getClientId()
    {
        String token = this.preferences.getString("client_id", "");

        return KeyHasher.decode(configuration.getApplicationContext(), token);
    }

    private String getClientSecret()
    {
        String token = this.preferences.getString("client_secret", "");

        return KeyHasher.decode(configuration.getApplicationContext(), token);
    }

    /**
     * Cancelling makes a blocked execute in another method throw; those methods catch it and go
     * down their no-response path.
     */
    public void cancelAllRequests() {
        this.cancelled = true;
        this.httpClient.cancelAllRequests();
    }
}
