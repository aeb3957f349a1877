/*
 * Turns fused location callbacks into engine state changes and location updates for a
 * FusedLocationEngine. Both callbacks first check the engine state and do nothing once it is
 * Stopped, so callbacks still arriving after stop leave the engine untouched. Availability
 * switches the engine between Running and Connecting, and each result batch forwards one location.
 */
package app.location.engine;

import android.location.Location;
import app.location2.LocationReader;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Location callbacks are forwarded to [engine].
 */
public final class EngineLocationCallback extends LocationCallback {
    public final FusedLocationEngine engine;

    public EngineLocationCallback(FusedLocationEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        Intrinsics.checkNotNullParameter(availability, "availability");
        LocationEngine locationEngine = this.engine;
        LocationReader.ReaderState newState;
        if (locationEngine.state == LocationReader.ReaderState.Stopped) {
            return;
        } else {
            boolean available = false;
            // Unavailable keeps the engine in Connecting rather than failing it.
            if (availability.isLocationAvailable()) {
                available = true;
            }
            if (available) {
                newState = LocationReader.ReaderState.Running;
            } else {
                newState = LocationReader.ReaderState.Connecting;
            }
        }

        // Reached only while the engine is not Stopped. For example, availability false while
        // Running moves the engine back to Connecting.
        locationEngine.handleNewState(newState);
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        LocationEngine locationEngine = this.engine;
        if (locationEngine.state == LocationReader.ReaderState.Stopped) {
            return;
        } else {
            List locations = locationResult.getLocations();
            Location location;
            // An empty batch still calls handleNewLocation, with null. Otherwise only the last
            // location in the list is passed, and earlier ones in the same batch are dropped.
            if (locations.isEmpty()) {
                location = null;
            } else {
                location = (Location) locations.get(locations.size() - 1);
            }

            locationEngine.handleNewLocation(location);
        }
    }
}
