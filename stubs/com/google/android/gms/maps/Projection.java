// Stand-in for Google Maps' Projection: the visible region is a box around the camera target
// that halves with each zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        double span = 360.0 / Math.pow(2, camera.zoom);
        LatLng t = camera.target;
        return new VisibleRegion(new LatLngBounds(
                new LatLng(t.latitude - span / 2, t.longitude - span / 2),
                new LatLng(t.latitude + span / 2, t.longitude + span / 2)));
    }
}
