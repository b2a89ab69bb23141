/*
 * Exercises ActivityStadium after North Stadium is opened from the main list. It covers switching
 * the bottom tabs, the toolbar title each tab sets, the description tab's text, gallery, 360
 * carousel and news, and the screens or fragments those taps open. start builds an activity from
 * the intent the previous tap queued and idles the main looper. shown runs pending fragment
 * transactions before reading R.id.frame, so each check sees the fragment the last tap committed.
 * Views filled by asynchronous loads are awaited with AppTestSupport.waitFor before they are
 * asserted.
 */
package pro.melvilio.stadiumsandroidv2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.melvilio.stadiumsandroidv2.main.AppTestSupport.item;
import static pro.melvilio.stadiumsandroidv2.main.AppTestSupport.startApp;
import static pro.melvilio.stadiumsandroidv2.main.AppTestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.ViewActivityMain;
import pro.melvilio.stadiumsandroidv2.main.stadium.ActivityStadium;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.ViewFragmentDescription;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.detail.ViewActivityImage3dDetail;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.video360.FragmentVideo360;
import pro.melvilio.stadiumsandroidv2.main.stadium.map.mvp.ViewMapFragment;
import pro.melvilio.stadiumsandroidv2.main.stadium.navigation.mvp.NavigationViewFragment;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.NewsContentActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.NewsFragment;
import testsupport.Backend;

/** The stadium screen as the list opens it: its tabs and the description tab. */
@RunWith(RobolectricTestRunner.class)
public class StadiumScreenTest {

    @Before
    public void setUp() {
        // Each test starts the app afresh through startApp, so the Backend helper is brought up
        // first.
        Backend.ensureStarted();
    }

    /**
     * Builds, creates and resumes the activity, then idles the main looper so callbacks posted
     * during setup run before the caller reads its views.
     */
    private static <T extends AppCompatActivity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Start, list, tap on North Stadium: its screen. */
    private static ActivityStadium openFirstStadium() {
        // startApp waits for the list and the buildings; item lays the list out so row 0 has a
        // holder to click.
        ViewActivityMain main = startApp();
        item(main.findViewById(R.id.recyclerViewMain), 0).performClick();
        return start(ActivityStadium.class, shadowOf(main).getNextStartedActivity());
    }

