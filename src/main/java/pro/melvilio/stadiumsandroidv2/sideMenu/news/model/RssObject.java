package pro.melvilio.stadiumsandroidv2.sideMenu.news.model;

import java.util.List;

/**
 * Gson model of the feed's channel object: only its item list is kept.
 */
public class RssObject {
    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }
}
