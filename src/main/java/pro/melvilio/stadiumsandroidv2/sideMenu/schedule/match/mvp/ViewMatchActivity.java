/*
 * Shows one match: a two-tab pager with each team's roster fragment, tab labels with the team
 * names and crest icons, and a referee box that opens a referee detail screen. onCreate builds the
 * presenter, attaches this view and passes it the team and referee ids read from the launching
 * Intent. Results come back through the IContractMatch.View methods: setTabsData labels the tabs
 * and starts the crest loads, setJudge fills or hides the referee box, and setFragmentData builds
 * both roster fragments before it wires the pager. The tab1, tab2 and judge fields link these
 * callbacks to the image targets and the click listener.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.main.model.STCoach;
import pro.melvilio.stadiumsandroidv2.main.model.STJudge;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_judge.ViewActivityAboutJudge;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.additional_layout.ViewPagerWithHeightWrapping;

public class ViewMatchActivity extends AppCompatActivity implements IContractMatch.View {

    private static final String TAG = "ViewMatchActivity";
    private static int minimumHeight;

    ConstraintLayout judgeBox;
    private ProgressDialog progressDialog;
    TextView textView1;
    TextView fullnameProfileBar;

    private ViewPagerWithHeightWrapping viewPager;
    private TabLayout tabLayout;
    TeamListFragment team1ListFragment;
    TeamListFragment team2ListFragment;

    PresenterMatch presenter;
    TabLayout.Tab tab1;
    TabLayout.Tab tab2;

    Drawable drawImage;
    Target firstTeamTarget;
    Target secondTeamTarget;

    STJudge judge;
    TextView judgeName;
    ImageView judgeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        ToolbarHelper.setToolbar(R.string.match, this);

        findUI();
        presenterInstance();
        presenter.attachView(this);
        // Integer.valueOf needs both team extras and the JUDGE_ID extra to be present and numeric,
        // or it throws NumberFormatException; only the two assistant ids fall back to 0 when their
        // extra is absent, so a missing JUDGE_SECOND_ASSISTANT_ID is passed as 0.
        presenter.setTabsData(
                Integer.valueOf(getIntent().getStringExtra(Constants.TEAM_FIRST_ID)),
                Integer.valueOf(getIntent().getStringExtra(Constants.TEAM_SECOND_ID)));
        presenter.setRvAdapter(
            Integer.valueOf(getIntent().getStringExtra(Constants.JUDGE_ID)),
            getIntent().getStringExtra(Constants.JUDGE_FIRST_ASSISTANT_ID) == null ? 0 : Integer.valueOf(getIntent().getStringExtra(Constants.JUDGE_FIRST_ASSISTANT_ID)),
            getIntent().getStringExtra(Constants.JUDGE_SECOND_ASSISTANT_ID) != null ? Integer.valueOf(getIntent().getStringExtra(Constants.JUDGE_SECOND_ASSISTANT_ID)) : 0);
        // The progress dialog shown above is dismissed in setFragmentData or in onDestroy, so it
        // stays up until the presenter delivers the rosters or the activity is destroyed.
        presenter.setFragmentData();


        ToolbarHelper.setToolbar(getResources().getString(R.string.match), ViewMatchActivity.this);
    }

    private void setRecyclerView(){

    }

    private void findUI() {

        // The Targets are kept in fields because Picasso holds a Target only weakly, so a Target
        // nothing else references could be collected before its bitmap arrives.
        firstTeamTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Wrapping the bitmap with the activity's Resources gives the drawable the screen
                // density. Both targets write the shared drawImage field, but each sets its icon
                // right away, so the field only holds whichever crest loaded last.
                drawImage = new BitmapDrawable(getResources(), bitmap);
                Log.i("mytag2", "drawable = " + drawImage.toString());
                // tab1 is assigned in setTabsData before this target is handed to Picasso, so it
                // is set by the time a bitmap arrives.
                tab1.setIcon(drawImage);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.i("mytag2", "onPrepare");
            }
        };

        secondTeamTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                drawImage = new BitmapDrawable(getResources(), bitmap);
                Log.i("mytag2", "drawable = " + drawImage.toString());
                tab2.setIcon(drawImage);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.i("mytag2", "onPrepare");
            }
        };

        viewPager = (ViewPagerWithHeightWrapping) findViewById(R.id.teamListContainer);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        textView1 = (TextView) findViewById(R.id.fullNameProfileToolbar);
        judgeBox = (ConstraintLayout) findViewById(R.id.judgeBox);
        judgeName = (TextView) findViewById(R.id.judgeName);
        judgeImage = (ImageView) findViewById(R.id.imageJudge);
        fullnameProfileBar = (TextView) findViewById(R.id.fullNameProfileToolbar);

        // Taps do nothing until setJudge has stored a non-null referee; after that the referee's
        // name, photo, description and flag are copied into extras for the detail screen.
        judgeBox.setOnClickListener(view -> {
            if(judge != null) {
                Intent intent = new Intent(this, ViewActivityAboutJudge.class);
                intent.putExtra(Constants.JUDGE_NAME, judge.Name);
                intent.putExtra(Constants.JUDGE_PHOTO, judge.Image);
                intent.putExtra(Constants.JUDGE_ABOUT, judge.About);
                intent.putExtra(Constants.JUDGE_FLAG, judge.flag);
                startActivity(intent);
            }
        });
    }

    private void presenterInstance() {
        ModelMatch model = new ModelMatch();

        presenter = new PresenterMatch(model);
    }




    /**
     * getItem returns the team1ListFragment and team2ListFragment fields, so this method has to
     * run after setFragmentData has created them.
     */
    private void setTabsAndPager() {

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        viewPager.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The two listeners keep the widgets in step both ways: a swipe in the pager selects the
        // matching tab, and a tap on a tab moves the pager to that page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

    }

    @Override
    public void setTabsData(String team1Name, String team1Image, String team2Name, String team2Image) {
        // The tabs come from the layout, not from the pager, so getTabAt can return null; each tab
        // is null-checked and skipped if absent.
        tab1 = tabLayout.getTabAt(0);
        if (tab1 != null) {
            tab1.setText(team1Name);

            // The memory and network policies skip every cache, so each call downloads the crest
            // again.
            Picasso.get().load(team1Image)
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).error(R.drawable.noimage)
                    .into(firstTeamTarget);
        }

        tab2 = tabLayout.getTabAt(1);
        if (tab2 != null) {
            tab2.setText(team2Name);
            Picasso.get().load(team2Image)
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(secondTeamTarget);
        }
    }

    @Override
    public void setJudge(STJudge judge){
        this.judge = judge;
        if (this.judge != null) {
            judgeName.setText(this.judge.Name);

            // An empty Image URL skips the load and leaves the ImageView as it was; if a load
            // fails, the noimage drawable is shown instead.
            if(!this.judge.Image.isEmpty()) {
                Picasso.get().load(this.judge.Image)
                        .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(judgeImage, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                judgeImage.setImageDrawable(getDrawable(R.drawable.noimage));
                            }
                        });
            }
        }
        else {
            // With no referee, the toolbar name and the referee box are hidden; each view is
            // null-checked first.
            if (fullnameProfileBar != null){
                fullnameProfileBar.setVisibility(View.GONE);
            }
            if (judgeBox != null){
                judgeBox.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setFragmentData(ArrayList<STPlayer> team1Players, ArrayList<STCoach> team1Coaches, ArrayList<STPlayer> team2Players, ArrayList<STCoach> team2Coaches) {

        // Both fragments are built before setTabsAndPager because the pager adapter hands out
        // these fields; the wait dialog is dismissed only after the pager is wired.
        team1ListFragment = TeamListFragment.newInstance(team1Players, team1Coaches);
        team2ListFragment = TeamListFragment.newInstance(team2Players, team2Coaches);
        setTabsAndPager();

        progressDialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here if the rosters never arrived.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        presenter.detachView();
        Log.d("TAG", "------------detachView()");

        // The presenter is dropped only when the activity is really finishing, not when it is
        // being recreated.
        if (isFinishing()) {
            presenter = null;
            Log.d("TAG", "------------presenter = null");
        }
    }

    /**
     * Position 0 maps to the first team and every other position maps to the second, with the
     * count fixed at 2. FragmentPagerAdapter keeps created fragments in the FragmentManager and
     * usually does not call getItem again for a page it already made.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0)
                return team1ListFragment;
            else
                return team2ListFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }




}