    private static Fragment shown(AppCompatActivity activity) {
        // Fragment commits run later by default; executing them first makes findFragmentById
        // return the fragment just committed instead of the one it replaced.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static String title(AppCompatActivity activity) {
        // R.id.title is the toolbar's title view, which each tab and fragment sets.
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void tabsSwitchBetweenDescriptionAndNavigation() {
        ActivityStadium stadium = openFirstStadium();
        BottomNavigationViewEx tabs = stadium.findViewById(R.id.tabLayout);
        assertTrue(shown(stadium) instanceof ViewFragmentDescription);
        assertEquals("North Stadium", title(stadium));

        // The maps tab sits at index 2 and shows NavigationViewFragment, which loads a Google Maps
        // query for the stadium name with its space encoded as a plus.
        tabs.setSelectedItemId(R.id.ic_maps);
        assertTrue(shown(stadium) instanceof NavigationViewFragment);
        assertEquals(2, tabs.getCurrentItem());
        assertEquals(stadium.getString(R.string.navigation_stadium), title(stadium));
        WebView web = stadium.findViewById(R.id.webView);
        assertEquals("http://maps.google.com/maps?q=North+Stadium", shadowOf(web).getLastLoadedUrl());

        tabs.setSelectedItemId(R.id.ic_description);
        assertTrue(shown(stadium) instanceof ViewFragmentDescription);
        assertEquals(0, tabs.getCurrentItem());
        // The address icon leads to the navigation tab too.
        stadium.findViewById(R.id.imageAddress).performClick();
        assertTrue(shown(stadium) instanceof NavigationViewFragment);
        tabs.setSelectedItemId(R.id.ic_description);
        assertTrue(shown(stadium) instanceof ViewFragmentDescription);
        // Long titles keep 20 characters and "...", padded to their length.
        ToolbarHelper.setToolbar("Ekaterinburg Central Arena", stadium);
        // Worked example: the name has 26 characters; its first 20 are "Ekaterinburg Central",
        // "..." brings that to 23, and three spaces pad it back to 26.
        assertEquals("Ekaterinburg Central...   ", title(stadium));
        // The audio guide opens the map tab (which shows the tours).
        stadium.findViewById(R.id.buttonAudioGuide).performClick();
        assertTrue(shown(stadium) instanceof ViewMapFragment);
        // The map tab is index 1, between the description at 0 and navigation at 2.
        assertEquals(1, tabs.getCurrentItem());
        // Back pressed while the map tab is shown finishes the activity instead of returning to
        // the description.
        stadium.onBackPressed();
        assertTrue(stadium.isFinishing());
    }

    @Test
    public void descriptionShowsTextImagesCarouselAndNews() {
        ActivityStadium stadium = openFirstStadium();
        // The description's first line begins with six spaces of indent; only that line is
        // compared.
        assertEquals("      North Stadium is a football stadium in Moscow.",
                ((TextView) stadium.findViewById(R.id.textStadDesc)).getText().toString().split("\n")[0]);
        assertEquals("Stadium street 1, Moscow",
                ((TextView) stadium.findViewById(R.id.textAddress)).getText().toString());
        // getCreatedFromResId tells which drawable resource the ball image was set from.
        assertEquals(R.drawable.large_1, shadowOf(((ImageView) stadium.findViewById(R.id.imageViewBall))
                .getDrawable()).getCreatedFromResId());
        // buttonMoreInfo and btnHide toggle each other: expanding shows btnHide, and hiding brings
        // buttonMoreInfo back.
        stadium.findViewById(R.id.buttonMoreInfo).performClick();
        assertEquals(View.VISIBLE, stadium.findViewById(R.id.btnHide).getVisibility());
        stadium.findViewById(R.id.btnHide).performClick();
        assertEquals(View.VISIBLE, stadium.findViewById(R.id.buttonMoreInfo).getVisibility());

        ViewPager gallery = stadium.findViewById(R.id.imageViewPager);
        RecyclerView carousel = stadium.findViewById(R.id.rvPhoto360);
        RecyclerView news = stadium.findViewById(R.id.rvStadNews);
        // The gallery, carousel, news list and second gallery are filled by background loads; the
        // carousel needs more than one card because positions 0 and 1 are tapped below.
        waitFor(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() > 0
                && carousel.getAdapter() != null && carousel.getAdapter().getItemCount() > 1
                && news.getAdapter() != null
                && ((ViewPager) stadium.findViewById(R.id.vpSecondGallery)).getAdapter() != null);
        // Kept to check that the carousel has the same size after coming back from the news list.
        int carouselSize = carousel.getAdapter().getItemCount();
        assertEquals(2, news.getAdapter().getItemCount()); // the two newest of three
        assertEquals("North Stadium tour dates",
                ((TextView) item(news, 0).findViewById(R.id.title)).getText().toString());

        // A gallery picture opens the zoom gallery with all the pictures.
        gallery.getChildAt(0).performClick();
        // The zoom screen is built from the intent the picture tap queued; its pager must hold as
        // many pages as the gallery.
        ViewActivityImage3dDetail zoom = start(ViewActivityImage3dDetail.class,
                shadowOf(stadium).getNextStartedActivity());
        assertEquals(gallery.getAdapter().getCount(),
                ((ViewPager) zoom.findViewById(R.id.myViewPager)).getAdapter().getCount());
        zoom.findViewById(R.id.ivClose).performClick();
        // ivClose finishes the zoom screen.
        assertTrue(zoom.isFinishing());

        // Stadium news: a tap opens the article; "all news" opens the list over the description.
        item(news, 0).performClick();
        Intent article = shadowOf(stadium).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
        // With false as the default, the assertion also fails when the stadiumPieceOfNews extra is
        // missing.
        assertTrue(article.getBooleanExtra("stadiumPieceOfNews", false));
        stadium.findViewById(R.id.btnAllNews).performClick();
        // "All news" puts NewsFragment into R.id.frame, which lists all three items where the
        // description showed two.
        assertTrue(shown(stadium) instanceof NewsFragment);
        assertEquals(stadium.getString(R.string.stadium_news), title(stadium));
        RecyclerView allNews = stadium.findViewById(R.id.recyclerView);
        assertEquals(3, allNews.getAdapter().getItemCount());
        // Rows of the full list open articles with the same stadium flag.
        item(allNews, 0).performClick();
        assertTrue(shadowOf(stadium).getNextStartedActivity().getBooleanExtra("stadiumPieceOfNews", false));

        // Back shows the description again, its 360 carousel as before.
        stadium.onBackPressed();
        assertTrue(shown(stadium) instanceof ViewFragmentDescription);
        assertEquals("North Stadium", title(stadium));
        // The carousel is looked up again by id instead of reusing the earlier reference, and is
        // awaited again, since the description is shown anew after back.
        RecyclerView carouselAgain = stadium.findViewById(R.id.rvPhoto360);
        waitFor(() -> carouselAgain.getAdapter() != null && carouselAgain.getAdapter().getItemCount() > 1);
        assertEquals(carouselSize, carouselAgain.getAdapter().getItemCount());

        // A 360 photo opens in the panorama view. The first card is the 360 video, which hides the
        // bars until back.
        item(carouselAgain, 1).findViewById(R.id.cvHolder).performClick();
        // Card 1 is a 360 photo, which shows the panorama view inside the description.
        assertEquals(View.VISIBLE, stadium.findViewById(R.id.pano_view_desc).getVisibility());
        item(carouselAgain, 0).findViewById(R.id.cvHolder).performClick();
        // The video fragment takes R.id.frame, which shown confirms after running the pending
        // commit.
        assertTrue(shown(stadium) instanceof FragmentVideo360);
        assertEquals(View.GONE, stadium.findViewById(R.id.tabLayout).getVisibility());
        stadium.onBackPressed();
        // Called only to run the transaction the back press queued, so the tab bar is read after
        // the video fragment has gone.
        shown(stadium);
        assertEquals(View.VISIBLE, stadium.findViewById(R.id.tabLayout).getVisibility());
    }
}
