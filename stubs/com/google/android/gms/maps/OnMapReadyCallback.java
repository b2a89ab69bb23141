// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps is not served beside support 28).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
