/*
 * Hosts the souvenirs section. It sets CURRENT_STATE before super.onCreate, inflates the layout
 * and places the main souvenir fragment into the souvContainer frame. It then passes that same
 * frame, found in setUI, to the shared view setup with the souvenirs title.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp;

import android.os.Bundle;
import android.widget.FrameLayout;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.INStadiumsActivity;
import pro.melvilio.stadiumsandroidv2.common.helpers.FragmentsHelper;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.main.ViewFragmentSouvMain;

public class ViewActivitySouv extends INStadiumsActivity {

    private static final String TAG = "ViewActivitySouv";

    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CURRENT_STATE = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_souv);

        // Adds a fresh main fragment on each call to onCreate. The two boolean flags are passed to
        // FragmentsHelper.add as they stand.
        FragmentsHelper.add(getSupportFragmentManager(), R.id.souvContainer, ViewFragmentSouvMain.newInstance(), false, false);

        setUI();
        // frameLayout is only found in setUI, so setUI has to run before this call.
        setINStadiumsCommonViews(
                R.string.souvenirs,
                ViewActivitySouv.this,
                frameLayout
        );
    }

    @Override
    protected void setUI() {
        frameLayout = findViewById(R.id.souvContainer);
    }
}
