/*
 * Minimal screen that inflates the about-player layout and sets the toolbar title. It reads no
 * intent extras and binds no views, so nothing in the layout is filled in from code.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;

public class ActivityAboutPlayer extends AppCompatActivity {

    private static final int TITLE = R.string.about_player ;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_about_player );
        ToolbarHelper.setToolbar( TITLE, this );
    }
}
