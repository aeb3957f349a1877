/*
 * Stands in for a real location source: start reports Running and hands the listener the stored
 * location once, fetchLocation returns that same value, and stop reports Stopped. It reads no
 * hardware, so isGpsAvailable stays false and requestLocation cannot be used. The location is
 * fixed at construction and never changes.
 */
package app.location.engine;

import android.location.Location;
import app.location.GeoLocation;
import app.location.LocationInput;
import app.location2.LocationReader;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * An engine which always returns the same location that is passed as a property to this engine.
 *
 * [location] Location with which the listener is notified when the engine is started.
 */
public final class CachedLocationEngine extends LocationEngine {
    public final GeoLocation location;
    public final LocationInput.FusedInput sourceType;

    public CachedLocationEngine(GeoLocation location, LocationReader.LocationListener onChangeListener) {
        super(onChangeListener);
        Intrinsics.checkNotNullParameter(onChangeListener, "onChangeListener");
        this.location = location;
        this.sourceType = LocationInput.FusedInput.INSTANCE;
    }

    @Override
    public final Object requestLocation(Continuation<? super Location> continuation) {
        // Always throws, so callers have to use fetchLocation on this engine instead.
        throw new IllegalStateException();
    }

    @Override
    public final Object fetchLocation(Continuation<? super GeoLocation> continuation) {
        return this.location;
    }

    @Override
    public final LocationInput getOptions() {
        return this.sourceType;
    }

    @Override
    public final boolean isGpsAvailable() {
        return false;
    }

    @Override
    public final void start() {
        // State is set to Running before the listener sees the location. With a null location, as
        // the factory passes for mocked providers, only the state changes.
        this.handleNewState(LocationReader.ReaderState.Running);
        GeoLocation locationCopy = this.location;
        if (locationCopy != null) {
            this.lastLocation = locationCopy;
            this.listener.onLocationChanged(locationCopy);
        }

    }

    @Override
    public final void stop() {
        this.handleNewState(LocationReader.ReaderState.Stopped);
    }
}
