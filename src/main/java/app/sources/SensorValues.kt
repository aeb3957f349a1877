/*
 * Keeps one cache per reading name, and create returns the same instance for the same name. Each
 * write replaces the single sample. read returns the sample only while it is fresh and, if it has
 * coordinates, within 100 m of the position asked for. Device readings carry no coordinates, so
 * distance never rejects them.
 */
package app.sources

import android.os.SystemClock
import app.location.LatLng2
import java.util.concurrent.ConcurrentHashMap

/**
 * The newest value of one named reading (an altitude, a height), with when and where it was
 * taken, so a later read reuses it while it is fresh and near enough.
 */
class SensorValues private constructor(val name: String) {
    private class Sample(val value: Double, val coords: LatLng2?, val time: Long)

    /**
     * Volatile, so a sample written on one thread is seen by reads on another; each write replaces
     * the whole object at once.
     */
    @Volatile
    private var sample: Sample? = null

    /** A value measured by the device itself; it holds wherever the device is. No quality, no fix. */
    fun record(value: Double, quality: Double?) {
        // A null quality drops the reading and keeps the previous sample.
        if (quality != null) sample = Sample(value, null, SystemClock.elapsedRealtime())
    }

    /** A value looked up for [coords]. */
    fun write(value: Double, coords: LatLng2) {
        sample = Sample(value, coords, SystemClock.elapsedRealtime())
    }

    /** The value if it is at most [maxAgeSeconds] old and was taken near [coords], else null. */
    fun read(maxAgeSeconds: Double, coords: LatLng2): Double? {
        val last = sample ?: return null
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes. For
        // example, maxAgeSeconds 30 accepts an age of up to 30000 ms.
        if (SystemClock.elapsedRealtime() - last.time > maxAgeSeconds * 1000) return null
        if (last.coords != null && last.coords.distanceTo(coords) > MAX_DISTANCE_METERS) return null
        return last.value
    }

    /**
     * Clears the sample, so every read returns null until the next write.
     */
    fun stop() {
        sample = null
    }

    companion object {
        private const val MAX_DISTANCE_METERS = 100.0

        val instances: MutableMap<String, SensorValues> = ConcurrentHashMap()

        fun create(name: String): SensorValues = instances.getOrPut(name) { SensorValues(name) }
    }
}
