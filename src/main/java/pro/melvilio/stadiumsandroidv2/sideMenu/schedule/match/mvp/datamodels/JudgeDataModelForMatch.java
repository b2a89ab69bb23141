/*
 * Holds one judge's name, status and two image sources for a match screen, image as a String and
 * imageFromRes as an int, all set once in the constructor and only read back through getters.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.datamodels;

public class JudgeDataModelForMatch {
    private String name;
    private String status;
    private String image;
    private int imageFromRes;

    public JudgeDataModelForMatch(String name, String status, String image, int imageFromRes) {
        this.name = name;
        this.status = status;
        this.image = image;
        this.imageFromRes = imageFromRes;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public int getImageFromRes() {
        return imageFromRes;
    }
}
