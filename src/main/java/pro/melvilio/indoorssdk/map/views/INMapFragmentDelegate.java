/*
 * Declares the events an INMapView reports to its host, each carrying the view and, where one
 * applies, the building, floor, rooms, point or tour involved.
 */
package pro.melvilio.indoorssdk.map.views;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INTour;

/**
 * Events of the map view for its host. Every callback has an empty default, so a host implements
 * only those it needs.
 */
public interface INMapFragmentDelegate {
    default void onMapReady(INMapView mapView) {}

    default void onShouldDrawBuilding(INMapView mapView, INBuilding building) {}

    default void onBuildingMapReady(INMapView mapView, INBuilding building) {}

    /**
     * The layer is passed as a raw Class, naming a layer type rather than an instance.
     */
    default void onBuildingLayerReady(INMapView mapView, Class layer) {}

    default void onFloorChanged(INMapView mapView, INFloor floor) {}

    /**
     * Selections arrive as a list, so several rooms can be reported in one call.
     */
    default void onRoomsSelected(INMapView mapView, ArrayList<INRoom> rooms) {}

    default void onRoomInfoViewClosed(INMapView mapView) {}

    default void onMediaPointSelected(INMapView mapView, INMediaPoint mediaPoint) {}

    default void onMediaPointViewClosed(INMapView mapView) {}

    default void onPanoramaPointSelected(INMapView mapView, INPanoramaPoint panoramaPoint) {}

    /**
     * This callback and the two globe callbacks carry no INMapView, so a host with several map
     * views cannot tell from the arguments which one raised them.
     */
    default void onTourSelected(INTour tour) {}

    default void onToursViewOpened(INMapView mapView) {}

    default void onToursViewClosed(INMapView mapView) {}

    default void onTourPickerViewClosed(INMapView mapView) {}

    default void onGlobeViewOpened() {}

    default void onGlobeViewClosed() {}

    default void onBuildingChanged(INMapView mapView, INBuilding building) {}

    default void onNothingSelected(INMapView mapView) {}
}
