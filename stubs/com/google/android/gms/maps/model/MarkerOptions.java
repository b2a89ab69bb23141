// Stand-in for Google Maps' MarkerOptions: the fields that callers set.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    /**
     * Icon and snippet are kept, but the Marker stub reads only position and title.
     */
    BitmapDescriptor icon;
    String title;
    String snippet;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
