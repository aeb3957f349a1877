/*
 * Builds a fresh engine for each request by matching the provider subtype, and gives every engine
 * the one listener passed at construction. Bluetooth gets the address and interval. Fused and Gps
 * get the interval, minimum distance and the provider's accuracy. Mocked gets a
 * CachedLocationEngine with no location.
 */
package app.location.engine;

import app.location2.LocationReader;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory which creates the engine matching the source of the given reader parameters.
 */
public final class LocationEngineFactory {
    public final LocationReader.LocationListener listener;

    public LocationEngineFactory(LocationReader.LocationListener onChangeListener) {
        Intrinsics.checkNotNullParameter(onChangeListener, "onChangeListener");
        this.listener = onChangeListener;
    }

    public final LocationEngine createEngine(LocationReader.LocationRequest2 readerParams) {
        Intrinsics.checkNotNullParameter(readerParams, "readerParams");
        LocationReader.LocationProvider source = readerParams.provider;
        LocationEngine engine;
        if (source instanceof LocationReader.LocationProvider.Bluetooth) {
            String address = ((LocationReader.LocationProvider.Bluetooth) source).address;
            long interval = readerParams.interval;

            // Bluetooth ignores minDistance, so a distance set on such a request has no effect.
            engine = new BluetoothLocationEngine(this.listener, address, interval);
        } else if (source instanceof LocationReader.LocationProvider.Fused) {
            long interval = readerParams.interval;
            double minDistance = readerParams.minDistance;
            LocationReader.LocationAccuracy accuracy = ((LocationReader.LocationProvider.Fused) source).accuracy;

            engine = new FusedLocationEngine(minDistance, interval, accuracy, this.listener);
        } else if (source instanceof LocationReader.LocationProvider.Gps) {
            long interval = readerParams.interval;
            double minDistance = readerParams.minDistance;
            LocationReader.LocationAccuracy accuracy = ((LocationReader.LocationProvider.Gps) source).accuracy;

            engine = new GpsLocationEngine(minDistance, interval, accuracy, this.listener);
        } else {
            // Any provider subtype beyond these four throws, so adding a subtype requires a branch
            // here.
            if (!(source instanceof LocationReader.LocationProvider.Mocked)) {
                throw new NoWhenBranchMatchedException();
            }

            // The null location means this engine only changes state on start and never delivers a
            // location.
            engine = new CachedLocationEngine(null, this.listener);
        }

        return engine;
    }
}
