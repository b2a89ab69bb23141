/*
 * Returns player data built from fixed values. Each call creates eleven identical PlayerDataModel
 * entries and returns the one at the given index.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp.datamodel.PlayerDataModel;

public class ModelAboutPlayer  {

    public PlayerDataModel  getPlayerInfo( int index    ) {
        ArrayList<PlayerDataModel> data=new ArrayList<>();
        for(int i=0; i<11; i++) {
            data.add(new PlayerDataModel("Луис Суарес", "Нападающий", "UR","Описание...", R.drawable.news1, R.drawable.uru, 10, 150));
        }
        // Valid indexes are 0 to 10. Any other index throws IndexOutOfBoundsException.
        return data.get( index );
    }
}
