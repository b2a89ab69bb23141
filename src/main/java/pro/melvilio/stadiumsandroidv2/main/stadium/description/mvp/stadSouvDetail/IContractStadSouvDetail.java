/*
 * Contract for souvenir detail: the presenter takes a position, and the view fills itself from one
 * souvenir model.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadSouvDetail;

import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.datamodels.SouvDataModel;

public interface IContractStadSouvDetail {

    interface Presenter {
        void setUI(int position);
    }

    interface View {
        void setUI(SouvDataModel souvDataModel);
    }
}
