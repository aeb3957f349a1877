// Stand-in for com.google.android.gms.location.DeviceOrientationListener (play-services-location), kept off the class path.
package com.google.android.gms.location;

/** Receives the readings of FusedOrientationProviderClient. */
public interface DeviceOrientationListener {
    void onDeviceOrientationChanged(DeviceOrientation deviceOrientation);
}
