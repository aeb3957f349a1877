/*
 * Models the two NMEA sentence kinds the parser keeps and merges the latest of each into one
 * Android Location. Both share a position and a timestamp. The converter takes position and time
 * from GGA when it is present, adds altitude from GGA, and adds speed and bearing from RMC.
 */
package app.gps.nmea

import android.location.Location
import app.location.LatLng2
import app.location.SatelliteInfo

/**
 * The NMEA sentences the parser keeps: GGA (fix data) and RMC (position, speed, course).
 */
sealed class NmeaSentence {
    abstract val position: LatLng2
    abstract val timestamp: Long

    /** Altitude and geoid height in metres; hdop is the horizontal dilution of precision. */
    data class GgaSentence(
        override val position: LatLng2,
        val altitude: Double?,
        val geoidHeight: Double?,
        val hdop: Double?,
        val satelliteInfo: SatelliteInfo?,
        override val timestamp: Long
    ) : NmeaSentence() {
        /** The fix's horizontal dilution; lower is better. */
        val fixQuality: Double?
            get() = hdop
    }

    /** RMC: speed in knots, course in degrees from true north. */
    data class OtherSentence(
        override val position: LatLng2,
        val speed: Double?,
        val course: Double?,
        override val timestamp: Long
    ) : NmeaSentence()

    object Converter {
        /**
         * 1852 metres per nautical mile over 3600 seconds per hour is about 0.5144, so 10 knots
         * becomes about 5.14 m/s.
         */
        private const val METERS_PER_SECOND_PER_KNOT = 1852.0 / 3600.0

        /** One Location from the last GGA and RMC; the GGA position wins when both are there. */
        fun toLocation(gga: GgaSentence?, rmc: OtherSentence?): Location? {
            // With neither sentence there is nothing to place, so the result is null.
            val sentence: NmeaSentence = gga ?: rmc ?: return null
            return Location("nmea").apply {
                latitude = sentence.position.latitude
                longitude = sentence.position.longitude
                time = sentence.timestamp
                // altitude gets the sentence altitude plus the geoid height, while the MSL value
                // keeps the sentence altitude alone. For example, 100 m with a 40 m geoid gives
                // 140 and 100; a missing geoid height adds 0.
                gga?.altitude?.let { altitude = it + (gga.geoidHeight ?: 0.0); androidx.core.location.LocationCompat.setMslAltitudeMeters(this, it) }
                rmc?.speed?.let { speed = (it * METERS_PER_SECOND_PER_KNOT).toFloat() }
                rmc?.course?.let { bearing = it.toFloat() }
            }
        }
    }
}
