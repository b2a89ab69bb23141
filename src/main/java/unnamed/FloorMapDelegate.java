/*
 * Callbacks the floor map fires for each tap: a type-specific method when something is hit, or
 * onNothingSelected on a miss, and then onTap.
 */
package unnamed;

import android.widget.FrameLayout;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRouteInfo;

/**
 * What the 2D floor map reports about taps: the object hit, or nothing, then the tap itself.
 */
public interface FloorMapDelegate {
    /**
     * Receives either the single tapped room or the whole list passed to selectRooms.
     */
    void onRoomsSelected(FrameLayout floorView, ArrayList<INRoom> rooms);

    void onMediaPointSelected(FrameLayout floorView, INMediaPoint point);

    void onPanoramaPointSelected(FrameLayout floorView, INPanoramaPoint point);

    void onInfomatPointSelected(FrameLayout floorView, INInfomatPoint point);

    void onRouteInfoPointSelected(FrameLayout floorView, INRouteInfo point);

    /**
     * This one also carries the selected floor index.
     */
    void onMapARPointSelected(FrameLayout floorView, INMapARPoint point, int floorIndex);

    void onNothingSelected(FrameLayout floorView);

    /**
     * Fires on every tap once floors exist, with the tap point's raw coordinates.
     */
    void onTap(FrameLayout floorView, float x, float y, int floorIndex);
}
