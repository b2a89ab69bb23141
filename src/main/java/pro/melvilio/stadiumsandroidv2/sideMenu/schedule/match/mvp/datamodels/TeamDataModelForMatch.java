/*
 * Groups one team's name, its flag sources (a String and an int) and its player and coach lists,
 * all set in the constructor and read through getters.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamDataModelForMatch implements Serializable {
    private String name;
    private String flag;
    private int flagFromRes;
    private ArrayList<PlayerDataModelForMatch> playerList;
    private ArrayList<CoachDataModelForMatch> coachList;

    public TeamDataModelForMatch(String name, String flag, int flagFromRes,
                                 ArrayList<PlayerDataModelForMatch> playerList,
                                 ArrayList<CoachDataModelForMatch> coachList) {
        this.name = name;
        this.flag = flag;
        this.flagFromRes = flagFromRes;
        // The lists are stored as passed and the getters return them as they are, so the caller
        // and this object share them: adding a player through either reference changes both.
        this.playerList = playerList;
        this.coachList = coachList;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public int getFlagFromRes() {
        return flagFromRes;
    }

    public ArrayList<PlayerDataModelForMatch> getPlayerList() {
        return playerList;
    }

    public ArrayList<CoachDataModelForMatch> getCoachList() {
        return coachList;
    }
}
