/*
 * Fragment hosting the news list RecyclerView. onCreateView inflates the layout and finds the
 * RecyclerView. It then creates a model and presenter, attaches itself and asks for the list,
 * which arrives through showRecyclerView. onDestroy detaches the view and drops the presenter when
 * the activity is finishing.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.datamodels.StadNewsDataModel;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.ModelStadNews;

public class ViewFragmentStadNewsList extends Fragment
                implements IContractStadNewsList.View {

    PresenterStadNewsList presenter;

    FragmentManager fManager;
    RecyclerView rView;
    /**
     * Resource id of the frame view, read from R at construction.
     */
    int fContainer=R.id.frame;

    public static ViewFragmentStadNewsList newInstance(){
            ViewFragmentStadNewsList fStadNewsList = new ViewFragmentStadNewsList();
            return fStadNewsList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // This is the host activity's support fragment manager, not this fragment's child manager,
        // so it needs an attached activity by onCreate.
        fManager= getActivity().getSupportFragmentManager();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle s){
        View view = inflater.inflate(R.layout.fragment_stad_news_list, container, false);

        findUI(view);
        // A new model and presenter are built each time the view is created.
        presenterInstance();
        // Attaching before setRecyclerView gives the presenter a view to call back into.
        presenter.attachView(this);
        presenter.setRecyclerView();

        return view;
    }

    @Override
    public void showRecyclerView(ArrayList<StadNewsDataModel> stadNewsDataModels) {
    }

    private void findUI(View view){
        rView = (RecyclerView) view.findViewById(R.id.rvNewslist);
    }

    private void presenterInstance(){

        ModelStadNews model = new ModelStadNews();
        presenter = new PresenterStadNewsList(model);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();

        // Otherwise the presenter reference is kept, only detached from the view.
        if (getActivity().isFinishing()) {
            presenter = null;
        }
    }
}
