/*
 * Fills the Folder's KML TimeStamp with the current system time at the moment the export runs.
 */
package transmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.w3c.dom.Element;

import xml.XmlHelper;

public final class WriteKmlStartTimeLambda extends Lambda implements Function1 {
    public final KmlExporter exporter;

    public WriteKmlStartTimeLambda(KmlExporter kmlExporter) {
        super(1);
        this.exporter = kmlExporter;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$putChild");
        // The clock is read on each invoke, so the value is when the folder is built, not when the
        // exporter was created. The instant's toString gives ISO-8601 text.
        kotlinx.datetime.Instant now = kotlinx.datetime.Clock.System.INSTANCE.now();
        XmlHelper.setChildText(element, "when", now.toString());
        return Unit.INSTANCE;
    }
}
