package pro.melvilio.stadiumsandroidv2.main.root.mvp.datamodels;

/**
 * One row of the main screen's stadium list: city, stadium name, match time and image resource.
 */
public class MainDataModel {
    private String city;
    private String name;
    private String time;
    private int drawable;

    public MainDataModel(String city, String name, String time, int drawable) {
        this.city = city;
        this.name = name;
        this.time = time;
        this.drawable = drawable;
    }
}
