/*
 * Shows the matches of one cup stage in a list and opens a match screen when one is tapped.
 * onCreateView inflates the layout, creates a presenter over a new ModelSchedule and attaches this
 * fragment. It then calls setRvLameWay, which asks STService for schedule entries filtered by
 * stage. The adapter and its click handler are both created inside that request's completion
 * callback, because the list only exists once the load returns. onDestroy detaches the presenter
 * and sets it to null only when the hosting activity is finishing.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp;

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
import java.util.LinkedHashMap;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.itemclickinterfaces.RvItemClickCallback;
import pro.melvilio.stadiumsandroidv2.main.service.STService;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.ViewMatchActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.adapters.RvAdapterGroup;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.datamodels.ScheduleDataModel;

/**
 * Serves as the view side of IContractSchedule: the presenter can hand it a list through
 * setRvAdapter, but the list that is shown comes from the direct service load.
 */
public class ViewFragmentGroup extends Fragment implements IContractSchedule.View {

    private static final String TAG = "ViewFragmentGroup";
    private RecyclerView rvGroup;
    /**
     * Stays null until setRvAdapter or the load callback creates it; each load replaces it with a
     * new adapter.
     */
    private RvAdapterGroup rvGroupAdapter;
    private PresenterGroup presenter;

    public static  ViewFragmentGroup newInstance(){
        return new ViewFragmentGroup();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schedule,container,false);
        findUI(v);
        presenterInstance();
        presenter.attachView(this);
        // Must run after findUI because it sets the layout manager on rvGroup at once; the adapter
        // is attached later, when the load completes.
        setRvLameWay();

        return v;
    }

    //find elements of ui
    private void findUI(View v){
        rvGroup = v.findViewById(R.id.rvMatchesSchedule);
    }

    //create presenter for mvp pattern
    private void presenterInstance(){
        ModelSchedule modelSchedule = new ModelSchedule();
         presenter = new PresenterGroup(modelSchedule);
    }

    //get link for adapter initialization
    @Override
    public void setRvAdapter(ArrayList<ScheduleDataModel> arrayList) {
        // Only stores the adapter and does not attach it to rvGroup; setRecyclerView does that
        // attachment afterwards.
        rvGroupAdapter = new RvAdapterGroup(arrayList);
    }

    //set recycler view and use presenter to get adapter for this recyclerView
    private void setRecyclerView(){
        // rvGroupAdapter must be non-null after this call, because the next lines attach it and
        // set its click callback.
        presenter.setRvAdapter();
        rvGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGroup.setAdapter(rvGroupAdapter);
        rvGroupAdapter.setItemClickCallback(position -> startActivity(new Intent(getActivity(), ViewMatchActivity.class)));
    }

    private void setRvLameWay(){
        LinkedHashMap<String, Object> filterMap = new LinkedHashMap<>();
        // The filter sends a single Long under "CupStage", whereas the play-off screen sends a set
        // of stages under the same key.
        filterMap.put("CupStage", 16L);//вот здесь следует указать, какая именно стадия соревнований нас интересует

        // Set before the request starts so that rows can be laid out as soon as the adapter
        // arrives.
        rvGroup.setLayoutManager(new LinearLayoutManager(getActivity()));


        STService.GetInstance().
                LoadScheduleDataModelWithFilter(getContext(), filterMap, new INCompletionBlock() {
                    @Override
                    public void onComplete(Object data) {

                        // The cast assumes the service delivers an ArrayList of ScheduleDataModel;
                        // any other type throws ClassCastException here.
                        ArrayList<ScheduleDataModel> scheduleDataModels =(ArrayList<ScheduleDataModel>) data;

                        Log.d(TAG, "onComplete: scheduleDataModels " + scheduleDataModels);

                        for (ScheduleDataModel data1 :scheduleDataModels) {
                            Log.d(TAG, ("onComplete: GROUP ETAP ")+(data1.getStage() + " " + data1.getGroup()+ " " + data1.getCountry1() + " " + data1.getCountry2()));
                        }


                        // The adapter is built from this list, and the click handler reads the
                        // tapped match from the same list by position.
                        rvGroupAdapter = new RvAdapterGroup(scheduleDataModels);

                        rvGroup.setAdapter(rvGroupAdapter);
                        rvGroupAdapter.setItemClickCallback(new RvItemClickCallback() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), ViewMatchActivity.class);
                                // Passes the tapped match's judge, assistant, coach and team ids,
                                // plus both flag images, to ViewMatchActivity under Constants
                                // keys.
                                intent.putExtra(Constants.JUDGE_ID, scheduleDataModels.get(position).getJudgeId());
                                intent.putExtra(Constants.JUDGE_ID, scheduleDataModels.get(position).getJudgeId());
                                intent.putExtra(Constants.JUDGE_FIRST_ASSISTANT_ID, scheduleDataModels.get(position).getJudgeFirstAssistandId());
                                intent.putExtra(Constants.JUDGE_SECOND_ASSISTANT_ID, scheduleDataModels.get(position).getJudgeSecondAssistandId());
                                intent.putExtra(Constants.COACH_ID, scheduleDataModels.get(position).getCoachFirstId());
                                intent.putExtra(Constants.TEAM_FIRST_ID, scheduleDataModels.get(position).getTeamFirstId());
                                intent.putExtra(Constants.TEAM_SECOND_ID, scheduleDataModels.get(position).getTeamSecondId());
                                intent.putExtra(Constants.TEAM_FIRST_FLAG, scheduleDataModels.get(position).getImageFlag1());
                                intent.putExtra(Constants.TEAM_SECOND_FLAG, scheduleDataModels.get(position).getImageFlag2());

                                startActivity(intent);
                            }

                        });
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached on every destroy; the field is cleared only when the activity is finishing.
        presenter.detachView();
        Log.d("TAG", "------------detachView()" + getClass());
        if(getActivity().isFinishing()){
            presenter = null;
            Log.d("TAG", "------------presenter = null" + getClass());
        }

    }
}
