/*
 * Contract for the news detail screen: the presenter takes a list position, and the view shows
 * that one news item.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.detail;

import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.datamodels.StadNewsDataModel;

public interface IContractStadNewsDetail {

    interface Presenter {
        void setUI(int position);

    }

    interface View {
        void showUI(StadNewsDataModel dataModel);
    }
}
