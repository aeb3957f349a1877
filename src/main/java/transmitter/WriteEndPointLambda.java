/*
 * Fills a GPX trkpt element with a segment's end coordinate and the segment's creation time.
 * WriteTrackLambda applies it to the second point of each trkseg, after WriteStartPointLambda.
 */
package transmitter;

import app.measure.Segment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.w3c.dom.Element;

import xml.XmlHelper;

public final class WriteEndPointLambda extends Lambda implements Function1 {
    public final Segment segment;
    public final GpxExporter exporter;

    public WriteEndPointLambda(Segment segment, GpxExporter gpxExporter) {
        super(1);
        this.segment = segment;
        this.exporter = gpxExporter;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$putChild");
        Segment segment = this.segment;
        // Coordinates are written as attributes using Java's default double text, so 52.5 becomes
        // "52.5". ImportFileCoroutine reads them back from these same lat and lon attributes.
        XmlHelper.setAttribute(element, "lat", String.valueOf(segment.endLatLng.latitude));
        XmlHelper.setAttribute(element, "lon", String.valueOf(segment.endLatLng.longitude));
        kotlinx.datetime.Instant createDate = segment.createDate;
        Intrinsics.checkNotNullParameter(createDate, "date");
        // Both points of a segment carry the same time, because a segment has only one createDate.
        XmlHelper.setChildText(element, "time", createDate.toString());
        return Unit.INSTANCE;
    }
}
