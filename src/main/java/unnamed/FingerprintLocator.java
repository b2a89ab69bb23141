/*
 * Estimates an indoor position by fingerprinting. A building and a database of cells and radio
 * points are supplied first through prepare and buildModel. estimate then keeps the cells that
 * share a scanned beacon, scores each by squared differences of signal-derived distances, keeps
 * the six closest with scores scaled to the largest, and multilaterates them. A second fix comes
 * from radio points chosen by the subclass, and the two are blended by the building's contribution
 * factor into one position object reused across calls. addMeasurements builds a cell's fingerprint
 * by averaging grouped readings per radio.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.math.INMultilateration;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INRadioPoint;

/**
 * Base class to locating from cells database, and radio points
 */
public abstract class FingerprintLocator {

    // shared
    INBuilding building;

    private final int maxCells = 6;
    private final int minRssi = -95;
    private final float defaultWeight = 1;
    public INMultilateration multilateration;

    private Context context;

    // cells
    private ArrayList<INCellBase> cells;
    private LocalPosition cellPosition;

    // radio points
    private ArrayList<INRadioPoint> radioPoints;
    private LocalPosition radioPosition;

    /**
     * Created in prepare and updated in place by estimate, so prepare must run before estimate;
     * each estimate call returns this same object.
     */
    private LocalPosition position;

    // collects data to calculate
    FingerprintLocator(Context context) {
        this.multilateration = new INMultilateration();
        this.context = context;
    }

    /**
     * Must run before estimate: the building supplies floor index lookups and the contribution
     * factor, and the returned position is reset here.
     */
    public final void prepare(INBuilding building) {
        this.building = building;
        this.position = new LocalPosition();
    }

    /**
     * Must also precede estimate, since findCandidateCells walks the stored cell list. The lists
     * are kept by reference, and estimate writes Distance onto these same cell objects.
     */
    public final void buildModel(ArrayList<INCellBase> cells, ArrayList<INRadioPoint> radios) {
        this.cells = cells;
        this.radioPoints = radios;
    }

    // use geometrical distance instead geo distance
    private ArrayList<INCellBase> computeDistances(List<BeaconSample> radios, ArrayList<INCellBase> cells) {
        // Scan indexed by beacon id; if an id repeats in the scan, the later sample replaces the
        // earlier.
        HashMap<String, BeaconSample> realRadios = new HashMap<>();
        for (int i = 0, size = radios.size(); i < size; i++) {
            BeaconSample radio = radios.get(i);
            realRadios.put(radio.beaconId, radio);
        }

        for (int i = 0, size = cells.size(); i < size; i++) {
            INCellBase cell = cells.get(i);
            HashMap<String, BeaconSample> radiosForCompare = new HashMap<>();

            for (int i2 = 0, size2 = cell.Radios.size(); i2 < size2; i2++) {
                BeaconSample radio2 = cell.Radios.get(i2);
                radiosForCompare.put(radio2.beaconId, radio2);
            }

            // Cell ids already present in the scan are not added again, so each id appears once.
            ArrayList<String> radioUids = new ArrayList<>();
            radioUids.addAll(realRadios.keySet());
            for (String cellUid : radiosForCompare.keySet()) {
                if (!realRadios.containsKey(cellUid)) {
                    radioUids.add(cellUid);
                }
            }

            // Each uid adds the squared gap between the distance implied by the cell's stored RSSI
            // and by the scanned RSSI, both with -59 as the reference. A side lacking the beacon
            // counts as -119, so beacons seen on only one side add a large penalty. Lower sums
            // mean a closer match.
            float sum = 0;
            for (int r = 0, size2 = radioUids.size(); r < size2; r++) {
                String uid = radioUids.get(r);
                BeaconSample radio2 = radiosForCompare.get(uid);
                BeaconSample radio1 = realRadios.get(uid);

                double d1 = INConverter.getDistance(-59, radio2 == null ? -119 : radio2.RSSI);
                double d2 = INConverter.getDistance(-59, radio1 == null ? -119 : radio1.RSSI);
                sum += Math.pow(d1 - d2, 2);
            }

            cell.Distance = sum;
        }
        // sort cells by sum
        Collections.sort(cells, new Comparator() {
            @Override
            public final int compare(Object o1, Object o2) {
                return Float.compare(((INCellBase) o1).Distance, ((INCellBase) o2).Distance);
            }
        });

        return cells;
    }

