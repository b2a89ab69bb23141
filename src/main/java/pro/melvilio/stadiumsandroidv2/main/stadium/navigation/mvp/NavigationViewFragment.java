/*
 * Shows a maps search for the current stadium inside a WebView and handles the location prompts
 * the page raises. onCreate builds the presenter from a new model, and onCreateView configures the
 * WebView and loads the presenter's link. Page loads swap a progress bar and the WebView through
 * MyWebViewClient. Geolocation prompts go through MyWebChromeClient to checkForPermissions; when
 * the runtime permission is missing, the origin and callback are held in fields until
 * onRequestPermissionsResult answers them.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.navigation.mvp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import pro.melvilio.stadiumsandroidv2.R;

public class NavigationViewFragment extends Fragment implements NavigationContract.View{

    private PresenterNavigation presenterNavigation;
    private WebView myWebView;
    private ProgressBar mProgressBar;
    private BottomNavigationViewEx tabLayout;
    /**
     * Origin and callback of a geolocation prompt waiting on the runtime permission dialog; set
     * only when a request is made.
     */
    private String mGeolocationOrigin;
    private GeolocationPermissions.Callback mGeolocationCallback;

    /**
     * Request code that matches the permission result to the request made in checkForPermissions.
     */
    private static final int TAG_ACCESS_LOCATION = 1;

    public static Fragment newInstance()
    {
        return new NavigationViewFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModelNavigation modelNavigation = new ModelNavigation();
        // The presenter is created in onCreate, so it exists before onCreateView asks it for the
        // link.
        presenterNavigation = new PresenterNavigation(modelNavigation);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation, container, false);
        myWebView = rootView.findViewById(R.id.webView);
        mProgressBar = rootView.findViewById(R.id.progress_bar_for_web_view);
        // The bottom tab bar belongs to the host activity, not this fragment's layout, so it is
        // looked up through getActivity().
        tabLayout = getActivity().findViewById(R.id.tabLayout);

        WebSettings webSettings = myWebView.getSettings();
        // The maps page needs JavaScript, and geolocation must be on, or the page's location
        // requests never reach MyWebChromeClient.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.setWebChromeClient(new MyWebChromeClient());
        // The clients are set before the first load so its start and finish events already toggle
        // the progress bar.
        showUrlInWebView(presenterNavigation.prepareLink());

        // Marks the third tab (index 2) as selected while this screen is shown.
        tabLayout.getMenu().getItem(2).setChecked(true);

        return rootView;
    }

    @Override
    public void showUrlInWebView(String url) {
        myWebView.loadUrl(url);
    }

    /**
     * Keeps every navigation inside this WebView and shows the progress bar while a page loads.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps followed links in this WebView instead
            // of handing them to another app; this overload covers API levels below N.
            view.loadUrl(url);
            return true;
        }

        @Override
        @RequiresApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The WebView stays hidden until the page finishes, so only the progress bar is seen
            // during loading.
            mProgressBar.setVisibility(View.VISIBLE);
            myWebView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            myWebView.setVisibility(View.VISIBLE);
        }
    }

    public class MyWebChromeClient extends WebChromeClient{

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            checkForPermissions(origin, callback);
        }
    }

    /**
     * If the app already has fine location (or runs below API 23, where it is granted at install),
     * the page gets location at once. Otherwise the system dialog is shown and the origin and
     * callback are stored for the result; the third argument, false, means the WebView does not
     * remember the choice.
     */
    public void checkForPermissions(String mOrigin, GeolocationPermissions.Callback mCallback){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, TAG_ACCESS_LOCATION);
            mGeolocationOrigin = mOrigin;
            mGeolocationCallback = mCallback;
        }
        else {
            mCallback.invoke(mOrigin, true, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grant){
        // Only the request raised by checkForPermissions is handled; other request codes are
        // ignored.
        if(requestCode == TAG_ACCESS_LOCATION){
            // an interrupted request delivers empty results
            boolean allow = grant.length > 0 && grant[0] == PackageManager.PERMISSION_GRANTED;
            // The callback is null when no request was made from this fragment, so there is no
            // prompt to answer.
            if(mGeolocationCallback != null){
                mGeolocationCallback.invoke(mGeolocationOrigin, allow, false);
            }
        }
    }
}
