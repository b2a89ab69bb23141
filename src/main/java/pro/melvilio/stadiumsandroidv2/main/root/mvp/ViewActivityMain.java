/*
 * Shows the main screen, a list of stadiums loaded through STService once the indoors SDK is
 * ready, where each row opens the stadium screen. onCreate initialises the SDK, finds the views,
 * creates and attaches the presenter, then chains client authorisation, application loading and
 * building loading before it fills the list. A tap first makes the stadium's building current in
 * the SDK's current application, then starts ActivityStadium with the stadium's fields as extras.
 * The list is filled straight from the service callback, not through the presenter. onResume
 * replays the logo animation.
 */
package pro.melvilio.stadiumsandroidv2.main.root.mvp;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.services.INService;
import pro.melvilio.indoorssdk.utils.INUtils;
import pro.melvilio.stadiumsandroidv2.BuildConfig;
import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.INStadiumsActivity;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.common.itemclickinterfaces.RvItemClickCallback;
import pro.melvilio.stadiumsandroidv2.main.model.STStadium;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.adapters.StadiumRvAdapter;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.datamodels.MainDataModel;
import pro.melvilio.stadiumsandroidv2.main.service.STService;
import pro.melvilio.stadiumsandroidv2.main.stadium.ActivityStadium;

public class ViewActivityMain extends INStadiumsActivity implements IContractMain.View {
    private RecyclerView recyclerView;
    private StadiumRvAdapter adapter;
    private CircleImageView userpicImageView;
    /**
     * Created in onCreate and cleared in onDestroy once the activity is finishing.
     */
    private PresenterMain presenter;
    /**
     * The sorted list behind the adapter; click positions index into it, so it must be the same
     * list the adapter shows.
     */
    private ArrayList<STStadium> stadiums;
    /**
     * Starts false in onCreate and is set true only by checkCurrentFacebookProfile when a valid
     * Facebook token is found.
     */
    private boolean isLogin;


