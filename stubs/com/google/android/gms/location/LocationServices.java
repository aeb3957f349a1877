// Stand-in for com.google.android.gms.location.LocationServices (play-services-location), kept off the class path.
// Play services is not on this host: the fused location client hands on to Android's LocationManager,
// the settings client answers from LocationManager's provider state, and the fused orientation client
// reads the rotation vector sensor through SensorManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/** Entry point to the location clients. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new LocationSettingsClient(context);
    }

    public static FusedOrientationProviderClient getFusedOrientationProviderClient(Context context) {
        return new OrientationClient(context);
    }

    /** The provider that serves a priority best: GPS for high accuracy, else the network if it is on. */
    static String providerFor(LocationManager manager, int priority) {
        // One platform provider serves each request here, whereas the real fused provider blends
        // its sources. For example, balanced priority takes the network provider while it is
        // enabled, or else gps if present.
        List<String> all = manager.getAllProviders();
        if (priority == Priority.PRIORITY_PASSIVE && all.contains(LocationManager.PASSIVE_PROVIDER)) {
            return LocationManager.PASSIVE_PROVIDER;
        }
        if (priority != Priority.PRIORITY_HIGH_ACCURACY && all.contains(LocationManager.NETWORK_PROVIDER)
                && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (all.contains(LocationManager.GPS_PROVIDER)) return LocationManager.GPS_PROVIDER;
        if (all.contains(LocationManager.NETWORK_PROVIDER)) return LocationManager.NETWORK_PROVIDER;
        return LocationManager.PASSIVE_PROVIDER;
    }
}

final class FusedLocationClient implements FusedLocationProviderClient {
    /** Registrations are per app, as with the real provider: any client instance can remove them. */
    private static final Map<LocationCallback, Forwarder> registrations = new HashMap<>();

    private final LocationManager manager;

    FusedLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (looper == null) looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        removeLocationUpdates(callback);
        String provider = LocationServices.providerFor(manager, request.getPriority());
        Forwarder forwarder = new Forwarder(callback);
        try {
            manager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(),
                    request.getMinUpdateDistanceMeters(), forwarder, looper);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        synchronized (registrations) {
            registrations.put(callback, forwarder);
        }
        if (!manager.isProviderEnabled(provider)) {
            new Handler(looper).post(() -> forwarder.onProviderDisabled(provider));
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Forwarder forwarder;
        synchronized (registrations) {
            forwarder = registrations.remove(callback);
        }
        if (forwarder != null) {
            forwarder.removed = true;
            manager.removeUpdates(forwarder);
        }
        return Tasks.forResult(null);
    }

    /** Turns LocationManager's callbacks into fused results and availability changes. */
    private static final class Forwarder implements LocationListener {
        final LocationCallback callback;
        Boolean available;
        volatile boolean removed;

        Forwarder(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (removed) return;
            if (!Boolean.TRUE.equals(available)) {
                available = true;
                callback.onLocationAvailability(new LocationAvailability(true));
            }
            // Each fix comes alone in its own result, while the real client can batch fixes
            // through maxUpdateDelay, a setting this request lacks.
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Availability comes back with the next fix.
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (removed || Boolean.FALSE.equals(available)) return;
            available = false;
            callback.onLocationAvailability(new LocationAvailability(false));
        }
    }
}

final class LocationSettingsClient implements SettingsClient {
    /** LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE: the device lacks what the request needs. */
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private final Context context;
    private final LocationManager manager;

    LocationSettingsClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean satisfied = LocationManagerCompat.isLocationEnabled(manager);
        boolean fixable = true;
        for (LocationRequest locationRequest : request.requests) {
            if (locationRequest.getPriority() == Priority.PRIORITY_PASSIVE) continue;
            String provider = LocationServices.providerFor(manager, locationRequest.getPriority());
            if (!manager.getAllProviders().contains(provider) || LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                fixable = false;
            } else if (!manager.isProviderEnabled(provider)) {
                satisfied = false;
            }
        }
        if (!fixable) {
            return Tasks.forException(new ApiException(new Status(SETTINGS_CHANGE_UNAVAILABLE, "Location settings can't be changed to meet the requirements")));
        }
        if (satisfied) return Tasks.forResult(new LocationSettingsResponse());
        // The resolution opens the system's location settings, where the user can switch location on.
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE);
        // Resolving this opens the system settings screen rather than the in-place dialog the real
        // client shows, so location may still be off afterwards; check the settings again on
        // return.
        return Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings not satisfied", resolution)));
    }
}

final class OrientationClient implements FusedOrientationProviderClient {
    /** Registrations are per app: a new request for the same listener replaces the earlier one. */
    private static final Map<DeviceOrientationListener, SensorEventListener> registrations = new HashMap<>();

    private final SensorManager sensors;

    OrientationClient(Context context) {
        sensors = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public Task<Void> requestOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) {
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "No rotation vector sensor")));
        }
        SensorEventListener sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                DeviceOrientation orientation = toOrientation(event.values);
                executor.execute(() -> listener.onDeviceOrientationChanged(orientation));
            }

            @Override
            public void onAccuracyChanged(Sensor changed, int accuracy) {
            }
        };
        synchronized (registrations) {
            SensorEventListener earlier = registrations.put(listener, sensorListener);
            if (earlier != null) sensors.unregisterListener(earlier);
        }
        sensors.registerListener(sensorListener, sensor, (int) Math.min(Integer.MAX_VALUE, request.getSamplingPeriodMicros()));
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeOrientationUpdates(DeviceOrientationListener listener) {
        SensorEventListener sensorListener;
        synchronized (registrations) {
            sensorListener = registrations.remove(listener);
        }
        if (sensorListener != null) sensors.unregisterListener(sensorListener);
        return Tasks.forResult(null);
    }

    /**
     * Heading from the rotation vector; its fifth value, when the sensor gives one, is the heading
     * accuracy in radians. Without it the error is unknown and reported as 180 degrees.
     */
    static DeviceOrientation toOrientation(float[] rotationVector) {
        float[] matrix = new float[9];
        SensorManager.getRotationMatrixFromVector(matrix, rotationVector);
        float[] angles = SensorManager.getOrientation(matrix, new float[3]);
        float heading = (float) ((Math.toDegrees(angles[0]) + 360.0) % 360.0);
        float error = rotationVector.length > 4 && rotationVector[4] >= 0
                ? (float) Math.toDegrees(rotationVector[4]) : 180f;
        return new DeviceOrientation(heading, error, Float.NaN);
    }
}
