/*
 * Runs the stadium description screen as a support fragment that is the view side of an MVP
 * contract. In onCreate it builds a PresenterDescription over a ModelDescription; once the layout
 * is bound, it asks the presenter to fill the galleries, the news list, the 360 media strip and
 * the address, and the contract's show* methods put that data on screen. Stadium details come from
 * the host activity's intent extras: text and the header image are read directly, and gallery and
 * stadium ids are passed on to the presenter. In the 360 strip, the first item opens as a video
 * fragment and the others load into an embedded panorama widget through a Picasso target. An AR
 * button appears only on ARCore-capable devices and either opens an already downloaded stadium
 * model or offers to download it behind a blurred progress dialog.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ar.core.ArCoreApk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.vr.sdk.widgets.common.VrWidgetView;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingModel3D;
import pro.melvilio.stadiumsandroidv2.ARCore.ARActivity;
import pro.melvilio.stadiumsandroidv2.ARCore.BlurredDialog;
import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.FragmentsHelper;
import pro.melvilio.stadiumsandroidv2.common.helpers.HtmlContentBeautifier;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.common.helpers.VrVideoCustomView;
import pro.melvilio.stadiumsandroidv2.main.model.STImage;
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;
import pro.melvilio.stadiumsandroidv2.main.model.STStadiumNews;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.rvadapters.RvAdapterPhoto360;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.main.PagerAdapterImage3D;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.StadiumFeedAdapterSmall;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.video360.FragmentVideo360;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.NewsFragment;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.helpers.StartSnapHelper;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ViewFragmentDescription extends Fragment implements IContractDescription.View {

    /**
     * Static, so a true value set by the audio guide button stays set across fragment instances;
     * nothing in this class resets it.
     */
    public static boolean showTours;

    private static final String TAG = "ViewFragmentDescription";

    private FragmentManager fManager;
    private FragmentManager fChildManager;
    /**
     * Container id in the activity layout where the news and 360-video fragments replace this one
     * through fManager.
     */
    private int fContainer = R.id.frame;

    private TextView cityText;
    private TextView stadium;
    private TextView textAddress;
    private TextView textStadDesc;
    private ImageView imageView;
    private ImageView ivAddressArrow;
    private ImageView imageAddress;
    private ImageView ivAR;
    private Button buttonMoreInfo;
    private Button btnHide;
    private ViewPager imageViewPager;
    private ViewPager secondViewPager;
    private Button buttonAudioGuide;
    private Button buttonGameGo;
    private Button buttonNewsList;
    private RecyclerView rvStadNews;
    private RecyclerView rvStadSouv;
    private RecyclerView rvPhoto360;
    private RvAdapterPhoto360 rvAdapterPhoto360;

    private LinearLayout llParent;

    private ScrollingPagerIndicator picGalleryIndicatorView;
    private ScrollingPagerIndicator picMapsIndicatorView;
    private ScrollingPagerIndicator pageIndicator;

    private ArrayList<String> images3d = new ArrayList<>();
    /**
     * Backing list handed to RvAdapterPhoto360 by reference, so appending to it and calling
     * notifyDataSetChanged updates the strip without a new adapter; the item click callback
     * indexes this same list.
     */
    private ArrayList<STImage> images360list = new ArrayList<>();

    private PresenterDescription presenter;
    /**
     * Last non-empty news list shown; it is serialized for the all-news screen and stays null if
     * no news was ever delivered.
     */
    private ArrayList<STStadiumNews> list;

    private VrPanoramaView panoView;
    private VrVideoCustomView videoWidgetView;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so a local one
     * could be collected before the image arrives.
     */
    private Target target;
    /**
     * Pause state of the 360 video widget: flipped on each click, forced true when the display
     * mode changes, and read by play to decide whether to resume.
     */
    boolean isPaused = false;

    private BottomNavigationViewEx tabLayout;

    private CardView ivARCardView;
    private CardView ivARCardViewM;
    private Animation ivARScaleAnim;
    /**
     * Drives the repeated ARCore availability polls; its pending callbacks are removed in
     * onDestroyView so no poll touches views after they are gone.
     */
    private final Handler arCheckHandler = new Handler();

    public interface AddressClickListener {
        void onAddressClick();
    }

    public static ViewFragmentDescription newInstance() {
        return new ViewFragmentDescription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built in onCreate rather than onCreateView, so one instance serves
        // every view this fragment creates until onDestroy detaches it.
        presenterInstance();
        // fManager is the activity's manager, used to replace this whole fragment in fContainer;
        // fChildManager holds fragments nested inside this one, such as gallery pages.
        fManager = getActivity().getSupportFragmentManager();
        fChildManager = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "-----------------onCreateView");
        View view = inflater.inflate(R.layout.fragment_stad_desc, container, false);


        // Views must be bound, styled and wired before the presenter is attached and asked for
        // data, because the show* methods write straight into these fields.
        findUI(view);
        setUI();
        setClicks();
        presenter.attachView(this);
        presenter.setImage();
        // Gallery ids default to 0 when the intent lacks the extra; the stadium id is stored as a
        // long and truncated to int below.
        presenter.setImage3D(getActivity().getIntent().getIntExtra(Constants.STADIUM_GALLERY_ID, 0));
        presenter.setSecondGallery(getActivity().getIntent().getIntExtra(Constants.STADIUM_GALLERY_3_ID, 0));
        presenter.setAddress();
        presenter.setRvStadiumNews((int)getActivity().getIntent().getLongExtra(Constants.STADIUM_ID, 0));
        presenter.setRvStadiumSouv();
        presenter.setVideo360(getActivity().getIntent().getIntExtra(Constants.STADIUM_VIDEO_GALLERY_ID,0));


        return view;
    }

    private void presenterInstance() {
        ModelDescription model = new ModelDescription();
        presenter = new PresenterDescription(model);
    }

    /**
     * Binds the layout's views plus the activity's bottom navigation, applies the collapsed-text
     * fade, starts the AR availability check and prepares the hidden panorama and video widgets.
     */
    private void findUI(View view) {

        ivAddressArrow = view.findViewById(R.id.ivAddressArrow);


        llParent = view.findViewById(R.id.llParent);

        textStadDesc = view.findViewById(R.id.textStadDesc);
        imageView = view.findViewById(R.id.imageViewBall);
        buttonMoreInfo = view.findViewById(R.id.buttonMoreInfo);
        imageViewPager = view.findViewById(R.id.imageViewPager);
        secondViewPager = view.findViewById(R.id.vpSecondGallery);
        textAddress = view.findViewById(R.id.textAddress);
        imageAddress = view.findViewById(R.id.imageAddress);
        buttonAudioGuide = view.findViewById(R.id.buttonAudioGuide);
        buttonGameGo = view.findViewById(R.id.buttonGameGo);
        buttonNewsList = view.findViewById(R.id.btnAllNews);
        rvStadSouv = view.findViewById(R.id.rvStadSouv);
        rvPhoto360 = view.findViewById(R.id.rvPhoto360);
        rvStadNews = view.findViewById(R.id.rvStadNews);
        picGalleryIndicatorView = view.findViewById(R.id.pageIndicatorView);
        picMapsIndicatorView = view.findViewById(R.id.mapsPageIndicatorView);
        pageIndicator = view.findViewById(R.id.scrollingPagerIndicator);
        // The tab bar belongs to the host activity, not to this layout, so it is looked up there.
        tabLayout = getActivity().findViewById(R.id.tabLayout);
        btnHide = view.findViewById(R.id.btnHide);

        // The fade goes on as soon as the text view is found, matching the collapsed state in
        // which buttonMoreInfo is visible.
        enableGradient();

        ivARCardView = view.findViewById(R.id.arCardView);
        ivARCardViewM = view.findViewById(R.id.arCardViewM);
        ivAR = view.findViewById(R.id.ivAR);
        ivARScaleAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.ar_button_scale);

        // Must follow the lookup of ivARCardView, because the check sets that card's visibility at
        // once.
        showARButtonIfARCoreSupported();


        panoView = view.findViewById(R.id.pano_view_desc);
        // Both 360 widgets start hidden; panoView still receives images later, and its rendering
        // follows the fragment's resume and pause.
        panoView.setVisibility(View.GONE);

        videoWidgetView = view.findViewById(R.id.video_view);
        videoWidgetView.setVisibility(View.GONE);

        // The target closes over panoView, so it is created after panoView is found.
        set360PhotoTarget();
    }

    private void setUI() {
        // Description and address come from intent extras; the description passes through
        // HtmlContentBeautifier.beautifyPre before display.
        String textStadiumDesc = getActivity().getIntent().getStringExtra(Constants.STADIUM_ABOUT);
        textStadDesc.setText(HtmlContentBeautifier.beautifyPre(textStadiumDesc));
        String address = getActivity().getIntent().getStringExtra(Constants.STADIUM_ADDRESS);
        textAddress.setText(address);

        // The header image is chosen by resource name built from the stadium id, e.g. id 7 gives
        // "large_7"; getIdentifier returns 0 when no drawable has that name.
        String imgText = "large_" + (int)getActivity().getIntent().getLongExtra(Constants.STADIUM_ID, 0);
        int imgIDStad = getActivity().getResources().getIdentifier(imgText,
                "drawable", getActivity().getPackageName());
        Log.i(TAG, "stadium id = " + imgIDStad + " , identifier = " + imgText);
        imageView.setImageResource(imgIDStad);

        // Marks the first bottom tab as selected whenever this description view is built.
        tabLayout.getMenu().getItem(0).setChecked(true);

    }

    private void setClicks() {

        // Expand: WRAP_CONTENT lets the text take its full height, and a single-colour shader
        // replaces the fade so every line is readable.
        buttonMoreInfo.setOnClickListener(v -> {
            ViewGroup.LayoutParams params = textStadDesc.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textStadDesc.setLayoutParams(params);
            disableGradient();
            buttonMoreInfo.setVisibility(View.GONE);
            btnHide.setVisibility(View.VISIBLE);
        });

        // Collapse: 80dp is converted to pixels with rounding, e.g. density 2.0 gives (int)(160 +
        // 0.5) = 160, then the fade is restored.
        btnHide.setOnClickListener(v -> {

            ViewGroup.LayoutParams params = textStadDesc.getLayoutParams();
            float scale = getContext().getResources().getDisplayMetrics().density;
            int dpAsPixels = (int) (80 * scale + 0.5f);
            params.height = dpAsPixels;
            textStadDesc.setLayoutParams(params);
            enableGradient();
            buttonMoreInfo.setVisibility(View.VISIBLE);
            btnHide.setVisibility(View.GONE);
            // Asks the scrolling parent to bring the shrunken text back into view, so the user
            // isn't left scrolled below it.
            textStadDesc.getParent().requestChildFocus(textStadDesc, textStadDesc);
        });

        buttonAudioGuide.setOnClickListener(v -> {
            // The flag is set before switching the bottom navigation to index 1, so it is already
            // true when that tab is selected.
            showTours = true;
            Log.d(TAG, "setClicks: SHOW TOURS" + showTours);
            tabLayout.setCurrentItem(1);
        });

        buttonNewsList.setOnClickListener(v -> {

            // The toolbar title changes before the news fragment replaces this one.
            ToolbarHelper.setToolbar(R.string.stadium_news, getActivity());

            // The anonymous TypeToken subclass keeps the generic element type for Gson, so the
            // list serializes as STStadiumNews items.
            Type newsType = new TypeToken<ArrayList<STStadiumNews>>() {
            }.getType();
            String stadNews = new Gson().toJson(list, newsType);

            Bundle bundle = new Bundle();
            // NewsFragment receives the news as a JSON string under key "s", with "Stadium News"
            // as its type label.
            bundle.putString("s", stadNews);
            bundle.putString("newsType", "Stadium News");
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setArguments(bundle);
            FragmentsHelper.replace(fManager, fContainer, newsFragment, true, true);
        });

        ivAR.setOnClickListener(v -> {
            // The scale animation plays on the card while the AR model lookup starts.
            ivARCardView.startAnimation(ivARScaleAnim);
            showARDownloadDialog();
        });
    }

    @Override
    public void showCity(String message) {
        cityText.setText(message);
    }

    @Override
    public void showStadiumName(String message) {
        stadium.setText(message);
    }

    @Override
    public void showAddress(String message) {
    }

    /**
     * Reapplies the fade each time new description text arrives.
     */
    @Override
    public void showDescription(String textDescription) {
        textStadDesc.setText(textDescription);
        enableGradient();
    }

    @Override
    public void showImage(int img) {
    }

    /**
     * Sorts the given list in place with STStadiumNews.dateComparator, so the caller's list order
     * changes too.
     */
    @Override
    public void showRvStadiumNews(ArrayList<STStadiumNews> news) {

        if (news.size() != 0) {
            Collections.sort(news, STStadiumNews.dateComparator);
            StadiumFeedAdapterSmall feedAdapter = new StadiumFeedAdapterSmall(news, getActivity(), false, true);

            // Vertical scrolling is turned off so the news rows lay out fully inside the page's
            // own scroll instead of scrolling separately.
            LinearLayoutManager feedManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvStadNews.setLayoutManager(feedManager);
            rvStadNews.setAdapter(feedAdapter);

            Log.d(TAG, "showRvStadiumNews: news list size: " + news.size());
            list = news;

        } else {
            // An empty list hides both the news list and the all-news button, so that button can
            // only run once list holds news.
            rvStadNews.setVisibility(View.GONE);
            buttonNewsList.setVisibility(View.GONE);
        }

    }

    @Override
    public void showRvStadiumSouv(ArrayList<STSouvenir> news) {
    }

    /**
     * Appends to the list the adapter already holds, using rvAdapterPhoto360, which only
     * showVideo360 creates; the indicator is attached after the data lands so it counts the new
     * items.
     */
    @Override
    public void showRvPhoto360(ArrayList<STImage> photos) {
        images360list.addAll(photos);
        rvAdapterPhoto360.notifyDataSetChanged();
        pageIndicator.attachToRecyclerView(rvPhoto360);
    }

    /**
     * Builds the 360 strip from the video items and only then asks for the photo gallery, so the
     * videos take the first positions and the adapter exists before photos are appended. For
     * example, one video and three photos give position 0 for the video and 1 to 3 for panoramas.
     */
    @Override
    public void showVideo360(ArrayList<STImage> photos) {
        if (photos.size() != 0) {
            // The list outlives the view: a return from the back stack starts it afresh.
            images360list.clear();
            images360list.addAll(photos);
            rvAdapterPhoto360 = new RvAdapterPhoto360(images360list, getActivity());

            SnapHelper snapHelper = new StartSnapHelper();
            // StartSnapHelper snaps scrolled items to the start edge of the horizontal strip.
            snapHelper.attachToRecyclerView(rvPhoto360);

            LinearLayoutManager horizontalManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            rvPhoto360.setLayoutManager(horizontalManager);
            rvPhoto360.setAdapter(rvAdapterPhoto360);

            // the first item opens the 360 video, the others are shown as panoramas
            rvAdapterPhoto360.setRvItemClickCallback((position) -> {

                // position indexes images360list, the same list the adapter draws, so it also
                // covers photos appended later.
                String uri = images360list.get(position).Image;
                Log.d(TAG, "showVideo360: NAZHALI NA VIDOS 360");
                if (0 == position) {

                    // The video opens in its own FragmentVideo360, which replaces this fragment,
                    // with the item's Image string as its uri.
                    FragmentVideo360 newFragment = FragmentVideo360.newInstance(uri);
                    FragmentsHelper.replace(fManager, fContainer, newFragment, true, true);

                } else {
                    Log.d(TAG, "showVideo360: " + uri + " and position is " + position);

                    // A local gradient bitmap is shown first, so the panorama has content while
                    // the real image downloads.
                    Bitmap bitmap = BitmapFactory.decodeResource(
                            getResources(), R.drawable.background_gradient);
                    panoView.loadImageFromBitmap(bitmap, null);

                    panoView.setDisplayMode(VrWidgetView.DisplayMode.FULLSCREEN_MONO);
                    panoView.setInfoButtonEnabled(false);
                    panoView.setStereoModeButtonEnabled(false);

                    // Memory and network caching are both skipped, so every tap downloads the
                    // image again; the bitmap arrives in the target's onBitmapLoaded.
                    Picasso.get()
                            .load(uri)
                            .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(target);
                }

            });

            // The photo gallery id defaults to 0; it is requested only here, after the adapter
            // exists.
            presenter.setRvPhoto360(getActivity().getIntent().getIntExtra(Constants.STADIUM_GALLERY_2_ID, 0));
        } else {
            // With no videos the strip is hidden and the photo gallery is never requested.
            rvPhoto360.setVisibility(View.GONE);
        }
    }

    private void setVideo360(String uri) {
        videoWidgetView.setEventListener(new VrVideoEventListener() {

            @Override
            public void onLoadSuccess() {
                Log.i(TAG, "Successfully loaded video " + videoWidgetView.getDuration());
            }

            @Override
            public void onLoadError(String errorMessage) {
                Log.e(TAG, "Error loading video: " + errorMessage);
            }

            @Override
            public void onClick() {
                Log.d(TAG, "onClick: CLICK CLICK NA VIDOS");
                if (isPaused) {
                    videoWidgetView.playVideo();
                } else {
                    videoWidgetView.pauseVideo();
                }
                isPaused = !isPaused;
            }

            @Override
            public void onCompletion() {
                Log.d(TAG, "onCompletion: VIDOS ZAKONCHEN, SPASIBO");
                videoWidgetView.seekTo(0);
                videoWidgetView.pauseVideo();
            }

            @Override
            public void onNewFrame() {
            }

            @Override
            public void onDisplayModeChanged(int newDisplayMode) {
                super.onDisplayModeChanged(newDisplayMode);
                Log.d(TAG, "onDisplayModeChanged: MOD CHANGED!!! STAVIM VIDOS NA PAUZU INACHE");
                videoWidgetView.pauseVideo();
                isPaused = true;
            }
        });

        videoWidgetView.setInfoButtonEnabled(false);
        videoWidgetView.setStereoModeButtonEnabled(false);

        play(uri);
    }

    /**
     * A duration of 0 or less is taken to mean no video is loaded yet, so the uri is loaded first;
     * in both branches playback resumes only when isPaused is true, and any exception is shown in
     * a long toast.
     */
    public void play(String videoUrl) {

        Log.d(TAG, "play: POEKHAL METHOD PLAY, VOT TAKOJ DURATION: " + videoWidgetView.getDuration()
                + " A TAKZHE VIDOS NA PAUZE: " + isPaused);

        Uri uri = Uri.parse(videoUrl);
        try {
            if (videoWidgetView.getDuration() <= 0) {
                videoWidgetView.loadVideo(uri, new VrVideoView.Options());
                Log.d(TAG, "play: IS PAUSED " + isPaused);
                if (isPaused) {

                    Log.d(TAG, "play: STARTUEM VIDOS IZ PAUZY");
                    videoWidgetView.playVideo();
                }
            } else {
                Log.d(TAG, "play: IS PAUSED " + isPaused);
                if (isPaused) {
                    Log.d(TAG, "play: STARTUEM VIDOS IZ PAUZY");
                    videoWidgetView.playVideo();
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Error opening video: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void showImage3D(ArrayList<String> photos) {

        // A fresh adapter on the child manager each time, so its page fragments nest inside this
        // fragment; the indicator attaches after setAdapter so it sees the pages.
        PagerAdapterImage3D pagerAdapterImage3D = new PagerAdapterImage3D(fChildManager, photos);
        pagerAdapterImage3D.notifyDataSetChanged();
        imageViewPager.setAdapter(pagerAdapterImage3D);
        picGalleryIndicatorView.attachToPager(imageViewPager);
    }

    @Override
    public void showSecondGallery(ArrayList<String> photos) {

        // Same scheme as showImage3D, applied to the second pager and its own indicator.
        PagerAdapterImage3D pagerAdapterImage3D = new PagerAdapterImage3D(fChildManager, photos);
        pagerAdapterImage3D.notifyDataSetChanged();
        secondViewPager.setAdapter(pagerAdapterImage3D);
        picMapsIndicatorView.attachToPager(secondViewPager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The VR panorama widget needs its rendering paused and resumed along with the fragment.
        panoView.resumeRendering();
    }

    @Override
    public void onPause() {
        panoView.pauseRendering();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pending AR polls are dropped first because they write to ivARCardView; the panorama
        // widget is then shut down while its view still exists.
        arCheckHandler.removeCallbacksAndMessages(null);
        panoView.shutdown();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is always detached, but the presenter reference is dropped only when the
        // activity itself is finishing.
        presenter.detachView();
        if (getActivity().isFinishing()) {
            presenter = null;
        }
    }

    /**
     * Loads the current building's 3D model list asynchronously and uses its last entry. A model
     * already unpacked locally opens in ARActivity at once; otherwise a dialog shows the model
     * size and offers to download it.
     */
    private void showARDownloadDialog() {

        BlurredDialog dialog = new BlurredDialog(getActivity(), R.style.BlurDialog);
        INBuilding inBuilding = INCore.getInstance().getService().currentApplication.CurrentBuilding;
        // With no current building the method returns without any message, and no AR screen or
        // dialog appears.
        if (inBuilding == null) {
            return;
        }

        // The callback result is an untyped list; a null or empty result ends the flow silently.
        INCore.getInstance().getService().loadINBuildingModel3D(inBuilding, result -> {
            if (result == null) {
                return;
            }
            ArrayList inBuildingModels3D = (ArrayList) result;
            if (inBuildingModels3D.isEmpty()) {
                return;
            }

            INBuildingModel3D inBuildingModel3D =
                    (INBuildingModel3D) inBuildingModels3D.get(inBuildingModels3D.size() - 1);
            String models3DDirectory = INCore.getInstance().getService().buildingModels3DRootDir();

            // An empty model name produces an error toast instead of a download offer.
            if (inBuildingModel3D.Model3d.isEmpty()) {
                Toast.makeText(getActivity().getApplicationContext(),
                        "Не удалось загрузить модель стадиона", Toast.LENGTH_SHORT).show();
                return;
            }

            // The folder name is the model file name without its extension, e.g. "arena.zip" gives
            // "arena", under the models root directory.
            String dirName = inBuildingModel3D.Model3d.substring(0,
                    inBuildingModel3D.Model3d.lastIndexOf('.'));
            File dir = new File(models3DDirectory + "/" + dirName);

            // an already downloaded model is opened without asking
            if (dir.exists() && dir.isDirectory()) {
                FilenameFilter sfbFilter = (dir1, name) -> {
                    File file = new File(dir1.getAbsolutePath() + "/" + name);
                    return name.endsWith(".sfb") && file.isFile();
                };

                File folder = new File(models3DDirectory + "/" + dirName);
                // Only regular files ending in .sfb count; the first one listed is opened, and its
                // full path is passed as building3DModelPath.
                String[] list = folder.list(sfbFilter);
                if (list.length != 0) {
                    Intent intent = new Intent(getActivity(), ARActivity.class);
                    intent.putExtra(Constants.STADIUM_NAME,
                            getActivity().getIntent().getStringExtra(Constants.STADIUM_NAME));
                    intent.putExtra("building3DModelPath", models3DDirectory + "/" + dirName + "/" + list[0]);
                    startActivity(intent);
                    return;
                }
            }

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Only the positive button does anything; the negative button just lets the
                    // alert close.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:

                            // A snapshot of the current screen, blurred with radius 100, becomes
                            // the progress dialog's background; if blurring returns null the
                            // default background stays.
                            Bitmap map = dialog.takeSnapshot(getActivity());
                            Bitmap fast = dialog.fastblur(map, 100);
                            if (fast != null) {
                                dialog.setBackground(fast);
                            }

                            dialog.show();
                            dialog.setProgressText(getActivity().getIntent().getStringExtra(Constants.STADIUM_NAME));
                            // Cancel stops every pending request of the service, not only this
                            // download, and then closes the dialog.
                            dialog.setOnCancelAction(view -> {
                                INCore.getInstance().getService().cancelAllRequests();
                                dialog.dismiss();
                            });

                            INCore.getInstance().getService().load3DModel(inBuildingModel3D, obj -> {
                                // Progress arrives as a float fraction, e.g. 0.42 is shown as 42.
                                float progress = (float) obj;
                                dialog.setProgress((int) (progress * 100));
                            }, obj -> {
                                // The completion object is the downloaded .sfb path; null means
                                // failure and shows a toast instead of opening AR.
                                dialog.dismiss();
                                String sfbUrl = (String) obj;
                                if (sfbUrl != null) {
                                    Intent intent = new Intent(getActivity(), ARActivity.class);
                                    intent.putExtra(Constants.STADIUM_NAME,
                                            getActivity().getIntent().getStringExtra(Constants.STADIUM_NAME));
                                    intent.putExtra("building3DModelPath", sfbUrl);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getActivity().getApplicationContext(),
                                            "Не удалось загрузить модель стадиона", Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Size in megabytes with one decimal, e.g. 5,767,168 bytes / 1024 / 1024 gives "5.5";
            // Locale.ROOT keeps a dot as the separator on any device locale.
            builder.setMessage(
                            "Размер модели " + String.format(Locale.ROOT, "%.1f",
                                    inBuildingModel3D.SizeInBytes / 1024.f / 1024.f) +
                                    " мб\nЗагрузить?")
                    .setPositiveButton("Да", dialogClickListener)
                    .setNegativeButton("Нет", dialogClickListener);

            final AlertDialog alert11 = builder.create();

            // Views inside an AlertDialog exist only after show(), so the font is applied
            // afterwards and each lookup is null-checked.
            alert11.show();

            TextView alertDialogMessage = alert11.findViewById(android.R.id.message);
            Button alertButtonPositive = alert11.findViewById(android.R.id.button1);
            Button alertButtonNegative = alert11.findViewById(android.R.id.button2);

            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.montserrat);
            if (alertDialogMessage != null) {
                alertDialogMessage.setTypeface(typeface);
            }

            if (alertButtonPositive != null) {
                alertButtonPositive.setTypeface(typeface);
            }

            if (alertButtonNegative != null) {
                alertButtonNegative.setTypeface(typeface);
            }
        });
    }

    /**
     * Returns a copy rotated by 180 degrees only when the device name equals
     * Constants.problemModel; otherwise the same bitmap comes back untouched.
     */
    private android.graphics.Bitmap checkBitmap(android.graphics.Bitmap bitmap) {
        if (Constants.getDeviceName().equals(Constants.problemModel)) {
            Matrix matrix = new Matrix();
            matrix.setRotate(180);
            return android.graphics.Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    /**
     * Target that passes each downloaded panorama through checkBitmap into panoView; failures are
     * ignored, leaving the placeholder gradient on screen.
     */
    private void set360PhotoTarget() {
        Log.d(TAG, "set360PhotoTarget: CREATING NEW PHOTO TARGET");
        //Create target to get bitmap and update panoView
        target = new Target() {
            @Override
            public void onBitmapLoaded (final Bitmap bitmap, Picasso.LoadedFrom from){
                panoView.loadImageFromBitmap(checkBitmap(bitmap), null);
            }

            @Override
            public void onBitmapFailed (Exception e, Drawable errorDrawable){
            }

            @Override
            public void onPrepareLoad (Drawable placeHolderDrawable){

                Log.d(TAG, "onPrepareLoad: GRUZIM KARTINKU");
            }
        };
    }

    /**
     * Both ends of this zero-length gradient use the same colour, so the text paints in one flat
     * colour and the fade is gone.
     */
    private void disableGradient() {
        if (textStadDesc != null) {
            TextPaint paint = textStadDesc.getPaint();

            Shader shader = new LinearGradient(0, 0, 0, 0,
                    getResources().getColor(R.color.text_stad_desc),
                    getResources().getColor(R.color.text_stad_desc),
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * The fade is measured in text sizes: for 40px text it runs from y=-80 to y=240, from the text
     * colour to white, and CLAMP keeps everything below 240 white, so only the first lines stay
     * legible.
     */
    private void enableGradient() {

        if (textStadDesc != null) {
            float textViewHeight = textStadDesc.getTextSize();
            TextPaint paint = textStadDesc.getPaint();

            Shader shader = new LinearGradient(0, textViewHeight * -1.0f * 2.f, 0,
                    textViewHeight * 3.f * 2.f,
                    getResources().getColor(R.color.text_stad_desc), Color.WHITE,
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }

    /**
     * Each call sets the card from the current answer: it is shown and enabled only when ARCore
     * reports support. While the check is still transient, the card stays hidden and another call
     * is posted after 200 ms until the answer settles.
     */
    private void showARButtonIfARCoreSupported() {

        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(getActivity());
        if (availability.isTransient()) {
            // Re-query at 5Hz while compatibility is checked in the background.
            arCheckHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showARButtonIfARCoreSupported();
                }
            }, 200);
        }
        if (availability.isSupported()) {
            ivARCardView.setVisibility(View.VISIBLE);
            ivARCardView.setEnabled(true);
        } else { // Unsupported or unknown.
            ivARCardView.setVisibility(View.GONE);
            ivARCardView.setEnabled(false);
        }
    }
}
