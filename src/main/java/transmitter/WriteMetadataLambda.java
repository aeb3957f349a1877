/*
 * Fills the GPX metadata element with a name and a time. The name is the localized measurements
 * label, read from the Context held by the exporter, and the time is the current time.
 */
package transmitter;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.w3c.dom.Element;

import xml.XmlHelper;

public final class WriteMetadataLambda extends Lambda implements Function1 {
    public final GpxExporter exporter;

    public WriteMetadataLambda(GpxExporter gpxExporter) {
        super(1);
        this.exporter = gpxExporter;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$putChild");
        GpxExporter exporter = this.exporter;
        String string = exporter.context.getString(R.string.measurements);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        XmlHelper.setChildText(element, "name", string);
        // The metadata time records when the file is written, while each track carries its own
        // creation time from WriteTrackLambda.
        kotlinx.datetime.Instant now = kotlinx.datetime.Clock.System.INSTANCE.now();
        XmlHelper.setChildText(element, "time", now.toString());
        return Unit.INSTANCE;
    }
}
