/*
 * Shows one news item passed in through Intent extras: an image URL loaded by Picasso, a date and
 * time pair, and HTML title, description and content rendered as text. onCreate reads the
 * stadiumPieceOfNews flag and fills the views in setViews. It then sets the toolbar title to the
 * stadium news string or the general news string, depending on that flag. When the content is
 * empty, its view is hidden and the description is given the montserrat font.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.news;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;

public class NewsContentActivity extends AppCompatActivity {

    private static final String TAG = "NewsContentActivity";

    private ImageView newsImage;
    private TextView txtDate, txtTime, txtTitle, txtDescription, txtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_content);

        // Defaults to false when the extra is absent, which selects the general news title below.
        Boolean isNewsPiece = getIntent().getBooleanExtra("stadiumPieceOfNews", false);
        setViews();

        overridePendingTransition(R.anim.enter, R.anim.exit);

        ToolbarHelper.setToolbar(!isNewsPiece ? getResources().getString(R.string.news) : getResources().getString(R.string.stadium_news), this);
    }

    private void setViews() {

        TextView appBarTitleTextView = findViewById(R.id.title);

        appBarTitleTextView.setText(R.string.news);

        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        newsImage = findViewById(R.id.image);
        txtDate = findViewById(R.id.date);
        txtTime = findViewById(R.id.time);
        txtTitle = findViewById(R.id.newsTitle);
        txtDescription = findViewById(R.id.description);
        txtContent = findViewById(R.id.content);

        Intent intent = getIntent();

        // Without a non-empty Image extra no load is started, and newsImage keeps whatever the
        // layout gives it.
        if (intent.getStringExtra("Image") != null && !intent.getStringExtra("Image").isEmpty()) {

            Picasso.get()
                    .load(intent.getStringExtra("Image"))
                    .fit()
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .error(R.drawable.noimage)
                    .into(newsImage);
        }

        // The Date extra must hold at least two strings, the date first and the time second.
        String[] strArray = intent.getStringArrayExtra("Date");

        txtDate.setText(strArray[0]);
        txtTime.setText(strArray[1]);
        txtTitle.setText(Html.fromHtml(intent.getStringExtra("Title")));
        // Description and content are converted back to plain strings, which drops the spans
        // Html.fromHtml built, while the title keeps them.
        txtDescription.setText(Html.fromHtml(intent.getStringExtra("Description")).toString());
        txtContent.setText(Html.fromHtml(intent.getStringExtra("Content")).toString());

        Typeface typeface = ResourcesCompat.getFont(this, R.font.montserrat);

        // Only content text that equals the empty string hides the view, and the description's
        // font changes only if the font resource loaded.
        if (txtContent.getText().equals("")) {

            txtContent.setVisibility(View.GONE);

            if (typeface != null) {

                txtDescription.setTypeface(typeface);
            }
        }
    }
}
