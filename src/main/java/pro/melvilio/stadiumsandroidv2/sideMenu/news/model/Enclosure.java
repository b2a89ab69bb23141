package pro.melvilio.stadiumsandroidv2.sideMenu.news.model;

/**
 * Gson model of an item's enclosure (the picture of the news).
 */
public class Enclosure {
    private String url;
    private String type;
    private String length;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getLength() {
        return length;
    }
}
