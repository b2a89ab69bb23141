/*
 * Checks the championship screen opened from the side menu, starting with its team list. It then
 * opens one team's screen and checks its ratings, code, description, coach, and players ordered by
 * position. A second test destroys a team screen right after creating it, then opens the same team
 * again and expects its player list to load. The tall screen qualifier leaves room for more list
 * rows to be laid out at once.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.SideMenuScreens;
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.ViewActivityAboutTeam;
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.main.ViewChampDescription;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChampionshipTest extends SideMenuScreens {

    @Test
    public void teamScreenShowsItsDataAndPlayersByPosition() {
        ViewChampDescription champ = openFromMenu(R.id.button5, ViewChampDescription.class);
        // The last argument is the row count handed to the list helper: four teams are expected.
        RecyclerView teams = list(champ, R.id.rvTeams, 4);
        assertEquals("North FC", text(row(teams, 0), R.id.country));
        // The second row is clicked, so the team screen below shows that row's team, not the first
        // one.
        row(teams, 1).performClick();
        ViewActivityAboutTeam team = next(champ, ViewActivityAboutTeam.class);

        assertEquals("South United", text(team, R.id.textTeamName));
        assertEquals("12", text(team, R.id.fifa_rating));
        assertEquals("SOU", text(team, R.id.fifa_code));
        assertEquals("4", text(team, R.id.champ_part));
        assertEquals("South United plays in group A.", text(team, R.id.textStadDesc).trim());
        // Only active players: South United's forward is not.
        RecyclerView players = list(team, R.id.rvTeam, 3);
        // The count is checked on the adapter, so it covers every item, not only the rows laid
        // out.
        assertEquals(3, players.getAdapter().getItemCount());
        // The rows must come in goalkeeper, defender, midfielder order, so the list is sorted by
        // position and not left in data order.
        String[] order = {"Голкипер", "Защитник", "Полузащитник"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], text(row(players, i), R.id.textGamePosition));
        }
        assertEquals("Coach of South United", text(row(list(team, R.id.rvСoach, 1), 0), R.id.playerName));

        team.findViewById(R.id.buttonMoreInfo).performClick();
        // The more-info click is expected to make the hide button visible.
        assertEquals(android.view.View.VISIBLE, team.findViewById(R.id.btnHide).getVisibility());
    }

    @Test
    public void leavingTheTeamScreenBeforeItsListsLoadDoesNotCrash() {
        ViewChampDescription champ = openFromMenu(R.id.button5, ViewChampDescription.class);
        row(list(champ, R.id.rvTeams, 4), 1).performClick();
        // Left before its photo and lists load; the same team again loads after they have come back.
        Robolectric.buildActivity(ViewActivityAboutTeam.class, shadowOf(champ).getNextStartedActivity())
                .create().destroy();
        // The same row is clicked again on the same list, and the second team screen must still
        // get its three players.
        row(list(champ, R.id.rvTeams, 4), 1).performClick();
        assertEquals(3, list(next(champ, ViewActivityAboutTeam.class), R.id.rvTeam, 3).getAdapter().getItemCount());
    }
}
