/*
 * Fills a KML TimeStamp element with a segment's creation time. WritePlacemarkLambda attaches one
 * to each LineString it writes.
 */
package transmitter;

import app.measure.Segment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.w3c.dom.Element;

import xml.XmlHelper;

public final class WriteKmlPointTimeLambda extends Lambda implements Function1 {
    public final KmlExporter exporter;
    public final Segment segment;

    public WriteKmlPointTimeLambda(KmlExporter kmlExporter, Segment segment) {
        super(1);
        this.exporter = kmlExporter;
        this.segment = segment;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$putChild");
        kotlinx.datetime.Instant createDate = this.segment.createDate;
        Intrinsics.checkNotNullParameter(createDate, "date");
        // Writes the instant's toString text under when, so each line of a placemark carries its
        // own segment's time rather than the placemark's time.
        XmlHelper.setChildText(element, "when", createDate.toString());
        return Unit.INSTANCE;
    }
}
