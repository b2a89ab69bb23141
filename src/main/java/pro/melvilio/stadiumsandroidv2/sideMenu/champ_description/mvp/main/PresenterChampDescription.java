/*
 * Reads the description text from the model and hands it to the attached view. The presenter is
 * built with its model, and setDescriptionText reads it on each call.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.main;

import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;

public class PresenterChampDescription extends PresenterBase<IContractChampDescription.View> implements IContractChampDescription.Presenter {

    private ModelChampDescription model;

    PresenterChampDescription(ModelChampDescription model){
        this.model = model;
    }


    @Override
    public void setDescriptionText() {
        String text = model.getDescriptionText();
        // Relies on a view being attached through PresenterBase before this is called.
        getView().showDescriptionText(text);
    }
}
