package app.location2

import app.location.GeoLocation

/**
 * Reads the device position through one engine at a time, chosen by [LocationRequest2.provider],
 * and hands fixes and state changes to its listeners.
 */
interface LocationReader {
    val state: ReaderState
    val lastLocation: GeoLocation?

    fun refresh()
    fun invalidate()
    fun addListener(onChangeListener: LocationListener)
    fun removeListener(onChangeListener: LocationListener)
    fun setReaderParams(readerParams: LocationRequest2)

    /** The newest fix, or null when location permission is missing. */
    suspend fun requestLatestLocation(): GeoLocation?

    enum class ReaderState { Stopped, Connecting, Running, FailedToStart, NoPermission, NoBackgroundPermission }

    interface LocationListener {
        fun onLocationChanged(location: GeoLocation)
        fun onStateChanged(state: ReaderState)
    }

    /** Declaration order matters: engines and the interval follow the ordinal. */
    enum class LocationAccuracy { High, Medium, Low }

    sealed class LocationProvider {
        open fun requiresFineLocation(): Boolean = true
        open fun requiresBluetooth(): Boolean = false

        data class Fused(@JvmField val accuracy: LocationAccuracy) : LocationProvider()
        data class Gps(@JvmField val accuracy: LocationAccuracy) : LocationProvider()

        /** An external receiver, found among the bonded devices by its name. */
        data class Bluetooth(@JvmField val address: String) : LocationProvider() {
            override fun requiresFineLocation() = false
            override fun requiresBluetooth() = true
        }

        /** A fixed location instead of a sensor. */
        data object Mocked : LocationProvider() {
            override fun requiresFineLocation() = false
        }
    }

    /**
     * @param interval time between updates in milliseconds
     * @param minDistance metres the device must move before the next update
     */
    data class LocationRequest2 @JvmOverloads constructor(
        @JvmField val provider: LocationProvider,
        @JvmField val interval: Long,
        @JvmField val minDistance: Double = 0.0,
        @JvmField val backgroundEnabled: Boolean = false
    ) {
        /** The two intervals under the names the reader's report gives them. */
        val minTimeInterval get() = interval
        val minDistanceInterval get() = minDistance
    }

    /** Which extra values each fix is enriched with. */
    class Options(
        val altitudeApi: Boolean = false,
        val address: Boolean = true,
        val altitude: Boolean = true
    )
}

/** The newest fix under the name the map calls. */
fun LocationReader.getLastLocation() = lastLocation
