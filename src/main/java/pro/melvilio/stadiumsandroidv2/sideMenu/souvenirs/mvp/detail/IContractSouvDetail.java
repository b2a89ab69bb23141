/*
 * Pairs a detail view that shows a SouvDataModel with a presenter asked to fill the UI for a list
 * position.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.detail;

import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.datamodels.SouvDataModel;

public interface IContractSouvDetail {

    interface View {
        void setUI(SouvDataModel souvDataModel);
    }

    interface Presenter {
        void setUI(int position);
    }

}
