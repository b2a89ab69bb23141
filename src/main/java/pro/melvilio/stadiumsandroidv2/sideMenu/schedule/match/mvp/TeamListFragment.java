/*
 * Shows one team's players and coaches in two vertical lists and opens a detail screen when an
 * item is tapped. The lists travel through the fragment's arguments: newInstance stores them,
 * onCreate reads them back, and onCreateView builds adapters and recycler views from them. Tapping
 * a player or coach copies that entry's fields into intent extras for the player or coach screen.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.model.STCoach;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach.ViewActivityAboutCoach;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp.ViewActivityAboutPlayer;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.adapters.RvAdapterListCoach;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.adapters.RvAdapterListTeam;

/**
 * Показ списка игроков и тренеров команды
 */
public class TeamListFragment extends Fragment {

    private static final String TAG = "TeamListFragment";

    /**
     * Found in findUI and given adapters in setRecyclerViews; all four view and adapter fields are
     * null before onCreateView.
     */
    RecyclerView rvTeam;
    RecyclerView rvCoach;
    RvAdapterListTeam adapterListTeam;
    RvAdapterListCoach adapterListCoach;

    ArrayList<STPlayer> team;
    ArrayList<STCoach> coaches;

    /**
     * The lists go into a Bundle so the fragment can be rebuilt by the system from its arguments.
     */
    public static TeamListFragment newInstance(ArrayList<STPlayer> data, ArrayList<STCoach> coaches) {
        Log.i("mytag", "newInstance");
        TeamListFragment fragment = new TeamListFragment();
        Bundle args = new Bundle();
        args.putSerializable("team", data);
        args.putSerializable("coaches", coaches);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been made through newInstance; without arguments
        // getArguments() returns null.
        team = (ArrayList<STPlayer>) getArguments().getSerializable("team");
        coaches = (ArrayList<STCoach>) getArguments().getSerializable("coaches");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_match_team, container, false);

        // Order matters: the views must be found and the adapters built before setRecyclerViews
        // attaches one to the other.
        findUI(rootView);
        setRvAdapters();
        setRecyclerViews();

        return rootView;
    }

    private void findUI(View view) {

        rvTeam = (RecyclerView) view.findViewById(R.id.rvTeam);
        rvCoach = (RecyclerView) view.findViewById(R.id.rvСoach);

    }

    private void setRvAdapters() {
        Log.i("mytag", "team = " + team.size());
        adapterListTeam = new RvAdapterListTeam(team, getActivity());
        // position indexes into team, the same list the adapter was built from, so it picks the
        // tapped player.
        adapterListTeam.setItemClickCallback(position -> {
        Intent intent = new Intent(getActivity(), ViewActivityAboutPlayer.class);
            Log.i("mytag", "number is " + team.get(position).Number + " CHECKAEM KOECHTO " + getActivity().getIntent().getStringExtra(Constants.TEAM_COUNTRY_ID) + " vs " + getActivity().getIntent().getStringExtra(Constants.TEAM_FIRST_ID));
        intent.putExtra("position", position);
        intent.putExtra(Constants.PLAYER_NAME, team.get(position).Name);
        intent.putExtra(Constants.PLAYER_DESC, team.get(position).About);
        // The number is sent as a String, not an int, so the receiving screen has to read it with
        // getStringExtra.
        intent.putExtra(Constants.PLAYER_NUMBER, String.valueOf(team.get(position).Number));
        intent.putExtra(Constants.PLAYER_POSITION, team.get(position).Position);
        intent.putExtra(Constants.PLAYER_PHOTO, team.get(position).Image);
        intent.putExtra(Constants.TEAM_ID, team.get(position).TeamId);
        // Chooses the flag by comparing the player's TeamId as text with the host activity's
        // TEAM_FIRST_ID extra. Example: TeamId 5 and extra "5" give TEAM_FIRST_FLAG; any other
        // value, including a missing extra, which String.valueOf turns into "null", gives
        // TEAM_SECOND_FLAG.
        intent.putExtra(Constants.TEAM_FLAG, String.valueOf(team.get(position).TeamId).equals(String.valueOf(getActivity().getIntent().getStringExtra(Constants.TEAM_FIRST_ID))) ? getActivity().getIntent().getStringExtra(Constants.TEAM_FIRST_FLAG) : getActivity().getIntent().getStringExtra(Constants.TEAM_SECOND_FLAG));
        startActivity(intent);
    });

        adapterListCoach = new RvAdapterListCoach(coaches);
        // Coach taps send only the name, about text, photo and team id; no flag is chosen here.
        adapterListCoach.setItemClickCallback(position -> {
            Intent intent = new Intent(getActivity(), ViewActivityAboutCoach.class);
            intent.putExtra("position", position);
            intent.putExtra(Constants.COACH_NAME, coaches.get(position).Name);
            intent.putExtra(Constants.COACH_ABOUT, coaches.get(position).About);
            intent.putExtra(Constants.COACH_PHOTO, coaches.get(position).Image);
            intent.putExtra(Constants.TEAM_ID, coaches.get(position).TeamId);
            startActivity(intent);
        });
    }

    private void setRecyclerViews() {

        rvTeam.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTeam.setAdapter(adapterListTeam);
        rvCoach.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCoach.setAdapter(adapterListCoach);

        // Logged during onCreateView, before the views are laid out, so both heights are normally
        // 0.
        Log.d(TAG, "getRecyclerElementsHeight: rvTeamHeight: " + rvTeam.getHeight()
                + " and rvCoachHeight: " + rvCoach.getHeight());
    }
}
