/*
 * Converts one scan's samples into at most five Wi-Fi measurements and appends them to a cell.
 * recordMeasurement skips samples with a non-negative RSSI, stamps each remaining one with the
 * given heading, angle number and magnetic field plus the cell's floor and application, then sorts
 * them strongest first and keeps the top five. findRadioPoints returns null for every input.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INLocalWifiMeasurement;
import pro.melvilio.indoorssdk.model.INRadioPoint;

public final class WifiCellPreparer extends FingerprintLocator {
    WifiCellPreparer(Context context) {
        super(context);
    }

    @Override
    final void recordMeasurement(INCellBase cell, List<BeaconSample> samples, float heading, int angleNumber, MagneticState magneticState) {
        ArrayList<INLocalWifiMeasurement> cachedMeasurements = new ArrayList<>();
        for (int i = 0; i < samples.size(); i++) {
            BeaconSample beacon = samples.get(i);
            if (beacon.RSSI >= 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(new StringBuilder().append("WARNING!!!! device.RSSI=").append(beacon.RSSI));
                continue;
            }

            INLocalWifiMeasurement m = new INLocalWifiMeasurement();

            // beaconId becomes the BSSID; for Wi-Fi samples built by RadioScanner that is the
            // lowercase BSSID.
            m.BSSID = beacon.beaconId;
            m.Heading = heading;
            m.AngleNumber = angleNumber;
            m.RSSI = beacon.RSSI;
            m.MX = magneticState.x;
            m.MY = magneticState.y;
            m.MZ = magneticState.z;

            // Variance, both timestamps and the deletion flag are always zero for new
            // measurements.
            m.Variance = 0f;
            m.FloorId = cell.getFloorId();
            m.CreatedAt = 0;
            m.UpdatedAt = 0;
            m.ApplicationId = cell.getApplicationId();
            m.Deleted = 0;

            cachedMeasurements.add(m);
        }

        // Descending RSSI, so -50 ranks ahead of -70.
        Collections.sort(cachedMeasurements, new Comparator() {
            @Override
            public final int compare(Object o1, Object o2) {
                return Double.compare(((INLocalWifiMeasurement) o2).RSSI, ((INLocalWifiMeasurement) o1).RSSI);
            }
        });

        StringBuilder sb = new StringBuilder();
        ArrayList<INLocalWifiMeasurement> cachedMeasurementCropped = new ArrayList<>();
        // Eight usable samples yield five measurements, and three yield three.
        for (int i = 0; i < Math.min(5, cachedMeasurements.size()); i++) {
            cachedMeasurementCropped.add(cachedMeasurements.get(i));
        }

        sb.append(new StringBuilder().append("Cells prepared to save with devices. Size = ").append(samples.size()));
        sb.append(new StringBuilder().append("Cells prepared to save with cropped devices. Size = ").append(cachedMeasurementCropped.size()));

        // Appends, so repeated calls on the same cell add to its existing measurements.
        cell.WifiMeasurements.addAll(cachedMeasurementCropped);
    }

    @Override
    final ArrayList<INRadioPoint> findRadioPoints(List<BeaconSample> samples) {
        return null;
    }
}
