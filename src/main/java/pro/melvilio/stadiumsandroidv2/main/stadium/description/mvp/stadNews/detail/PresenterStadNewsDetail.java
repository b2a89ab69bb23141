/*
 * Looks up one news item by its position in the model's list and pushes it to the attached view.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.detail;

import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.ModelStadNews;

public class PresenterStadNewsDetail extends PresenterBase<IContractStadNewsDetail.View>
                                    implements IContractStadNewsDetail.Presenter{

    ModelStadNews model;
    public PresenterStadNewsDetail(ModelStadNews modelStadNews){
        model = modelStadNews;
    }

    @Override
    public void setUI(int position) {
         // Runs synchronously and needs a view already attached; the position must be inside the
         // list, or get throws IndexOutOfBoundsException.
         getView().showUI(model.getStadNewsList().get(position));
    }



}
