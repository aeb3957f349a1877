/*
 * Builds a GeoLocation from an Android Location fix by starting three async children in the
 * caller's scope: an altitude from `getAltitudeApi`, an address, and an altitude derived from the
 * fix. The flags on the reader's `callbacks` decide whether each child does any work. The function
 * awaits all three children while it builds the result, so it returns only after they finish.
 * Speed and bearing are copied straight from the fix.
 */
package app.location4

import android.location.Address
import android.location.Location
import androidx.core.location.LocationCompat
import app.location.Coordinate
import app.location.GeoLocation
import app.location.LatLng2
import app.location.LocationInput
import app.location.Measurement
import app.location.SatelliteInfo
import app.location2.LocationReaderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.datetime.Instant

internal suspend fun CoroutineScope.toMLocationCoroutine(
    address: Address?,
    location: Location,
    locationType: LocationInput,
    satelliteInfo: SatelliteInfo?
): GeoLocation {
    // `requireNotNull` throws before any child starts when no reader instance is set.
    val locationReader = requireNotNull(LocationReaderImpl.instance)
    val position = LatLng2(location.latitude, location.longitude)
    val callbacks =  locationReader.callbacks
    val altitudeApi = async {
        if (!callbacks.altitudeApi) {
            null
        } else {
            position.getAltitudeApi()
        }
    }
    val addressModel = async {
        if (!callbacks.address) {
            null
        } else {
            // A supplied Address is converted directly, and only a missing one triggers a lookup
            // by position, where a failed lookup becomes null.
            when (address) {
                null -> position.toAddress().getOrNull()
                else -> address.toAddressModel()
            }
        }
    }
    val altitude = async {
        fun calculateSeaLevelAltitude(): Measurement? {
            val altitude = (if (LocationCompat.hasMslAltitude(location)) {
                LocationCompat.getMslAltitudeMeters(location).toFiniteDouble()
            } else {
                null
            }) ?: return null
            val accuracy = if (LocationCompat.hasMslAltitudeAccuracy(location)) {
                LocationCompat.getMslAltitudeAccuracyMeters(location).toFiniteDouble()
            } else {
                null
            }
            return Measurement(
                value = altitude,
                accuracy = accuracy
            )
        }

        fun calculateWgs84Altitude(): Measurement? {
            val altitude = (if (location.hasAltitude()) location.altitude.toFiniteDouble() else null)
                ?: return null
            val accuracy = if (LocationCompat.hasVerticalAccuracy(location)) {
                LocationCompat.getVerticalAccuracyMeters(location).toFiniteDouble()
            } else {
                null
            }
            return Measurement(
                value = altitude,
                accuracy = accuracy
            )
        }

        // The fix's own altitude is read first, so no lookup runs when the fix has none; e.g. an
        // altitude of 120 m and a looked-up value of 45 gives 75 m, keeping the fix's vertical
        // accuracy.
        suspend fun calculateHeightAboveWgs84Ellipsoid(): Measurement? {
            val wgs = calculateWgs84Altitude() ?: return null
            if (!callbacks.altitude) return null
            val wgs84 = position.getHeightAboveWS84Ellipsoid().getOrNull()
                ?: return null
            return Measurement(
                value = wgs.value - wgs84,
                accuracy = wgs.accuracy
            )
        }

        // An MSL altitude on the fix wins, and the derived value is computed only when that gives
        // null.
        calculateSeaLevelAltitude()
            ?: calculateHeightAboveWgs84Ellipsoid()
    }
    return GeoLocation(
        Coordinate(
            position,
            Instant.fromEpochMilliseconds(location.time),
            if (location.hasAccuracy()) location.accuracy.toFiniteDouble() else null,
            locationType
        ),
        altitude.await(),
        altitudeApi.await()?.getOrNull(),
        (if (location.hasSpeed()) location.speed.toFiniteDouble() else null)?.let {
            Measurement(
                value = it,
                accuracy = if (LocationCompat.hasSpeedAccuracy(location)) {
                    LocationCompat.getSpeedAccuracyMetersPerSecond(location).toFiniteDouble()
                } else {
                    null
                }
            )
        },
        (if (location.hasBearing()) location.bearing.toFiniteDouble() else null)?.let {
            Measurement(
                value = it,
                accuracy = if (LocationCompat.hasBearingAccuracy(location)) {
                    LocationCompat.getBearingAccuracyDegrees(location).toFiniteDouble()
                } else {
                    null
                }
            )
        },
        addressModel.await(),
        satelliteInfo,
        location
    )
}
