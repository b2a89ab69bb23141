/*
 * Declares both halves of the stadium description screen: the presenter methods the view calls to
 * fill each section, and the view methods the presenter calls back with data that is ready to
 * show.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.main.model.STImage;
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;
import pro.melvilio.stadiumsandroidv2.main.model.STStadiumNews;

public interface IContractDescription {

    /**
     * The methods that take gallery_id start an asynchronous load for that gallery; the others
     * read their value at once.
     */
    interface Presenter{
        void setCity();
        void setStadiumName();
        void setDescription();
        void setImage();
        void setAddress();
        void setImage3D(int gallery_id);
        void setSecondGallery(int gallery_id);
        void setRvStadiumNews(int gallery_id);
        void setRvStadiumSouv();
        void setVideo360(int gallery_id);
        void setRvPhoto360(int gallery_id);
    }

    interface View{
        void showCity(String city);
        void showStadiumName(String stadiumName);
        void showDescription(String description);
        void showImage(int image);
        /**
         * Receives plain image strings, which the presenter has already taken out of STImage
         * objects.
         */
        void showImage3D(ArrayList<String> images);
        void showSecondGallery(ArrayList<String> images);
        void showAddress(String address);
        void showRvStadiumNews(ArrayList<STStadiumNews> newses);
        void showRvStadiumSouv(ArrayList<STSouvenir> result);
        void showVideo360(ArrayList<STImage> menuItems);
        void showRvPhoto360(ArrayList<STImage> menuItems);
    }

}
