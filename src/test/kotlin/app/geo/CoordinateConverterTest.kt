/*
 * Checks the text-to-coordinate converters for degrees/minutes/seconds and UTM, and that malformed
 * or out-of-range input is refused. The UTM test writes a point with `UtmConverter` and parses it
 * back to measure how well the two converters agree.
 */
package app.geo

import app.location.LatLng2
import app.location.LatLngString
import geo.utm.UtmConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoordinateConverterTest {

    @Test
    fun dmsTextIsParsedToLatitudeAndLongitude() {
        // Case-insensitive hemisphere letters and a comma as decimal separator are both accepted.
        val latLng = DmsCoordinateConverter().convert(LatLngString("N 55° 45' 18\"", "w 37° 37,5'"))
        // The latitude is 55 + 45/60 + 18/3600 = 55.755.
        assertEquals(55.755, latLng.latitude, 1e-9)
        // The longitude is 37 + 37.5/60 = 37.625, made negative by "w".
        assertEquals(-37.625, latLng.longitude, 1e-9)
    }

    @Test
    fun utmTextIsWrittenAndParsedBack() {
        // Zone 33 band T, on the central meridian (15° E), 4 649 776 m north: 42° N.
        val text = UtmConverter().convert(LatLng2(42.0, 15.0))
        assertEquals(LatLngString("33T 500000", "33T 4649776"), text)
        val latLng = UtmCoordinateConverter().convert(text)
        assertEquals(42.0, latLng.latitude, 1e-4)
        assertEquals(15.0, latLng.longitude, 1e-9)

        // Near the zone's edge the series' higher terms count (up to ~10 m); metres round to 1e-5°.
        val edge = UtmCoordinateConverter().convert(UtmConverter().convert(LatLng2(42.0, 17.9)))
        // At 17.9° E the point is 2.9° from the central meridian, so looser tolerances are used
        // than on the meridian.
        assertEquals(42.0, edge.latitude, 2e-5)
        assertEquals(17.9, edge.longitude, 2e-5)
    }

    @Test(expected = IllegalArgumentException::class)
    fun mistypedDmsIsRefused() {
        // A letter inside the minutes makes the whole input invalid.
        DmsCoordinateConverter().convert(LatLngString("N 55° 4x' 18\"", "E 37° 37'"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun latitudeOutOfRangeIsRefused() {
        // A latitude of 95° is above the 90° limit and is rejected.
        DmsCoordinateConverter().convert(LatLngString("N 95° 00'", "E 37° 37'"))
    }
}
