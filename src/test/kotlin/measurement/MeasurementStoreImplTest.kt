package measurement

import app.location.LatLng2
import app.measure.SegmentPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasurementStoreImplTest {

    @Test
    fun twoPointsMakeASegmentAndPointsUnderOneMetreAreRefused() {
        val store = MeasurementStoreImpl()
        var changes = 0
        store.addListener { changes++ }

        assertTrue(store.addPoint(LatLng2(52.0, 21.0)))
        assertFalse(store.addPoint(LatLng2(52.000001, 21.0)))
        assertTrue(store.addPoint(LatLng2(52.001, 21.0)))

        val segment = store.state.segments.single()
        assertEquals(111.0, segment.startLatLng.distanceTo(segment.endLatLng), 1.0)
        assertEquals(null, store.state.currentPoint)
        assertEquals(2, changes)
        assertTrue(store.hasChanges())

        store.replaceSegment(SegmentPoint(segment, false), LatLng2(52.002, 21.0))
        assertEquals(LatLng2(52.002, 21.0), store.state.segments.single().endLatLng)

        store.clear()
        assertTrue(store.state.segments.isEmpty())
        assertFalse(store.hasChanges())
    }
}
