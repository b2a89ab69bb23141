/*
 * Shows a player's name, position, number, description, photo and team flag from intent extras; a
 * presenter supplies the flag when the intent lacks one. onCreate shows a progress dialog, creates
 * the presenter, binds the views and fills them in setUI, and only then attaches itself to the
 * presenter. When TEAM_FLAG is null or empty, setUI asks the presenter to look up the team, and
 * the presenter later calls setFlag. Images load through Picasso with memory and network caching
 * disabled. The presenter is detached on every destroy and dropped only when the activity is
 * finishing.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.HtmlContentBeautifier;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;

public class ViewActivityAboutPlayer  extends AppCompatActivity
                                      implements      IContractAboutPlayerAndCoach.View {

    TextView    textPlayerName;
    TextView    textGamePosition;
    TextView    textNumber;
    TextView    descPlayer;
    ImageView   imagePlayer;
    ImageView   imageFlag;

    PresenterAboutPlayer    presenter;

    private ProgressDialog  progressDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState  ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_about_player  );

        progressDialog  =   new ProgressDialog( this );
        progressDialog.setMessage( getResources().getString( R.string.please_wait )  );
        // The dialog is dismissed at the end of setUI, which only starts the image and flag loads,
        // so it closes before they finish.
        progressDialog.show();

        ToolbarHelper.setToolbar( R.string.about_player, this );

        // The presenter must exist before setUI, because setUI's flag fallback calls
        // presenter.loadFlag.
        presenterInstance();
        findUI();
        setUI();

        presenter.attachView( this );

        ToolbarHelper.setToolbar( getResources().getString(R.string.about_player ), this );
    }

    private void    findUI() {

        // The layout reuses the judge screen's view ids for the name and photo.
        textPlayerName      =   (TextView)findViewById( R.id.textJudgeName );
        textGamePosition    =   (TextView)findViewById( R.id.textGamePosition );
        descPlayer          =   (TextView)findViewById( R.id.descPlayer );
        textNumber          =   (TextView)findViewById( R.id.textNumber );
        imagePlayer         =   findViewById( R.id.imageJudge );
        imageFlag           =   findViewById( R.id.imageFlag );
    }

    private void    setUI() {

        textPlayerName.setText( getIntent().getStringExtra( Constants.PLAYER_NAME ) );

        descPlayer.setText( HtmlContentBeautifier.beautifyP(
                getIntent().getStringExtra( Constants.PLAYER_DESC ) ) );

        textNumber.setText( getIntent().getStringExtra( Constants.PLAYER_NUMBER ) );
        textGamePosition.setText( Constants
                .convertPosition( getIntent()
                        .getStringExtra( Constants.PLAYER_POSITION ), this ) );

        // Both null and empty extras skip the load, leaving the layout's own image in place.
        if( getIntent().getStringExtra( Constants.PLAYER_PHOTO ) != null
                && !getIntent().getStringExtra( Constants.PLAYER_PHOTO ).isEmpty()) {
            Picasso.get()
                    .load( getIntent().getStringExtra( Constants.PLAYER_PHOTO ) )
                    .memoryPolicy( MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE )
                    .networkPolicy( NetworkPolicy.NO_CACHE )
                    .fit()
                    .centerCrop()
                    .into( imagePlayer );
        }

        if( getIntent().getStringExtra( Constants.TEAM_FLAG ) != null
                && !getIntent().getStringExtra( Constants.TEAM_FLAG ).isEmpty() ) {
            Picasso.get()
                    .load( getIntent().getStringExtra( Constants.TEAM_FLAG ) )
                    .memoryPolicy( MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE )
                    .networkPolicy( NetworkPolicy.NO_CACHE )
                    .fit()
                    .centerCrop()
                    .into( imageFlag );
        } else {
            // A missing TEAM_ID extra falls back to team id 3.
            presenter.loadFlag( getIntent().getIntExtra( Constants.TEAM_ID, 3 ) );
        }
        progressDialog.dismiss();
    }
    
    private void        presenterInstance() {
        ModelAboutPlayer model  =   new ModelAboutPlayer();
        presenter               =   new PresenterAboutPlayer( model );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching on every destroy stops the presenter from holding this activity. The reference
        // is cleared only when the activity is really finishing.
        presenter.detachView();
        if( isFinishing() ) {
            presenter   =   null;
        }
    }

    @Override
    public void setFlag( String flag ) {

        // Called with the team's Image string from the presenter's callback. It loads that string
        // into the flag view with the same cache policies as setUI.
        Picasso.get()
                .load( flag )
                .memoryPolicy( MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE )
                .networkPolicy( NetworkPolicy.NO_CACHE )
                .fit()
                .centerCrop()
                .into( imageFlag );
    }
}
