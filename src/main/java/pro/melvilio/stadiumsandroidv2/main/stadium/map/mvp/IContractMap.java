/*
 * Defines the map screen's contract: the presenter takes screen requests for the map, a sector,
 * category rooms or the building name, and answers through the view's display methods.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.map.mvp;

import android.app.Activity;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRoom;

public interface IContractMap {

    interface View {
        /**
         * Receives category names in the same slot order as the counts passed to
         * showCountCategoriesOnBottomSheet.
         */
        void setCategoriesNames(ArrayList tempName);

        void showCountCategoriesOnBottomSheet(ArrayList count);

        void showMap(INBuilding currentBuilding);

        void showSector(ArrayList<INRoom> rooms);

        void showTours();


    }

    interface Presenter {
        void setMap();

        void setSector(String owner, int level);

        void countCategoryRooms();

        void setBuildingName(String name, Activity activity);

        void chooseRoomsOnMap(int categoryIndex);

    }

}
