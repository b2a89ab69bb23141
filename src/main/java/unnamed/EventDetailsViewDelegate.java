package unnamed;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;

/**
 * The host of EventDetailsView implements this to receive an owner's loaded buildings.
 */
public interface EventDetailsViewDelegate {
    void showOwnerBuildingsInGlobeMap(ArrayList<INBuilding> buildings);
}
