/*
 * Navigation connects a RadioScanner and a PedestrianTracker to a NavigationListener. It handles
 * radio batches in one of two modes: MEASURING records fingerprint samples, and LLOCATING fuses
 * cell and beacon estimates into a position. setMode resets the position and starts ranging, and
 * it reads building.BeaconUUID, so setBuilding must be called first. Batches are dropped until the
 * scanner's start callback, posted through INDispatch queue 0, sets running. They are dropped
 * again once stopScanning or the stop callback clears it. Sensor callbacks cache the latest
 * heading, bearing, magnetic state and displacement, which MEASURING attaches to each recorded
 * sample, and pass each value on to the listener.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.PointF;
import android.location.LocationManager;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INRadioPoint;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;

public final class Navigation implements RangeListener, MotionListener {

    /**
     * Set only by setMode; onRange switches on it, and RLOCATING goes to the default branch, so
     * batches in that mode are neither recorded nor located.
     */
    private LocatingMode mode;

    public enum LocatingMode {
        MEASURING,
        LLOCATING,
        RLOCATING
    }

    /**
     * Records device samples in MEASURING mode and returns cell estimates from devices in locate.
     */
    public WifiCellPreparer wifiProcessor;

    /**
     * Records beacon samples in MEASURING mode and returns position estimates from beacons in
     * locate.
     */
    public BeaconRadioLocator beaconProcessor;
    private RadioScanner scanner;
    private PedestrianTracker monitor;
    private INCoreConfiguration config;

    /**
     * Assigned from outside this class and passed unchanged to both recordMeasurement calls and to
     * onMeasurement.
     */
    public INLocalCell measurementCell; // current measurement local cell
    public NavigationListener listener;
    // building with radio points
    public INBuilding building;
    // measurement process
    public boolean running;
    /**
     * Re-entry guard for LLOCATING: it is true only while locate runs, and a batch seen during
     * that time is dropped instead of queued.
     */
    public boolean stopped;
    /**
     * Index of the next measurement step, 0 to 39. restartMeasurement resets it, and it wraps to 0
     * after index 39 is recorded.
     */
    public int measurementCount;

    // actual global position in crs coordinates with floor number
    public LocalPosition currentPosition;
    // averaged floor number
    public BoundedList positionFilter;
    // last location position
    private LocalPosition lastPosition;
    // magnetic state
    public MagneticState magneticData;

    // current heading
    private float heading;
    // current bearing
    private float bearing;
    /**
     * Last displacement from onPositionUpdate; it is only stored and forwarded, not used in
     * positioning.
     */
    private PointF displacement;

    /**
     * Every helper is built from the configuration's application context. The scanner and tracker
     * receive this object as their listener, so their callbacks land in the methods below.
     */
    public Navigation(INCoreConfiguration config) {
        this.config = config;
        // classes for beacons, devices, accelerometer
        // they have individual inputs for initialization
        beaconProcessor = new BeaconRadioLocator(this.config.getApplicationContext());
        wifiProcessor = new WifiCellPreparer(this.config.getApplicationContext());
        // radio scanner to collect beacons and devices
        scanner = new RadioScanner(this.config.getApplicationContext(), this);
        monitor = new PedestrianTracker(this.config.getApplicationContext(), this);
        currentPosition = new LocalPosition();
        magneticData = MagneticState.DEFAULT;

        // Holds the recent floor indexes that locate adds and averages into the reported floor; 5
        // is the bound it is given.
        positionFilter = new BoundedList(5);
    }

    /**
     * Clears running without stopping the scanner, so batches are ignored until onStartRange sets
     * it again.
     */
    public final void setBuilding(INBuilding building) {
        this.building = building;
        running = false;
        // The tracker gets the same building so motion tracking and radio positioning use one
        // model.
        monitor.setBuilding(this.building);
    }

    /**
     * @return all beacon and device points of the building
     */
    public final ArrayList<INRadioPoint> getRadioSources() {
        // Collects each floor's beacon points and then its device points, floor by floor in list
        // order, as INRadioPoint values.
        ArrayList<INRadioPoint> radios = new ArrayList<>();

        for (int i = 0, size = building.Floors.size(); i < size; i++) {
            INFloor floor = building.Floors.get(i);

            for (int i1 = 0, size1 = floor.BeaconPoints.size(); i1 < size1; i1++) {
                radios.add(floor.BeaconPoints.get(i1));
            }

            for (int i1 = 0, size1 = floor.DevicePoints.size(); i1 < size1; i1++) {
                radios.add(floor.DevicePoints.get(i1));
            }
        }

        return radios;
    }

    public final void setMode(LocatingMode mode) {
        // start locating using beacons antenna
        // or measuring radios indoors
        this.mode = mode;
        // locate sets currentPosition to null at its start and leaves it null when no estimate is
        // found, so it may be missing here.
        if (currentPosition == null) {
            currentPosition = new LocalPosition();
        }
        // -1 marks "no position". locate publishes only fixes with X and Y above zero, so this
        // reset value never reaches onPosition.
        currentPosition.X = -1;
        currentPosition.Y = -1;
        currentPosition.FloorIndex = -1;
        // The next fix is taken as it is, not smoothed from the reset position.
        lastPosition = null;
        // The second argument is true in MEASURING mode; otherwise it is true only when
        // building.Contribution2, the weight locate gives the cell estimate, is positive.
        scanner.startRange(building.BeaconUUID, this.mode == Navigation.LocatingMode.MEASURING ? true : building.Contribution2 > 0);
    }

    public final void restartMeasurement() {
        // The counter is reset before stopping, so the next measurement run starts again at
        // position 0, angle 0.
        measurementCount = 0;
        stopScanning();
    }

    public final void stopScanning() {
        // stopRange is requested only while a scan is running, but the flag is cleared here
        // straight away rather than waiting for onScanStopped.
        if (scanner != null && running) {
            scanner.stopRange();
        }

        running = false;
    }

    /*
        SCAN RADIOS ===================================================================================
    */

    @Override
    public final void onRange(RadioScanner scanner_, List<BeaconSample> beacons, List<BeaconSample> devices) {
        // running becomes true only in onScanStarted, after the scanner reports the start.
        if (!running) {
            return;
        }

        // Batches that arrive before the building is ready are discarded, not buffered.
        if (!building.isReadyForNavigation()) {
            return;
        }

        new StringBuilder("Ranged beacons size: ").append(beacons.size());
        switch (this.mode) {
            case LLOCATING:
                // Set before locate and cleared after it, so an overlapping batch returns early
                // here.
                if (stopped) {
                    return;
                }
                stopped = true;
                this.locate(beacons, devices);
                stopped = false;
                break;
            case MEASURING:
                // measurementCount runs 0..39: ten angles at each of four positions, e.g. index 23
                // is angle 3 at position 2. Batches with no radios consume no index.
                if (beacons.size() > 0 || devices.size() > 0) {

                    // текущий угловой ==============
                    int angle = measurementCount % 10; // 0...9
                    // позиция моделирования =============
                    int angleNumber = measurementCount / 10; //0, 1, 2, 3
                    new StringBuilder("MEASURING measurement for angle:").append(angle)
                            .append(" angle number:").append(angleNumber);
                    // save current angle
                    beaconProcessor.recordMeasurement(this.measurementCell, beacons, this.heading, angleNumber, this.magneticData);
                    wifiProcessor.recordMeasurement(this.measurementCell, devices, this.heading, angleNumber, this.magneticData);
                    // записали 40 значений
                    if (measurementCount >= 39) {
                        // Index 39 is angle 9 at position 3, the last of the 40 steps. The counter
                        // wraps to 0 and ranging stops.
                        measurementCount = 0;
                        this.stopScanning();
                    }
                    // записали от 9 позиции
                    else {
                        // After angle 9 of a position (for example, count 19), ranging stops but
                        // the counter still advances to 20. The next scan therefore begins at
                        // position 2, angle 0.
                        if (angle >= 9) {
                            this.stopScanning();
                        }
                        // save measurement counter
                        measurementCount++;
                    }
                    // angle and angleNumber are locals taken before measurementCount changed, so
                    // the listener gets the step just recorded.
                    INDispatch.getInstance().executeOn(0,
                            () -> dispatchMeasurement(angle, angleNumber, beacons, devices));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Mirrors raw scan results onto the building's radio points for display. Each beacon point's
     * State is reset to 0 and then copied from the raw beacon with the same unique id. Each device
     * point's State is copied from the raw device whose BSSID matches its MAC address. If either
     * raw list is null, the states are left as they were, but the listener is still called.
     */
    @Override
    public final void onRangeRaw(RadioScanner scanner, final ArrayList<INRawBeacon> beacons, final ArrayList<INRawDevice> devices) {
        if (!running) {
            return;
        }
        if (!building.isReadyForNavigation()) {
            return;
        }

        // set current state for radios
        if (beacons != null && devices != null) {
            // for radio points
            if (this.building.BeaconPoints != null) {
                for (int pos = 0, len = this.building.BeaconPoints.size(); pos < len; pos++) {
                    INBeaconPoint point = this.building.BeaconPoints.get(pos);
                    // The reset comes first, so a point that is missing from this batch shows 0
                    // instead of its state from an earlier scan.
                    point.State = 0;
                    if (point.Beacon != null) {
                        for (int i = 0, len2 = beacons.size(); i < len2; i++) {
                            INRawBeacon beacon = beacons.get(i);
                            if (point.Beacon.GetUniqueId().equals(beacon.GetUniqueId())) {
                                point.State = beacon.State;
                                break;
                            }
                        }
                    }
                }
            }
            if (this.building.DevicePoints != null) {
                for (int pos = 0, len = this.building.DevicePoints.size(); pos < len; pos++) {
                    INDevicePoint point = this.building.DevicePoints.get(pos);
                    point.State = 0;
                    if (point.Device != null && point.Device.MacAddress != null) {
                        for (int i = 0, len2 = devices.size(); i < len2; i++) {
                            INRawDevice device = devices.get(i);
                            // Both sides are lower-cased, so MAC and BSSID strings that differ
                            // only in letter case still match.
                            if (point.Device.MacAddress.toLowerCase().equals(device.BSSID.toLowerCase())) {
                                point.State = device.State;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Listener delivery goes through queue 0, the same queue that runs the start and stop
        // handlers.
        INDispatch.getInstance().executeOn(0, () -> dispatchRangeRaw(beacons, devices));
    }

    private void dispatchRangeRaw(ArrayList<INRawBeacon> beacons, ArrayList<INRawDevice> devices) {
        // The listener is read when the posted block runs, not when the batch arrived.
        if (this.listener != null) {
            this.listener.onRangeRaw(this, beacons, devices);
        }
    }

    private void dispatchMeasurement(int angle, int angleNumber, List<BeaconSample> beacons, List<BeaconSample> devices) {
        if (this.listener != null) {
            // The fifth and sixth arguments count the steps left. For example, angle 3 at
            // angleNumber 2 gives 10-3-1 = 6 angles left at this position and 4-2-1 = 1 position
            // left.
            this.listener.onMeasurement(this, angle, this.measurementCell, angleNumber, 10 - angle - 1, 4 - angleNumber - 1, beacons.size(), devices.size());
        }
    }

    /*
        CALCULATE POSITION ============================================================================
    */

    private void locate(List<BeaconSample> beacons, List<BeaconSample> devices) {

        // no radios
        if (this.building == null || !this.building.isReadyForNavigation())
            return;

        // Null means "no fix in this batch"; it stays null when neither processor returns an
        // estimate.
        this.currentPosition = null;

        // ширина и долгота, в соответствии с CRS
        Pair<ArrayList<INCellBase>, LocalPosition> cellEstimation = null;
        Pair<ArrayList<INCellBase>, LocalPosition> radioEstimation = null;

        // clear first all states
        for (int i = 0, size = building.Cells.size(); i < size; i++) {
            // Every cell is cleared first, so only the cells marked below for this batch keep a
            // nonzero state.
            building.Cells.get(i).State = 0;
        }
        // check cells and estimate position
        // first estimate from cells, then from radio beacons
        if (building.Contribution2 < 0.5) {
            // When Contribution2 < 0.5 the beacon estimate carries more weight, and its cells are
            // the ones highlighted. Otherwise the order is swapped and the cell estimate's cells
            // are highlighted.
            if (devices.size() > 0) {
                cellEstimation = this.wifiProcessor.estimate(devices);
            }
            if (beacons.size() > 0) {
                radioEstimation = this.beaconProcessor.estimate(beacons);
            }
            // for display for ui
            if (radioEstimation != null && radioEstimation.first != null) {
                for (int i = 0, len = radioEstimation.first.size(); i < len; i++) {
                    // The first returned cell gets state 1 and every other returned cell gets
                    // state 3.
                    radioEstimation.first.get(i).State = i == 0 ? 1 : 3;
                }
            }
        }
        // first estimate from radio beacons, then from cells
        else {
            if (beacons.size() > 0) {
                radioEstimation = this.beaconProcessor.estimate(beacons);
            }
            if (devices.size() > 0) {
                cellEstimation = this.wifiProcessor.estimate(devices);
            }
            // for display for ui
            if (cellEstimation != null && cellEstimation.first != null) {
                for (int i = 0, len = cellEstimation.first.size(); i < len; i++) {
                    cellEstimation.first.get(i).State = i == 0 ? 1 : 3;
                }
            }
        }

        // get real position
        // берем позицию из случая когда определили только методом радиоотпечатков по базовым станциям
        if (radioEstimation != null && cellEstimation == null) {
            // Beacon result only: its coordinates and floor are copied into a new object, so later
            // smoothing does not change the processor's pair.
            this.currentPosition = new LocalPosition();
            this.currentPosition.X = radioEstimation.second.X;
            this.currentPosition.Y = radioEstimation.second.Y;
            this.currentPosition.FloorIndex = radioEstimation.second.FloorIndex;
        }
        // if radio beacons not found, use only position from cells estimation
        else if (radioEstimation == null && cellEstimation != null) {
            // Cell result only: used as it is, including its floor.
            this.currentPosition = new LocalPosition();
            this.currentPosition.X = cellEstimation.second.X;
            this.currentPosition.Y = cellEstimation.second.Y;
            this.currentPosition.FloorIndex = cellEstimation.second.FloorIndex;
        }
        // use both results
        else if (radioEstimation != null && cellEstimation != null) {
            // weighted average
            this.currentPosition = new LocalPosition();
            // Blends the two results, with Contribution2 as the cell weight. For example,
            // Contribution2 0.25, beacon X 10 and cell X 20 give 0.75*10 + 0.25*20 = 12.5. The
            // floor is always taken from the beacon estimate.
            this.currentPosition.X = (1 - building.Contribution2) * radioEstimation.second.X + building.Contribution2 * cellEstimation.second.X;
            this.currentPosition.Y = (1 - building.Contribution2) * radioEstimation.second.Y + building.Contribution2 * cellEstimation.second.Y;
            this.currentPosition.FloorIndex = radioEstimation.second.FloorIndex;
        }
        // filter coordinates with previous if position defined
        if (this.currentPosition != null) {
            // return found cells though
            if (this.listener != null) {
                // Cells are reported for any estimate, even when the position check below then
                // rejects the fix.
                this.listener.onCells(this,
                        radioEstimation == null ? null : radioEstimation.first,
                        cellEstimation == null ? null : cellEstimation.first);
            }
            // Fixes with X or Y at or below zero, such as the -1 reset value, update neither the
            // listener nor lastPosition.
            if (this.currentPosition.X > 0 && this.currentPosition.Y > 0) {

                if (this.lastPosition != null) {
                    // current displacement between current and previous position
                    float diffX = this.currentPosition.X - this.lastPosition.X;
                    float diffY = this.currentPosition.Y - this.lastPosition.Y;
                    // Moves halfway from the previous fix toward the new one; for example, last X
                    // 10 and new X 20 give 15. The first fix after setMode is taken as it is.
                    float x = this.lastPosition.X + diffX * .5f;
                    float y = this.lastPosition.Y + diffY * .5f;
                    this.currentPosition.X = x;
                    this.currentPosition.Y = y;
                }
                // A -1 floor is not added, but the reported floor is still rounded from the
                // filter's average. For example, stored floors 1, 1 and 2 average to 1.33, and
                // adding 0.5 and truncating gives floor 1.
                if (this.currentPosition.FloorIndex != -1) {
                    // use floor filter also
                    positionFilter.add(this.currentPosition.FloorIndex);
                }
                // round to nearest floor index
                this.currentPosition.FloorIndex = (int) (positionFilter.average() + 0.5);
                new StringBuilder("LOCATING").append(" currentPositionX=").append(this.currentPosition.X)
                        .append(" currentPositionY=").append(this.currentPosition.Y)
                        .append(" FloorNumber=").append(this.currentPosition.FloorIndex);

                if (this.listener != null) {
                    // Coordinates are already smoothed and the floor already averaged when the
                    // listener sees them.
                    this.listener.onPosition(this, this.currentPosition.X, this.currentPosition.Y, this.currentPosition.FloorIndex);
                }
                // The same object is kept. Each locate call assigns a new currentPosition, so this
                // reference stays fixed until the next accepted fix.
                this.lastPosition = this.currentPosition;
            }
        }
    }

    @Override
    public final void onStartRange(RadioScanner scanner) {
        // running is set through INDispatch rather than in this callback, so batches arriving
        // before that are dropped.
        INDispatch.getInstance().executeOn(0, () -> onScanStarted());
    }

    /**
     * Runs on queue 0 and enables batch handling before the listener is told about the start.
     */
    private void onScanStarted() {
        running = true;
        if (this.listener != null) {
            this.listener.onStart(this);
        }
        new StringBuilder("SCANNER STARTED WITH STATE: ").append(this.mode);
    }

    @Override
    public final void onStopRange(RadioScanner scanner) {
        INDispatch.getInstance().executeOn(0, () -> onScanStopped());
    }

    /**
     * Clears running on queue 0, so later batches are dropped, and then reports the stop.
     */
    private void onScanStopped() {
        running = false;
        if (this.listener != null) {
            this.listener.onStop(this);
        }
        new StringBuilder("SCANNER STOPED WITH STATE: ").append(this.mode);
    }

    /**
     * Monitoring callbacks need no handling; only ranging drives this class.
     */
    @Override
    public final void onStartMonitor(RadioScanner scanner) {
    }

    @Override
    public final void onStopMonitor(RadioScanner scanner) {
    }

    /*
        SENSORS ============================================================================
    */

    // magnetic sensor data
    @Override
    public final void onMagneticField(MagneticState state) {
        // Kept so MEASURING can attach the latest magnetic state to each recorded sample.
        this.magneticData = state;

        if (this.listener != null) {
            this.listener.onMagnetic(this, this.magneticData);
        }
    }

    // heading data
    @Override
    public final void onHeadingChanged(float heading) {
        // Kept so MEASURING can attach the current heading to each recorded sample.
        this.heading = heading;

        if (this.listener != null) {
            this.listener.onHeading(this, heading);
        }
    }

    // bearing data declined by magn field
    @Override
    public final void onHeadingDeclined(double bearing) {
        // Narrowed to float; the bearing is stored and forwarded but not used in positioning.
        this.bearing = (float) bearing;

        if (this.listener != null) {
            this.listener.onBearing(this, this.bearing);
        }
    }

    @Override
    public final void onPositionUpdate(PointF displacement) {
        this.displacement = displacement;

        if (this.listener != null) {
            this.listener.onDisplacement(this, this.displacement);
        }
    }

    public final boolean isGpsEnabled() {
        // Asks the LocationManager system service whether the GPS provider is enabled.
        LocationManager manager = (LocationManager) this.config.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Boolean result = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return result == null ? Boolean.FALSE : result;
    }

    public static boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on hardware without Bluetooth, and that case is reported
        // as disabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
