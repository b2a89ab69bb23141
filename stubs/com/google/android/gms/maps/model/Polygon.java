// Stand-in for Google Maps' Polygon: the options it was drawn with.
package com.google.android.gms.maps.model;

public final class Polygon {
    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }
}
