/*
 * Wraps the fused location provider client and drives the engine state from it. The
 * LocationRequest is built once from the constructor arguments. start registers
 * EngineLocationCallback and moves to Connecting, or to FailedToStart if the registration task
 * fails. stop removes the callback and sets Stopped, and requestLocation returns the last known
 * location or null.
 */
package app.location.engine

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import app.location.LocationInput
import app.location4.hasFineLocationPermission
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class FusedLocationEngine(
    minDistanceMeters: Double,
    interval: Long,
    accuracyPriority: app.location2.LocationReader.LocationAccuracy,
    onChangeListener: app.location2.LocationReader.LocationListener
) : LocationEngine(onChangeListener) {
    /**
     * interval is both the desired and the minimum update interval, and updates closer than
     * minDistanceMeters are filtered.
     */
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(interval)
            .setIntervalMillis(interval)
            .setMinUpdateIntervalMillis(interval)
            .setMinUpdateDistanceMeters(minDistanceMeters.toFloat())
            .setPriority(
                when (accuracyPriority) {
                    app.location2.LocationReader.LocationAccuracy.High -> Priority.PRIORITY_HIGH_ACCURACY
                    app.location2.LocationReader.LocationAccuracy.Medium -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
                    app.location2.LocationReader.LocationAccuracy.Low -> Priority.PRIORITY_LOW_POWER
                }
            )
            .build()

    private val requestSettings = LocationInput.FusedInput.INSTANCE
    private val client = LocationServices.getFusedLocationProviderClient(context)
    private val callback = EngineLocationCallback(this)

    @SuppressLint("MissingPermission")
    override suspend fun requestLocation(): Location? {
        // require throws IllegalArgumentException without fine location permission.
        require(context.hasFineLocationPermission())

        // A failed task gives null, as does a provider that has no last location.
        return runCatching { client.lastLocation.await() }.getOrNull()
    }

    override val options: LocationInput
        get() = requestSettings

    /**
     * Connecting already counts as available.
     */
    override fun isGpsAvailable(): Boolean {
        return state == app.location2.LocationReader.ReaderState.Running ||
            state == app.location2.LocationReader.ReaderState.Connecting
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        require(context.hasFineLocationPermission())
        handleNewState(app.location2.LocationReader.ReaderState.Connecting)

        scope.launch {
            val response = kotlin.runCatching {
                client.requestLocationUpdates(
                    locationRequest,
                    this@FusedLocationEngine.callback,
                    requireNotNull(Looper.myLooper())
                ).await()
            }

            // If stop or a callback changed the state while awaiting, that state is left as it is.
            if (state != app.location2.LocationReader.ReaderState.Connecting) return@launch

            if (response.isFailure) handleNewState(
                app.location2.LocationReader.ReaderState.FailedToStart
            )
        }
    }

    override fun stop() {
        // Removal is not awaited; the state becomes Stopped immediately.
        client.removeLocationUpdates(callback)

        handleNewState(app.location2.LocationReader.ReaderState.Stopped)
    }
}
