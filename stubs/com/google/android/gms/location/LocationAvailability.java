// Stand-in for com.google.android.gms.location.LocationAvailability (play-services-location), kept off the class path.
package com.google.android.gms.location;

/** Whether fixes can currently be expected for a request. */
public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
