/*
 * Shows a set of buildings on a Google map inside a given container, with each building as a
 * clustered icon marker and its first floor drawn as polygons. Construction inflates the layout,
 * attaches this view to the container, adds a SupportMapFragment and asks for the map; all map
 * work then happens in onMapReady. Each building's image loads asynchronously and becomes a marker
 * only when it arrives, so markers can join the cluster manager after the first clustering.
 * Tapping a cluster zooms to its members, and tapping a single building's info window passes the
 * building to the delegate through INDispatch.
 */
package pro.melvilio.indoorssdk.map.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.BuildingMarker;
import unnamed.GlobeViewDelegate;
import unnamed.StackedDrawable;

/**
 * The view registers itself as the info-window adapter and as every cluster listener in
 * onMapReady, so none of those callbacks can fire before the map is ready.
 */
public class INGlobeView extends FrameLayout implements GoogleMap.InfoWindowAdapter, OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<BuildingMarker>, ClusterManager.OnClusterInfoWindowClickListener<BuildingMarker>,
        ClusterManager.OnClusterItemClickListener<BuildingMarker>, ClusterManager.OnClusterItemInfoWindowClickListener<BuildingMarker> {
    //region Private Properties
    private SupportMapFragment mapFragment;
    /**
     * Null until onMapReady; zoomToBuildings, the click handlers and the renderer all rely on it
     * being set.
     */
    private GoogleMap googleMap;
    /**
     * Created in onMapReady; onBuildingImageLoaded drops a loaded image while this is still null.
     */
    private ClusterManager<BuildingMarker> clusterManager;
    private Context context;
    private INGlobeView globeView;
    /**
     * Receives open, close and selection callbacks; each call site checks it for null, so a
     * missing delegate silences them.
     */
    private GlobeViewDelegate delegate;
    private boolean showCloseButton = true;
    /**
     * When null, the building list is read from the current application in INCore, both in
     * onMapReady and in zoomToBuildings.
     */
    private ArrayList<INBuilding> buildings;
    /**
     * Edge in pixels of the square marker icons (50 dp); image loads and the renderer both read
     * it.
     */
    private int iconSize;
    //endregion

    //region Private Methods
    INGlobeView(Context context, FrameLayout container) {
        super(context);
        setUp(context, container);
    }

    /**
     * Shows only the given buildings instead of the application's list; the list is stored by
     * reference, not copied.
     */
    INGlobeView(Context context, FrameLayout container, ArrayList<INBuilding> buildings) {
        super(context);
        this.buildings = buildings;
        this.showCloseButton = true;
        setUp(context, container);
    }

    /**
     * Order matters: the layout must be inflated and this view attached to the container before
     * the fragment transaction, which adds the map into containerForGoogleMapFragment inside that
     * layout.
     */
    private void setUp(Context context, FrameLayout container) {
        this.context = context;
        // An elevation of 7 dp draws the globe above sibling views in the container.
        this.setElevation(INUtils.dpToPx(7));
        View view = inflate(this.context, R.layout.view_google_map, this);
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Throws ClassCastException unless the context is a FragmentActivity.
        FragmentActivity activity = (FragmentActivity)this.context;
        mapFragment = SupportMapFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.containerForGoogleMapFragment, mapFragment)
                .commitNow();
        mapFragment.getMapAsync(this);

        ImageButton closeButton = view.findViewById(R.id.closeButton);
        if (showCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(v -> onCloseButtonClicked(v));
        } else {
            closeButton.setVisibility(View.GONE);
        }
        // Set after getMapAsync; the image loads and the renderer read it only from onMapReady
        // onward.
        this.iconSize = INUtils.dpToPx(50);
    }

    /**
     * Only notifies the delegate; this view does not remove itself or its fragment.
     */
    private void onCloseButtonClicked(View v) {
        if (delegate != null) delegate.onClose(this);
    }
    //endregion

    void setDelegate(GlobeViewDelegate globeViewListener) {
        this.delegate = globeViewListener;
        // Setting a non-null delegate fires onOpen at once, and fires it again on each later call.
        if (delegate != null) delegate.onOpen(this);
    }

    //region OnMapReadyCallback
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The cluster manager must exist before the renderer, whose constructor reads both
        // googleMap and clusterManager from this view.
        this.clusterManager = new ClusterManager<BuildingMarker>(this.context, this.googleMap);
        this.clusterManager.setRenderer(new BuildingClusterRenderer(this.context));
        // Camera idle events drive reclustering, and marker and info-window clicks go to the
        // cluster manager, which calls back into the listeners set below.
        this.googleMap.setOnCameraIdleListener(this.clusterManager);
        this.googleMap.setOnMarkerClickListener(this.clusterManager);
        this.googleMap.setOnInfoWindowClickListener(this.clusterManager);
        this.googleMap.setInfoWindowAdapter(this);

        this.clusterManager.setOnClusterClickListener(this);
        this.clusterManager.setOnClusterInfoWindowClickListener(this);
        this.clusterManager.setOnClusterItemClickListener(this);
        this.clusterManager.setOnClusterItemInfoWindowClickListener(this);

        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        // Picks the building list the same way zoomToBuildings does, so both agree on the count.
        ArrayList<INBuilding> buildings = this.buildings == null ? INCore.getInstance().getService().currentApplication.Buildings : this.buildings;
        for (int i = 0; i < buildings.size(); i++) {
            final INBuilding building = buildings.get(i);

            // Every building widens the bounds, including ones with no floors.
            bounds.include(new LatLng(building.Lat, building.Lon));
            // Asks for an iconSize-square image; the marker is added only in the callback, once
            // the bitmap exists.
            INCore.getInstance().getService().loadImageNamed(building.Image, iconSize, iconSize, bitmap -> onBuildingImageLoaded(building, bitmap));

            // outline of the first floor
            if (building == null || building.Floors == null || building.Floors.size() <= 0) continue;

            // draw backgrounds
            {
                // Only the first floor's SVG background is drawn; each parsed chunk becomes its
                // own filled polygon with no stroke.
                String coords = building.Floors.get(0).SvgBackground;
                ArrayList<ArrayList<PointF>> points = INConverter.convertLocalPointsToGlobalPoints(building, INParser.pointsFromSVGString(coords));
                for (int j = 0; j < points.size(); j++) {
                    ArrayList<PointF> chunkPoints = points.get(j);
                    PolygonOptions options = new PolygonOptions();
                    for (PointF point : chunkPoints) {
                        // The converted x goes in as latitude and y as longitude.
                        options.add(new LatLng(point.x, point.y));
                    }
                    // Color.parseColor throws IllegalArgumentException when the colour string
                    // cannot be parsed.
                    options.fillColor(Color.parseColor(building.FloorBackgroundColor));
                    options.strokeWidth(0);
                    this.googleMap.addPolygon(options);
                }
            }

            // draw foreground
            {
                // The foreground chunks become outlines: a 1-pixel stroke in the foreground colour
                // and no fill.
                String coords = building.Floors.get(0).SvgForeground;
                ArrayList<ArrayList<PointF>> points = INConverter.convertLocalPointsToGlobalPoints(building, INParser.pointsFromSVGString(coords));
                for (int j = 0; j < points.size(); j++) {
                    ArrayList<PointF> chunkPoints = points.get(j);
                    PolygonOptions options = new PolygonOptions();
                    for (PointF point : chunkPoints) {
                        options.add(new LatLng(point.x, point.y));
                    }
                    options.strokeColor(Color.parseColor(building.FloorForegroundColor));
                    options.strokeWidth(1);
                    this.googleMap.addPolygon(options);
                }
            }
        }

        // Clusters the markers present now; markers added later by image callbacks are picked up
        // on the next camera idle, which the animation in zoomToBuildings causes.
        this.clusterManager.cluster();

        // build() throws IllegalStateException when no point was included, so the camera is
        // only moved to the bounds when there is at least one building.
        if (!buildings.isEmpty()) {
            LatLngBounds build = bounds.build();
            // Leaves 100 pixels of padding between the buildings and the map edge.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(build, 100));
        }

        // Runs once the map has loaded, after the camera has already been moved to the bounds.
        this.googleMap.setOnMapLoadedCallback(() -> zoomToBuildings());
    }

    /**
     * Called once per building when its image arrives; the value is cast to Bitmap, so any other
     * type throws ClassCastException.
     */
    private void onBuildingImageLoaded(INBuilding building, Object value) {
        if (this.clusterManager != null) {
            Bitmap bitmap = (Bitmap) value;
            BuildingMarker marker = new BuildingMarker(building, bitmap);
            this.clusterManager.addItem(marker);
        }
    }

    private void zoomToBuildings() {
        CameraPosition cameraPosition = this.googleMap.getCameraPosition();
        // The count comes from the buildings shown, as chosen in onMapReady. A single
        // building zooms to 17. Otherwise the current zoom is nudged by 0.001, so the animation
        // still moves the camera and ends in an idle event that reclusters.
        ArrayList<INBuilding> shown = this.buildings == null ? INCore.getInstance().getService().currentApplication.Buildings : this.buildings;
        float zoomLevel = shown.size() == 1 ? 17 : cameraPosition.zoom + 0.001f;
        // Keeps the current centre and changes only the zoom; for example five buildings at zoom
        // 14.2 animate to 14.201.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition.target, zoomLevel));
    }
    //endregion

    //region ClusterManager.OnClusterClickListener
    @Override
    public boolean onClusterClick(Cluster<BuildingMarker> cluster) {
        cluster.getItems().iterator().next();

        // Move camera to show all markers and their info windows.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The bounds grow to cover every building in the cluster.
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        final LatLngBounds bounds = builder.build();
        try {
            // newLatLngBounds throws IllegalStateException if the map has not been laid out yet;
            // the exception is caught and printed, and the camera stays put.
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the click, so a cluster never opens an info window or gets the
        // default centring.
        return true;
    }
    //endregion

    //region ClusterManager.OnClusterItemInfoWindowClickListener
    @Override
    public void onClusterItemInfoWindowClick(BuildingMarker marker) {
        final INBuilding building = marker.building;
        // The selection is handed to INDispatch.executeOn with 0 as its first argument rather than
        // delivered inline; the delegate is checked for null only when the task runs.
        INDispatch.getInstance().executeOn(0, () -> notifyBuildingSelected(building));
    }

    private void notifyBuildingSelected(INBuilding building) {
        if (this.delegate != null) {
            this.delegate.onBuildingSelected(this, building);
        }
    }
    //endregion

    //region GoogleMap.InfoWindowAdapter
    @Override
    public View getInfoContents(Marker marker) {
        // Each call inflates a fresh view through the current activity's inflater.
        View contentView = INCore.getInstance().getCurrentActivity().getLayoutInflater().inflate(R.layout.view_infowindow, null);

        // Only single-building markers get a tag, in onClusterItemRendered; cluster markers never
        // reach here because onClusterClick consumes their clicks.
        BuildingMarker buildingMarker = (BuildingMarker)marker.getTag();

        ((ImageView)contentView.findViewById(R.id.imageView)).setImageBitmap(buildingMarker.icon);
        ((TextView)contentView.findViewById(R.id.nameText)).setText(buildingMarker.building.Name);
        ((TextView)contentView.findViewById(R.id.descriptionText)).setText(buildingMarker.getSnippet());
        // Fixes the content at 250 by 80 dp.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(INUtils.dpToPx(250), INUtils.dpToPx(80)));

        return contentView;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the default window frame and places the view from getInfoContents
        // inside it.
        return null;
    }
    //endregion

    //region Unused Listeners
    //region ClusterManager.OnClusterInfoWindowClickListener
    @Override
    public void onClusterInfoWindowClick(Cluster<BuildingMarker> cluster) {

    }
    //endregion

    //region ClusterManager.OnClusterItemClickListener
    @Override
    public boolean onClusterItemClick(BuildingMarker item) {
        // Returning false lets the default marker behaviour run, which opens the info window built
        // by getInfoContents.
        return false;
    }
    //endregion
    //endregion

    //region BuildingClusterRenderer
    final class BuildingClusterRenderer extends DefaultClusterRenderer {
        /**
         * Two generators: one renders a single building's image, the other a stack of images with
         * a count for clusters.
         */
        private final IconGenerator singleIconGenerator = new IconGenerator(INGlobeView.this.context);
        private final IconGenerator clusterIconGenerator = new IconGenerator(INGlobeView.this.context);

        private ImageView clusterImageView;
        private ImageView singleItemImageView;

        BuildingClusterRenderer(Context context) {
            // Reads the outer view's googleMap and clusterManager, so it can only be built after
            // both are set in onMapReady.
            super(context, INGlobeView.this.googleMap, INGlobeView.this.clusterManager);

            View clusterItemView = INCore.getInstance().getCurrentActivity().getLayoutInflater().inflate(R.layout.view_multibuilding, null);

            this.clusterIconGenerator.setContentView(clusterItemView);
            this.clusterImageView = clusterItemView.findViewById(R.id.image);

            this.singleItemImageView = new ImageView(INGlobeView.this.context);
            this.singleItemImageView.setLayoutParams(new ViewGroup.LayoutParams(INGlobeView.this.iconSize, INGlobeView.this.iconSize));
            int padding = INUtils.dpToPx(2);
            this.singleItemImageView.setPadding(padding, padding, padding, padding);
            this.singleIconGenerator.setContentView(singleItemImageView);

            // Sets a white background on the outer globe view, not on any marker.
            INGlobeView.this.setBackgroundColor(Color.WHITE);
        }

        @Override
        protected final void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
            final BuildingMarker buildingMarker = (BuildingMarker)item;

            // One image view is shared by all items, so makeIcon must render it into a bitmap
            // before the next item replaces the image.
            this.singleItemImageView.setImageBitmap(buildingMarker.icon);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.singleIconGenerator.makeIcon())).title(buildingMarker.building.Name);
        }

        @Override
        protected final void onClusterItemRendered(ClusterItem item, Marker marker) {
            final BuildingMarker buildingMarker = (BuildingMarker)item;
            super.onClusterItemRendered(buildingMarker, marker);
            // The tag lets getInfoContents find the building behind a tapped marker.
            marker.setTag(buildingMarker);
        }

        @Override
        protected final boolean shouldRenderAsCluster(Cluster cluster) {
            // Two or more buildings form a cluster icon; a single building always keeps its own
            // icon.
            return cluster.getSize() > 1;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
            // Capacity is min(4, size); for example a cluster of 7 buildings stacks only the first
            // 4 images the loop meets.
            final List<Drawable> profilePhotos = new ArrayList<>(Math.min(4, cluster.getSize()));
            final int width = INGlobeView.this.iconSize;
            final int height = INGlobeView.this.iconSize;

            for (BuildingMarker p : (Collection<BuildingMarker>) cluster.getItems()) {
                // Draw 4 at most.
                if (profilePhotos.size() == 4) break;
                Drawable drawable = new BitmapDrawable(getResources(), p.icon);
                drawable.setBounds(0, 0, width, height);
                profilePhotos.add(drawable);
            }
            StackedDrawable stackedDrawable = new StackedDrawable(profilePhotos);
            stackedDrawable.setBounds(0, 0, width, height);

            this.clusterImageView.setImageDrawable(stackedDrawable);
            // The label passed to makeIcon is the full cluster size, so a cluster of 7 shows "7"
            // even though only 4 images are stacked.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.clusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()))));
        }
    }
    //endregion
}
