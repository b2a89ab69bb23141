/*
 * Shows a single souvenir in its own activity, from a HashMap sent in the launching intent under
 * "SOUVENIRS". onCreate creates and attaches a presenter, finds the views, reads the map and then
 * calls setMyUI. setMyUI fills the text, loads the picture and wires the buy and back buttons, and
 * the toolbar title is set last. onDestroy detaches the presenter and drops it only when the
 * activity is finishing.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.HtmlContentBeautifier;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.ModelSouv;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.datamodels.SouvDataModel;

public class SouvDetailActivity extends AppCompatActivity implements IContractSouvDetail.View {

    private static final String TAG = "ViewFragmentSouvDetail";

    private int position;
    PresenterSouvDetail presenter;

    private TextView souvName, souvDescription, souvPrice, title;
    private Button souvButtonBuy;
    private ImageView souvImage;
    /**
     * Raw map read from the intent, keyed by "Name", "Price", "Description", "Image" and
     * "SaleUrl".
     */
    private HashMap souvenirs;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_souv_detail);

        presenterInstance();
        presenter.attachView(this);

        findUI();
        // Must be read before setMyUI, which reads the map on every line.
        souvenirs = (HashMap) getIntent().getSerializableExtra("SOUVENIRS");


        setMyUI();
        ToolbarHelper.setToolbar(getResources().getString(R.string.souvenir), this);

    }

    public void findUI() {
        souvName = (TextView) findViewById(R.id.souvName);
        souvPrice = (TextView) findViewById(R.id.souvPrice);
        souvDescription = (TextView) findViewById(R.id.souvDescription);
        souvImage = (ImageView) findViewById(R.id.souvImage);
        souvButtonBuy = (Button) findViewById(R.id.buttonBuy);
        backButton = (ImageButton) findViewById(R.id.backButton);
        title = (TextView) findViewById(R.id.title);
    }

    private void setMyUI() {

        title.setText(R.string.souvenir);
        // Name, Price and Description are cast to String, so the sender must put them in as text
        // or null.
        souvName.setText((String) souvenirs.get("Name"));
        souvPrice.setText((String) souvenirs.get("Price"));
        // The description goes through HtmlContentBeautifier.beautifyP before it is shown.
        souvDescription.setText(HtmlContentBeautifier.beautifyP((String) souvenirs.get("Description")));


        // Loads the image only when the Image value is present and non-empty; otherwise the
        // ImageView keeps what the layout gives it. The picture is fitted to the view's size and
        // skips the memory and network caches, so each opening fetches it again. The noimage
        // drawable is shown if loading fails.
        if (souvenirs.get("Image") != null && !souvenirs.get("Image").toString().isEmpty()) {
            Picasso.get().load(souvenirs.get("Image").toString())
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.noimage)
                    .into(souvImage);
        }

        souvButtonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SaleUrl is read when the button is clicked, not when the listener is set.
                // resolveActivity keeps the intent from starting when no installed app can open
                // the link; in that case only a debug message is logged.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(souvenirs.get("SaleUrl").toString()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Log.d(TAG, "onClick: КАК МОЖНО ЖЫТЬ БЕЗ БРАУЗЕРА!?");
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    @Override
    public void setUI(SouvDataModel souvDataModel) {
        souvName.setText(souvDataModel.getSouvName());
        souvPrice.setText(souvDataModel.getSouvPrice());
        // Fills the name, price and description from a SouvDataModel. Unlike setMyUI, the
        // description is passed to Html.fromHtml without the beautifier.
        souvDescription.setText(Html.fromHtml(souvDataModel.getSouvDescription()));
    }

    private void presenterInstance() {
        ModelSouv modelSouv = new ModelSouv();
        presenter = new PresenterSouvDetail(modelSouv);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches on every destroy so the presenter no longer points at this view; the field is
        // cleared only when the activity is finishing for good.
        presenter.detachView();
        if (isFinishing()) {
            presenter = null;
        }
    }



}
