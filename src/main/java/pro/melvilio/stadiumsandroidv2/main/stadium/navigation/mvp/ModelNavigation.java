/*
 * Supplies the two pieces the navigation presenter joins into a link: a fixed maps query URL
 * prefix, and the name of the current building read from the INCore singleton's service.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.navigation.mvp;

import pro.melvilio.indoorssdk.core.INCore;

public class ModelNavigation {

    String getStringUrl() {
        return "http://maps.google.com/maps?q=";
    }

    String getStadiumName() {
        return INCore.getInstance().getService().currentApplication.CurrentBuilding.Name;
    }
}
