// Stand-in for com.google.android.gms.location.LocationResult (play-services-location), kept off the class path.
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A batch of fixes, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(new ArrayList<>(locations));
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    /**
     * There is no getLastLocation here, unlike the real result, so take the list's last entry
     * instead, since fixes are oldest first.
     */
    public List<Location> getLocations() {
        return locations;
    }
}
