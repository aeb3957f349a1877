// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps), kept off the class path.
package com.google.android.gms.maps;

/** Receives the map once its view can serve it. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
