/*
 * Converts location data for the rest of the app: number formatting, cached altitude and
 * ellipsoid-height lookups for a coordinate, reverse geocoding across Android versions, and
 * mapping platform objects into app models. Both height lookups follow one pattern: read the named
 * SensorValues cache, fetch from SensorSource on a miss, write successes back, and after a failed
 * fetch try a second cache read with a larger argument.
 */
package app.location4

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import app.location.LatLng2
import app.location.LocationInput
import app.location.PostalAddress
import app.location.SatelliteInfo
import app.sources.SensorSource
import app.sources.SensorValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * NaN and both infinities become null, so callers get a usable number or nothing; e.g. Double.NaN
 * yields null.
 */
internal fun Number.toFiniteDouble(): Double? {
    val value = toDouble()
    return value.takeIf { it.isFinite() }
}

/**
 * Locale.US keeps the decimal point a dot whatever the device locale; e.g. 3.14159.decimal(2)
 * gives "3.14".
 */
internal fun Double.decimal(digits: Int): String =
    String.format(Locale.US, "%1$.${digits}f", this)

/**
 * A failed fetch returns its error only if the second cache read, with the larger 40.0 argument,
 * also finds nothing.
 */
internal suspend fun LatLng2.getAltitudeApi(): Result<Double> {
    val altitudeCache = SensorValues.create("altitude")
    val cacheTimeMs = 20.0
    val values1 = altitudeCache.read(cacheTimeMs, this)

    return when {
        values1 != null -> Result.success(values1.toDouble())

        else -> {
            val altitudeValue = SensorSource.fetchAltitude(this)

            if (altitudeValue.isSuccess)
                altitudeCache.write(altitudeValue.getOrThrow(), coords = this)

            if (altitudeValue.isFailure) {
                val expiredCache = altitudeCache.read(40.toDouble(), this)
                if (expiredCache != null)
                    return Result.success(expiredCache.toDouble())
            }

            altitudeValue
        }
    }
}

/**
 * Same flow as getAltitudeApi with other limits: 1000.0 for the first read, 10000.0 for the
 * fallback read after a failed fetch.
 */
internal suspend fun LatLng2.getHeightAboveWS84Ellipsoid(): Result<Double> {
    val heightCache = SensorValues.create("heightAboveWS84Ellipsoid")
    val cacheTimeMs = 1000.0
    val values1 = heightCache.read(cacheTimeMs, this)

    return when {
        values1 != null -> Result.success(values1.toDouble())

        else -> {
            val heightValue = SensorSource.fetchHeight(this)

            if (heightValue.isSuccess) {
                heightCache.write(heightValue.getOrThrow(), coords = this)
            }

            if (heightValue.isFailure) {
                val expiredCache = heightCache.read(10_000.toDouble(), this)
                if (expiredCache != null)
                    return Result.success(expiredCache.toDouble())
            }

            heightValue
        }
    }
}

internal suspend fun Geocoder.geocodeLocation(
    latitude: Double,
    longitude: Double
): List<Address>? {
    // From Android 13 the callback form is bridged into the coroutine; older versions run the
    // blocking call on the IO dispatcher so the caller's thread is not held. Both ask for at most
    // one result.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        suspendCancellableCoroutine<List<Address>> { continuation ->
            getFromLocation(latitude, longitude, 1, GeocodeResultListener(continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            @Suppress("DEPRECATION", "BlockingMethodInNonBlockingContext")
            getFromLocation(latitude, longitude, 1)
        }
    }
}

internal suspend fun LatLng2.toAddress() =
    SensorSource.reverseGeocode(this).map { it.toAddressModel() }

/**
 * The original Address is passed as the last argument, beside the extracted fields.
 */
internal fun Address.toAddressModel(): PostalAddress {
    return PostalAddress(
        countryName,
        adminArea,
        locality,
        postalCode,
        thoroughfare,
        subThoroughfare,
        this,
    )
}

internal suspend fun Location.runLocationFlow(
    locationUpdates: LocationInput,
    satelliteInfo: SatelliteInfo?
) = coroutineScope {
    toMLocationCoroutine(null, this@runLocationFlow, locationUpdates, satelliteInfo)
}

/**
 * Any exception thrown while building LatLng2 becomes a failure Result instead of propagating.
 */
internal fun Location.toCoordinate(): Result<LatLng2> {
    return runCatching { LatLng2(latitude, longitude) }
}
