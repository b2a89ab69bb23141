/*
 * Passes the model's whole news list to the attached view in one synchronous call.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.list;

import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.ModelStadNews;

public class PresenterStadNewsList extends PresenterBase<IContractStadNewsList.View>
                            implements IContractStadNewsList.Presenter{

    private ModelStadNews model;

    public PresenterStadNewsList(ModelStadNews modelStadNews){
        this.model=modelStadNews;
    }

    @Override
    public void setRecyclerView() {

        // Needs a view attached through attachView first, because getView is dereferenced
        // directly.
        getView().showRecyclerView(model.getStadNewsList());
    }
}
