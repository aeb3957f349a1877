/*
 * Fills a GPX trkpt element with a segment's start coordinate and creation time. WriteTrackLambda
 * applies it to the first point of each trkseg.
 */
package transmitter;

import app.measure.Segment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.w3c.dom.Element;

import xml.XmlHelper;

public final class WriteStartPointLambda extends Lambda implements Function1 {
    public final Segment segment;
    public final GpxExporter exporter;

    public WriteStartPointLambda(Segment segment, GpxExporter gpxExporter) {
        super(1);
        this.segment = segment;
        this.exporter = gpxExporter;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$putChild");
        Segment segment = this.segment;
        // ImportFileCoroutine reads the first trkpt of a segment as its start and takes that
        // point's time as the segment date. Writing the start point first therefore keeps the data
        // in order across an export and re-import.
        XmlHelper.setAttribute(element, "lat", String.valueOf(segment.startLatLng.latitude));
        XmlHelper.setAttribute(element, "lon", String.valueOf(segment.startLatLng.longitude));
        kotlinx.datetime.Instant createDate = segment.createDate;
        Intrinsics.checkNotNullParameter(createDate, "date");
        // The instant's toString form is the text that ImportFileCoroutine parses back with
        // Instant.parse.
        XmlHelper.setChildText(element, "time", createDate.toString());
        return Unit.INSTANCE;
    }
}
