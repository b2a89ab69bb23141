/*
 * Builds fixed in-memory match data without any loading: a list of six identical judges and two
 * teams, each with eleven identical player entries and two identical coach entries, whose pictures
 * are drawable resource ids from R.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.datamodels.CoachDataModelForMatch;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.datamodels.JudgeDataModelForMatch;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.datamodels.PlayerDataModelForMatch;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.datamodels.TeamDataModelForMatch;

public class ModelMatch {

    public ArrayList<JudgeDataModelForMatch> getJudges() {

        ArrayList<JudgeDataModelForMatch> judges = new ArrayList<>();

        // Each pass creates a new object with the same values, so the list holds six distinct but
        // equal entries; the null argument is passed through as is.
        for (int i = 0; i < 6; i++) {
            judges.add(new JudgeDataModelForMatch("Виталий\nПетрович\nИванов", "C\u0443\u0434\u044c\u044f", null, R.drawable.com_facebook_profile_picture_blank_square));
        }
        return judges;
    }

    public TeamDataModelForMatch getTeam1() {

        ArrayList<PlayerDataModelForMatch> players = new ArrayList<>();
        // Eleven players per team; the same name, position, drawable and two numbers repeat in
        // every entry.
        for (int i = 0; i < 11; i++) {
            players.add(new PlayerDataModelForMatch("Луис Суарес", "Нападающий", R.drawable.suares_small, 10, 150));
        }

        ArrayList<CoachDataModelForMatch> coach = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            coach.add(new CoachDataModelForMatch("Забивака", "Тренер", R.drawable.zabivaka_small));
        }
        // The second constructor argument is left null; the team's picture is given as a drawable
        // id.
        return new TeamDataModelForMatch("Уругвай", null, R.drawable.uru, players, coach);
    }

    public TeamDataModelForMatch getTeam2() {

        ArrayList<PlayerDataModelForMatch> players = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            players.add(new PlayerDataModelForMatch("Роналдо", "Нападающий", R.drawable.ronaldo, 7, 125000));
        }

        ArrayList<CoachDataModelForMatch> coach = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            coach.add(new CoachDataModelForMatch("Роналдиньо", "Тренер", R.drawable.ronaldinio));
        }
        return new TeamDataModelForMatch("Бразилия", null, R.drawable.bra, players, coach);
    }
}
