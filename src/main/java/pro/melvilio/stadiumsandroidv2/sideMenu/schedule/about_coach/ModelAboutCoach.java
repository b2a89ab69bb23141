/*
 * Supplies coach data for a position from a fixed list of eleven identical entries.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach.datamodel.CoachDataModel;

public class ModelAboutCoach {

    public CoachDataModel getPlayerInfo(int position){
        ArrayList<CoachDataModel> info = new ArrayList<>();
        for (int i = 0; i < 11; i++)
            info.add(new CoachDataModel("Роналдиньо", "Тренер", "Описание...", R.drawable.ronaldinio, R.drawable.uru));
        // Position must be 0 to 10; any other value throws IndexOutOfBoundsException.
        return info.get(position);
    }
}
