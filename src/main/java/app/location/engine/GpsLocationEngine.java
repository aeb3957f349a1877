/*
 * Reads locations from the platform gps provider and feeds them to the shared engine state
 * machine. The constructor validates the interval, distance and accuracy and builds one
 * LocationRequestCompat, which start registers on the calling thread's Looper. This object is
 * itself the listener, so provider callbacks come back through onLocationChanged and
 * onProviderEnabled or onProviderDisabled. An enabled provider maps to Running, a disabled one to
 * Connecting and a missing one to FailedToStart. Fine location permission is required for start
 * and requestLocation.
 */
package app.location.engine;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.location.LocationRequestCompat;
import androidx.core.util.Preconditions;
import app.location.LocationInput;
import app.location2.LocationReader;
import app.location4.LocationUtils;
import java.util.List;
import java.util.Locale;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Location engine which reads locations of the "gps" provider through [locationManager].
 */
public final class GpsLocationEngine extends LocationEngine implements LocationListenerCompat {
    public final LocationManager locationManager;
    public final String provider;
    public final LocationRequestCompat request;
    public final LocationInput.GpsInput sourceType;

    public GpsLocationEngine(double minUpdateDistanceMeters, long updateInterval, LocationReader.LocationAccuracy accuracy, LocationReader.LocationListener onChangeListener) {
        super(onChangeListener);
        Intrinsics.checkNotNullParameter(onChangeListener, "onChangeListener");
        Intrinsics.checkNotNullParameter(accuracy, "accuracy");

        int quality;
        // The accuracy's ordinal picks one of three quality codes, exactly the values the quality
        // check below accepts. A new accuracy constant therefore needs both a case here and a
        // matching accepted code.
        switch (accuracy.ordinal()) {
            case 0:
                quality = 100;
                break;
            case 1:
                quality = 102;
                break;
            case 2:
                quality = 104;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // A negative updateInterval throws here. The same value serves as both the interval and
        // the minimum update interval.
        Preconditions.checkArgumentInRange(updateInterval, 0L, Long.MAX_VALUE, "intervalMillis");
        long interval = updateInterval;
        Preconditions.checkArgumentInRange(interval, 0L, Long.MAX_VALUE, "intervalMillis");
        long minUpdateInterval = updateInterval;
        Preconditions.checkArgumentInRange(minUpdateInterval, 0L, Long.MAX_VALUE, "minUpdateIntervalMillis");

        float minUpdateDistance = (float) minUpdateDistanceMeters;

        // The double is narrowed to float first. A negative value fails the low check, and a value
        // beyond float range, such as 1e40, becomes Infinity and fails the high check.
        if (minUpdateDistance < 0.0f) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%f, %f] (too low)", "minUpdateDistanceMeters", 0.0f, Float.MAX_VALUE));
        } else if (minUpdateDistance > Float.MAX_VALUE) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%f, %f] (too high)", "minUpdateDistanceMeters", 0.0f, Float.MAX_VALUE));
        } else {
            boolean validQuality;
            if (quality != 104 && quality != 102 && quality != 100) {
                validQuality = false;
            } else {
                validQuality = true;
            }

            Object[] formatArgs = new Object[]{quality};
            if (!validQuality) {
                String format = String.format("quality must be a defined QUALITY constant, not %d", formatArgs);
                throw new IllegalArgumentException(format);
            }

            Preconditions.checkState(!(interval == Long.MAX_VALUE && minUpdateInterval == -1L), "passive location requests must have an explicit minimum update interval");
            // Both inputs equal updateInterval, so the minimum is that value: 5000 ms gives an
            // interval and a minimum update interval of 5000 ms each.
            long minUpdateIntervalMillis = Math.min(minUpdateInterval, interval);
            request = new LocationRequestCompat.Builder(interval).setQuality(quality).setMinUpdateIntervalMillis(minUpdateIntervalMillis).setMinUpdateDistanceMeters(minUpdateDistance).build();

            // The location manager comes from the context LocationEngine supplies. A missing
            // service fails construction instead of leaving a null field.
            Object service = ContextCompat.getSystemService(LocationEngine.getContext(), LocationManager.class);
            if (service == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            this.locationManager = (LocationManager) service;
            this.provider = "gps";
            sourceType = LocationInput.GpsInput.INSTANCE;
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public final Object requestLocation(Continuation<? super Location> continuation) {
        // Missing fine location permission throws out of this method. Every other failure, a
        // missing provider or no last known fix, is caught below and becomes a null result.
        if (!LocationUtils.hasFineLocationPermission(LocationEngine.getContext())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {
            String provider = this.provider;
            LocationManager locationManager = this.locationManager;

            Object lastLocation;
            try {
                if (!LocationManagerCompat.hasProvider(locationManager, provider)) {
                    throw new IllegalArgumentException("No provider".toString());
                }

                lastLocation = locationManager.getLastKnownLocation(provider);
                if (lastLocation == null) {
                    throw new IllegalArgumentException("No last location".toString());
                }
            } catch (Throwable error) {
                lastLocation = null;
            }

            // Returns the cached last fix at once, without suspending or asking the provider for a
            // new one.
            return lastLocation;
        }
    }

    @Override
    public final LocationInput getOptions() {
        return sourceType;
    }

    @Override
    public final boolean isGpsAvailable() {
        LocationReader.ReaderState currentState = this.state;
        // Connecting counts as available, so this stays true while the provider is merely
        // disabled; any other state gives false.
        return currentState == LocationReader.ReaderState.Running || currentState == LocationReader.ReaderState.Connecting;
    }

    @Override
    public final void onFlushComplete(int requestCode) {
    }

    @Override
    public final void onLocationChanged(List locations) {
        // A batch is split into single locations and forwarded in list order, so each one passes
        // the Stopped check separately.
        int index = 0;

        for (int size = locations.size(); index < size; ++index) {
            this.onLocationChanged((Location) locations.get(index));
        }

    }

    @Override
    public final void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        if (this.state == LocationReader.ReaderState.Stopped) {
            return;
        }

        this.handleNewLocation(location);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Both enable and disable recheck the provider instead of trusting which callback fired,
        // so the reported state follows isProviderEnabled at that moment.
        this.updateState();
    }

    @Override
    public final void onProviderDisabled(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.updateState();
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void start() {
        if (!LocationUtils.hasFineLocationPermission(LocationEngine.getContext())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // A device without a gps provider reports FailedToStart and registers nothing, while
        // missing permission throws instead.
        if (!LocationManagerCompat.hasProvider(this.locationManager, this.provider)) {
            this.handleNewState(LocationReader.ReaderState.FailedToStart);
            return;
        }

        LocationManager manager = this.locationManager;
        String providerName = this.provider;
        // Updates are delivered on the calling thread's Looper, so start has to run on a thread
        // that has one; otherwise it throws before registering.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            LocationManagerCompat.requestLocationUpdates(manager, providerName, this.request, this, looper);

            // Sets the first state right away from the current enabled flag rather than waiting
            // for a provider callback.
            this.updateState();
        }
    }

    /**
     * Stops engine from receiving data from the provider.
     */
    @Override
    public final void stop() {
        LocationManager manager = this.locationManager;
        // The listener is removed before Stopped is reported. Location callbacks already queued
        // are then dropped by the Stopped check in onLocationChanged.
        LocationManagerCompat.removeUpdates(manager, this);
        this.handleNewState(LocationReader.ReaderState.Stopped);
    }

    /**
     * Fires [Running] when the provider is enabled, [Connecting] otherwise.
     */
    public final void updateState() {
        this.handleNewState(!this.locationManager.isProviderEnabled(this.provider) ? LocationReader.ReaderState.Connecting : LocationReader.ReaderState.Running);
    }
}
