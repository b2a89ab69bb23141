/*
 * Collects Bluetooth LE advertisements, and optionally Wi-Fi scan results, on a background thread
 * and reports them once per fixed window. The LE callback appends every received advertisement to
 * a shared synchronized list. Each pass of scanLoop sleeps for one window, copies that list, drops
 * samples older than maxResultAge, and decodes iBeacon frames into one BeaconSample per
 * uuid:major:minor. It then hands these, with the Wi-Fi samples and each list sorted strongest
 * first, to RangeListener.onRange. When the core configuration is in tool mode, it also keeps
 * persistent raw beacon and device lists, flags which entries were seen in the pass, and reports
 * them through onRangeRaw. startRange sets the target before the thread starts, because
 * enableRadios picks the timing from it.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;

public final class RadioScanner {
    /**
     * The scan loop ends when scanning is false or this thread is interrupted; stopRange and
     * stopMonitor do both.
     */
    public Thread scanThread;
    public boolean scanning;
    public boolean useWifi;
    WifiManager wifiManager;
    ArrayList<INRawBeacon> beacons;
    ArrayList<INRawDevice> devices;
    public RangeListener listener;
    /**
     * Written by the LE callback and read by the scan thread, which is why scanLoop wraps it in a
     * synchronized list.
     */
    List<ScanSample> scanResults;
    /**
     * When null, every iBeacon is ranged; otherwise only frames whose UUID matches this one,
     * ignoring case, are ranged.
     */
    public String targetUuid;
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private long lastScanTime;
    /**
     * Set by enableRadios from targetUuid: the milliseconds to sleep per pass, the oldest sample
     * age kept, and the LE scan mode.
     */
    private int scanWindow, maxResultAge, scanMode;

    public RadioScanner(Context context, RangeListener listener) {
        // Field initializers run before this body, so TAG starts from its declared value and gains
        // the listener's class name; a null listener fails here.
        this.TAG += "_" + listener.getClass().getSimpleName();
        this.context = context;
        this.listener = listener;
        this.wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    final void startRange(String targetBeaconUUID, boolean useWifi) {
        // Ends any earlier run first; the new thread cannot enter run until the old run returns,
        // because run is synchronized on the shared scanLoop object.
        stopRange();
        targetUuid = targetBeaconUUID;
        this.useWifi = useWifi;
        scanning = true;
        scanThread = new Thread(scanLoop);
        scanThread.start();
        // The listener hears onStartRange here and again from the scan thread once the LE scan has
        // started.
        listener.onStartRange(this);
    }

    final void stopRange() {
        // Only flags and interrupts the thread; the scan thread stops the LE scan itself on exit,
        // and that sends onStopRange a second time.
        scanning = false;
        if (scanThread != null) scanThread.interrupt();
        listener.onStopRange(this);
    }

    public final void stopMonitor() {
        scanning = false;
        if (scanThread != null) scanThread.interrupt();
        listener.onStopMonitor(this);
        // Unlike stopRange, this stops the LE scan at once instead of waiting for the loop to
        // exit.
        stopScan();
        if (bluetoothAdapter != null) bluetoothAdapter.cancelDiscovery();
    }

    public Runnable scanLoop = new Runnable() {
        @Override
        public synchronized final void run() {
            // Gives the scan thread its own Looper, which both return paths below quit.
            Looper.prepare();
            if (!enableRadios()) {
                Looper.myLooper().quit();
                return;
            }

            // Created once and reused across runs; clearing it drops samples left from an earlier
            // run.
            if (scanResults == null) scanResults = Collections.synchronizedList(new ArrayList<>());
            scanResults.clear();

            if (INCore.getInstance().getConfiguration().isTool()) {
                if (beacons == null) beacons = new ArrayList<>();
                beacons.clear();
                if (devices == null) devices = new ArrayList<>();
                devices.clear();

                if (listener != null) {
                    // Null lists tell a tool-mode listener that the raw lists were just emptied.
                    listener.onRangeRaw(RadioScanner.this, null, null);
                }
            }

            try {
                // Repeats until the adapter returns a non-null scanner.
                while (leScanner == null)
                    leScanner = bluetoothAdapter.getBluetoothLeScanner();

                ScanSettings scanSettings = new ScanSettings.Builder()
                            .setScanMode(scanMode)
                            .build();
                // No filters are set, so every advertisement reaches leCallback and frames are
                // screened later in the loop.
                leScanner.startScan(null, scanSettings, leCallback);
                if (useWifi) wifiManager.startScan();

                if (listener != null) {
                    listener.onStartRange(RadioScanner.this);
                }

            } catch (Exception e) {
                e.getMessage();
                // Any failure while starting the scans skips the loop, so the thread goes straight
                // to stopScan and quits.
                scanning = false;
            }

            while (scanning && !Thread.currentThread().isInterrupted()) {
                lastScanTime = System.currentTimeMillis();
                // Sleeps through the window; a stop wakes it early and the samples heard so far
                // are still reported before the loop ends.
                try {
                    Thread.sleep(scanWindow);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Works on a copy so the callback can keep appending; stale samples are dropped
                // from the copy only, and the shared list keeps them.
                ArrayList<ScanSample> _scanResults = new ArrayList<>(scanResults);
                for (Iterator<ScanSample> it = _scanResults.iterator(); it.hasNext();) {
                    ScanSample result = it.next();
                    // With maxResultAge at 5000, a sample received 6 s ago is skipped and one from
                    // 4 s ago is kept.
                    if (Math.abs(System.currentTimeMillis() - result.timestamp) > maxResultAge) {
                        it.remove();
                    }
                }
                ArrayList<android.net.wifi.ScanResult> wifiResults = new ArrayList<>();

                if (useWifi)
                    wifiResults = new ArrayList<>(wifiManager.getScanResults());

                List<BeaconSample> rangedBeacons = new ArrayList<>();

                for (ScanSample result : _scanResults) {
                    int iBeaconOffset = findIBeaconOffset(result.bytes);
                    // Advertisements without an iBeacon frame are ignored.
                    if (iBeaconOffset < 0) {
                        continue;
                    }

                    // Samples with an RSSI of zero or above are skipped.
                    if (result.rssi >= 0) {
                        continue;
                    }

                    String UUID = formatUuid(result.bytes, iBeaconOffset + 4);
                    // Major and minor are big-endian 16-bit values, so bytes 0x01 0x02 give 258.
                    int major = (result.bytes[iBeaconOffset + 20] & 0xFF) * 0x100 + (result.bytes[iBeaconOffset + 21] & 0xFF);
                    int minor = (result.bytes[iBeaconOffset + 22] & 0xFF) * 0x100 + (result.bytes[iBeaconOffset + 23] & 0xFF);
                    // A fixed -59 is passed to INConverter.getDistance together with the sample's
                    // RSSI; the frame's power byte is not read in this path.
                    int dbm = -59;
                    int battery = readBattery(result.bytes, iBeaconOffset + 25);

                    float distance = INConverter.getDistance(dbm, result.rssi);

                    // Ids are built as lowercase uuid:major:minor, so the same beacon matches
                    // across passes whatever the case.
                    BeaconSample sample = new BeaconSample(
                            UUID.toLowerCase() + ":" + major + ":" + minor,
                            result.rssi,
                            0,
                            distance,
                            null
                    );
                    // Only the first sample per id is kept; since the copy is in arrival order,
                    // that is the earliest sample still inside maxResultAge.
                    if (UUID.equalsIgnoreCase(targetUuid)) {
                        boolean exists = false;
                        for (int i = 0; i < rangedBeacons.size(); i++) {
                            BeaconSample ms = rangedBeacons.get(i);
                            if (sample.beaconId.equals(ms.beaconId)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            rangedBeacons.add(sample);
                        }
                    }
                    else if (targetUuid == null) {
                        // With no target, every decoded beacon is kept and de-duplicated the same
                        // way.
                        boolean exists = false;
                        for (int i = 0; i < rangedBeacons.size(); i++) {
                            BeaconSample ms = rangedBeacons.get(i);
                            if (sample.beaconId.equals(ms.beaconId)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            rangedBeacons.add(sample);
                        }
                    }
                }

                // Strongest first, so an RSSI of -60 sorts before -80.
                Collections.sort(rangedBeacons, (ep1, ep2) -> {
                    return compareRangedSignal(ep1, ep2);
                });

                List<BeaconSample> deviceMeasurements = new ArrayList<>();
                for (android.net.wifi.ScanResult result : wifiResults) {
                    // Free-space path loss with frequency in MHz: at 2412 MHz and level -60,
                    // (27.55 - 67.65 + 60) / 20 is about 0.995, giving roughly 9.9.
                    float distance = (float) Math.pow(10, (27.55 - (20 * Math.log10(result.frequency))
                            + Math.abs(result.level)) / 20.0);
                    BeaconSample sample = new BeaconSample(result.BSSID.toLowerCase(), result.level, 0, distance, null);

                    deviceMeasurements.add(sample);
                }

                Collections.sort(deviceMeasurements, (ep1, ep2) -> {
                    return compareWifiSignal(ep1, ep2);
                });

                if (listener != null) {
                    // Sent after every window, including an empty pass and a pass whose sleep was
                    // cut short by an interrupt.
                    listener.onRange(RadioScanner.this, rangedBeacons, deviceMeasurements);
                }

                if (INCore.getInstance().getConfiguration().isTool()) {
                    for (int i = 0; i < beacons.size(); i++) {
                        // Every known beacon is first set to State 2, and those heard in this pass
                        // are set back to 1 below; entries are never removed.
                        beacons.get(i).State = 2;
                    }

                    for (ScanSample result : _scanResults) {
                        int iBeaconOffset = findIBeaconOffset(result.bytes);
                        if (iBeaconOffset < 0) {
                            continue;
                        }
                        String deviceName = result.bluetoothDevice.getName();
                        String deviceAddress = result.bluetoothDevice.getAddress();
                        String UUID = formatUuid(result.bytes, iBeaconOffset + 4);
                        int major = (result.bytes[iBeaconOffset + 20] & 0xFF) * 0x100 + (result.bytes[iBeaconOffset + 21] & 0xFF);
                        int minor = (result.bytes[iBeaconOffset + 22] & 0xFF) * 0x100 + (result.bytes[iBeaconOffset + 23] & 0xFF);
                        // Signed measured power byte of the iBeacon frame
                        int txPower = (result.bytes[iBeaconOffset + 24] & 0xFF) - 256;
                        int battery = readBattery(result.bytes, iBeaconOffset + 25);
                        double dist = Math.pow(10, (txPower - result.rssi) / 20.0);

                        INRawBeacon beacon = new INRawBeacon(deviceName, UUID.toLowerCase(), major, minor,
                                deviceAddress, result.rssi, battery);

                        boolean exists = false;
                        for (int i = 0; i < beacons.size(); i++) {
                            INRawBeacon b = beacons.get(i);
                            // Matches on UUID ignoring case plus major and minor; a match keeps
                            // its stored name and address and takes the new RSSI and battery.
                            if (beacon.UUID.toLowerCase().equalsIgnoreCase(b.UUID.toLowerCase()) && beacon.Major == b.Major && beacon.Minor == b.Minor) {
                                b.RSSI = beacon.RSSI;
                                b.Battery = beacon.Battery;
                                b.State = 1;
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            beacons.add(beacon);
                        }
                    }

                    Collections.sort(beacons, (beacon1, beacon2) -> {
                       return compareBeacons(beacon1, beacon2);
                    });

                    for (int i = 0; i < devices.size(); i++) {
                        // Known devices are marked the same way: 2 first, then 1 when heard again.
                        devices.get(i).State = 2;
                    }

                    for (android.net.wifi.ScanResult result : wifiResults) {
                        double distance = Math.pow(10, (27.55 - (20 * Math.log10(result.frequency))
                                + Math.abs(result.level)) / 20.0);

                        // Stores the SSID, BSSID, level and the scan result's own timestamp.
                        INRawDevice device = new INRawDevice(result.SSID, result.BSSID, result.level, result.timestamp);

                        boolean exists = false;
                        for (int i = 0; i < devices.size(); i++) {
                            INRawDevice m = devices.get(i);
                            // Matched by BSSID ignoring case; the stored timestamp is kept, and
                            // only SSID and RSSI are refreshed.
                            if (device.BSSID.equalsIgnoreCase(m.BSSID)) {
                                m.SSID = device.SSID;
                                m.RSSI = device.RSSI;
                                m.State = 1;
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            devices.add(device);
                        }
                    }

                    Collections.sort(devices, (device1, device2) -> {
                        return compareDevices(device1, device2);
                    });

                    if (listener != null) {
                        // Passes the live lists themselves, which the next pass changes on this
                        // thread.
                        listener.onRangeRaw(RadioScanner.this, beacons, devices);
                    }
                }
            }

            // Also notifies onStopRange before the Looper is quit.
            stopScan();
            Looper.myLooper().quit();
        }
    };

    final boolean enableRadios() {
        // Failures while switching Wi-Fi on are swallowed, and scanning goes on with Bluetooth
        // alone.
        if (wifiManager != null && useWifi) {
            try {
                wifiManager.setWifiEnabled(true);
            } catch (Exception e) {
            }
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Counts as enabled if Bluetooth is already on or if enable() accepted the request.
        boolean bluetoothEnabled = bluetoothAdapter != null &&
                (bluetoothAdapter.isEnabled() || bluetoothAdapter.enable());

        if (!bluetoothEnabled) {
            return false;
        }

        lastScanTime = 0;
        // Untargeted scans use a 5 s window and a 5 s age limit at low power; targeted scans
        // report every 3 s and keep samples for 7 s at low latency, so a beacon heard in the
        // previous window still counts.
        if (targetUuid == null) {
            scanWindow = 5000;
            maxResultAge = 5000;
            scanMode = ScanSettings.SCAN_MODE_LOW_POWER;
        } else {
            scanWindow = 3000;
            maxResultAge = 7000;
            scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
        }
        return true;
    }

    private boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    final void stopScan() {
        // Asks the adapter for its current scanner rather than using leScanner.
        if (isBluetoothEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            bluetoothAdapter.getBluetoothLeScanner().stopScan(leCallback);
        if (listener != null) listener.onStopRange(RadioScanner.this);
    }

    /**
     * All four comparators order by descending RSSI.
     */
    private static int compareRangedSignal(BeaconSample p1, BeaconSample p2) {
        return Double.compare(p2.RSSI, p1.RSSI);
    }

    private static int compareWifiSignal(BeaconSample p1, BeaconSample p2) {
        return Double.compare(p2.RSSI, p1.RSSI);
    }

    private static int compareBeacons(INRawBeacon p1, INRawBeacon p2) {
        return Double.compare(p2.RSSI, p1.RSSI);
    }

    private static int compareDevices(INRawDevice p1, INRawDevice p2) {
        return Double.compare(p2.RSSI, p1.RSSI);
    }

    /**
     * Takes the last non-zero byte between the end of the record and offset, read as a signed byte
     * and clamped to 0..100: trailing 0x64 0x00 gives 100, 0xC8 reads as -56 and gives 0, and an
     * offset past the end gives 0.
     */
    private static int readBattery(byte[] bytes, int offset) {
        int battery = 0;
        for (int i = bytes.length - 1; i >= offset; i--) {
            if (bytes[i] != 0x00) {
                battery = bytes[i];
                break;
            }
        }
        return Math.min(Math.max(battery, 0), 100);
    }

    /**
     * Renders the 16 bytes at offset as uppercase hex in 8-4-4-4-12 groups; callers lowercase the
     * result where they build ids.
     */
    private static String formatUuid(byte[] bytes, int offset) {
        String uuid = "";
        uuid += toHex(Arrays.copyOfRange(bytes, offset, offset + 4));
        uuid += "-";
        uuid += toHex(Arrays.copyOfRange(bytes, offset + 4, offset + 6));
        uuid += "-";
        uuid += toHex(Arrays.copyOfRange(bytes, offset + 6, offset + 8));
        uuid += "-";
        uuid += toHex(Arrays.copyOfRange(bytes, offset + 8, offset + 10));
        uuid += "-";
        uuid += toHex(Arrays.copyOfRange(bytes, offset + 10, offset + 16));
        return uuid;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for(byte b: bytes)
            sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }

    /**
     * Returns the first index whose byte is 0x4C or 0x59 followed by 0x00 0x02 0x15, or -1 for
     * null or no match; the bound i + 25 < length keeps every byte callers read in range, up to
     * the power byte at +24 and the battery search start at +25.
     */
    private static int findIBeaconOffset(byte[] scanRecord) {
        if (scanRecord == null) {
            return -1;
        }
        for (int i = 0; i + 25 < scanRecord.length; i++) {
            if (((scanRecord[i] & 0xff) == 0x4c || (scanRecord[i] & 0xff) == 0x59) && (scanRecord[i+1] & 0xff) == 0x00 && (scanRecord[i+2] & 0xff) == 0x02 && (scanRecord[i+3] & 0xff) == 0x15) {
                return i;
            }
        }
        return -1;
    }

    /**
     * One advertisement as received: its RSSI, raw record bytes, sender, and arrival time in
     * milliseconds.
     */
    private final class ScanSample {
        int rssi;
        byte[] bytes;
        BluetoothDevice bluetoothDevice;
        long timestamp;
    }

    private String TAG = "INRadioScanner";

    private ScanCallback leCallback = new ScanCallback() {

        @Override
        public final void onScanResult(int callbackType, ScanResult result) {
            // Records with no bytes are skipped, and the arrival time is taken here rather than
            // from the scan result.
            if (result != null && result.getScanRecord() != null && result.getScanRecord().getBytes().length > 0) {
                ScanSample sample = new ScanSample();
                sample.rssi = result.getRssi();
                sample.bytes = result.getScanRecord().getBytes();
                sample.bluetoothDevice = result.getDevice();
                sample.timestamp = System.currentTimeMillis();

                scanResults.add(sample);
            }
        }

        @Override
        public final void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public final void onBatchScanResults(List<ScanResult> results) {
            // Batch results are not added to scanResults.
            super.onBatchScanResults(results);
        }
    };
}
