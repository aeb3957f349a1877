/*
 * Checks that `NmeaParser` reads GGA and RMC sentences, that the converter merges them into one
 * Android `Location`, and that bad input is refused. A wrong checksum gives a failed `Result`,
 * while text that is not NMEA gives null.
 */
package app.gps.nmea

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NmeaParserTest {
    private val parser = NmeaParser()

    @Test
    fun ggaAndRmcMakeOneLocation() {
        // `parseSentence` returns a nullable `Result`, so both `!!` and `getOrThrow()` are needed
        // to reach the sentence.
        val gga = parser.parseSentence(1000L,
            "\$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47")!!.getOrThrow()
            as NmeaSentence.GgaSentence
        // 4807.038 is 48° plus 7.038/60 = 48.1173.
        assertEquals(48.1173, gga.position.latitude, 1e-4)
        // 01131.000 is 11° plus 31/60 = 11.5167.
        assertEquals(11.5167, gga.position.longitude, 1e-4)
        assertEquals(545.4, gga.altitude!!, 1e-9)
        assertEquals(8, gga.satelliteInfo!!.satelliteCount)

        val rmc = parser.parseSentence(1000L,
            "\$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A")!!.getOrThrow()
            as NmeaSentence.OtherSentence
        val location = NmeaSentence.Converter.toLocation(gga, rmc)!!
        // Android's altitude is above the ellipsoid: the sea-level height plus the geoid's (46.9).
        assertEquals(592.3, location.altitude, 1e-9)
        assertEquals(545.4, androidx.core.location.LocationCompat.getMslAltitudeMeters(location), 1e-9)
        // 22.4 knots × 1852 m / 3600 s ≈ 11.52 m/s.
        assertEquals(22.4f * 1852f / 3600f, location.speed, 1e-3f)
        assertEquals(84.4f, location.bearing, 1e-3f)
    }

    /**
     * A wrong checksum gives a `Result` that is a failure, while non-NMEA text gives null.
     */
    @Test
    fun badSentenceIsRefused() {
        // checksum does not match
        assertTrue(parser.parseSentence(0L,
            "\$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*48")!!.isFailure)
        // not NMEA at all
        assertNull(parser.parseSentence(0L, "hello"))
    }
}
