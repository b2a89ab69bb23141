package unnamed;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;

/**
 * The host of EventView implements this to receive an owner's loaded buildings.
 */
public interface GlobeMapListener {
    void showOwnerBuildingsInGlobeMap(ArrayList<INBuilding> buildings);
}
