/*
 * Shows one stadium: a frame that swaps between a description, a map and a navigation fragment as
 * bottom tabs are tapped, plus a score panel the user can swipe away or close. onCreate titles the
 * toolbar from the STADIUM_NAME intent extra, then runs findUI, startFragments, createTabs and
 * swipeScore in that order, because createTabs needs the tabLayout found by findUI and the tab and
 * back handlers use the fManager set in startFragments. Each tab switch empties the back stack
 * before replacing the frame. The back stack therefore holds only screens pushed from inside the
 * current tab, and onBackPressed picks the title by how many remain.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.FragmentsHelper;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.ViewFragmentDescription;
import pro.melvilio.stadiumsandroidv2.main.stadium.map.mvp.ViewMapFragment;
import pro.melvilio.stadiumsandroidv2.main.stadium.navigation.mvp.NavigationViewFragment;

public class ActivityStadium extends AppCompatActivity implements
        ScoreFragment.FragmentListener,
        ViewFragmentDescription.AddressClickListener {
    private static final String TAG = "ActivityStadium";

    /**
     * Layout id of the frame whose content the tabs, the address handler and the back stack
     * replace.
     */
    private int fContainer = R.id.frame;
    private int mapContainer = R.id.mapContainer;
    private int fScoreContainer = R.id.score;
    private FragmentManager fManager;
    private BottomNavigationViewEx tabLayout;
    private GeolocationPermissions.Callback mGeolocationCallback;
    private String mGeolocationOrigin;

    private static final int TAG_ACCESS_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stadium);
        ToolbarHelper.setToolbar(getIntent().getStringExtra(Constants.STADIUM_NAME), this);

        findUI();
        startFragments();
        createTabs();
        swipeScore();
    }

    private void findUI() {
        tabLayout = findViewById(R.id.tabLayout);
    }

    private void startFragments() {
        fManager = getSupportFragmentManager();
        // Puts the description screen in the frame as the starting content.
        FragmentsHelper.add(fManager, fContainer, ViewFragmentDescription.newInstance(), false, false);
    }


    private void createTabs() {
        // Turning off animation, shifting modes and labels makes each tab a fixed, icon-only item.
        tabLayout.enableAnimation(false);
        tabLayout.enableShiftingMode(false);
        tabLayout.enableItemShiftingMode(false);
        tabLayout.setTextVisibility(false);

        tabLayout.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.ic_stadiums:
                        // Each menu id is paired with a tab index (map 1, description 0,
                        // navigation 2); when getCurrentItem already equals that index the frame
                        // is left as it is.
                        if (tabLayout.getCurrentItem() != 1) {
                            ViewMapFragment map = new ViewMapFragment();
                            ToolbarHelper.setToolbar(getIntent().getStringExtra(Constants.STADIUM_NAME), ActivityStadium.this);
                            // Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the
                            // whole back stack, so screens pushed inside the previous tab do not
                            // return on Back after a switch.
                            fManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            // The "Map" tag lets this fragment be looked up later through fManager
                            // by tag.
                            fManager.beginTransaction().replace(fContainer, map, "Map").commit();
                        }
                        break;

                    case R.id.ic_description:
                        if (tabLayout.getCurrentItem() != 0) {
                            ToolbarHelper.setToolbar(getIntent().getStringExtra(Constants.STADIUM_NAME), ActivityStadium.this);
                            fManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fManager.beginTransaction().replace(fContainer, ViewFragmentDescription.newInstance()).commit();
                        }
                        break;

                    case R.id.ic_maps:
                        if (tabLayout.getCurrentItem() != 2) {
                            // The navigation tab shows a fixed string title instead of the stadium
                            // name.
                            ToolbarHelper.setToolbar(R.string.navigation_stadium, ActivityStadium.this);
                            fManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fManager.beginTransaction().replace(fContainer, NavigationViewFragment.newInstance()).commit();
                        }
                        break;
                }
                // Returning true for every id, including ones outside the switch, lets the bar
                // show the tapped item as selected.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back stack depth decides what Back does. At 0 the activity finishes normally. At 1
        // the pop returns to a tab root, so the stadium name is restored. At 2 the pop lands on an
        // intermediate screen that is titled as stadium news.
        int backBackStackCount = fManager.getBackStackEntryCount();

        if (backBackStackCount == 0) {
            super.onBackPressed();
        } else if (backBackStackCount == 1) {
            ToolbarHelper.setToolbar(getIntent().getStringExtra(Constants.STADIUM_NAME), this);
            fManager.popBackStack();
        } else if (backBackStackCount == 2) {
            ToolbarHelper.setToolbar(R.string.stadium_news, this);
            fManager.popBackStack();
        }
    }

    // -- Address view click handler --
    public void onClickAddress(View v) {
        // The public method with a single View parameter has the signature an XML onClick handler
        // needs, and it sends the tap down the same path as the fragment address callback.
        onAddressClick();
    }

    private void swipeScore() {
        // This is the same R.id.score frame that fScoreContainer names.
        final FrameLayout frame = findViewById(R.id.score);

        SwipeDismissBehavior swipe = new SwipeDismissBehavior();
        swipe.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
        swipe.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                // When a swipe dismisses the panel, the frame is hidden and removal of the score
                // fragment is requested through FragmentsHelper.
                frame.setVisibility(View.GONE);
                FragmentsHelper.remove(fManager, ScoreFragment.newInstance(), false);
            }

            @Override
            public void onDragStateChanged(int i) {

            }
        });

        // The cast requires the score frame to be a direct child of a CoordinatorLayout, otherwise
        // it throws ClassCastException. Setting the behavior on these params is what makes the
        // frame respond to swipes.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                frame.getLayoutParams();

        layoutParams.setBehavior(swipe);
    }

    // -- Score Fragment Listener --
    @Override
    public void onClickClose() {
        // ScoreFragment calls this through FragmentListener when its button is tapped.
        FragmentsHelper.remove(fManager, ScoreFragment.newInstance(), false);
    }

    // -- Address Click Listener --
    @Override
    public void onAddressClick() {
        // Shows the navigation screen with its fixed title. It then empties the back stack and
        // commits one more replace with a new NavigationViewFragment, so the last committed
        // fragment is the one left in the frame.
        FragmentsHelper.replace(fManager, fContainer, NavigationViewFragment.newInstance(), false, false);
        ToolbarHelper.setToolbar(R.string.navigation_stadium, this);
        fManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fManager.beginTransaction().replace(fContainer, NavigationViewFragment.newInstance()).commit();
    }
}
