/*
 * Shows the championship screen: a toolbar with a menu button, the description text and a list of
 * teams. setUI finds the views, fills in the description and starts loading teams through
 * STService while a progress dialog is showing. When loading completes, the teams are sorted by id
 * and put into the adapter, and tapping a team opens ViewActivityAboutTeam with that team's fields
 * as extras. onDestroy closes the dialog if it is still open.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.Collections;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.INStadiumsActivity;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.main.model.STTeam;
import pro.melvilio.stadiumsandroidv2.main.service.STService;
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.ViewActivityAboutTeam;
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.main.adapters.RvAdapterChampDescriptions;

public class ViewChampDescription extends INStadiumsActivity {

    private TextView champDescription;
    private NestedScrollView scrollView;
    private ConstraintLayout scrollViewContainer;
    private static final String TAG = "ViewChampDescription";
    RvAdapterChampDescriptions rvAdapter;
    RecyclerView rvTeams;
    /**
     * Filled only in the load callback; it is the same sorted list the adapter shows, so click
     * positions index into it directly.
     */
    ArrayList <STTeam> teams;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        CURRENT_STATE = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_champ_desc);
        ToolbarHelper.setToolbarWithHamburger(R.string.about_champ, this);
        // Logs a custom Crashlytics Answers event each time the screen is created.
        Answers.getInstance().logCustom(new CustomEvent("Ctrashlytics test"));
        // setUI has to run before setINStadiumsCommonViews, because scrollView is assigned inside
        // setUI.
        setUI();
        setINStadiumsCommonViews(R.string.about_champ, this, scrollView);

    }

    @Override
    protected void setUI() {
        scrollView = findViewById(R.id.champDescScrollView);
        champDescription = findViewById(R.id.champDescription);
        rvTeams = findViewById(R.id.rvTeams);
        // Turning off nested scrolling lets the enclosing NestedScrollView do the scrolling, so
        // the list scrolls along with the description.
        rvTeams.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes don't alter its own size, which saves it from
        // measuring the layout again.
        rvTeams.setHasFixedSize(true);
        // The text comes straight from the string resource.
        champDescription.setText(getString(R.string.champ_description));

        setRvUsingStService();
    }

    /**
     * The progress dialog is dismissed at the end of onComplete, after the adapter is
     * attached, or in onDestroy if the screen goes away first.
     */
    private void setRvUsingStService(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        // The layout manager is set before loading starts, so the list can lay out as soon as the
        // adapter arrives.
        rvTeams.setLayoutManager(new LinearLayoutManager(this));
        STService.GetInstance().LoadTeamsWithCompletionBlock(new INCompletionBlock() {
            @Override
            public void onComplete(Object result) {
                // The result is cast to ArrayList<STTeam> without a check; any other type would
                // throw a ClassCastException here.
                teams = (ArrayList<STTeam>) result;
                // Sorts the list in place by STTeam.teamIdComparator before the adapter sees it,
                // so row order and the indexes used in the click handler match.
                Collections.sort(teams, STTeam.teamIdComparator);
                Log.d(TAG, "onComplete loadTeams: " + teams);
                rvAdapter = new RvAdapterChampDescriptions(teams, ViewChampDescription.this);
                rvTeams.setAdapter(rvAdapter);
                // Opens the team details screen with the selected team's data
                rvAdapter.setItemClickCallback(position -> {
                    Intent intent = new Intent(ViewChampDescription.this, ViewActivityAboutTeam.class);
                    Log.d(TAG, "onComplete: team_gallery_id " + teams.get(position).GalleryId + " " + teams.get(position).Code);
                    // Each extra key is the matching Constants value turned into a String, so the
                    // receiving screen has to read it with the same String.valueOf key.
                    intent.putExtra(String.valueOf(Constants.TEAM_ID), teams.get(position).Id);
                    intent.putExtra(String.valueOf(Constants.TEAM_NAME), teams.get(position).Name);
                    intent.putExtra(String.valueOf(Constants.TEAM_PARTICIPATIONS), teams.get(position).ParticipationsCount);
                    // CountryId goes in as a String, unlike the other numeric fields, so it has to
                    // be read back as a string.
                    intent.putExtra(String.valueOf(Constants.TEAM_COUNTRY_ID), String.valueOf(teams.get(position).CountryId));
                    intent.putExtra(String.valueOf(Constants.TEAM_FLAG), teams.get(position).Image);
                    intent.putExtra(String.valueOf(Constants.TEAM_RATING), teams.get(position).Rating);
                    intent.putExtra(String.valueOf(Constants.TEAM_CODE), teams.get(position).Code);
                    intent.putExtra(String.valueOf(Constants.TEAM_GALLERY_ID), teams.get(position).GalleryId);
                    intent.putExtra(String.valueOf(Constants.TEAM_ABOUT), teams.get(position).About);
                    startActivity(intent);
                });
                // The dialog is closed only once the adapter and click callback are set up.
                progressDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Closing a dialog that is still showing before the activity is torn down keeps its window
        // from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
