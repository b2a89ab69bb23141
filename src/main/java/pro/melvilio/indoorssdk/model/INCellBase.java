/*
 * Holds a cell's non-persisted state: the resolved Floor, State, Distance and radio readings, with
 * two of the lists filled from JSON keys.
 */
package pro.melvilio.indoorssdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import unnamed.BeaconSample;
import unnamed.PositionOnFloor;
import unnamed.RadioReading;

public abstract class INCellBase extends INObject implements PositionOnFloor {

    public INFloor Floor;
    public int State;
    public float Distance;

    @SerializedName("beacon_measurements")
    @Expose
    public ArrayList<RadioReading> BeaconMeasurements;
    @SerializedName("wifi_measurements")
    @Expose
    public ArrayList<RadioReading> WifiMeasurements;
    public ArrayList<BeaconSample> Radios;

    /**
     * Resets Floor and empties the three lists but leaves State and Distance unchanged. Each list
     * must be non-null before this is called.
     */
    public void clear() {
        this.Floor = null;
        this.BeaconMeasurements.clear();
        this.WifiMeasurements.clear();
        this.Radios.clear();
    }
}
