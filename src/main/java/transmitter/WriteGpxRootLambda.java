/*
 * Fills the gpx root element passed in by GpxKmlWriter.writeDocument. It sets the GPX 1.1
 * namespace, version and creator attributes, adds a metadata element, and then adds one trk per
 * measurement. Each track receives its zero-based position in the list, which WriteTrackLambda
 * writes as the track number.
 */
package transmitter;

import app.measure.SavedMeasurementWithSegments;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.w3c.dom.Element;

import xml.XmlHelper;

public final class WriteGpxRootLambda extends Lambda implements Function1 {
    public final List<SavedMeasurementWithSegments> measurements;
    public final GpxExporter exporter;

    public WriteGpxRootLambda(List<SavedMeasurementWithSegments> list, GpxExporter gpxExporter) {
        super(1);
        this.measurements = list;
        this.exporter = gpxExporter;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$createNewDocument");
        // The namespace and version attributes together declare the document as GPX 1.1.
        XmlHelper.setAttribute(element, "xmlns", "http://www.topografix.com/GPX/1/1");
        XmlHelper.setAttribute(element, "version", "1.1");
        XmlHelper.setAttribute(element, "creator", "creator@mail.example");
        GpxExporter gpxExporter = this.exporter;
        // metadata is added before the tracks, which matches the element order of the GPX schema.
        XmlHelper.addChild(element, "metadata", new WriteMetadataLambda(gpxExporter));
        int index = 0;
        for (Object next : this.measurements) {
            int nextIndex = index + 1;
            // Index overflow guard
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            SavedMeasurementWithSegments savedMeasurementWithSegments = (SavedMeasurementWithSegments) next;
            // For measurements A, B and C, the tracks are numbered 0, 1 and 2.
            XmlHelper.addChild(element, "trk", new WriteTrackLambda(savedMeasurementWithSegments, gpxExporter, index));
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
