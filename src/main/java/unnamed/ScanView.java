/*
 * Shows two lists of raw scan results, beacons and devices, each with a count, and hands them to a
 * host-side delegate. The host builds the view, which adds itself hidden to that host. The host
 * then feeds results through setBeacons and setDevices. Two tab buttons swap which adapter the
 * shared RecyclerView shows, and the send button passes both lists to the delegate. Each adapter
 * reads the same list object that ScanView owns, so the lists are only ever changed in place.
 * cleanup ends the view's use by dropping its views, lists and adapters.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.utils.INUtils;

public class ScanView extends FrameLayout {
    final class BeaconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on every bind, so while holders are recycled it names the beacon this row currently
         * shows.
         */
        INRawBeacon beacon;
        View itemView;

        BeaconViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            itemView = view;
        }

        public final void onClick(View view) {}
    }

    final class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        INRawDevice device;
        View itemView;

        DeviceViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            itemView = view;
        }

        public final void onClick(View view) {}
    }

    /**
     * Holds a reference to ScanView's own beacon list, not a copy, so the in-place changes made by
     * setBeacons show up after notifyDataSetChanged.
     */
    final class BeaconAdapter extends RecyclerView.Adapter {
        ArrayList<INRawBeacon> beacons;

        BeaconAdapter(ArrayList<INRawBeacon> list) { beacons = list; }

        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates against the parent for layout params but does not attach, because
            // RecyclerView attaches rows itself; the inflater uses the outer ScanView's context.
            return new BeaconViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_scanner_picker_beacon, viewGroup, false));
        }

        /**
         * Looks up seven text fields by id on each bind and fills them from the beacon at position
         * i. Numbers go through String.valueOf, because setText with an int would be read as a
         * string resource id.
         */
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            BeaconViewHolder beaconViewHolder = (BeaconViewHolder) viewHolder;
            beaconViewHolder.beacon = beacons.get(i);
            ((TextView) beaconViewHolder.itemView.findViewById(R.id.uuidValue)).setText(beaconViewHolder.beacon.UUID);
            ((TextView) beaconViewHolder.itemView.findViewById(R.id.rssiValue)).setText(String.valueOf(beaconViewHolder.beacon.RSSI));
            ((TextView) beaconViewHolder.itemView.findViewById(R.id.majorValue)).setText(String.valueOf(beaconViewHolder.beacon.Major));
            ((TextView) beaconViewHolder.itemView.findViewById(R.id.minorValue)).setText(String.valueOf(beaconViewHolder.beacon.Minor));
            ((TextView) beaconViewHolder.itemView.findViewById(R.id.batteryValue)).setText(String.valueOf(beaconViewHolder.beacon.Battery));
            ((TextView) beaconViewHolder.itemView.findViewById(R.id.macValue)).setText(beaconViewHolder.beacon.MacAddress);
            ((TextView) beaconViewHolder.itemView.findViewById(R.id.deviceNameValue)).setText(beaconViewHolder.beacon.Name);
        }

        public final int getItemCount() {
            return this.beacons.size();
        }
    }

    /**
     * Works like BeaconAdapter, over ScanView's own device list.
     */
    final class DeviceAdapter extends RecyclerView.Adapter {
        ArrayList<INRawDevice> devices;

        DeviceAdapter(ArrayList<INRawDevice> list) { devices = list; }

        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DeviceViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_scanner_picker_device, viewGroup, false));
        }

        /**
         * Fills four text fields from the device at position i, converting the numeric RSSI and
         * timestamp to text.
         */
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
            deviceViewHolder.device = devices.get(i);
            ((TextView) deviceViewHolder.itemView.findViewById(R.id.deviceNameValue)).setText(deviceViewHolder.device.SSID);
            ((TextView) deviceViewHolder.itemView.findViewById(R.id.macValue)).setText(deviceViewHolder.device.BSSID);
            ((TextView) deviceViewHolder.itemView.findViewById(R.id.rssiValue)).setText(String.valueOf(deviceViewHolder.device.RSSI));
            ((TextView) deviceViewHolder.itemView.findViewById(R.id.timestampValue)).setText(String.valueOf(deviceViewHolder.device.TimeStamp));
        }

        public final int getItemCount() {
            return this.devices.size();
        }
    }

    public ImageView devicesImage;
    public int mode;
    /**
     * Created once in the constructor and then only cleared and refilled, because the adapters
     * keep references to these same objects.
     */
    private ArrayList<INRawBeacon> beacons;
    private TextView beaconsCountView;
    private Button beaconsButton;
    private TextView beaconsNumberLabel;
    private BeaconAdapter beaconAdapter;
    public ImageButton closeIcon;
    public int tintColor;
    private Context context;
    private ArrayList<INRawDevice> devices;
    private TextView devicesCountView;
    private Button devicesButton;
    private TextView devicesNumberLabel;
    private DeviceAdapter deviceAdapter;
    private ScanViewDelegate listener;
    private RecyclerView recyclerView;
    private Button sendButton;

    /**
     * The host must implement ScanViewDelegate, or the cast below throws ClassCastException.
     */
    public ScanView(Context context2, FrameLayout frameLayout) {
        super(context2);
        View inflate;
        context = context2;
        beacons = new ArrayList<>();
        devices = new ArrayList<>();
        // The delegate is the host itself, so close and send events go back to whatever layout
        // created this view.
        listener = (ScanViewDelegate) frameLayout;
        setElevation(INUtils.dpToPx(7.0f));
        // Inflates the layout straight into this FrameLayout, so every lookup below finds views
        // inside this view.
        inflate = inflate(context, R.layout.view_scanner_picker, this);
        devicesImage = inflate.findViewById(R.id.imageDevices);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new SafeLayoutManager(context));
        closeIcon = inflate.findViewById(R.id.cancelButton);
        closeIcon.setOnClickListener(view -> onCloseClick(view));
        beaconsNumberLabel = inflate.findViewById(R.id.beaconsNumberText);
        beaconsCountView = inflate.findViewById(R.id.beaconsNumberValue);
        // Both lists are still empty here, so each count starts out showing 0.
        beaconsCountView.setText(String.valueOf(beacons.size()));
        devicesNumberLabel = inflate.findViewById(R.id.devicesNumberText);
        devicesCountView = inflate.findViewById(R.id.devicesNmberValue);
        devicesCountView.setText(String.valueOf(devices.size()));
        beaconsButton = inflate.findViewById(R.id.beaconsButton);
        beaconsButton.setOnClickListener(view -> onBeaconsClick(view));
        devicesButton = inflate.findViewById(R.id.devicesButton);
        devicesButton.setOnClickListener(view -> showDevices(view));
        sendButton = inflate.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(view -> onSendClick(view));
        // Opens on the beacon tab, which also creates the beacon adapter; the device adapter waits
        // until its tab is first opened.
        showBeacons();
        // Starts hidden; the caller decides when to show it after it has been added to the host.
        setVisibility(View.GONE);
        frameLayout.addView(this);
    }

    /**
     * Only tells the delegate; hiding or removing the view is left to it.
     */
    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose(this);
        }
    }

    private void onBeaconsClick(View view) {
        showBeacons();
    }

    /**
     * The delegate receives ScanView's own list objects, so a later setBeacons or setDevices call
     * changes what it holds.
     */
    private void onSendClick(View view) {
        if (listener != null) {
            listener.onScanResults(this, beacons, devices);
        }
    }

    /**
     * Creates the beacon adapter once and reuses it after that. It marks the beacon tab blue with
     * white text and the device tab the other way round, then swaps the list's adapter.
     */
    private void showBeacons() {
        if (beaconAdapter == null) {
            beaconAdapter = new BeaconAdapter(beacons);
        }
        beaconsButton.setBackgroundColor(getResources().getColor(R.color.blue));
        beaconsButton.setTextColor(getResources().getColor(R.color.white));
        devicesButton.setBackgroundColor(getResources().getColor(R.color.white));
        devicesButton.setTextColor(getResources().getColor(R.color.blue));
        recyclerView.setAdapter(beaconAdapter);
    }

    /**
     * Replaces the contents rather than the list, keeping the adapter's reference valid. A null
     * argument leaves the list empty with a count of 0, and passing three beacons shows 3. An
     * adapter that does not exist yet reads the filled list when it is created.
     */
    public final void setBeacons(ArrayList<INRawBeacon> arrayList) {
        beacons.clear();
        if (arrayList != null) {
            beacons.addAll(arrayList);
        }
        if (beaconAdapter != null) {
            beaconAdapter.notifyDataSetChanged();
        }
        beaconsCountView.setText(String.valueOf(beacons.size()));
    }

    public final void setDevices(ArrayList<INRawDevice> arrayList) {
        devices.clear();
        if (arrayList != null) {
            devices.addAll(arrayList);
        }
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
        devicesCountView.setText(String.valueOf(devices.size()));
    }

    /**
     * Empties the lists before dropping them, so an adapter that is still attached sees no items
     * instead of stale ones.
     */
    public final void cleanup() {
        removeAllViews();
        context = null;
        recyclerView = null;
        closeIcon = null;
        if (beacons != null) {
            beacons.clear();
            beacons = null;
        }
        if (devices != null) {
            devices.clear();
            devices = null;
        }
        beaconAdapter = null;
        deviceAdapter = null;
    }

    final class SafeLayoutManager extends LinearLayoutManager {
        /**
         * A vertical list that is not reversed.
         */
        SafeLayoutManager(Context context) { super(context, VERTICAL, false); }

        // Swallows IndexOutOfBoundsException thrown by RecyclerView during layout.
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Mirrors showBeacons for the device tab: it creates the device adapter on first use, then
     * inverts the tab colours and swaps the adapter in.
     */
    private void showDevices(View view) {
        if (deviceAdapter == null) {
            deviceAdapter = new DeviceAdapter(devices);
        }
        beaconsButton.setBackgroundColor(getResources().getColor(R.color.white));
        beaconsButton.setTextColor(getResources().getColor(R.color.blue));
        devicesButton.setBackgroundColor(getResources().getColor(R.color.blue));
        devicesButton.setTextColor(getResources().getColor(R.color.white));
        recyclerView.setAdapter(deviceAdapter);
    }
}