    /**
     * Keeps at most the six best cells and divides each score by the largest among them, mapping
     * scores into 0..1; for example 2, 4, 8 become 0.25, 0.5, 1.0. If every score is 0 they are
     * left as they are, avoiding division by zero. The new list holds the same cell objects, so
     * their Distance fields change.
     */
    private static ArrayList<INCellBase> normalizeDistances(ArrayList<INCellBase> cells) {
        ArrayList<INCellBase> cells2 = new ArrayList<>(
                cells.subList(0, Math.min(cells.size(), 6))
        );

        double summ = 0.0d;
        for (int i = 0, size = cells2.size(); i < size; i++) {
            INCellBase cell = cells2.get(i);
            if (summ < cell.Distance) {
                summ = (double) cell.Distance;
            }
        }

        if (summ > 0.0d) {
            for (int i = 0, size = cells2.size(); i < size; i++) {
                INCellBase cell = cells2.get(i);
                double d = summ;
                cell.Distance = (float) (((double) cell.Distance) / d);
            }
        }

        return cells2;
    }

    /**
     * Estimate floor position from cells database or radio points
     */
    final Pair<ArrayList<INCellBase>, LocalPosition> estimate(List<BeaconSample> radios) {
        ArrayList<INCellBase> cellsFromDatabase = this.findCandidateCells(radios);
        new StringBuilder("FLOCATING cellsFromDatabase.size=").append(cellsFromDatabase.size());

        // Fresh per call; the cell fix takes latitude as X and longitude as Y from the
        // multilateration result.
        this.cellPosition = new LocalPosition();
        // Scoring and sorting must come before normalization, which assumes the best cells are
        // first.
        cellsFromDatabase = normalizeDistances(this.computeDistances(radios, cellsFromDatabase));
        GeoPoint geoPoint1 = this.multilateration.locateFromCells(cellsFromDatabase);
        this.cellPosition.X = (float) geoPoint1.latitude;
        this.cellPosition.Y = (float) geoPoint1.longitude;
        this.cellPosition.FloorIndex = this.building.getFloorIndexByFloorId(geoPoint1.FloorId);

        // A null result from the subclass means no radio-point fix, and radioPosition is left as
        // freshly created.
        ArrayList<INRadioPoint> pointsFromDatabase = this.findRadioPoints(radios);
        this.radioPosition = new LocalPosition();
        if (pointsFromDatabase != null) {
            GeoPoint geoPoint2 = this.multilateration.locateFromRadioPoints(pointsFromDatabase);
            this.radioPosition.X = (float) geoPoint2.latitude;
            this.radioPosition.Y = (float) geoPoint2.longitude;
            this.radioPosition.FloorIndex = this.building.getFloorIndexByFloorId(geoPoint2.FloorId);
        }
        // точку взвешиваем, сравниваем с антеннным позиционированием
        if (this.cellPosition.X < 0 && this.radioPosition.X > 0) {
            this.position.X = this.radioPosition.X;
            this.position.Y = this.radioPosition.Y;
            this.position.FloorIndex = this.radioPosition.FloorIndex;
        } else if (this.cellPosition.X > 0 && this.radioPosition.X < 0) {
            this.position.X = this.cellPosition.X;
            this.position.Y = this.cellPosition.Y;
            this.position.FloorIndex = this.cellPosition.FloorIndex;
        } else if (this.cellPosition.X > 0 && this.radioPosition.X > 0) {
            this.position.X = (1 - this.building.Contribution) * this.cellPosition.X + this.building.Contribution * this.radioPosition.X;
            this.position.Y = (1 - this.building.Contribution) * this.cellPosition.Y + this.building.Contribution * this.radioPosition.Y;

            this.position.FloorIndex = this.radioPosition.FloorIndex;
        }
        // Returns the normalized cell list alongside the shared position object.
        return new Pair<>(cellsFromDatabase, this.position);
    }

    /**
     * Supplies radio points matching the scan; estimate skips the radio fix when this returns
     * null.
     */
    abstract ArrayList<INRadioPoint> findRadioPoints(List<BeaconSample> radios);

