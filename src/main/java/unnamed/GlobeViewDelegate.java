/*
 * Callbacks from an INGlobeView on opening, closing and choosing an INBuilding.
 */
package unnamed;

import pro.melvilio.indoorssdk.map.views.INGlobeView;
import pro.melvilio.indoorssdk.model.INBuilding;

public interface GlobeViewDelegate {
    void onOpen(INGlobeView globeView);
    void onClose(INGlobeView globeView);
    void onBuildingSelected(INGlobeView globeView, INBuilding building);
}
