/*
 * Loads all souvenirs through the STService singleton, keeps only those whose Active field equals
 * 1, and hands the filtered list to the attached view. The view must be attached before
 * setRvAdapter is called, because the completion block reaches the view through getView() when the
 * load finishes.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.main;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;
import pro.melvilio.stadiumsandroidv2.main.service.STService;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.ModelSouv;

public class PresenterSouvMain extends PresenterBase<IContractSouvMain.View> implements IContractSouvMain.Presenter {

    private static final String TAG = "PresenterSouvMain";

    private ModelSouv model;

    public PresenterSouvMain(ModelSouv model) {
        this.model = model;
    }

    @Override
    public void setRvAdapter() {

        STService.GetInstance().LoadSouvenirsWithCompletionBlock(new INCompletionBlock() {
            @Override
            public void onComplete(Object result) {

                ArrayList<STSouvenir> souvenirs = new ArrayList<>();
                ArrayList<STSouvenir> loadedSouvenirs = (ArrayList<STSouvenir>) result;

                // Only Active == 1 is kept, in the loaded order; for example, Active values 1, 0,
                // 1 yield a two-item list.
                for(int i = 0; i < loadedSouvenirs.size(); i++)
                    if(loadedSouvenirs.get(i).Active == 1) souvenirs.add(loadedSouvenirs.get(i));

                getView().setRvAdapter(souvenirs);
            }
        });
    }
}
