package app.geo

import app.location.LatLngString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoordinateConverterTest {

    @Test
    fun dmsTextIsParsedToLatitudeAndLongitude() {
        val latLng = DmsCoordinateConverter().convert(LatLngString("N 55° 45' 18\"", "w 37° 37,5'"))
        assertEquals(55.755, latLng.latitude, 1e-9)
        assertEquals(-37.625, latLng.longitude, 1e-9)
    }

    @Test
    fun utmTextIsParsedToLatitudeAndLongitude() {
        // Zone 33 band T, on the central meridian (15° E), 4 649 776 m north: 42° N.
        val latLng = UtmCoordinateConverter().convert(LatLngString("33T 500000", "4649776"))
        assertEquals(42.0, latLng.latitude, 1e-4)
        assertEquals(15.0, latLng.longitude, 1e-9)
    }

    @Test(expected = IllegalArgumentException::class)
    fun mistypedDmsIsRefused() {
        DmsCoordinateConverter().convert(LatLngString("N 55° 4x' 18\"", "E 37° 37'"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun latitudeOutOfRangeIsRefused() {
        DmsCoordinateConverter().convert(LatLngString("N 95° 00'", "E 37° 37'"))
    }
}
