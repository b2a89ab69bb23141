/*
 * Callback interface through which a Navigation reports its lifecycle, sensor readings, cell
 * matches, computed positions, measurements and raw ranging results. Every method receives the
 * reporting Navigation first, so one listener can serve several instances.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;

/**
 * Callbacks from Navigation. In onMeasurement, number and paramsNumber get the current angle
 * and position, angle and paramsNumberRevert the angles and positions still left.
 */
public interface NavigationListener {
    void  onPrepared(Navigation navigation);
    void  onStart(Navigation navigation);
    void  onMagnetic(Navigation navigation, MagneticState state);
    void  onHeading(Navigation navigation, float heading);
    void  onBearing(Navigation navigation, float bearing);
    void  onDisplacement(Navigation navigation, PointF displacement);
    /**
     * Beacon-based and device-based cells arrive as two separate lists in the same call.
     */
    void  onCells(Navigation navigation, ArrayList<INCellBase> beaconCells, ArrayList<INCellBase> deviceCells);
    /**
     * The position comes as x and y plus the index of the floor, not a floor object.
     */
    void  onPosition(Navigation navigation, float x, float y, int floorIndex);
    void  onMeasurement(Navigation navigation, final int number, final INLocalCell cell, final int paramsNumber, final int angle, final int paramsNumberRevert, int beaconsCount, int devicesCount);
    void  onStop(Navigation navigation);
    void  onRangeRaw(Navigation navigation, final ArrayList<INRawBeacon> beacons, final ArrayList<INRawDevice> devices);
}
