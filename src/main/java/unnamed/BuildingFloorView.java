package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;

/**
 * BuildingFloorView is a container for displaying a single floor of a building.
 * Currently, it simply holds references to the building and floor data.
 */
public final class BuildingFloorView extends FrameLayout {

    public Context context;

    // The building to which this floor belongs
    private INBuilding building;

    // The floor data associated with this view
    public INFloor floor;

    /**
     * Holds the building and floor only. No children or drawing are set up here.
     */
    public BuildingFloorView(Context context, INBuilding building, INFloor floor) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;
    }
}
