/*
 * Runs the settings screen. onCreate sets the inherited CURRENT_STATE, binds views in setUI, wires
 * listeners and then passes the content container to the shared INStadiums view setup. The
 * geolocation switch mirrors the fine-location permission: it starts from the current grant and
 * turning it on calls checkForPermissions. The system's permission answer comes back through
 * onRequestPermissionsResult, which sets the switch again from the real permission state. The
 * push-notification switch only receives the font here.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.INStadiumsActivity;

public class SettingActivity extends INStadiumsActivity {

    private static final String TAG = "SettingActivity";

    LinearLayout linearLayout;
    private TextView tvAboutApp,
            tvWriteToDeveloper;
    private SwitchCompat scPushNotifications, scGeolocation;
    // Constants
    private static final int TAG_ACCESS_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        CURRENT_STATE = 0;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        setUI();
        setOnClickListeners();
        // linearLayout is passed here, so setUI must run first; otherwise the container would
        // still be null.
        setINStadiumsCommonViews(
                R.string.setting,
                SettingActivity.this,
                linearLayout
        );
    }

    @Override
    protected void setUI() {
        linearLayout = findViewById(R.id.settingsGuts);
        tvAboutApp = findViewById(R.id.tvAboutApp);
        tvWriteToDeveloper = findViewById(R.id.tvWriteToDeveloper);
        scPushNotifications = findViewById(R.id.scPushNotifications);
        scGeolocation = findViewById(R.id.scGeolocation);
        // ResourcesCompat.getFont can return null. In that case both switches keep their default
        // typeface instead of failing.
        Typeface montserrat = ResourcesCompat.getFont(this, R.font.montserrat);
        if (montserrat != null) {
            scPushNotifications.setTypeface(montserrat);
            scGeolocation.setTypeface(montserrat);
        }
        // Only fine location counts for the initial state, so an app holding only coarse location
        // opens with the switch off.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            scGeolocation.setChecked(true);
        } else {
            scGeolocation.setChecked(false);
        }
    }

    private void setOnClickListeners() {
        tvAboutApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent aboutAppIntent = new Intent(SettingActivity.this, AboutAppActivity.class);
                startActivity(aboutAppIntent);
            }
        });
        tvWriteToDeveloper.setOnClickListener(v -> {
            Intent Email = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that can send email. The
            // chooser title comes from the write_to_a_developer string.
            Email.setData(Uri.parse("mailto: developer@vendor.example"));
            startActivity(Intent.createChooser(Email, getResources().getString(R.string.write_to_a_developer)));
        });
        // Only the switch-on case acts. Switching it off just changes the switch and leaves any
        // granted permission as it is.
        scGeolocation.setOnClickListener(view -> {
            if (scGeolocation.isChecked()) {
                checkForPermissions();
            }
        });
    }

    /**
     * Acts only on API 23 and later, and only when neither fine nor coarse location is granted. If
     * coarse alone is held, or on older versions, nothing happens and the switch stays on. When
     * the system says a rationale should be shown, the switch is turned back off without asking.
     * Otherwise both permissions are requested and the answer arrives in
     * onRequestPermissionsResult.
     */
    public void checkForPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The user declined before: leave the switch off
                scGeolocation.setChecked(false);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        TAG_ACCESS_LOCATION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == TAG_ACCESS_LOCATION) {
            // Re-reads the fine-location permission instead of using grantResults. A dismissed
            // dialog or a coarse-only grant therefore turns the switch off, and a fine grant turns
            // it on.
            scGeolocation.setChecked(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED);
        }
    }
}
