/*
 * Shows one team's screen. Name, description, rating, code, participation count and flag come
 * straight from the launching Intent's extras, while players, coaches and the team photo come from
 * PresenterAboutTeam. onCreate fills the static views through findUI, attaches the presenter and
 * asks it for the roster and the photo, and the presenter later calls back setRvAdapters and
 * setTeamPhoto. Two buttons switch the description between full height and 80dp, turning a text
 * gradient off and on. Tapping a player or coach row opens that person's detail screen, with the
 * row's data passed as extras.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Set;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.HtmlContentBeautifier;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.main.model.STCoach;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.adapters.RvAdapterListCoach;
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.adapters.RvAdapterListTeam;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach.ViewActivityAboutCoach;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp.ViewActivityAboutPlayer;

public class ViewActivityAboutTeam extends AppCompatActivity implements IContractAboutTeam.View {
    private static final String TAG = "ViewActivityAboutTeam";
    private RecyclerView rvPlayers;
    private RecyclerView rvCoach;
    private ImageView ivTeam;
    /**
     * Created in onCreate. onDestroy sets it to null only when the activity is finishing.
     */
    private PresenterAboutTeam presenter;
    /**
     * tvTeamAbout and textStadDesc are both bound to R.id.textStadDesc, so they point to the same
     * view. The expand handler uses one name and the collapse handler uses the other.
     */
    private TextView tvTeamAbout;
    private TextView textStadDesc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_team);
        ToolbarHelper.setToolbar(R.string.about_team, this);

        // Binds the views before the presenter is created, so rvPlayers and ivTeam already exist
        // when its callbacks arrive.
        findUI();

        presenter = new PresenterAboutTeam();
        presenter.attachView(this);
        // The team id arrives as a long extra and is cast to int, which keeps only its low 32
        // bits. 3 is used when the extra is missing.
        presenter.setRvPlayerAdapter((int) getIntent().
                getLongExtra(String.valueOf(Constants.TEAM_ID), 3));

        // Logs each extra's key, value and class. This has no effect on what the screen shows.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object o = bundle.get(key);
                Log.d(TAG, "CHECKING EXTRAS " + String.format("%s %s (%s)", key,
                        o.toString(), o.getClass().getName()));
            }
        }

        // The gallery id is read the same way as the team id: a long extra cast to int, with 3 as
        // the fallback.
        presenter.setTeamPhoto((int) getIntent().getLongExtra(String.
                valueOf(Constants.TEAM_GALLERY_ID), 3));
        // Sets the toolbar a second time, this time from the resolved string rather than the
        // resource id.
        ToolbarHelper.setToolbar(getResources().
                getString(R.string.about_team), this);
    }

    /**
     * Reorders the given list in place and returns that same list: G, then D, M, F, keeping the
     * order within each group. Other Position values, and a null Position, are dropped.
     * Example: [F1, G1, X1, D1] becomes [G1, D1, F1].
     */
    private ArrayList<STPlayer> sortPlayers(ArrayList<STPlayer> players) {
        ArrayList<STPlayer> playersGK = new ArrayList<>();
        ArrayList<STPlayer> playersD = new ArrayList<>();
        ArrayList<STPlayer> playersM = new ArrayList<>();
        ArrayList<STPlayer> playersF = new ArrayList<>();

        for (int i = 0; i < players.size(); i++) {
            // A null Position is mapped to "" first, because a switch on a null String throws
            // NullPointerException. "" then falls to default and is dropped.
            switch (players.get(i).Position == null ? "" : players.get(i).Position) {
                case "G": {
                    playersGK.add(players.get(i));
                    break;
                }
                case "D": {
                    playersD.add(players.get(i));
                    break;
                }
                case "M": {
                    playersM.add(players.get(i));
                    break;
                }
                case "F": {
                    playersF.add(players.get(i));
                    break;
                }
                default: {
                }
            }
        }
        // The caller's own list is refilled rather than replaced. This is why the click handler in
        // setRvAdapters, which indexes players, sees the same sorted order as the adapter.
        players.clear();
        players.addAll(playersGK);
        players.addAll(playersD);
        players.addAll(playersM);
        players.addAll(playersF);
        return players;
    }

    @Override
    public void setTeamPhoto(String galleryId) {
        // Both memory and network caching are turned off, so every call fetches the image again.
        // fit and centerCrop size the image to ivTeam, and noimage is shown if loading fails.
        Picasso.get()
                .load(galleryId)
                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).fit()
                .centerCrop().error(R.drawable.noimage)
                .into(ivTeam);
    }

    /**
     * Missing int extras display 0. A missing TEAM_CODE displays the text "null", because
     * String.valueOf of a null String returns "null".
     */
    public void findUI() {
        Button buttonMoreInfo = findViewById(R.id.buttonMoreInfo);
        Button btnHide = findViewById(R.id.btnHide);
        TextView tvTeamName = findViewById(R.id.textTeamName);
        tvTeamAbout = findViewById(R.id.textStadDesc);
        ivTeam = findViewById(R.id.imageTeam);
        textStadDesc = findViewById(R.id.textStadDesc);

        ImageView ivFlag = findViewById(R.id.imageFlag);
        TextView tvFifaRating = findViewById(R.id.fifa_rating);
        TextView tvNumber = findViewById(R.id.textNumber);
        TextView tvFifaCode = findViewById(R.id.fifa_code);
        TextView tvChampPart = findViewById(R.id.champ_part);
        rvPlayers = findViewById(R.id.rvTeam);
        rvCoach = findViewById(R.id.rvСoach);

        tvTeamName.setText(getIntent().getStringExtra(String.valueOf(Constants.TEAM_NAME)));
        tvTeamAbout.setText(HtmlContentBeautifier.beautifyP(getIntent()
                .getStringExtra(String.valueOf(Constants.TEAM_ABOUT))));
        tvChampPart.setText(String.valueOf(getIntent().getIntExtra(String.valueOf(Constants.TEAM_PARTICIPATIONS), 0)));
        tvFifaRating.setText(String.valueOf(getIntent().getIntExtra(String.valueOf(Constants.TEAM_RATING), 0)));
        tvFifaCode.setText(String.valueOf(getIntent().getStringExtra(String.valueOf(Constants.TEAM_CODE))));

        String flagUrl = getIntent().getStringExtra(String.valueOf(Constants.TEAM_FLAG));
        // The flag is loaded only for a non-null, non-empty address. Otherwise ivFlag keeps
        // whatever image the layout gives it.
        if (flagUrl != null && !flagUrl.isEmpty()) {
            Picasso.get().load(flagUrl).fit()
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.noimage).into(ivFlag);
        }

        // The description starts with the gradient shader applied, matching the initial state
        // where the collapse button is not the one offered.
        enableGradient();

        buttonMoreInfo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // WRAP_CONTENT lets the description grow to its full text. The flat shader then
                // draws every line in a single color, and the two buttons swap.
                ViewGroup.LayoutParams lp = tvTeamAbout.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                tvTeamAbout.setLayoutParams(lp);

                disableGradient();
                buttonMoreInfo.setVisibility(View.GONE);
                btnHide.setVisibility(View.VISIBLE);
            }
        });
        btnHide.setOnClickListener(view -> {
            // Collapse the description back to 80dp
            ViewGroup.LayoutParams lp = textStadDesc.getLayoutParams();
            // Converts 80dp to pixels, rounding to the nearest pixel. At density 1.33125, 80 ×
            // 1.33125 = 106.5, plus 0.5 gives 107.0, which becomes 107px.
            lp.height = (int) (80 * getResources().getDisplayMetrics().density + 0.5f);

            textStadDesc.setLayoutParams(lp);
            enableGradient();

            buttonMoreInfo.setVisibility(View.VISIBLE);
            btnHide.setVisibility(View.GONE);

            // Asks the parent to treat the description as its focused child, so a scrolling parent
            // can bring the collapsed text back into view.
            textStadDesc.getParent().requestChildFocus(textStadDesc,textStadDesc);
        });
    }

    @Override
    public void setRvAdapters(ArrayList<STPlayer> players, ArrayList<STCoach> coaches) {
        // sortPlayers reorders players in place, so the log below reports the size after unknown
        // positions were dropped, and the click callback reads the sorted order.
        RvAdapterListTeam rvAdapterPlayers = new RvAdapterListTeam(sortPlayers(players), this);
        Log.d(TAG, "setRvAdapters: players size" + players.size());
        rvPlayers.setLayoutManager(new LinearLayoutManager(this));
        rvPlayers.setAdapter(rvAdapterPlayers);
        rvAdapterPlayers.setItemClickCallback(position -> {
            // Rows whose Id is null do not open a detail screen.
            if (players.get(position).Id != null) {
                Intent intentAboutPlayer = new Intent(getApplicationContext(),
                        ViewActivityAboutPlayer.class);
                intentAboutPlayer.putExtra(Constants.PLAYER_ID, players.get(position).Id);
                // A missing TEAM_COUNTRY_ID is sent as the text "null". Constants.TEAM_FLAG is a
                // String, so using it directly as a key matches the String.valueOf key used in
                // findUI.
                intentAboutPlayer.putExtra(Constants.PLAYER_COUNTRY,
                        String.valueOf(getIntent().getStringExtra(Constants.TEAM_COUNTRY_ID)));
                intentAboutPlayer.putExtra(Constants.TEAM_FLAG, getIntent()
                        .getStringExtra(Constants.TEAM_FLAG));
                intentAboutPlayer.putExtra(Constants.PLAYER_NAME, players.get(position).Name);
                intentAboutPlayer.putExtra(Constants.PLAYER_POSITION, players.get(position).Position);
                // Goals and shirt number are sent as strings via String.valueOf.
                intentAboutPlayer.putExtra(Constants.PLAYER_SCORE, String.valueOf(players.get(position).TotalGoals));
                intentAboutPlayer.putExtra(Constants.PLAYER_NUMBER, String.valueOf(players.get(position).Number));
                intentAboutPlayer.putExtra(Constants.PLAYER_DESC, players.get(position).About);
                intentAboutPlayer.putExtra(Constants.PLAYER_PHOTO, players.get(position).Image);
                startActivity(intentAboutPlayer);
            }
        });

        RvAdapterListCoach rvAdapterCoach = new RvAdapterListCoach(coaches, this);
        rvCoach.setLayoutManager(new LinearLayoutManager(this));
        rvCoach.setAdapter(rvAdapterCoach);

        // Coach rows have no Id check. The row index is also sent under the literal key
        // "position".
        rvAdapterCoach.setItemClickCallback(position -> {
            Intent intentAboutCoach = new Intent(getApplicationContext(),
                    ViewActivityAboutCoach.class);
            intentAboutCoach.putExtra("position", position);
            intentAboutCoach.putExtra(Constants.COACH_NAME, coaches.get(position).Name);
            intentAboutCoach.putExtra(Constants.COACH_ABOUT, coaches.get(position).About);
            intentAboutCoach.putExtra(Constants.TEAM_FLAG, getIntent()
                    .getStringExtra(Constants.TEAM_FLAG));
            intentAboutCoach.putExtra(Constants.COACH_PHOTO, coaches.get(position).Image);
            startActivity(intentAboutCoach);
        });
    }


    /**
     * A vertical gradient from -2 to 6 text heights, running from the description color to white.
     * For example, with a text size of 42px it spans -84 to 252px. CLAMP draws everything below
     * 252px fully white.
     */
    private void enableGradient() {
        if (textStadDesc != null) {
            float tsize = textStadDesc.getTextSize();
            textStadDesc.getPaint().setShader(new LinearGradient(0, -2 * tsize,
                    0, (float) (6 * tsize), getResources().getColor(R.color.text_stad_desc),
                    Color.WHITE, Shader.TileMode.CLAMP));
        }
    }

    /**
     * A zero-length gradient whose two ends use the same color draws the text in solid
     * text_stad_desc. It replaces the earlier shader rather than clearing it.
     */
    private void disableGradient() {
        if (textStadDesc != null) {
            textStadDesc.getPaint().setShader(new LinearGradient(0, 0,
                    0, 0, getResources().getColor(R.color.text_stad_desc),
                    getResources().getColor(R.color.text_stad_desc), Shader.TileMode.CLAMP));
        }
    }

    /**
     * The view is always detached, so late callbacks see a null view. The presenter and adapters
     * are released only when the activity is really finishing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        if (isFinishing()) {
            presenter = null;
            rvPlayers.setAdapter(null);
            rvCoach.setAdapter(null);
        }
    }

}
