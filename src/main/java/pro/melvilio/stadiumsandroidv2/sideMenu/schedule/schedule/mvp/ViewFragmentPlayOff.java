/*
 * Shows the matches of several later cup stages, with a progress dialog covering the load.
 * onCreateView shows the dialog, inflates the layout, attaches a presenter over a new
 * ModelSchedule and then calls setRvLameWay. That method requests schedule entries whose
 * "CupStage" matches a set of stage values. A non-empty result becomes the adapter and closes the
 * dialog. An empty result falls back to setRvStub, which fills the list through the presenter and
 * closes the dialog there. A tap either opens ViewMatchActivity with the match's ids or shows a
 * toast when the second team is still undecided.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.itemclickinterfaces.RvItemClickCallback;
import pro.melvilio.stadiumsandroidv2.main.service.STService;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.ViewMatchActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.adapters.RvAdapterPlayOff;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.datamodels.ScheduleDataModel;

public class ViewFragmentPlayOff extends Fragment implements IContractSchedule.View {

    private static final String TAG = "ViewFragmentPlayOff";
    private RecyclerView rvPlayOff;
    private RvAdapterPlayOff rvPlayOffAdapter;
    private PresenterPlayOff presenter;
    /**
     * Shown in onCreateView and dismissed by whichever load path finishes: the non-empty branch of
     * the callback or setRvStub.
     */
    private ProgressDialog progressDialog;


    public static ViewFragmentPlayOff newInstance(){
        return new ViewFragmentPlayOff();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Shown before the layout is inflated so that it covers the whole load; it cannot be
        // dismissed until the callback runs.
        progressDialog =new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();
        View v = inflater.inflate(R.layout.fragment_schedule,container,false);
        findUI(v);
        presenterInstance();
        presenter.attachView(this);
        // Runs after presenterInstance because the empty-result fallback uses the presenter.
        setRvLameWay();

        return v;
    }

    //find elements of ui
    private void findUI(View v){
        rvPlayOff = v.findViewById(R.id.rvMatchesSchedule);
    }

    //create presenter for mvp pattern
    private void presenterInstance(){
        ModelSchedule modelSchedule = new ModelSchedule();
        presenter = new PresenterPlayOff(modelSchedule);
    }

    //get link for adapter initialization
    @Override
    public void setRvAdapter(ArrayList<ScheduleDataModel> arrayList) {
        // Only stores the adapter; setRvStub and setRecyclerView attach it after calling
        // presenter.setRvAdapter.
        rvPlayOffAdapter = new RvAdapterPlayOff(arrayList);


    }
    //set recycler view and use presenter to get adapter for this recyclerView
    private void setRecyclerView(){
        presenter.setRvAdapter();
        rvPlayOff.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlayOff.setAdapter(rvPlayOffAdapter);
        rvPlayOffAdapter.setItemClickCallback(position ->
                startActivity(new Intent(getActivity(), ViewMatchActivity.class)));
    }

    //stub method based on presenter
    //set recycler view and use presenter to get adapter for this recyclerView
    private void setRvStub(){
        // When presenter is null, as after onDestroy on a finishing activity, the method returns
        // before touching the list or the dialog.
        if (presenter == null) {
            return;
        }
        // rvPlayOffAdapter must be set by this call, because the next lines attach it and give it
        // a click callback.
        presenter.setRvAdapter();
        rvPlayOff.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlayOff.setAdapter(rvPlayOffAdapter);
        // The stub's teams are all unknown, so a tapped match only says so.
        rvPlayOffAdapter.setItemClickCallback(position ->
                Toast.makeText(getActivity(), R.string.participating_teams_are_unknown, Toast.LENGTH_SHORT).show());
        // Closes the dialog opened in onCreateView on the empty-result path.
        progressDialog.dismiss();
    }

    private void setRvLameWay(){
        // cup stages to load
        TreeSet<Long> countries = new TreeSet<>();

        // The TreeSet keeps the stages in ascending order and drops duplicates, so the request
        // receives 1, 2, 3, 4, 8.
        countries.add(8L);
        countries.add(4L);
        countries.add(3L);
        countries.add(2L);
        countries.add(1L);

        LinkedHashMap<String, Object> filterMap = new LinkedHashMap<>();
        // The whole set goes in as the "CupStage" value, unlike the group screen, which passes a
        // single Long.
        filterMap.put("CupStage", countries);

        rvPlayOff.setLayoutManager(new LinearLayoutManager(getActivity()));


        STService.GetInstance().
                LoadScheduleDataModelWithFilter(getContext(), filterMap, new INCompletionBlock() {
                    @Override
                    public void onComplete(Object data) {

                        // The cast assumes the service returns an ArrayList of ScheduleDataModel;
                        // any other type throws ClassCastException.
                        ArrayList<ScheduleDataModel> scheduleDataModels =(ArrayList<ScheduleDataModel>) data;

                        // An empty list switches to the stub data from the presenter instead of
                        // showing an empty screen.
                        if (scheduleDataModels.isEmpty()) {
                            Log.d(TAG, "onComplete: we got nothing from api so we use stubs");

                            setRvStub();
                        } else {

                            Log.d(TAG, "onComplete: scheduleDataModels " + scheduleDataModels);

                            // The adapter is built from this list, so the click handler reads the
                            // tapped match from it by position.
                            rvPlayOffAdapter = new RvAdapterPlayOff(scheduleDataModels);
                            rvPlayOff.setAdapter(rvPlayOffAdapter);


                            rvPlayOffAdapter.setItemClickCallback(new RvItemClickCallback() {
                                @Override
                                public void onItemClick(int position) {


                                    // A second country equal to this fixed text marks a match
                                    // whose teams are not yet set, so a toast appears instead of
                                    // opening the match.
                                    if (scheduleDataModels.get(position).getCountry2().equals("Не определен")){

                                        Toast.makeText(getActivity(),R.string.participating_teams_are_unknown, Toast.LENGTH_SHORT).show();

                                    }else {

                                        // Passes the match's judge, assistant, coach and team ids,
                                        // plus both flags, to ViewMatchActivity under Constants
                                        // keys.
                                        Intent intent = new Intent(getContext(), ViewMatchActivity.class);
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

                                }
                            });

                            // Closes the dialog only on this non-empty path; the empty path closes
                            // it inside setRvStub.
                            progressDialog.dismiss();
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        Log.d("TAG", "------------detachView()" + getClass());
        // The presenter reference is dropped only when the activity is finishing, after the detach
        // above has run.
        if(getActivity().isFinishing()){
            presenter = null;
            Log.d("TAG", "------------presenter = null" + getClass());
        }

    }
}
