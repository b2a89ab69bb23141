/*
 * Declares the main screen's MVP pair: a view that receives a list of MainDataModel rows, and a
 * presenter that asks for it.
 */
package pro.melvilio.stadiumsandroidv2.main.root.mvp;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.main.root.mvp.datamodels.MainDataModel;

public interface IContractMain {
    interface View {
        void setRvAdapters(ArrayList<MainDataModel> mainViewModels);
    }

    interface Presenter {
        void setRvAdapters();
    }
}
