// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location), kept off the class path.
package com.google.android.gms.location;

/** Receives the fixes and availability changes of a fused location request. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
