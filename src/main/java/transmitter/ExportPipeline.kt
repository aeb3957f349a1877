/*
 * Picks the exporter by format, and always imports through the GPX exporter whatever the file. The
 * when covers every ExporterType, so a new type needs a branch here.
 */
package transmitter

import java.io.File

/** Chooses the exporter for a format; imports read GPX. */
class ExportPipeline(private val gpxExporter: GpxExporter, private val kmlExporter: KmlExporter) : MeasurementTransmitter {

    override fun getExporter(format: LocationExporter.ExporterType): LocationExporter = when (format) {
        LocationExporter.ExporterType.KML -> kmlExporter
        LocationExporter.ExporterType.GPX -> gpxExporter
    }

    override suspend fun importFromFile(file: File): List<LocationExporter.SyncResult> =
        gpxExporter.importFromFile(file) as List<LocationExporter.SyncResult>
}
