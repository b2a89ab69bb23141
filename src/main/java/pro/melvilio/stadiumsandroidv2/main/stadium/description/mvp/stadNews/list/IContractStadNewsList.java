/*
 * Contract for the news list screen: the presenter is asked to fill the list, and the view
 * receives all news items at once.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.list;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.datamodels.StadNewsDataModel;

public interface IContractStadNewsList {

    interface Presenter {
        void setRecyclerView();

    }

    interface View {
        void showRecyclerView(ArrayList<StadNewsDataModel> stadNewsDataModels);
    }
}
