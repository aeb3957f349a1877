/*
 * Round-trip tests of the export pipeline. Two measurements are written to one GPX file and read
 * back, the same two are written to KML and checked as text, and a plain text file must fail to
 * import. Every exporter gets its own GpxKmlWriter, built on MeasurementMapper and UnitFormatter;
 * the only setting they need here is the saved distance units. Each measurement has two segments,
 * so both formats must keep the segments of one measurement together and apart from the other's.
 */
package transmitter

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.files.SettingsStore
import app.location.DistanceUnit
import app.location.LatLng2
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import app.measure2.MeasurementMapper
import app.measure2.UnitFormatter
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExportImportTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Answers getSavedTags with meters and kilometers and throws on any other method, so an export
     * that reads another setting fails the test.
     */
    private val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsStore::class.java)) { _, method, _ ->
        if (method.name == "getSavedTags") setOf(DistanceUnit.Meter, DistanceUnit.Kilometer) else throw UnsupportedOperationException(method.name)
    } as SettingsStore
    /**
     * Builds a new writer on every call, so the GPX and KML exporters do not share one.
     */
    private fun writer() = GpxKmlWriter(context, MeasurementMapper(context, UnitFormatter(context, settings)))
    private val pipeline = ExportPipeline(GpxExporter(context, writer()), KmlExporter(context, writer()))
    private val date = Instant.parse("2024-05-01T10:15:30Z")

    /**
     * The id and the name are both set to name. Both segments start at (lat, 21.0) and carry the
     * same date: the first goes 0.001 degree north, the second 0.5 degree east.
     */
    private fun measurement(name: String, lat: Double) = SavedMeasurementWithSegments(
        name, name, date, date, SyncState.NotSynced.INSTANCE,
        listOf(Segment(LatLng2(lat, 21.0), LatLng2(lat + 0.001, 21.0), date), Segment(LatLng2(lat, 21.0), LatLng2(lat, 21.5), date))
    )

    private val measurements = listOf(measurement("Field", 52.0), measurement("Road", 10.25))

    @Test
    fun gpxExportImportsBackTheSameSegments() = runBlocking {
        val file = File(context.cacheDir, "all.gpx")
        // Both measurements go into one file.
        pipeline.getExporter(LocationExporter.ExporterType.GPX).exportToFile(file, measurements)

        // A result that is not Success fails the cast with ClassCastException.
        val imported = pipeline.importFromFile(file).map { (it as LocationExporter.SyncResult.Success).measurement }
        assertEquals(listOf("Field", "Road"), imported.map { it.name })
        // Segments must come back equal and in the same order, for both measurements.
        assertEquals(measurements.map { it.segments }, imported.map { it.segments })
        assertEquals(date, imported[0].createDate)
        assertTrue(file.readText().contains("Number of segments: 2"))
    }

    @Test
    fun kmlExportHasOnePlacemarkPerMeasurementAndLonLatCoordinates() = runBlocking {
        val file = File(context.cacheDir, "all.kml")
        val exporter = pipeline.getExporter(LocationExporter.ExporterType.KML)
        exporter.exportToFile(file, measurements)

        val kml = file.readText()
        assertEquals("kml", exporter.formatName)
        // One Placemark per measurement: 2, for Field and Road.
        assertEquals(2, Regex("<Placemark>").findAll(kml).count())
        // A Placemark holds one geometry: the two segments of each go into one MultiGeometry.
        assertEquals(2, Regex("<MultiGeometry>\\s*<LineString>.*?</LineString>\\s*<LineString>.*?</LineString>\\s*</MultiGeometry>",
            RegexOption.DOT_MATCHES_ALL).findAll(kml).count())
        // KML puts longitude first. Field's first segment, from (52.0, 21.0) to (52.001, 21.0),
        // becomes "21.0,52.0" and then "21.0,52.001" on the next line.
        assertTrue(kml.contains("21.0,52.0\n21.0,52.001"))
    }

    @Test
    fun fileThatIsNotGpxIsRefused() {
        val file = File(context.cacheDir, "notes.txt").apply { writeText("plain text, not GPX") }
        // assertThrows takes a plain lambda, so the suspending import runs inside runBlocking; any
        // Exception type passes.
        assertThrows(Exception::class.java) { runBlocking { pipeline.importFromFile(file) } }
    }
}
