// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location), kept off the class path.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

/** Fused location: last fix and continuous updates (see LocationServices for the implementation). */
public interface FusedLocationProviderClient {
    /**
     * There are only three calls here, while the real client also offers getCurrentLocation, among
     * others.
     */
    Task<Location> getLastLocation();

    Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

    Task<Void> removeLocationUpdates(LocationCallback callback);
}
