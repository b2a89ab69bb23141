/*
 * Data holder for one feed item that Gson fills from JSON; with no setters or constructor, its
 * fields are set only during parsing and read back through the getters, and any key absent from
 * the JSON leaves its field null.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.news.model;

import java.util.List;

/**
 * Gson model of one feed item. fullText is the item's mailru:full-text, renamed before parsing.
 */
public class Item {
    private String title;
    private String link;
    private String description;
    private String pubDate;
    /**
     * A list, so an item may carry no enclosure or several; getEnclosure returns it as stored,
     * null when the item had none.
     */
    private List<Enclosure> enclosure;
    private Source source;
    private String fullText;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getPubDate() {
        return pubDate;
    }

    public List<Enclosure> getEnclosure() {
        return enclosure;
    }

    public Source getSource() {
        return source;
    }

    public String getFullText() {
        return fullText;
    }
}
