package app.location.engine

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import app.location.LocationInput
import app.location4.hasFineLocationPermission
import bb.o_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlin.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import sb.f_2
import za.i_2
import za.p_2

class FusedLocationEngine(
    minDistanceMeters: Double,
    interval: Duration,
    accuracyPriority: app.location2.LocationReader.LocationAccuracy,
    onChangeListener: app.location2.LocationReader.LocationListener
) : LocationEngine(onChangeListener) {
    /**
     * The same value is used for the desired and the minimum interval, so updates come no faster
     * than it. For example, 5 s gives 5000 ms for both.
     */
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(interval.inWholeMilliseconds)
            .setIntervalMillis(interval.inWholeMilliseconds)
            .setMinUpdateIntervalMillis(interval.inWholeMilliseconds)
            .setMinUpdateDistanceMeters(minDistanceMeters.toFloat())
            .setPriority(
                when (accuracyPriority) {
                    app.location2.LocationReader.LocationAccuracy.High -> Priority.PRIORITY_HIGH_ACCURACY
                    app.location2.LocationReader.LocationAccuracy.Balanced -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
                    app.location2.LocationReader.LocationAccuracy.LowPower -> Priority.PRIORITY_LOW_POWER
                }
            )
            .build()

    private val requestSettings = LocationInput.FusedInput
    private val client = f_2(context)
    private val callback = EngineLocationCallback(this)

    @SuppressLint("MissingPermission")
    override suspend fun requestLocation(): Location? {
        // Throws outside runCatching, so a missing permission raises an exception instead of
        // returning null.
        require(context.hasFineLocationPermission())

        // Any failure of the lookup yields null.
        return runCatching {
            val lastLocationCall = p_2.a_2<Any, Location>()
            lastLocationCall.a = de.b_2.y
            lastLocationCall.d = 2414
            client.f(0, lastLocationCall.a()).await()
        }.getOrNull()
    }

    override val options: LocationInput
        get() = requestSettings

    override fun isGpsAvailable(): Boolean {
        // Connecting counts as available, before the first fix arrives.
        return state == app.location2.LocationReader.ReaderState.Running ||
            state == app.location2.LocationReader.ReaderState.Connecting
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        require(context.hasFineLocationPermission())
        // Set before launching, so the check after the await sees Connecting unless something
        // changed it.
        handleNewState(app.location2.LocationReader.ReaderState.Connecting)

        scope.launch {
            val response = kotlin.runCatching {
                client.h(
                    locationRequest,
                    this@FusedLocationEngine.callback,
                    requireNotNull(Looper.myLooper())
                ).await()
            }

            // If the state moved while awaiting, for example through stop(), the result is ignored
            // so a late failure cannot overwrite it.
            if (state != app.location2.LocationReader.ReaderState.Connecting) return@launch

            if (response.isFailure) handleNewState(
                app.location2.LocationReader.ReaderState.FailedToStart
            )
        }
    }

    override fun stop() {
        val listenerType = vb.e::class.java.simpleName
        val listener = callback ?: throw NullPointerException("Listener must not be null")
        o_2.g("Listener type must not be empty", listenerType)
        client.c(
            i_2.a_2(
                listener,
                listenerType
            ), 2418
        ).e(sb.i_2.v, b7.a_2.K)

        // Stopped is set right after the removal call is issued, without waiting for it to
        // complete.
        handleNewState(app.location2.LocationReader.ReaderState.Stopped)
    }
}
