/*
 * Checks the JSON form of the cloud measurement and segment models by decoding fixed strings,
 * reading fields back and re-encoding them. Each re-encoded string must equal its input character
 * for character, so the checks pin the snake_case key names, the key order and the explicit null
 * for a missing name.
 */
package app.measure

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudJsonTest {

    @Test
    fun measurementAndSegmentsRoundTrip() {
        // The name is written as an explicit null rather than left out, so the round-trip also
        // requires the encoder to write that null back.
        val measurementJson = """{"name":null,"create_date":"2026-01-02T03:04:05Z","edit_date":"2026-01-03T00:00:00Z","segments_id":"s1"}"""
        val measurement = Json.decodeFromString(CMeasurement.Companion.serializer(), measurementJson)
        assertNull(measurement.name)
        assertEquals("s1", measurement.segmentsId)
        // Decoding followed by encoding must give back the input exactly; renaming or reordering a
        // property, or dropping the null, breaks this equality.
        assertEquals(measurementJson, Json.encodeToString(CMeasurement.Companion.serializer(), measurement))

        val segmentsJson = """[{"start_lat_lng":{"latitude":52.5,"longitude":13.4},"end_lat_lng":{"latitude":52.6,"longitude":13.5},"create_date":"2026-01-02T03:04:05Z"}]"""
        // A list serializer wraps the element serializer, because the segments arrive as a JSON
        // array, not as a single object.
        val segments = Json.decodeFromString(ListSerializer(CSegment.Companion.serializer()), segmentsJson)
        // The zero tolerance is fine here because 13.5 is parsed and compared as the same double.
        assertEquals(13.5, segments[0].endLatLng.longitude, 0.0)
        assertEquals(segmentsJson, Json.encodeToString(ListSerializer(CSegment.Companion.serializer()), segments))
    }

    /**
     * Both dates are left out, and decoding must throw, so the date properties have to stay
     * required, with no defaults.
     */
    @Test(expected = SerializationException::class)
    fun measurementWithoutDatesIsRefused() {
        Json.decodeFromString(CMeasurement.Companion.serializer(), """{"name":"a","segments_id":"s1"}""")
    }
}
