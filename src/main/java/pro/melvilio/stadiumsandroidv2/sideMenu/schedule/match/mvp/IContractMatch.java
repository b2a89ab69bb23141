/*
 * Contract between the match screen and its presenter: the presenter takes team and match ids,
 * loads data, and pushes back team names and image URLs, player and coach lists for each team, and
 * one judge through the View.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.main.model.STCoach;
import pro.melvilio.stadiumsandroidv2.main.model.STJudge;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;

public interface IContractMatch {

    interface View {
        void setTabsData(String firstName, String firstUrl, String secondName, String secondUrl);

        void setFragmentData(ArrayList<STPlayer> team1, ArrayList<STCoach> team1Coaches,
                             ArrayList<STPlayer> team2, ArrayList<STCoach> team2Coaches);

        void setJudge(STJudge judge);
    }

    interface Presenter {
        void setRvAdapter(int firstTeamId, int secondTeamId, int matchId);
        void setTabsData(int first, int second);
        void setFragmentData();
    }
}
