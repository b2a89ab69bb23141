/*
 * Callbacks through which RadioScanner reports scan start and stop and each pass's results; every
 * method has an empty default, so an implementer overrides only the ones it needs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;

public interface RangeListener {
    /**
     * Both lists are null on the tool-mode call at scan start.
     */
    default void onRangeRaw(RadioScanner scanner, ArrayList<INRawBeacon> rawBeacons, ArrayList<INRawDevice> rawDevices) {}

    default void onRange(RadioScanner scanner, List<BeaconSample> rangedBeacons, List<BeaconSample> NearbyWifi) {}

    default void onStartMonitor(RadioScanner scanner) {}
    default void onStartRange(RadioScanner scanner) {}
    default void onStopRange(RadioScanner scanner) {}
    default void onStopMonitor(RadioScanner scanner) {}
}
