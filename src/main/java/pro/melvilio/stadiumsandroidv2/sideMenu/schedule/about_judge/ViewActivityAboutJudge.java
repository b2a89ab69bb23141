/*
 * Shows a judge's name, description, photo and flag, all taken from string extras in the launching
 * intent. onCreate inflates the layout and sets the toolbar title. It then calls findUI to bind
 * the views, and getIntentData fills them, so that order must hold. The description passes through
 * HtmlContentBeautifier.beautifyP and falls back to a fixed string when the result is empty. Photo
 * and flag load asynchronously with Picasso, skipping its memory cache and HTTP cache, and the
 * flag card stays hidden until its image arrives.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_judge;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.HtmlContentBeautifier;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;

public class ViewActivityAboutJudge extends AppCompatActivity  {

    private TextView textView_judgeName;
    private TextView textView_judgeDescription;
    private ImageView imageView_judgePhoto;
    private ImageView imageView_imageFlag;
    private CardView imageFlagContainer;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_about_judge );
        ToolbarHelper.setToolbar(
                getResources().getString( R.string.about_judge ),
                this );
        // findUI must run first, because getIntentData writes into the view fields that findUI
        // assigns, and those are null until then.
        findUI();
        getIntentData();
    }

    private void findUI() {
        textView_judgeName = (TextView)findViewById( R.id.textJudgeName );
        textView_judgeDescription = (TextView)findViewById( R.id.descJudge );
        imageView_judgePhoto = findViewById( R.id.imageJudge );
        imageView_imageFlag = findViewById( R.id.imageFlagImage );
        imageFlagContainer = findViewById( R.id.imageFlag );
        // INVISIBLE rather than GONE, so the card keeps its place in the layout. Only the flag
        // load's onSuccess makes it visible.
        imageFlagContainer.setVisibility( View.INVISIBLE );
    }

    private void getIntentData() {
        textView_judgeName.setText( getIntent().getStringExtra( Constants.JUDGE_NAME ) );
        textView_judgeDescription.setText( HtmlContentBeautifier.beautifyP(
                getIntent().getStringExtra( Constants.JUDGE_ABOUT ) ) );

        // The check runs on the text after beautifying, so a description that beautifies to an
        // empty string also gets the placeholder.
        if( textView_judgeDescription.getText().toString().isEmpty() ) {
            textView_judgeDescription.setText( R.string.about_judge_no_description );
        }

        String iconURL = getIntent().getStringExtra( Constants.JUDGE_PHOTO );
        String flagURL = getIntent().getStringExtra( Constants.JUDGE_FLAG );

        if( !iconURL.isEmpty() ){
            // fit sizes the bitmap to the view and centerCrop fills it. The memory and network
            // policies keep the bitmap out of Picasso's memory cache and skip the HTTP cache, so
            // each open fetches the image again.
            Picasso.get()
                    .load( iconURL )
                    .fit()
                    .memoryPolicy( MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE )
                    .networkPolicy( NetworkPolicy.NO_CACHE )
                    .centerCrop()
                    .into( imageView_judgePhoto, new Callback() {
                        @Override
                        public void onSuccess() {}

                        @Override
                        public void onError( Exception e ) {
                            // A failed photo load falls back to the noimage drawable. Success
                            // needs nothing here, since Picasso has already set the image.
                            imageView_judgePhoto.setImageDrawable(getDrawable( R.drawable.noimage ));
                        }
                    } );
        }
        // The flag loads independently of the photo, so either one can fail without affecting the
        // other.
        if( !flagURL.isEmpty() ) {
            Picasso.get()
                    .load(flagURL)
                    .fit()
                    .memoryPolicy( MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE )
                    .networkPolicy( NetworkPolicy.NO_CACHE )
                    .centerCrop()
                    .into( imageView_imageFlag, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The card appears only after a successful load. On error, onError
                            // puts noimage into the view, but the card stays invisible.
                            imageFlagContainer
                                    .setVisibility( View.VISIBLE );
                        }

                        @Override
                        public void onError( Exception e ) {
                            imageView_imageFlag.setImageDrawable(getDrawable( R.drawable.noimage ));
                        }
                    } );
        }
    }
}
