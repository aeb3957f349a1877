/*
 * Position lookups that always return a Result. The altitude and height lookups return a failed
 * Result holding UnsupportedOperationException instead of throwing. Reverse geocoding wraps the
 * platform Geocoder.
 */
package app.sources

import android.location.Address
import android.location.Geocoder
import app.location.LatLng2
import app.location.engine.LocationEngine
import app.location4.geocodeLocation
import java.util.Locale

/**
 * Values looked up for a position rather than measured. No elevation or geoid service is known
 * to the app, so those lookups fail and the callers fall back to what the device measured.
 */
object SensorSource {
    fun fetchAltitude(position: LatLng2): Result<Double> =
        Result.failure(UnsupportedOperationException("No elevation service for $position"))

    fun fetchHeight(position: LatLng2): Result<Double> =
        Result.failure(UnsupportedOperationException("No geoid service for $position"))

    /**
     * Any exception becomes a failed Result, including no address found, where requireNotNull
     * throws IllegalArgumentException. Only the first address is kept.
     */
    suspend fun reverseGeocode(position: LatLng2): Result<Address> = runCatching {
        val geocoder = Geocoder(LocationEngine.context, Locale.getDefault())
        requireNotNull(geocoder.geocodeLocation(position.latitude, position.longitude)?.firstOrNull())
    }
}
