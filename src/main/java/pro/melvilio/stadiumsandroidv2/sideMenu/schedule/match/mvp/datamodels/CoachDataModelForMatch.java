package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.datamodels;

import java.io.Serializable;

/**
 * Immutable coach row of a team; Serializable like the team that holds it.
 */
public class CoachDataModelForMatch implements Serializable {
    private String name;
    private String status;
    private int imageFromRes;

    public CoachDataModelForMatch(String name, String status, int imageFromRes) {
        this.name = name;
        this.status = status;
        this.imageFromRes = imageFromRes;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public int getImageFromRes() {
        return imageFromRes;
    }
}
