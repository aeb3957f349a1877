package app.orientation

import android.os.Looper
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.tasks.await
import sb.f_2
import sb.g0_2

internal class OrientationReaderImpl {
    private val locationClient = f_2(
        requireNotNull(LifecycleManagerImpl.instance).appContext
    )

    private val listener = OrientationForwarder(this)
    var source: OrientationListener? = null

    /**
     * Any failure, including an invalid interval or a missing looper, comes back as a failed
     * Result instead of being thrown.
     */
    suspend fun readOrientation(): Result<Unit> = kotlin.runCatching {
        val samplingPeriodMicros = sampleInterval.inWholeMicroseconds
        // Only intervals from 0 up to, but not including, Long.MAX_VALUE microseconds pass. The
        // 0.2 s default is 200000.
        g0_2.a(
            "Invalid interval: $samplingPeriodMicros should be greater than or equal to 0. Note: Long.MAX_VALUE is not a valid interval.",
            samplingPeriodMicros >= 0L && samplingPeriodMicros < Long.MAX_VALUE
        )
        locationClient.g(
            vb.c_2(
                false,
                samplingPeriodMicros
            ),
            listener, requireNotNull(Looper.myLooper())
        ).await()
    }

    companion object {
        /**
         * 0.2 seconds, which is 200000 microseconds once converted above.
         */
        private val sampleInterval = .2.toDuration(DurationUnit.SECONDS)
    }
}