    private static final String TAG="ViewActivityMain";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and again in onResume, so it is 0 whenever this screen is
        // created or comes back to the front.
        CURRENT_STATE=0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isLogin=false;
        Log.d(TAG, "onCreate: ONCREAAAAAAAAATED");
        // The SDK must be initialised here, before every INCore.getInstance().getService() call
        // below and in the callbacks.
        INCore.initializeWithConfiguration(INCoreConfiguration.defaultConfiguration(this));
        ToolbarHelper.setToolbarWithHamburger(0, this);
        // setUI must run before setINStadiumsCommonViews, which receives recyclerView; called any
        // later, that argument would still be null.
        setUI();
        setINStadiumsCommonViews(R.string.main_activity,this, recyclerView);
        // The presenter must exist before attachView, or that call throws NullPointerException.
        presenterInstance();
        presenter.attachView(this);
        new AppUpdater(this)
                .setDisplay(Display.DIALOG)
                .setTitleOnUpdateAvailable("Доступно обновление")
                .setButtonUpdate("Обновить")
                .setButtonDismiss("Не сейчас")
                .start();
        // The app's client signs in first (every load needs its token), then its application and
        // buildings load, so that a stadium tap finds its building, and then the stadium list.
        INService service = INCore.getInstance().getService();
        service.authorizeApplicationWithClientId(BuildConfig.INDOORS_CLIENT_ID,
                BuildConfig.INDOORS_CLIENT_SECRET, authorized ->
                service.loadApplicationsWithCompletionBlock(applications -> {
                    // Buildings load only for applications whose ClientId equals this app's client
                    // id. With no match the list never fills; with several, setRvUsingSTService
                    // runs once per match and builds a new adapter each time.
                    for (INApplication application : (ArrayList<INApplication>) applications) {
                        if (BuildConfig.INDOORS_CLIENT_ID.equals(application.ClientId)) {
                            service.loadBuildingsOfApplication(application, buildings -> setRvUsingSTService());
                        }
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so the logo slides in again each time.
        playLogoAnimation();
        // Repeated on every resume, not only at creation.
        setINStadiumsCommonViews(R.string.main_activity,this, recyclerView);
        Log.d(TAG, "onResume: ON RESUMEEEEEEEED");
        CURRENT_STATE=0;
    }

    private void presenterInstance() {
        ModelMain model = new ModelMain();
        presenter = new PresenterMain(model);
    }

    private void setRvUsingSTService(){
        // Set inside the load chain, just before the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(ViewActivityMain.this));
        STService.GetInstance().LoadStadiumsSportIn(new INCompletionBlock() {
            @Override
            public void onComplete(Object response) {

                stadiums=((ArrayList<STStadium>)response);
                // An empty result leaves the list without an adapter, so nothing is shown.
                if(!stadiums.isEmpty()) {
                    // Sorting fixes the display order. The adapter gets this same list object, so
                    // a row's position points to the same stadium in the click handler.
                    Collections.sort(stadiums,STStadium.stadiumIdComparator);
                    Log.d(TAG, "onComplete loadStadiums: " + stadiums.size());
                    adapter = new StadiumRvAdapter(stadiums, ViewActivityMain.this);

                    Log.d(TAG, "onComplete:  STADIUMS INFO: "+ stadiums.get(0).Address +" " + stadiums.get(0).VideoGallery);
                    recyclerView.setAdapter(adapter);

                    adapter.setRvItemClickCallback(new RvItemClickCallback() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(ViewActivityMain.this, ActivityStadium.class);
                            // Extras use keys from Constants: the first six keys are turned into
                            // text with String.valueOf, and the rest are passed as they are.
                            intent.putExtra(String.valueOf(Constants.STADIUM_ADDRESS), stadiums.get(position).Address);
                            intent.putExtra(String.valueOf(Constants.STADIUM_ABOUT), stadiums.get(position).About);
                            intent.putExtra(String.valueOf(Constants.STADIUM_NAME), stadiums.get(position).Name);
                            intent.putExtra(String.valueOf(Constants.STADIUM_CITY), stadiums.get(position).CityNameRu);
                            intent.putExtra(String.valueOf(Constants.STADIUM_IMAGE), stadiums.get(position).Image);
                            intent.putExtra(String.valueOf(Constants.STADIUM_LARGE_IMAGE), stadiums.get(position).LargeImage);
                            intent.putExtra(Constants.STADIUM_GALLERY_ID, stadiums.get(position).Gallery);
                            intent.putExtra(Constants.STADIUM_GALLERY_2_ID, stadiums.get(position).Gallery2);
                            intent.putExtra(Constants.STADIUM_GALLERY_3_ID, stadiums.get(position).Gallery3);
                            intent.putExtra(Constants.STADIUM_VIDEO_GALLERY_ID, stadiums.get(position).VideoGallery);
                            intent.putExtra(Constants.STADIUM_ID, stadiums.get(position).Id);
                            intent.putExtra(Constants.STADIUM_INBUILDING_ID, stadiums.get(position).InBuilding);
                            // The building is made current before startActivity, so the SDK
                            // already points at this stadium's building when the new screen
                            // starts.
                            setCurrentBuilding(position);

                            startActivity(intent);
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached on every destroy, including recreation; the presenter reference is
        // cleared only when the activity is finishing.
        presenter.detachView();
        if (isFinishing()) {
            presenter = null;
        }
    }


    @Override
    public void setRvAdapters( ArrayList<MainDataModel> data ) {
    }
    /**
     * Finds the first building whose Id equals the stadium's InBuilding, makes it the current
     * application's CurrentBuilding and stops there. Example: InBuilding 12 against building Ids
     * 5, 12, 12 selects the second entry. If no Id matches, CurrentBuilding keeps its previous
     * value.
     */
    private void setCurrentBuilding( int stadiumPosition){
        ArrayList<INBuilding> buildings=INCore.getInstance().getService().currentApplication.Buildings;
        int stadInBuild= stadiums.get(stadiumPosition).InBuilding;
        Long stadInBuildID=Long.valueOf(stadInBuild);
        for(int i=0;i<buildings.size();i++){
            if(buildings.get(i).Id==stadInBuild){
                INCore.getInstance().getService().currentApplication.CurrentBuilding=buildings.get(i);
                break;
            }

        }

    }
    @Override
    protected void setUI() {
        // Later setup passes these fields on, so this lookup has to come first.
        recyclerView = findViewById(R.id.recyclerViewMain);
        userpicImageView = (CircleImageView) findViewById(R.id.userpicImageView);
    }


    private void playLogoAnimation() {
        ImageView logo = (ImageView) findViewById(R.id.imageViewLogo);
        // If the layout has no logo view, no animation runs.
        if (logo != null) {
            logo.setVisibility(View.INVISIBLE);
            logo.setVisibility(View.VISIBLE);

            // Slides the logo from 1500 pixels above its place down to its layout position over
            // 700 ms, easing in and out.
            ObjectAnimator logoAnimation = ObjectAnimator.ofFloat(logo, "translationY", -1500, 0);
            logoAnimation.setDuration(700);
            logoAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            logoAnimation.start();
        }
    }

    public static boolean isFacebookLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // True only for a token that exists and has not expired; a missing or expired token gives
        // false.
        if (accessToken != null && !accessToken.isExpired()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the Facebook profile picture into the avatar view when there is a valid token and a
     * current profile; without a profile, only isLogin changes.
     */
    private void checkCurrentFacebookProfile() {
        if (isFacebookLoggedIn()) {
            isLogin = true;
            Profile profile = Profile.getCurrentProfile();
            if (profile != null) {
                // The picture size is 360 by 300 dp, converted to pixels.
                Uri pictureUri = profile.getProfilePictureUri(INUtils.dpToPx(360), INUtils.dpToPx(300));

                // Memory and network caching are skipped, so each call fetches the current
                // picture; if loading fails, the noimage drawable is shown.
                Picasso.get()
                        .load(pictureUri)
                        .fit()
                        .error(R.drawable.noimage)
                        .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(userpicImageView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
            }
        }
    }
}
