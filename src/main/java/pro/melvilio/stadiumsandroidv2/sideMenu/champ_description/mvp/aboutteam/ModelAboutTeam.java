/*
 * Supplies team and player data models, building a new local list on each call. PresenterAboutTeam
 * does not call this class.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.datamodels.PlayerDataModel;
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.datamodels.TeamDataModel;

public class ModelAboutTeam {

    public TeamDataModel getTeamData(int teamId){
        ArrayList<TeamDataModel> teamList = new ArrayList<>();
        for (int i = 0; i < 32 ; i++){
        }

        // teamId is used directly as a zero-based index into the list built above.
        TeamDataModel teamData = teamList.get(teamId);
        return teamData;
    }

    /**
     * Each call returns a newly created list, so a caller can change it without affecting later
     * calls.
     */
    public ArrayList<PlayerDataModel> getPlayerList(){
        ArrayList<PlayerDataModel> playersList = new ArrayList<>();
        for (int i = 0; i < 11; i++){
        }
        return playersList;
    }
}
