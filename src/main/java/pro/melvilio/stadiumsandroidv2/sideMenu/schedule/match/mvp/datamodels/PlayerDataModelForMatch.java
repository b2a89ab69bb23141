/*
 * Holds one player's name, position, image int and two stats ints, fixed at construction and read
 * through getters.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.datamodels;

import java.io.Serializable;

/**
 * Serializable is needed because TeamDataModelForMatch, itself Serializable, keeps these objects
 * in its player list; serializing a team with a non-serializable player would throw
 * NotSerializableException.
 */
public class PlayerDataModelForMatch implements Serializable {
    private String name;
    private String gamePosition;
    private int image;
    private int statsNumber;
    private int statsGoal;

    public PlayerDataModelForMatch(String name, String gamePosition, int image, int statsNumber, int statsGoal) {
        this.name = name;
        this.gamePosition = gamePosition;
        this.image = image;
        this.statsNumber = statsNumber;
        this.statsGoal = statsGoal;
    }

    public String getName() {
        return name;
    }

    public String getGamePosition() {
        return gamePosition;
    }

    public int getImage() {
        return image;
    }

    public int getStatsNumber() {
        return statsNumber;
    }

    public int getStatsGoal() {
        return statsGoal;
    }
}
