/*
 * Holds the map screen's data: three room lists that the presenter fills one room at a time by
 * category slot, plus live access to the SDK's current building and category list. getSectorRooms
 * filters one floor's rooms by owner-name prefix.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.map.mvp;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INCategory;
import pro.melvilio.indoorssdk.model.INRoom;

public class ModelMap {
    /**
     * Each list only grows, and the getters return these same list objects, so callers see later
     * additions.
     */
    private ArrayList<INRoom> firstCategory = new ArrayList<>();
    private ArrayList<INRoom> secondCategory = new ArrayList<>();
    private ArrayList<INRoom> thirdCategory = new ArrayList<>();

    public ArrayList<INRoom> getFirstCategory() {
        return firstCategory;
    }

    public ArrayList<INRoom> getSecondCategory() {
        return secondCategory;
    }

    public ArrayList<INRoom> getThirdCategory() {
        return thirdCategory;
    }

    /**
     * Looks up the SDK singleton on every call instead of caching, so it reflects whichever
     * building the SDK holds at that moment.
     */
    public INBuilding getCurrentBuilding() {
        return INCore.getInstance().getService().currentApplication.CurrentBuilding;
    }

    public ArrayList<INCategory> getAppCategories() {
        return INCore.getInstance().getService().currentApplication.Categories;
    }

    public void setFirstCategoryRoom(INRoom firstCategoryRoom) {
        this.firstCategory.add(firstCategoryRoom);
    }

    public void setSecondCategoryRoom(INRoom secondCategoryRoom) {
        this.secondCategory.add(secondCategoryRoom);
    }

    public void setThirdCategoryRoom(INRoom thirdCategoryRoom) {
        this.thirdCategory.add(thirdCategoryRoom);
    }


    /**
     * level is an index into Floors, so it must lie in 0..size-1. Example: owner "B" keeps rooms
     * whose owner names are "B1" or "B12" and drops "A1".
     */
    public ArrayList<INRoom> getSectorRooms(String owner, int level) {
        final ArrayList<INRoom> rooms = this.getCurrentBuilding().Floors.get(level).Rooms;
        ArrayList<INRoom> tempRooms = new ArrayList<INRoom>();
        for (int i = 0; i < rooms.size(); i++) {
            // Rooms without an owner or an owner name are skipped, so startsWith is never called
            // on null.
            if (rooms.get(i).Owner != null && rooms.get(i).Owner.Name != null) {
                if (rooms.get(i).Owner.Name.startsWith(owner)) {
                    tempRooms.add(rooms.get(i));
                }
            }
        }
        return tempRooms;
    }
}
