/*
 * Abstract INObject that implements PositionOnFloor and adds public float RSSI and Power, an int
 * State, and a Distances BoundedList built with 5.
 */
package pro.melvilio.indoorssdk.model;

import unnamed.BoundedList;
import unnamed.PositionOnFloor;

public abstract class INRadioPoint extends INObject implements PositionOnFloor {
    public BoundedList Distances = new BoundedList(5);
    public float RSSI;
    public float Power;
    public int State;

}
