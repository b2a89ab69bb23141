/*
 * Displays a coach profile built from intent extras: the name, the description run through
 * HtmlContentBeautifier, and a photo loaded with Picasso when its URL is non-empty. A progress
 * dialog is shown during setup and dismissed at the end of setUI. The presenter is created first,
 * then the views are looked up and the UI is filled. Only after that is the view attached to the
 * presenter, which calls back through setFlag.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach;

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
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp.IContractAboutPlayerAndCoach;

/**
 * Shows coach name, description and photo from intent extras; the flag comes from the team's flag
 * URL or, by team id, through the presenter's setFlag.
 */
public class ViewActivityAboutCoach extends AppCompatActivity implements IContractAboutPlayerAndCoach.View {
    TextView textPlayerName;
    TextView textGamePosition;
    TextView descPlayer;
    ImageView imagePlayer;
    ImageView imageFlag;

    PresenterAboutCoach presenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_coach);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        ToolbarHelper.setToolbar(R.string.about_coach, this);
        // Must run before setUI, because setUI may call presenter.loadFlag.
        presenterInstance();
        findUI();
        setUI();
        presenter.attachView(this);
        getIntent().getIntExtra("position", 0);
    }

    private void findUI(){
        textPlayerName = (TextView) findViewById(R.id.textJudgeName);
        textGamePosition = (TextView) findViewById(R.id.textGamePosition);
        descPlayer = (TextView) findViewById(R.id.descPlayer);
        imagePlayer = (ImageView) findViewById(R.id.imageJudge);
        imageFlag = (ImageView) findViewById(R.id.imageFlagImage);
    }

    private void setUI(){
        textPlayerName.setText(getIntent().getStringExtra(Constants.COACH_NAME));
        descPlayer.setText(HtmlContentBeautifier.beautifyP(getIntent().getStringExtra(Constants.COACH_ABOUT)));
        if (getIntent().getStringExtra(Constants.COACH_PHOTO) != null && !getIntent().getStringExtra(Constants.COACH_PHOTO).isEmpty())
            Picasso.get().load(getIntent().getStringExtra(Constants.COACH_PHOTO))
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .fit()
                    .centerCrop()
                    .into(imagePlayer);
        // The team screen passes the flag's URL; the match screen passes only the team id.
        String flag = getIntent().getStringExtra(Constants.TEAM_FLAG);
        if (flag != null && !flag.isEmpty()) setFlag(flag);
        else presenter.loadFlag((int) getIntent().getLongExtra(Constants.TEAM_ID, 3));
        // The dialog is dismissed once the loads are started, not when the images finish loading.
        progressDialog.dismiss();
    }

    private void presenterInstance(){
        ModelAboutCoach model = new ModelAboutCoach();
        presenter = new PresenterAboutCoach(model);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // The presenter is dropped only when the activity is finishing, not when it is destroyed
        // for a configuration change.
        if (isFinishing()) presenter = null;
    }

    @Override
    public void setFlag(String image) {
        // Called directly with the extra's URL, or by the presenter once the team lookup returns;
        // caching is bypassed as in the photo load.
        Picasso.get().load(image)
                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .fit()
                .centerCrop()
                .into(imageFlag);
    }
}
