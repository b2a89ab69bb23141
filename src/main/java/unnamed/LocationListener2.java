package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;

/**
 * Callbacks from LocationTracker. In onMeasurement, number and paramsNumber get the current angle
 * and position, angle and paramsNumberRevert the angles and positions still left.
 */
public interface LocationListener2 {
    void  onPrepared(LocationTracker locationTracker);
    void  onStart(LocationTracker locationTracker);
    void  onMagnetic(LocationTracker locationTracker, MagneticState state);
    void  onHeading(LocationTracker locationTracker, float heading);
    void  onBearing(LocationTracker locationTracker, float bearing);
    void  onDisplacement(LocationTracker locationTracker, PointF displacement);
    void  onCells(LocationTracker locationTracker, ArrayList<INCellBase> beaconCells, ArrayList<INCellBase> deviceCells);
    void  onPosition(LocationTracker locationTracker, float x, float y, int floorIndex);
    void  onMeasurement(LocationTracker locationTracker, final int number, final INLocalCell cell, final int paramsNumber, final int angle, final int paramsNumberRevert, int beaconsCount, int devicesCount);
    void  onStop(LocationTracker locationTracker);
    void  onRangeRaw(LocationTracker locationTracker, final ArrayList<INRawBeacon> beacons, final ArrayList<INRawDevice> devices);
}
