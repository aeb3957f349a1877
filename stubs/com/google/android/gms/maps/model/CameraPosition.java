// Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps), kept off the class path.
package com.google.android.gms.maps.model;

/** Where the map camera looks: its target and zoom level. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * Takes only target and zoom; the real constructor also takes tilt and bearing.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
