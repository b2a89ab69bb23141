/*
 * Presenter for the souvenir detail screens. It keeps the model it is given and gets attachView
 * and detachView from PresenterBase. Both detail screens create one per view and attach themselves
 * before drawing.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.detail;

import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.ModelSouv;

public class PresenterSouvDetail extends PresenterBase<IContractSouvDetail.View> implements IContractSouvDetail.Presenter {

    private ModelSouv model;

    public PresenterSouvDetail(ModelSouv model) {
        this.model = model;
    }

    @Override
    public void setUI(int position) {

    }
}
