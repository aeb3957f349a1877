// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location), kept off the class path.
package com.google.android.gms.location;

/** Result of a settings check that the current settings satisfy. */
public final class LocationSettingsResponse {
    /**
     * Carries no location settings states, while the real response also offers
     * getLocationSettingsStates().
     */
    LocationSettingsResponse() {
    }
}