    /**
     * A cell becomes a candidate when any stored radio shares a beacon id with the scan and that
     * stored RSSI lies above -95 and at most 0; the scanned RSSI is not checked here. Ids are
     * compared exactly, case included, and the search for a cell stops at its first matching
     * radio.
     */
    private ArrayList findCandidateCells(List<BeaconSample> scannedRadios) {
        ArrayList<INCellBase> candidateCells = new ArrayList<>();
        for (int i = 0, cellCount = this.cells.size(); i < cellCount; i++) {
            INCellBase cell = this.cells.get(i);
            // cell have not approved radios
            boolean matchCell = false;

            for (int p = 0, radioCount = cell.Radios.size(); p < radioCount; p++) {
                // check if radio approved
                BeaconSample radio = cell.Radios.get(p);
                // cell have not approved radios
                boolean matchRadio = false;
                for (int i2 = 0, scannedCount = scannedRadios.size(); i2 < scannedCount; i2++) {
                    // enum scanned beacons
                    BeaconSample scannedBeacon = scannedRadios.get(i2);
                    if (radio.beaconId.equals(scannedBeacon.beaconId) && radio.RSSI > -95 && radio.RSSI <= 0) {
                        matchRadio = true;
                        break;
                    }
                }
                if (matchRadio) {
                    matchCell = true;
                    break;
                }
            }
            if (matchCell) {
                candidateCells.add(cell);
            }
        }
        return candidateCells;
    }

    abstract void recordMeasurement(INCellBase cell, List<BeaconSample> radios, float heading, int number, MagneticState state);

    // groups readings per radio and attaches averaged radios to the cell
    public final void addMeasurements(final INCellBase cell, ArrayList<RadioReading> data) {
        // Readings keyed by GetUniqueKey, so each radio's samples are averaged together.
        HashMap<String, ArrayList<RadioReading>> radios = new HashMap<>();

        for (int i = 0, s = data.size(); i < s; i++) {
            RadioReading reading = data.get(i);
            String uid = reading.GetUniqueKey();
            // if not yet added device with this uid
            if (!radios.containsKey(uid)) {
                radios.put(uid, new ArrayList<RadioReading>());
            }
            // add reading to device radios collection with this uid
            radios.get(uid).add(reading);
        }

        ArrayList<BeaconSample> currentcells = new ArrayList<>();
        for (Map.Entry<String, ArrayList<RadioReading>> entry : radios.entrySet()) {
            // always will be an id
            String id = (String) entry.getKey();

            float rssi, sum2;
            // This branch tests the size of the whole input, not of the group: with a single
            // reading overall it is taken as is, zero RSSI included, along with its own variance.
            if (data.size() == 1) {
                RadioReading reading = entry.getValue().get(0);
                rssi = reading.getRSSI();
                sum2 = reading.getVariance();
            } else {
                int sum1 = 0;
                float sumRssi = 0.0f;
                // sum2 adds squared RSSI only from readings whose reported variance is not
                // positive, then is divided by the count of all nonzero readings; e.g. -60 with
                // variance 0 and -70 with variance 2 give rssi -65 and sum2 3600/2 = 1800.
                sum2 = 0.0f;
                for (int i = 0, size2 = entry.getValue().size(); i < size2; i++) {
                    RadioReading reading2 = entry.getValue().get(i);
                    float rs = reading2.getRSSI();
                    // Zero RSSI is skipped: -60, 0, -70 average to -65. A group of only zeros
                    // leaves sum1 at 0 and is not stored.
                    if (rs != 0.0f) {
                        sumRssi += rs;
                        if (reading2.getVariance() <= 0) {
                            sum2 += Math.pow(rs, 2);
                        }
                        sum1++;
                    }
                }

                if (sum1 == 0) {
                    continue;
                }
                rssi = sumRssi / (float) sum1;
                sum2 /= (float) sum1;
            }
            // Distance uses the same -59 reference as computeDistances; the id is lowercased
            // before storing.
            float dist = INConverter.getDistance(-59, rssi);
            BeaconSample reading = new BeaconSample(
                    id.toLowerCase(),
                    rssi,
                    sum2,
                    dist,
                    cell
            );
            currentcells.add(reading);
        }
        // sort radios
        Collections.sort(currentcells, new Comparator() {
            @Override
            public final int compare(Object o1, Object o2) {
                return Float.compare(((BeaconSample) o2).RSSI, ((BeaconSample) o1).RSSI);
            }
        });

        // Appended to the cell's existing radios, so calling again for the same cell adds entries
        // rather than replacing them; computeDistances then keeps the last entry for a repeated
        // id.
        cell.Radios.addAll(currentcells);
    }
}
