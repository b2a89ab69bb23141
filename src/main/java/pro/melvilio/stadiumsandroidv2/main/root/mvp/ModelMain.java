/*
 * Builds the main screen's rows by pairing fixed labels, a fixed time text and drawable images
 * with the names of the SDK's current application buildings, taken by position.
 */
package pro.melvilio.stadiumsandroidv2.main.root.mvp;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.datamodels.MainDataModel;

public class ModelMain {
    /**
     * Replaced with the SDK's building list on every getData call.
     */
    private ArrayList<INBuilding> _buildings;

    public ArrayList<MainDataModel> getData() {
        // Needs the current application loaded with at least seven buildings, or get(6) or an
        // earlier index throws IndexOutOfBoundsException. Building index 0 is paired with the
        // first image, and so on down to index 6.
        _buildings = INCore.getInstance().getService().currentApplication.Buildings;
        ArrayList<MainDataModel> data = new ArrayList<>();
        data.add(new MainDataModel("Нижний Новгород",_buildings.get(0).Name,
               "18:00", R.drawable.img_stadion_novgorod));
        data.add(new MainDataModel("Ростов-на-Дону",_buildings.get(1).Name,
                "18:00", R.drawable.img_stadion_rostov));

        data.add(new MainDataModel("Калининград",_buildings.get(2).Name,
                "18:00", R.drawable.img_stadion_kaliningrad));

        data.add(new MainDataModel("Саранск",_buildings.get(3).Name,
                "18:00", R.drawable.img_stadion_saransk));

        data.add(new MainDataModel("Екатеринбург",_buildings.get(4).Name,
                "18:00", R.drawable.img_stadion_ekat));

        data.add(new MainDataModel("Волгоград",_buildings.get(5).Name,
                "18:00", R.drawable.img_stadion_volgograd));

        data.add(new MainDataModel("Самара",_buildings.get(6).Name,
                "18:00", R.drawable.img_stadion_samara));
        return data;
    }
}
