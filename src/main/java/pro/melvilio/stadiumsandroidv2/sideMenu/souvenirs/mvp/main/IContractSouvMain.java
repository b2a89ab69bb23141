/*
 * Contract for the souvenir list: the presenter's setRvAdapter loads items, and the view's
 * setRvAdapter receives them.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.main;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;

public interface IContractSouvMain {

    interface View {

        void setRvAdapter(ArrayList<STSouvenir> souvenirs);
    }

    interface Presenter {

        void setRvAdapter();
    }

}
