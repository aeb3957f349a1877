// Stand-in for com.google.android.gms.location.FusedOrientationProviderClient (play-services-location), kept off the class path.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** Device heading updates (see LocationServices for the implementation, which reads SensorManager). */
public interface FusedOrientationProviderClient {
    Task<Void> requestOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener);

    Task<Void> removeOrientationUpdates(DeviceOrientationListener listener);
}
