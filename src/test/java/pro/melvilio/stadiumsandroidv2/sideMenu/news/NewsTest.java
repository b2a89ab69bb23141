/*
 * Exercises the news feed opened from the side menu. It checks the feed's rows, that a long click
 * starts a browser intent for the item's link, and that a plain click opens the article. Two tests
 * reach SwipeRefreshLayout's private mListener by reflection and call onRefresh directly, since no
 * gesture is made. One of them checks that the feed reloads and the spinner stops. The other
 * starts two refreshes, destroys the screen, and waits until no progress dialog is showing.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.AppTestSupport;
import pro.melvilio.stadiumsandroidv2.sideMenu.SideMenuScreens;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NewsTest extends SideMenuScreens {

    @Test
    public void feedListsItemsAndOpensArticleAndLink() {
        NewsActivity news = openFromMenu(R.id.button4, NewsActivity.class);
        RecyclerView feed = list(news, R.id.recyclerView, 3);
        assertEquals(3, feed.getAdapter().getItemCount());
        // In a feed row the date view holds the source name, not a date.
        assertEquals("Спорт-Пример", text(row(feed, 0), R.id.date));
        assertEquals("Сборная объявила состав на товарищеский матч", text(row(feed, 1), R.id.title));

        // The same row is used for both gestures: a long click starts the link intent, and a plain
        // click opens the article.
        row(feed, 1).performLongClick();
        Intent browser = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.mail.ru/sport/football/2/", browser.getDataString());

        row(feed, 1).performClick();
        NewsContentActivity article = next(news, NewsContentActivity.class);
        assertEquals("Сборная объявила состав на товарищеский матч", text(article, R.id.newsTitle));
        // On the article screen the date is shown shortened to weekday, day and month.
        assertEquals("Wed, 16 Dec", text(article, R.id.date));
        assertEquals("В состав вошли три новичка. Сбор начнётся в понедельник.", text(article, R.id.content));
    }

    @Test
    public void pullToRefreshReloadsTheFeedAndStops() throws Exception {
        NewsActivity news = openFromMenu(R.id.button4, NewsActivity.class);
        list(news, R.id.recyclerView, 3);
        SwipeRefreshLayout swipe = news.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true); // what the pull gesture does before it calls the listener
        // mListener is a private field of SwipeRefreshLayout, so reflection is the way to reach
        // the listener the activity set on it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The wait ends only when the reload turns refreshing off. The list must then still hold
        // three items, not a doubled feed.
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(3, list(news, R.id.recyclerView, 3).getAdapter().getItemCount());
    }

    @Test
    public void leavingWhileTwoRefreshesLoadDoesNotCrash() throws Exception {
        // NewsActivity is built here with its own controller, so the test can pause, stop and
        // destroy it while the loads are still running.
        Activity main = AppTestSupport.startApp();
        main.findViewById(R.id.leftMenuBurger).performClick();
        main.findViewById(R.id.button4).performClick();
        ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SwipeRefreshLayout swipe = news.get().findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        // Two onRefresh calls back to back start overlapping loads before the screen is torn down.
        refresh.onRefresh();
        refresh.onRefresh();
        // The activity is destroyed while both loads are in flight, and their completion must not
        // crash against it.
        news.pause().stop().destroy();
        // Every load has ended once all their progress dialogs are gone.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
