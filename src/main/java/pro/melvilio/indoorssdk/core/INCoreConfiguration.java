/*
 * Derives the backend endpoint URLs from one service URL. It also holds the application context,
 * preferences, database name and an optional AR view. At construction it decides whether the app
 * version changed since the last run and records the current version in the package's private
 * SharedPreferences. INAppDatabase reads isSameAppVersion to decide whether to rebuild its
 * database. defaultConfiguration keeps one lazily created shared instance with fixed values.
 */
package pro.melvilio.indoorssdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;

import java.util.Objects;

public class INCoreConfiguration
{
    /**
     * Created on the first defaultConfiguration call and reused afterwards, so later calls ignore
     * their context argument.
     */
    private static INCoreConfiguration sharedInstance;

    private Context context;
    private SharedPreferences preferences;

    private String host;
    private String serviceUrl;
    private Integer apiVersion;
    private String apiUrl;
    private String webSocketUrl;
    private String mediaUrl;

    private String arAssetsUrl;
    private String targetImagesUrl;
    private String databaseName;

    private FrameLayout arView;

    private boolean sameAppVersion;

    private boolean tool;

    public INCoreConfiguration(Context applicationContext, String serviceUrl, Integer apiVersion, String databaseName)
    {
        this.context = applicationContext;

        this.serviceUrl = serviceUrl;
        this.host = this.serviceUrl.replace("https://", "");
        this.host = this.host.replace("http://", "");
        this.apiVersion = apiVersion;
        this.apiUrl = this.serviceUrl + "/api";
        this.webSocketUrl = "wss://"+this.serviceUrl.replace("https://", "").replace("http://", "") + "/ws";
        this.mediaUrl = this.serviceUrl + "/media";

        this.arAssetsUrl = this.serviceUrl + "/ar/assets/";
        this.targetImagesUrl = this.serviceUrl + "/ar/targetimages/";

        this.preferences = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);

        // True only when this app's package name equals one fixed value.
        this.tool = this.context.getApplicationInfo().packageName.equals("pro.melvilio.inapp");

        this.databaseName = databaseName;

        SharedPreferences.Editor editor = this.preferences.edit();

        // If reading package info fails, these defaults are stored. Since they equal the unset
        // markers checked below, every later run is then treated as a new version as well.
        int appVersionCode = -1;
        String appVersionName = "";

        try
        {
            PackageInfo i = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);

            appVersionName = i.versionName;
            appVersionCode = i.versionCode;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        String storedAppVersionName = this.preferences.getString("appVersionName", "");
        int storedAppVersionCode = this.preferences.getInt("appVersionCode", -1);

        // A missing stored name or code counts as a first run: the current version is saved and
        // sameAppVersion is false.
        if (Objects.equals(storedAppVersionName, "") || Objects.equals(storedAppVersionCode, -1))
        {
            editor.putString("appVersionName", appVersionName);
            editor.putInt("appVersionCode", appVersionCode);
            editor.apply();

            this.sameAppVersion = false;

        }
        else
        {
            // The name is compared ignoring case and the code exactly. Any mismatch stores the new
            // pair and reports a changed version; for example, stored "1.0"/5 against current
            // "1.0"/6 gives false and stores 6.
            if (storedAppVersionName.equalsIgnoreCase(appVersionName) && storedAppVersionCode == appVersionCode)
            {
                this.sameAppVersion = true;

            }
            else
            {
                editor.putString("appVersionName", appVersionName);
                editor.putInt("appVersionCode", appVersionCode);
                editor.apply();

                this.sameAppVersion = false;
            }
        }
    }

    public static INCoreConfiguration defaultConfiguration(Context applicationContext) {

        if (INCoreConfiguration.sharedInstance == null)
            INCoreConfiguration.sharedInstance = new INCoreConfiguration(applicationContext, "https://backend.example", 1, "client.example");

        return INCoreConfiguration.sharedInstance;
    }

    public void setARView(FrameLayout view)
    {
        this.arView = view;
    }

    public FrameLayout getARView()
    {
        return this.arView;
    }

    public Context getApplicationContext()
    {
        return this.context;
    }

    public String getHost()
    {
        return this.host;
    }

    public String getServiceUrl()
    {
        return this.serviceUrl;
    }

    public String getApiUrl()
    {
        return this.apiUrl;
    }

    public String getMediaUrl()
    {
        return this.mediaUrl;
    }

    public String getARAssetsUrl()
    {
        return this.arAssetsUrl;
    }

    public String getTargetImagesUrl()
    {
        return this.targetImagesUrl;
    }

    public String getWebSocketUrl()
    {
        return this.webSocketUrl;
    }

    public String getDatabaseName()
    {
        return this.databaseName;
    }

    public SharedPreferences getSharedPreferences()
    {
        return this.preferences;
    }

    /**
     * Returned boxed from the primitive field, so the result is never null.
     */
    public Boolean isTool()
    {
        return this.tool;
    }

    public Boolean isSameAppVersion()
    {
        return this.sameAppVersion;
    }
}
