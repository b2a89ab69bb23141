/*
 * Fragment version of the souvenir detail screen, working on STSouvenir objects instead of a map.
 * newInstance stores a position and the whole list in the fragment's arguments, and onCreate reads
 * them back. onCreateView inflates the layout, attaches a new presenter, binds the views and shows
 * the item at that position. onDestroy detaches the presenter and clears it if the host activity
 * is finishing.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.detail;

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

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.ModelSouv;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.datamodels.SouvDataModel;

public class ViewFragmentSouvDetail extends Fragment implements IContractSouvDetail.View {

    private static final String TAG = "ViewFragmentSouvDetail";

    private int position;
    PresenterSouvDetail presenter;

    private TextView souvName, souvDescription;
    private Button souvButtonBuy;
    private ImageView souvImage;
    private ArrayList<STSouvenir> souvenirs;

    /**
     * stSouvenir must not be null, because isEmpty is called for the log line. The list is stored
     * as a Serializable, so its elements must be Serializable for the arguments to survive when
     * state is saved.
     */
    public static ViewFragmentSouvDetail newInstance(int position, ArrayList<STSouvenir> stSouvenir) {

        ViewFragmentSouvDetail viewFragmentSouvDetail = new ViewFragmentSouvDetail();
        Bundle args = new Bundle();
        args.putInt("position", position);
        Log.i("mytag","stSouv " + stSouvenir.isEmpty());
        args.putSerializable("array", stSouvenir);
        viewFragmentSouvDetail.setArguments(args);
        return viewFragmentSouvDetail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 if no position was stored. setMyUI uses it as a list index, so it must
        // lie in 0..size-1: a list of three accepts 0, 1 or 2, and an empty list fails for any
        // position.
        position = getArguments().getInt("position", 0);
        souvenirs = (ArrayList<STSouvenir>) getArguments().getSerializable("array");
        Log.i("mytag", "souv " + souvenirs.isEmpty());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fragment_souv must contain the souvName, souvDescription, souvImage and buttonBuy ids
        // that findUI looks up.
        View view = inflater.inflate(R.layout.fragment_souv, container, false);
        presenterInstance();
        presenter.attachView(this);

        findUI(view);

        setMyUI(position);

        return view;
    }

    /**
     * Shows the name, and the description parsed as HTML, of the item at currentPosition; no price
     * is shown here. The image rules match the activity: loaded only when set, with no caching and
     * noimage on error.
     */
    private void setMyUI(int currentPosition) {
        souvName.setText(souvenirs.get(currentPosition).Name);
        souvDescription.setText(Html.fromHtml(souvenirs.get(currentPosition).Description));

        if (souvenirs.get(currentPosition).Image != null && !souvenirs.get(currentPosition).Image.isEmpty()) {
            Picasso.get().load(souvenirs.get(currentPosition).Image)
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.noimage)
                    .into(souvImage);
        }

        souvButtonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps currentPosition, so the URL always belongs to the item shown,
                // read at click time.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(souvenirs.get(currentPosition).SaleUrl));
                // Goes through the host activity for the package manager, so the fragment must
                // still be attached when the click happens.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Log.d(TAG, "onClick: КАК МОЖНО ЖЫТЬ БЕЗ БРАУЗЕРА!?");
                }
            }
        });
    }

    private void findUI(View view) {
        souvName = (TextView) view.findViewById(R.id.souvName);
        souvDescription = (TextView) view.findViewById(R.id.souvDescription);
        souvImage = (ImageView) view.findViewById(R.id.souvImage);
        souvButtonBuy = (Button) view.findViewById(R.id.buttonBuy);
    }

    private void presenterInstance() {
        ModelSouv modelSouv = new ModelSouv();
        presenter = new PresenterSouvDetail(modelSouv);
    }

    @Override
    public void setUI(SouvDataModel souvDataModel) {
        souvName.setText(souvDataModel.getSouvName());
        souvDescription.setText(Html.fromHtml(souvDataModel.getSouvDescription()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // getActivity is used while being destroyed to see whether the whole host is finishing;
        // only then is the presenter reference dropped.
        if (getActivity().isFinishing()){
            presenter = null;
        }
    }
}
