/*
 * Wraps an INMapView as the fragment's root view. Building and delegate can be set before the view
 * exists; they are stored, then pushed into the view in onCreateView, which also calls the
 * delegate's onMapReady. When no delegate is set, the fragment serves as its own delegate with
 * empty callbacks. Lifecycle hooks register the view with the core service on start, stop and
 * reset the map on stop and on view destruction, and clear references on detach.
 */
package pro.melvilio.indoorssdk.map.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;

/**
 * Example of using in <code>Activity</code>:
 * <codeblock>
 * INMapFragment mFragment = new INMapFragment();
 * mFragment.setBuilding(mCurrentBuilding);
 * mFragment.setDelegate(this);
 * getSupportFragmentManager()
 * .beginTransaction()
 * .replace(android.R.id.content, mFragment)
 * .commit();
 * </codeblock>
 *
 * Then you can control the map using <code>INMapView</code> that is
 * a root view of this fragment.
 */

@SuppressLint("ValidFragment")
public class INMapFragment extends Fragment implements INMapFragmentDelegate {

    /**
     * Null before onCreateView and after onDetach; setTintColor, onActivityResult and
     * onBackPressed check for that.
     */
    private INMapView mapView;
    private INMapFragmentDelegate delegate;
    private INBuilding building;

    /**
     * Assign delegate
     * @param delegate delegate
     */
    public void setDelegate(INMapFragmentDelegate delegate) {
        // Stored even when the view is absent, so onCreateView can apply it later.
        this.delegate = delegate;

        if (this.mapView != null) {
            this.mapView.setDelegate(this.delegate);
        }
    }

    /**
     * Assigned delegate. <code>null</code> if not assigned delegate
     * @return delegate
     */

    public INMapFragmentDelegate getDelegate() {
        return this.delegate;
    }

    /**
     * Assign current building
     * @param building building
     */
    public void setBuilding(INBuilding building) {
        this.building = building;

        if (this.mapView != null) {
            this.mapView.setBuilding(this.building);
        }
    }

    /**
     * Set tint color
     * @param color tint color
     */
    public void setTintColor(int color) {
        // Unlike the building and delegate, the color is not stored, so a call made before the
        // view exists has no effect.
        if (this.mapView != null) {
            this.mapView.setTintColor(color);
        }
    }

    /**
     * Current selected building. <code>null</code> if not selected
     * @return building
     */
    public INBuilding getBuilding() {
        return this.building;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mapView = new INMapView(this.getContext(), this);

        // Falls back to the fragment's own empty callbacks so onMapReady below always has a
        // receiver.
        if (this.delegate == null) {
            this.delegate = this;
        }

        // Re-applies the stored delegate and building now that mapView exists.
        setDelegate(this.delegate);
        setBuilding(this.building);

        if (this.delegate != null) {
            this.mapView.setDelegate(this.delegate);
        }

        if (this.delegate != null) {
            // Called before the view is returned, so the delegate receives the view before it is
            // attached to the container.
            this.delegate.onMapReady(this.mapView);
        }

        return this.mapView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Relies on onCreateView having run, since mapView is used here without a null check.
        INCore.getInstance().getService().setDelegate(this.mapView);
        this.mapView.checkNavigationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // A static call, so it acts on INMapView as a whole rather than on this fragment's view.
        INMapView.stop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        this.mapView.resetMap();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (this.mapView != null) {
            // Clears the view's back references to context, fragment and delegate before the
            // fragment drops its own fields, so a view that is still held keeps none of them.
            this.mapView.context = null;
            this.mapView.fragment = null;
            this.mapView.delegate = null;
        }

        System.gc();

        super.onDetach();

        // After detach, getBuilding returns null and the building must be set again before reuse.
        this.building = null;

        this.mapView = null;
        this.delegate = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to the core's permissions manager for this fragment without calling
        // the superclass.
        INCore.getInstance().getPermissionsManager(this).onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (this.mapView != null) {
            this.mapView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called by the host activity; returns false when no view exists, so the host falls back to
     * default back handling.
     */
    public boolean onBackPressed() {
        if (this.mapView != null) {
            return this.mapView.onBackPressed();
        } else {
            return false;
        }
    }

    @Override
    public void onMapReady(INMapView mapView) {

    }

    @Override
    public void onShouldDrawBuilding(INMapView mapView, INBuilding building) {

    }
}
