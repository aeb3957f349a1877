// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location), kept off the class path.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

/** Checks whether the device's location settings allow the given requests. */
public interface SettingsClient {
    Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request);
}
