/*
 * Mutable holder for one beacon scan result: the beacon id, signal strength, variance, distance
 * and cell. The constructor always sets AngleNumber to 0.
 */
package unnamed;

import pro.melvilio.indoorssdk.model.INCellBase;

public final class BeaconSample {
    public String beaconId;

    public float RSSI;

    public float Variance;

    public float Distance;

    public int AngleNumber; // 0 - 7  - набор направлений

    public INCellBase Cell;

    public BeaconSample(String beaconId, float RSSI, float Variance, float Distance, INCellBase Cell) {
        this.beaconId = beaconId;
        this.RSSI = RSSI;
        this.Variance = Variance;
        this.Distance = Distance;
        this.AngleNumber = 0;
        this.Cell = Cell;
    }

}
