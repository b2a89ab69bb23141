/*
 * Presenter for the detail screen. setImage3D asks ModelDescription for the image list at a
 * position and passes it to the attached view.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.detail;

import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.ModelDescription;

public class PresenterImage3dDetail extends PresenterBase<IContractImage3dDetail.View>
        implements IContractImage3dDetail.Presenter {
    ModelDescription model;

    public PresenterImage3dDetail(ModelDescription m) {
        model = m;
    }

    @Override
    public void setImage3D(int position) {
        // Relies on a view having been attached; the list goes to showImage3D as ModelDescription
        // returns it.
        getView().showImage3D(model.getImage3D(position));
    }
}
