/*
 * Tests the schedule screen opened from the side menu: its group and play-off tabs, a match screen
 * with teams, judge, players and coach, and the screens each of those opens. tabList takes a page
 * fragment from the pager adapter and waits for its view before reading the match list. One test
 * deletes both play-off matches on the backend with a client-credentials token, then checks the
 * fallback bracket. It clears the SDK's cache times before and after, so the schedule is fetched
 * again each time.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.SideMenuScreens;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach.ViewActivityAboutCoach;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_judge.ViewActivityAboutJudge;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp.ViewActivityAboutPlayer;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.ViewMatchActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp.ViewActivitySchedule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ScheduleTest extends SideMenuScreens {

    /**
     * page.getView() stays null until the fragment has been created on screen, so the list is read
     * only after the wait.
     */
    private static RecyclerView tabList(ViewActivitySchedule schedule, int tab) {
        ViewPager pager = schedule.findViewById(R.id.scheduleContainer);
        Fragment page = ((ViewActivitySchedule.SectionsPagerAdapter) pager.getAdapter()).getItem(tab);
        waitUntil(() -> page.getView() != null);
        // The helper is given one expected row, and callers wait for the full item count
        // themselves.
        return list(page.getView(), R.id.rvMatchesSchedule, 1);
    }

    @Test
    public void groupAndPlayOffTabsShowEveryMatchUnderItsHeader() {
        ViewActivitySchedule schedule = openFromMenu(R.id.button2, ViewActivitySchedule.class);
        RecyclerView group = tabList(schedule, 0);
        // Group A: matches 1, 3, 4; group B: match 2. Each group starts with its header row.
        waitUntil(() -> group.getAdapter().getItemCount() == 6);
        assertEquals("Группа A", text(row(group, 0), R.id.groupName));
        View first = row(group, 1);
        assertEquals("North FC", text(first, R.id.country1));
        assertEquals("South United", text(first, R.id.country2));
        assertEquals("2", text(first, R.id.score1));
        assertEquals("Группа B", text(row(group, 4), R.id.groupName));
        assertEquals("East City", text(row(group, 5), R.id.country1));

        ((TabLayout) schedule.findViewById(R.id.scheduleStageTab)).getTabAt(1).select();
        // The play-off tab has two rounds, each with a header and one match, which gives 4 items.
        // The third-place match comes before the final.
        RecyclerView playOff = tabList(schedule, 1);
        waitUntil(() -> playOff.getAdapter().getItemCount() == 4);
        assertEquals("Матч за третье место", text(row(playOff, 0), R.id.groupName));
        assertEquals("West Rovers", text(row(playOff, 1), R.id.country2));
        assertEquals("Финал", text(row(playOff, 2), R.id.groupName));
    }

    @Test
    public void matchShowsTeamsJudgeAndOpensPlayerCoachAndJudge() {
        ViewActivitySchedule schedule = openFromMenu(R.id.button2, ViewActivitySchedule.class);
        RecyclerView group = tabList(schedule, 0);
        // Row 1 is the first group A match, right under its header.
        row(group, 1).performClick();
        ViewMatchActivity match = next(schedule, ViewMatchActivity.class);

        TabLayout tabs = match.findViewById(R.id.tabs);
        // The tab titles arrive after loading, so the second title is waited for. String.valueOf
        // turns a null title into "null" instead of throwing.
        waitUntil(() -> "South United".equals(String.valueOf(tabs.getTabAt(1).getText())));
        assertEquals("North FC", tabs.getTabAt(0).getText());
        waitUntil(() -> text(match, R.id.judgeName).equals("Sergey Ivanov"));

        // Four players are expected in the shown team's list, and row 0 is the goalkeeper.
        RecyclerView players = list(match, R.id.rvTeam, 4);
        View goalkeeper = row(players, 0);
        assertEquals("North G player", text(goalkeeper, R.id.playerName));
        assertEquals("Голкипер", text(goalkeeper, R.id.textGamePosition));
        goalkeeper.performClick();
        ViewActivityAboutPlayer player = next(match, ViewActivityAboutPlayer.class);
        // The player screen shows the name in the view with id textJudgeName.
        assertEquals("North G player", text(player, R.id.textJudgeName));
        assertEquals("1", text(player, R.id.textNumber));

        row(list(match, R.id.rvСoach, 1), 0).performClick();
        ViewActivityAboutCoach coach = next(match, ViewActivityAboutCoach.class);
        assertEquals("Coach of North FC", text(coach, R.id.textJudgeName));
        waitUntil(() -> ((ImageView) coach.findViewById(R.id.imageFlagImage)).getDrawable() != null); // by team id

        match.findViewById(R.id.judgeBox).performClick();
        ViewActivityAboutJudge judge = next(match, ViewActivityAboutJudge.class);
        assertEquals("Sergey Ivanov", text(judge, R.id.textJudgeName));
        // The example description has no <p> paragraph, so the screen says there is none.
        assertEquals(judge.getString(R.string.about_judge_no_description), text(judge, R.id.descJudge));
    }

    @Test
    public void leavingTheMatchBeforeItLoadsDoesNotCrash() {
        ViewActivitySchedule schedule = openFromMenu(R.id.button2, ViewActivitySchedule.class);
        RecyclerView group = tabList(schedule, 0);
        row(group, 1).performClick();
        // Left before its teams and judge load; the same match again loads after they have come back.
        Robolectric.buildActivity(ViewMatchActivity.class, shadowOf(schedule).getNextStartedActivity())
                .create().destroy();
        // Clicking the same row again starts a fresh match screen, and its judge must still load.
        row(group, 1).performClick();
        ViewMatchActivity match = next(schedule, ViewMatchActivity.class);
        waitUntil(() -> text(match, R.id.judgeName).equals("Sergey Ivanov"));
    }

    /** Deletes an object on the backend stand-in, as the application's client. */
    private static void delete(String path) throws Exception {
        // Gets a token with the client_credentials grant as a form post and reads access_token
        // from the JSON reply. The Scanner with the \A delimiter reads the whole stream as one
        // string.
        HttpURLConnection login = (HttpURLConnection) new URL("https://backend.example/api/auth/tokens/").openConnection();
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        login.getOutputStream().write("grant_type=client_credentials&client_id=stadiums-client&client_secret=stadiums-secret".getBytes());
        String token = new JSONObject(new Scanner(login.getInputStream()).useDelimiter("\\A").next()).getString("access_token");
        // The backend marks a deleted object with deleted = 1 rather than dropping it, so lists
        // without a deleted_lte parameter leave it out. The only reply accepted here is 204.
        HttpURLConnection delete = (HttpURLConnection) new URL("https://backend.example/api" + path).openConnection();
        delete.setRequestMethod("DELETE");
        delete.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(204, delete.getResponseCode());
    }

    /** The SDK's configuration outlives a test: forget its cache times, so the matches are fetched again. */
    private static void forgetCacheTimes() {
        // Only keys starting with ut_ or et_ are removed, each with its own commit, and the rest
        // of the SDK configuration stays.
        SharedPreferences prefs = INCoreConfiguration.defaultConfiguration(RuntimeEnvironment.getApplication()).getSharedPreferences();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("ut_") || key.startsWith("et_")) prefs.edit().remove(key).commit();
        }
    }

    @Test
    public void playOffWithoutMatchesShowsTheFallbackBracket() throws Exception {
        // The cache times are cleared first, so opening the schedule fetches the matches again and
        // sees the two deletions.
        forgetCacheTimes();
        delete("/matches/5/");
        delete("/matches/6/");
        try {
            ViewActivitySchedule schedule = openFromMenu(R.id.button2, ViewActivitySchedule.class);
            ((TabLayout) schedule.findViewById(R.id.scheduleStageTab)).getTabAt(1).select();
            RecyclerView playOff = tabList(schedule, 1);
            // With no play-off matches left, the tab shows 21 rows instead of 4. Row 0 is the
            // round-of-16 header and row 9 the quarter-final header, so the first round fills rows
            // 0 to 8: one header and eight entries.
            assertEquals(21, playOff.getAdapter().getItemCount());
            assertEquals("1/8 финала", text(row(playOff, 0), R.id.groupName));
            assertEquals("Казань Арена", text(row(playOff, 1), R.id.stadium));
            assertEquals("1/4 финала", text(row(playOff, 9), R.id.groupName));

            // Fallback rows carry no teams, so a click only shows a toast and starts no activity.
            row(playOff, 1).performClick();
            assertEquals(schedule.getString(R.string.participating_teams_are_unknown), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(schedule).getNextStartedActivity());
        } finally {
            // The cache times are cleared again even if an assert fails, so later tests fetch the
            // matches anew instead of reusing times stored during this test.
            forgetCacheTimes();
        }
    }
}
