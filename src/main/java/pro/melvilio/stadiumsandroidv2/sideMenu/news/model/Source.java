package pro.melvilio.stadiumsandroidv2.sideMenu.news.model;

/**
 * Gson model of an item's source: the url attribute and the source name as the element's text.
 */
public class Source {
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
