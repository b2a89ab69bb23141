/*
 * Holds one player's profile for the about-player screen: four text fields and four int fields,
 * all set once through the constructor and read back through getters, with no setters, so an
 * instance keeps its values after creation.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp.datamodel;

public class PlayerDataModel {

    private String name;
    private String gamePosition;
    private String country;
    private String description;
    private int image;
    private int imageFlag;
    private int statsNumber;
    private int statsGoal;

    /**
     * Arguments are stored as given, with no null or range checks, so nulls and any int values
     * pass straight through to the getters.
     */
    public PlayerDataModel(String name, String gamePosition, String country, String description, int image, int imageFlag, int statsNumber, int statsGoal) {
        this.name = name;
        this.gamePosition = gamePosition;
        this.country = country;
        this.description = description;
        this.image = image;
        this.imageFlag = imageFlag;
        this.statsNumber = statsNumber;
        this.statsGoal = statsGoal;
    }

    public String getName() {
        return name;
    }

    public String getGamePosition() {
        return gamePosition;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public int getImageFlag() {
        return imageFlag;
    }

    public int getStatsNumber() {
        return statsNumber;
    }

    public int getStatsGoal() {
        return statsGoal;
    }
}
