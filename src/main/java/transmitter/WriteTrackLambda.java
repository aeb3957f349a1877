/*
 * Fills one GPX trk element for a saved measurement. It writes an optional name, a description
 * from GpxKmlWriter.describeMeasurement, the track's position as number, and the creation time. It
 * then adds one trkseg per segment, each holding two trkpt elements: start first, end second.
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

public final class WriteTrackLambda extends Lambda implements Function1 {
    public final SavedMeasurementWithSegments measurement;
    public final GpxExporter exporter;
    public final int index;

    public WriteTrackLambda(SavedMeasurementWithSegments savedMeasurementWithSegments, GpxExporter gpxExporter, int index) {
        super(1);
        this.measurement = savedMeasurementWithSegments;
        this.exporter = gpxExporter;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$putChild");
        SavedMeasurementWithSegments measurement = this.measurement;
        String name = measurement.name;
        // A null name leaves the name element out.
        if (name != null) {
            XmlHelper.setChildText(element, "name", name);
        }
        GpxExporter exporter = this.exporter;
        XmlHelper.setChildText(element, "desc", ((GpxKmlWriter) exporter.xmlWriter).describeMeasurement(measurement));
        // index is the zero-based position set by WriteGpxRootLambda, so the first track is
        // written with number 0.
        XmlHelper.setChildText(element, "number", String.valueOf(this.index));
        kotlinx.datetime.Instant createDate = measurement.createDate;
        Intrinsics.checkNotNullParameter(createDate, "date");
        XmlHelper.setChildText(element, "time", createDate.toString());
        // Segments keep their list order. A measurement without segments gives a trk with no
        // trkseg, which ImportFileCoroutine reads back as an empty segment list.
        for (Segment segment : measurement.segments) {
            Element segmentElement = element.getOwnerDocument().createElement("trkseg");
            element.appendChild(segmentElement);
            Intrinsics.checkNotNullParameter(segmentElement, "$this$putChild");
            // The start point must be added before the end point, because import takes the first
            // trkpt as the start and the second as the end.
            XmlHelper.addChild(segmentElement, "trkpt", new WriteStartPointLambda(segment, exporter));
            XmlHelper.addChild(segmentElement, "trkpt", new WriteEndPointLambda(segment, exporter));
        }
        return Unit.INSTANCE;
    }
}
