/*
 * Shows the app's about screen, with all setup done once in onCreate. The year label gets the
 * current calendar year appended to its existing text, and the version label is filled from the
 * package manager's record for this app. The back image triggers the normal back action. The two
 * text buttons both go through openUrlInBrowser to open fixed web pages.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import pro.melvilio.stadiumsandroidv2.R;

public class AboutAppActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView tvVersion;
    private Button ibConfPol;
    private Button ibPersData;
    private TextView tvIndoorsNavigationYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_app);

        tvVersion = findViewById(R.id.appVersion);
        ibConfPol = findViewById(R.id.ibConfPol);
        ibPersData = findViewById(R.id.ibPersData);
        tvIndoorsNavigationYear = findViewById(R.id.tvIndoorsNavigationYear);
        // The year is joined straight onto the layout's text with no separator, so any space or
        // punctuation before it must already be in the string resource.
        tvIndoorsNavigationYear.setText(tvIndoorsNavigationYear.getText() + "" + Calendar.getInstance().get(Calendar.YEAR));

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> onBackPressed());

        ibPersData.setOnClickListener(view -> openUrlInBrowser("https://vendor.example/agreement/"));
        ibConfPol.setOnClickListener(view -> openUrlInBrowser("https://vendor.example/privacy-policy/"));


        PackageInfo pinfo = null;

        try {
            // Looks up this app's own package with no flags; only versionName and versionCode are
            // read from the result.
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException the stack trace is printed and pinfo stays null, which
            // leads to the empty version text below.
            e.printStackTrace();
        }

        String str_version = "";
        if (pinfo == null) {
            str_version = "";
        } else {
            // For example, versionName "1.2" and versionCode 5 produce "Version 1.2 Build 5".
            str_version = "Version " + pinfo.versionName + " Build " + pinfo.versionCode;
        }
        tvVersion.setText(str_version);
    }

    /**
     * Wraps the URL in an ACTION_VIEW intent and starts it, so the system picks whichever app
     * handles web links.
     */
    private void openUrlInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }
}
