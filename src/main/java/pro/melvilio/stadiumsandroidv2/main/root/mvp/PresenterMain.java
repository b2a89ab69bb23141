/*
 * Connects ModelMain to the main view: when asked, it takes the model's row list and passes it to
 * the view attached through PresenterBase.
 */
package pro.melvilio.stadiumsandroidv2.main.root.mvp;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.datamodels.MainDataModel;

public class PresenterMain extends PresenterBase<IContractMain.View> implements IContractMain.Presenter {
    private ModelMain model;

    public PresenterMain(ModelMain model) {
        this.model = model;
    }

    @Override
    public void setRvAdapters() {
        ArrayList<MainDataModel> data = model.getData();
        // The view must already be attached through attachView.
        getView().setRvAdapters(data);
    }
}
