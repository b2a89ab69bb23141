/*
 * Fragment that shows a single news item chosen by its position in the news list. newInstance
 * stores the position in the arguments and onCreate reads it back. onCreateView builds a fresh
 * model and presenter, attaches itself and asks for the item, which comes back synchronously
 * through showUI. onDestroy detaches the view from the presenter.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.datamodels.StadNewsDataModel;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.ModelStadNews;

public class ViewFragmentStadNewsDetail extends Fragment
        implements IContractStadNewsDetail.View {

    private TextView titleStadNews;
    private TextView descStadNews;
    private ImageView imageStadNews;
    int position;

    private PresenterStadNewsDetail presenter;


    /**
     * Create the fragment through this factory, because onCreate reads the position from the
     * arguments bundle, and getArguments is null if none were set.
     */
    public static ViewFragmentStadNewsDetail newInstance(int position){
            ViewFragmentStadNewsDetail fStadNews = new ViewFragmentStadNewsDetail();
            Bundle args = new Bundle();
            args.putInt("position", position);
            fStadNews.setArguments(args);
            return fStadNews;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A missing key yields 0, the first item.
        position = getArguments().getInt("position");

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_stad_news,container,false);

        // Views must be found before setUI, because showUI writes into them during that same call.
        findUI(view);

        presenterInstance();
        // Attach before setUI, since the presenter calls back through its view.
        presenter.attachView(this);
        presenter.setUI(position);


        return view;
    }

    private void presenterInstance(){
        ModelStadNews model = new ModelStadNews();
        presenter = new PresenterStadNewsDetail(model);
    }

    private void findUI(View view){
        titleStadNews = view.findViewById(R.id.titleStadNews);
        descStadNews =  view.findViewById(R.id.descStadNews);
        imageStadNews = view.findViewById(R.id.imageStadNews);
    }

    @Override
    public void showUI(StadNewsDataModel currentObject) {

        // The title is always the same string resource and is not taken from the item.
        titleStadNews.setText(R.string.stadium_news);
        descStadNews.setText(Html.fromHtml(currentObject.getNews()));
        // getImage is used as a drawable resource id, not a URL.
        imageStadNews.setImageResource(currentObject.getImage());

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();

        // The presenter reference is cleared only when the host activity is finishing.
        if (getActivity().isFinishing()) {
            presenter = null;
        }
    }
}
