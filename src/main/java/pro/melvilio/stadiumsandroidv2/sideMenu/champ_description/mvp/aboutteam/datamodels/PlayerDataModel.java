/*
 * Holds one player's data as read from JSON by Gson. The position, number and total_goals keys are
 * mapped onto renamed fields, and the rest match by field name. Implementing Serializable lets an
 * instance go into an Intent or Bundle extra. The constructor leaves id and about unset, so they
 * come only from deserialization.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.datamodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerDataModel implements Serializable {

    private String id;
    private String name;
    private String about;
    @SerializedName("position")
    private String gamePosition;
    private String image;
    @SerializedName("number")
    private String number;
    @SerializedName("total_goals")
    private String statsGoal;

    public String getAbout() {
        return about;
    }

    /**
     * statsNumber is stored in the number field, which is what getStatsNumber returns.
     */
    public PlayerDataModel(String name, String gamePosition, String image, String statsNumber, String statsGoal) {
        this.name = name;
        this.gamePosition = gamePosition;
        this.image = image;
        this.number = statsNumber;
        this.statsGoal = statsGoal;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getGamePosition() {
        return gamePosition;
    }

    public String getImage() {
        return image;
    }

    public String getStatsNumber() {
        return number;
    }

    public String getStatsGoal() {
        return statsGoal;
    }
}
