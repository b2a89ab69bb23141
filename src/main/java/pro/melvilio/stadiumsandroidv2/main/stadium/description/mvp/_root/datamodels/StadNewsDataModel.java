/*
 * Holds one news item, with a title, a body, a time string and an int image value, all set by the
 * constructor and read back through getters; no setters exist.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.datamodels;

public class StadNewsDataModel {
    private String title;
    private String news;
    private String time;
    /**
     * Stored as an int, unlike the string image sources the adapters pass to Picasso; this class
     * only stores and returns it.
     */
    private int image;

    public StadNewsDataModel(String title, String news, String time, int image) {
        this.title = title;
        this.news = news;
        this.time = time;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getNews() {
        return news;
    }

    public String getTime() {
        return time;
    }

    public int getImage() {
        return image;
    }

}
