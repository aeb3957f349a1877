/*
 * Exports saved measurements as KML and refuses KML import. exportToFile moves to the IO
 * dispatcher and has the GpxKmlWriter write a document with root tag "kml" into the file, filling
 * the root through WriteKmlRootLambda built from this exporter and the list.
 */
package transmitter

import android.content.Context
import app.measure.SavedMeasurementWithSegments
import java.io.File
import org.w3c.dom.Element
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** KML 2.2 exporter: one Placemark per measurement, one LineString per segment. */
class KmlExporter(@JvmField val context: Context, gpxKmlWriter: GpxKmlWriter) : LocationExporter {
    @JvmField
    val xmlWriter: XmlWriter = gpxKmlWriter

    override fun getFormatName() = "kml"

    override suspend fun exportToFile(file: File, list: List<SavedMeasurementWithSegments>) =
        withContext(Dispatchers.IO) {
            // XmlWriter declares no methods, so the field is cast back to GpxKmlWriter. The cast
            // always holds, because the field is a val taken from the constructor's GpxKmlWriter.
            @Suppress("UNCHECKED_CAST")
            (xmlWriter as GpxKmlWriter).writeDocument(file, "kml", WriteKmlRootLambda(this@KmlExporter, list) as (Element) -> Unit)
        }

    /** The app reads GPX only; a KML file is refused. */
    override suspend fun importFromFile(file: File): List<LocationExporter.SyncResult> =
        throw UnsupportedOperationException("KML import is not supported")
}
