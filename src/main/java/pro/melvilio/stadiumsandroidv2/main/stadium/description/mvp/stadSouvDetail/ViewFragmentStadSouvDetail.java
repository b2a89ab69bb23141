/*
 * Fragment that shows one souvenir: its name, price, HTML description, an optional image and a buy
 * button. The position comes in through the arguments bundle. onCreateView creates a presenter,
 * attaches itself and requests the item, and the presenter later calls setUI with the loaded data.
 * The buy button opens the item's sale link in any app that can view it.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadSouvDetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.datamodels.SouvDataModel;

public class ViewFragmentStadSouvDetail extends Fragment
        implements IContractStadSouvDetail.View{


    private int position;
    private TextView souvName;
    private TextView souvPrice;
    private TextView souvDescription;
    private ImageView souvImage;
    private Button souvButtonBuy;

    PresenterStadSouvDetail presenter;
    private static final String TAG = "ViewFragmentStadSouvDet";


    /**
     * Stores position under the "position" key that onCreate reads.
     */
    public static ViewFragmentStadSouvDetail newInstance(int position){
        ViewFragmentStadSouvDetail fSouvDetail = new ViewFragmentStadSouvDetail();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fSouvDetail.setArguments(args);
        return fSouvDetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Falls back to 0, the first souvenir, if the key is absent; getArguments itself is null
        // unless newInstance set arguments.
        position = getArguments().getInt("position",0);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_souv,container,false);


        // findUI must run before setUI, because the presenter's callback writes straight into
        // these views.
        findUI(view);

        presenterInstance();
        presenter.attachView(this);

        presenter.setUI(position);
        return view;
    }



    private void findUI(View view){
        souvName = view.findViewById(R.id.souvName);
        souvPrice = view.findViewById(R.id.souvPrice);
        souvDescription= view.findViewById(R.id.souvDescription);
        souvImage= view.findViewById(R.id.souvImage);
        souvButtonBuy= view.findViewById(R.id.buttonBuy);

    }

    private void presenterInstance(){
        ModelStadSouv modelStadSouv = new ModelStadSouv();
        presenter = new PresenterStadSouvDetail(modelStadSouv);
    }


    @Override
    public void setUI(final SouvDataModel dataModel) {

        souvName.setText(dataModel.getSouvName());
        souvPrice.setText(dataModel.getSouvPrice());
        souvDescription.setText(Html.fromHtml(dataModel.getSouvDescription()));
        String url = dataModel.getSouvImage();

        // Picasso is skipped for a null or empty URL, so the image view is left unchanged.
        if (url != null && !url.isEmpty()) {
        // fit() scales the downloaded image to the ImageView's measured size.
        Picasso.get().load(url).fit().into(souvImage);
        }

        // The listener captures dataModel, so the link comes from the item of the latest setUI
        // call.
        souvButtonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: SRABOTAL ONCLICK");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataModel.getSouvSaleUri()));
                // resolveActivity checks that some activity handles the link; without one,
                // startActivity would throw ActivityNotFoundException, so here only a log line is
                // written.
                if (intent.resolveActivity(getActivity().getPackageManager())!=null){
                    startActivity(intent);
                } else {
                    Log.d(TAG, "onClick: КАК МОЖНО ЖЫТЬ БЕЗ БРАУЗЕРА!?");
                }
            }
        });

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        presenter.detachView();

        // The presenter is cleared only when the host activity is finishing.
        if (getActivity().isFinishing()) {
            presenter = null;
        }
    }

}
