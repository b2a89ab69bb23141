/*
 * Wraps the SDK map fragment so that every map callback is logged and then handed to one delegate.
 * The delegate comes from the argument constructor or, when the field is still null at attach
 * time, from the parent fragment. Each forwarding method reads it through getDelegate, so a
 * delegate must be in place before the SDK starts calling back. onMapReady also passes the held
 * delegate to the inherited setDelegate before forwarding.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.map.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.map.views.INMapFragment;
import pro.melvilio.indoorssdk.map.views.INMapFragmentDelegate;
import pro.melvilio.indoorssdk.map.views.INMapView;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INTour;

/**
 * Map fragment that logs each SDK callback and then passes it unchanged to the delegate given at
 * construction, or to the map tab that holds it when the system recreated it.
 */
public class StadiumMapFragment extends INMapFragment {
    /**
     * Set by the argument constructor or by onAttach; never reassigned once non-null.
     */
    private INMapFragmentDelegate delegate;
    private static final String TAG = "StadiumMapFragment";

    /**
     * Android recreates fragments through this no-arg constructor. That path leaves delegate null
     * until onAttach takes the map tab that holds the fragment.
     */
    public StadiumMapFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a delegate already supplied through the constructor; only a null field is filled
        // from the parent. The cast requires the parent fragment to implement
        // INMapFragmentDelegate, else ClassCastException is thrown; with no parent fragment the
        // field stays null.
        if (delegate == null) {
            delegate = (INMapFragmentDelegate) getParentFragment();
        }
    }

    /**
     * The ValidFragment lint check is suppressed because this constructor takes an argument; the
     * delegate passed here lives only as long as this instance.
     */
    @SuppressLint("ValidFragment")
    public StadiumMapFragment(INMapFragmentDelegate delegate) {
        Log.d(TAG, "StadiumMapFragment constructor: ");
        this.delegate = delegate;
    }

    /**
     * Returns this class's own field rather than any delegate held by the base fragment, and every
     * callback below forwards through it.
     */
    @Override
    public INMapFragmentDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onMapReady(INMapView mapView) {
        Log.d(TAG, "onMapReady: ");
        // Passes the held delegate to the inherited setDelegate before forwarding readiness.
        this.setDelegate(delegate);
        this.getDelegate().onMapReady(mapView);
    }

    @Override
    public void onShouldDrawBuilding(INMapView mapView, INBuilding building) {
        Log.d(TAG, "onShouldDrawBuilding: ");
        this.getDelegate().onShouldDrawBuilding(mapView, building);
    }

    @Override
    public void onBuildingMapReady(INMapView mapView, INBuilding building) {
        Log.d(TAG, "onBuildingMapReady: ");
        this.getDelegate().onBuildingMapReady(mapView, building);
    }

    /**
     * The raw Class argument is passed through unchanged.
     */
    @Override
    public void onBuildingLayerReady(INMapView mapView, Class building) {
        Log.d(TAG, "onBuildingLayerReady: ");
        this.getDelegate().onBuildingLayerReady(mapView, building);

    }

    @Override
    public void onFloorChanged(INMapView mapView, INFloor floor) {
        Log.d(TAG, "onFloorChanged: ");
        this.getDelegate().onFloorChanged(mapView, floor);
    }

    /**
     * The selected rooms list is forwarded as the same object, not copied.
     */
    @Override
    public void onRoomsSelected(INMapView mapView, ArrayList<INRoom> rooms) {
        Log.d(TAG, "onRoomsSelected: ");
        this.getDelegate().onRoomsSelected(mapView, rooms);
    }

    @Override
    public void onRoomInfoViewClosed(INMapView mapView) {
        Log.d(TAG, "onRoomInfoViewClosed: ");
        this.getDelegate().onRoomInfoViewClosed(mapView);
    }

    @Override
    public void onMediaPointSelected(INMapView mapView, INMediaPoint mediaPoint) {
        Log.d(TAG, "onMediaPointSelected: ");
        this.getDelegate().onMediaPointSelected(mapView, mediaPoint);
    }

    @Override
    public void onMediaPointViewClosed(INMapView mapView) {
        Log.d(TAG, "onMediaPointViewClosed: ");
        this.getDelegate().onMediaPointViewClosed(mapView);
    }

    @Override
    public void onPanoramaPointSelected(INMapView mapView, INPanoramaPoint panoramaPoint) {
        Log.d(TAG, "onPanoramaPointSelected: ");
        this.getDelegate().onPanoramaPointSelected(mapView, panoramaPoint);
    }

    /**
     * Tour-selection and globe callbacks carry no map view, so the delegate receives only what the
     * SDK provides.
     */
    @Override
    public void onTourSelected(INTour tour) {
        Log.d(TAG, "onTourSelected: ");
        this.getDelegate().onTourSelected(tour);
    }

    @Override
    public void onToursViewOpened(INMapView mapView) {
        Log.d(TAG, "onToursViewOpened: ");
        this.getDelegate().onToursViewOpened(mapView);
    }

    @Override
    public void onToursViewClosed(INMapView mapView) {
        Log.d(TAG, "onToursViewClosed: ");
        this.getDelegate().onToursViewClosed(mapView);
    }

    @Override
    public void onTourPickerViewClosed(INMapView mapView) {
        Log.d(TAG, "onTourPickerViewClosed: ");
        this.getDelegate().onTourPickerViewClosed(mapView);
    }

    @Override
    public void onGlobeViewOpened() {
        Log.d(TAG, "onGlobeViewOpened: ");
        this.getDelegate().onGlobeViewOpened();
    }

    @Override
    public void onGlobeViewClosed() {
        Log.d(TAG, "onGlobeViewClosed: ");
        this.getDelegate().onGlobeViewClosed();
    }

    @Override
    public void onBuildingChanged(INMapView mapView, INBuilding building) {
        Log.d(TAG, "onBuildingChanged: ");
        this.getDelegate().onBuildingChanged(mapView, building);
    }

    /**
     * Forwarded like the other events; the delegate decides how to react when nothing is selected.
     */
    @Override
    public void onNothingSelected(INMapView mapView) {
        Log.d(TAG, "onNothingSelected: ");
        this.getDelegate().onNothingSelected(mapView);
    }
}
