package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import pro.melvilio.indoorssdk.model.INBuilding;

/**
 * ClusterItem representation of a clusterable building
 */
public final class BuildingMarker implements ClusterItem {

    /**
     * Building's location
     */
    private LatLng position;

    /**
     * Building
     */
    public INBuilding building;

    /**
     * Building icon
     */
    public Bitmap icon;

    /**
     * Creates a new ClusterItem
     *
     * @param building             the building
     * @param icon icon
     */
    public BuildingMarker(final INBuilding building, final Bitmap icon) {
        this.building = building;
        // The position is fixed here from the building's Lat and Lon, so getPosition keeps
        // returning the same value as ClusterItem requires. Later edits to the building do not
        // move the marker. A null building throws here.
        this.position = new LatLng(building.Lat, building.Lon);
        this.icon = icon;
    }

    /**
     * The position of this marker. This must always return the same value.
     */
    @Override
    public LatLng getPosition() {
        return position;
    }

    /**
     * The title of this marker.
     */
    @Override
    public String getTitle() {
        return building.Name;
    }

    /**
     * The description of this marker.
     */
    @Override
    public String getSnippet() {
        return building.Description;
    }

}
