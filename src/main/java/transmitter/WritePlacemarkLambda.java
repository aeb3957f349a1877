/*
 * Fills one KML Placemark for a saved measurement. It writes open and visibility flags, an HTML
 * description from GpxKmlWriter.describeMeasurement, an optional name, a TimeStamp with the
 * measurement's creation time, and one LineString per segment. The LineStrings go directly into
 * the Placemark when there is at most one segment, and otherwise into a MultiGeometry child.
 */
package transmitter;

import app.measure.SavedMeasurementWithSegments;
import app.measure.Segment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.w3c.dom.Element;

import xml.XmlHelper;

public final class WritePlacemarkLambda extends Lambda implements Function1 {
    public final KmlExporter exporter;
    public final SavedMeasurementWithSegments measurement;

    public WritePlacemarkLambda(KmlExporter kmlExporter, SavedMeasurementWithSegments savedMeasurementWithSegments) {
        super(1);
        this.exporter = kmlExporter;
        this.measurement = savedMeasurementWithSegments;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$putChild");
        XmlHelper.setChildText(element, "open", "1");
        XmlHelper.setChildText(element, "visibility", "1");
        KmlExporter kmlExporter = this.exporter;
        // The exporter's XmlWriter is cast to GpxKmlWriter so the same description text as the GPX
        // tracks is reused.
        GpxKmlWriter writer = (GpxKmlWriter) kmlExporter.xmlWriter;
        SavedMeasurementWithSegments measurement = this.measurement;
        XmlHelper.setChildText(element, "description", writer.describeMeasurement(measurement));
        String name = measurement.name;
        // A null name leaves the name element out rather than writing empty text.
        if (name != null) {
            XmlHelper.setChildText(element, "name", name);
        }
        // The TimeStamp is built inline and appended after the description and the optional name.
        Element timeStamp = element.getOwnerDocument().createElement("TimeStamp");
        element.appendChild(timeStamp);
        Intrinsics.checkNotNullParameter(timeStamp, "$this$putChild");
        kotlinx.datetime.Instant createDate = measurement.createDate;
        Intrinsics.checkNotNullParameter(createDate, "date");
        XmlHelper.setChildText(timeStamp, "when", createDate.toString());
        // Several segments are grouped in a MultiGeometry, since a Placemark holds one geometry.
        Element geometryParent = element;
        // With 3 segments, the Placemark gets one MultiGeometry holding 3 LineStrings. With 1
        // segment, the LineString sits directly in the Placemark, and with none, no geometry is
        // written.
        if (measurement.segments.size() > 1) {
            geometryParent = element.getOwnerDocument().createElement("MultiGeometry");
            element.appendChild(geometryParent);
        }
        for (Segment segment : measurement.segments) {
            // Each LineString has exactly two coordinates, start then end, separated by a newline
            // and each formatted by CoordinateFormatter.
            String coordinates = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.listOf(segment.startLatLng, segment.endLatLng), "\n", "", "", -1, "...", CoordinateFormatter.INSTANCE);
            Element lineString = element.getOwnerDocument().createElement("LineString");
            geometryParent.appendChild(lineString);
            Intrinsics.checkNotNullParameter(lineString, "$this$putChild");
            XmlHelper.setChildText(lineString, "coordinates", coordinates);
            // Each line also gets its own TimeStamp, taken from its segment's creation time.
            XmlHelper.addChild(lineString, "TimeStamp", new WriteKmlPointTimeLambda(kmlExporter, segment));
        }
        return Unit.INSTANCE;
    }
}
