/*
 * MVP contract for the 3D image detail screen: the presenter gets a position and answers by
 * handing the view a list of image strings.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.detail;

import java.util.ArrayList;

public interface IContractImage3dDetail {
    interface View {
        void showImage3D(ArrayList<String> list);
    }

    interface Presenter {
        void setImage3D(int position);
    }
}
