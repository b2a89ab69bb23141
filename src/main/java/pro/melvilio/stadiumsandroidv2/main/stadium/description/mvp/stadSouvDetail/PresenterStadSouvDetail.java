/*
 * Loads souvenirs asynchronously from the STService singleton and wraps each STSouvenir in a
 * SouvDataModel in the same order. It then hands the one at the requested position to the view.
 * Nothing is cached, so every setUI call starts a new load.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadSouvDetail;

import android.util.Log;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;
import pro.melvilio.stadiumsandroidv2.main.service.STService;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.datamodels.SouvDataModel;

public class PresenterStadSouvDetail extends PresenterBase<IContractStadSouvDetail.View>
                            implements IContractStadSouvDetail.Presenter {

    private ModelStadSouv model;
    private static final String TAG = "PresenterStadSouvDetail";

    public PresenterStadSouvDetail(ModelStadSouv modelStadSouv){
        model=modelStadSouv;
    }

    @Override
    public void setUI(final int position) {
        Log.d(TAG, "setUI: ANOTHER PRESENTER");
        STService.GetInstance().LoadSouvenirsWithCompletionBlock(new INCompletionBlock() {
            @Override
            public void onComplete(Object arg) {
                // The raw Object is cast unchecked; it must hold STSouvenir elements, or the loop
                // fails with ClassCastException.
                ArrayList<STSouvenir> souvenirsCtBlock = (ArrayList)arg;
                Log.i(TAG, "receivedSouvenirs: "+ souvenirsCtBlock.toString());

                ArrayList<SouvDataModel> souvDataModels = new ArrayList<>();
                for (STSouvenir souvenir : souvenirsCtBlock){
                    souvDataModels.add(new SouvDataModel(souvenir));
                }
                // position must be below the number of loaded souvenirs, otherwise get throws
                // IndexOutOfBoundsException.
                getView().setUI(souvDataModels.get(position));
            }
        });

    }
}
