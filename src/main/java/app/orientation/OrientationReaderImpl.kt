/*
 * Requests device orientation updates from the fused orientation provider at a 0.2 second sampling
 * period. Updates go to OrientationForwarder through a handler on the calling thread's Looper.
 * readOrientation wraps registration in a Result, so errors are returned and not thrown.
 */
package app.orientation

import android.os.Looper
import androidx.core.os.HandlerCompat
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationServices
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.tasks.await

internal class OrientationReaderImpl {
    val fusedLocationClient = LocationServices.getFusedOrientationProviderClient(
        requireNotNull(LifecycleManagerImpl.instance).appContext
    )

    val locationCallback = OrientationForwarder(this)
    var listener: OrientationListener? = null

    suspend fun readOrientation(): Result<Unit> = kotlin.runCatching {
        // 0.2 seconds gives 200000 microseconds.
        val samplingPeriodMicros = sampleInterval.inWholeMicroseconds
        require(
            samplingPeriodMicros >= 0L && samplingPeriodMicros < Long.MAX_VALUE
        ) { "Invalid interval: $samplingPeriodMicros should be greater than or equal to 0. Note: Long.MAX_VALUE is not a valid interval." }
        // Looper.myLooper must be non-null, so readOrientation must resume on a thread with a
        // Looper; otherwise a failed Result is returned.
        fusedLocationClient.requestOrientationUpdates(
            DeviceOrientationRequest.Builder(samplingPeriodMicros).build(),
            HandlerCompat.createAsync(requireNotNull(Looper.myLooper()))::post,
            locationCallback
        ).await()
        Unit
    }

    companion object {
        private val sampleInterval = .2.toDuration(DurationUnit.SECONDS)
    }
}
