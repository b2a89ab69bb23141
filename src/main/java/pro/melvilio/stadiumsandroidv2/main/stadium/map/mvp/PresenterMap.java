/*
 * Mediates between ModelMap and the map view: it takes the building once at construction, forwards
 * map and sector requests to the view, and tallies the building's rooms into the first three app
 * categories. countCategoryRooms fills the model's category lists that chooseRoomsOnMap later
 * shows, so it has to run first for those lists to hold anything. Only the view calls in
 * countCategoryRooms check for an attached view; the other methods assume one is attached.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.map.mvp;

import android.app.Activity;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INCategory;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;

public class PresenterMap extends PresenterBase<IContractMap.View> implements IContractMap.Presenter {

    private ModelMap model;
    /**
     * Captured once in the constructor; setMap and countCategoryRooms use this snapshot even if
     * the SDK's current building later changes.
     */
    private INBuilding currentBuilding;
    private static final String TAG = "PresenterMap";

    public PresenterMap(ModelMap model) {
        this.model = model;
        this.currentBuilding = model.getCurrentBuilding();
    }

    @Override
    public void setMap() {
        getView().showMap(currentBuilding);
    }

    @Override
    public void setSector(String owner, int level) {
        ArrayList<INRoom> sectorRooms = model.getSectorRooms(owner, level);
        getView().showSector(sectorRooms);
    }

    public void setCurrentBuilding() {

    }

    @Override
    public void countCategoryRooms() {
        ArrayList<INRoom> rooms;
        ArrayList<INCategory> appCategories = model.getAppCategories();
        INCategory indoorsCategory;
        int firstCategoryCount = 0;
        int secondCategoryCount = 0;
        int thirdCategoryCount = 0;

        // If the building has no room list, neither names nor counts reach the view.
        rooms = currentBuilding.Rooms;
        if (rooms != null) {
            ArrayList<Integer> count = new ArrayList<>();
            for (int i = 0; i < currentBuilding.Rooms.size(); i++) {
                if (currentBuilding.Rooms.get(i).Owner != null && currentBuilding.Rooms.get(i).Owner.Category != null) {
                    indoorsCategory = currentBuilding.Rooms.get(i).Owner.Category;
                    // The three checks are independent and compare against the first three app
                    // categories, so the category list must hold at least three entries. Example:
                    // rooms whose category ids equal those of app categories 0, 0 and 2 give
                    // counts [2, 0, 1].
                    if (indoorsCategory.Id == appCategories.get(0).Id) {
                        firstCategoryCount++;
                        model.setFirstCategoryRoom(currentBuilding.Rooms.get(i));
                    }
                    if (indoorsCategory.Id == appCategories.get(1).Id) {
                        secondCategoryCount++;
                        model.setSecondCategoryRoom(currentBuilding.Rooms.get(i));

                    }
                    if (indoorsCategory.Id == appCategories.get(2).Id) {
                        thirdCategoryCount++;
                        model.setThirdCategoryRoom(currentBuilding.Rooms.get(i));

                    }
                }
            }
            // Counts and names are added in the same slot order so the view can pair them by
            // index.
            count.add(firstCategoryCount);
            count.add(secondCategoryCount);
            count.add(thirdCategoryCount);
            ArrayList<String> tempName = new ArrayList<>();
            tempName.add(appCategories.get(0).Name);
            tempName.add(appCategories.get(1).Name);
            tempName.add(appCategories.get(2).Name);
            if (getView() != null) {
                getView().setCategoriesNames(tempName);
                getView().showCountCategoriesOnBottomSheet(count);
            }
        }
    }

    @Override
    public void setBuildingName(String name, Activity activity) {
        ToolbarHelper.setToolbar(name, activity);
    }

    /**
     * Only indexes 0 to 2 show anything; any other value leaves the view unchanged.
     */
    @Override
    public void chooseRoomsOnMap(int categoryIndex) {
        if (categoryIndex == 0) {
            getView().showSector(model.getFirstCategory());
        }
        if (categoryIndex == 1) {
            getView().showSector(model.getSecondCategory());
        }
        if (categoryIndex == 2) {
            getView().showSector(model.getThirdCategory());
        }
    }
}
