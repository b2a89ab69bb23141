/*
 * Builds an in-memory news list for the stadium description screen without any loading. It holds
 * fourteen StadNewsDataModel entries, each with the same title text, description text, time text
 * and drawable.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.datamodels.StadNewsDataModel;

public class ModelStadNews {

    public ModelStadNews() {
    }

    /**
     * A new list is built on each call, so a caller may add to or remove from it without changing
     * the result of later calls.
     */
    public ArrayList<StadNewsDataModel> getStadNewsList() {

        ArrayList<StadNewsDataModel> data = new ArrayList<>();
        // The fourteen add calls are identical, so the items differ only by their index in the
        // list.
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        data.add(new StadNewsDataModel("Интересная новость","Описание новости","19:35", R.drawable.news1));
        return data;

    }
}
