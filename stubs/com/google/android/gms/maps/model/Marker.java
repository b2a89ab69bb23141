// Stand-in for Google Maps' Marker: a position, a tag and its texts; remove() takes it off the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private boolean removed;
    private LatLng position;
    private Object tag;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        removed = true;
    }
}
