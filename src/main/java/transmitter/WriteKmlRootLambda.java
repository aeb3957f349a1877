/*
 * Fills the kml root element created by GpxKmlWriter.writeDocument. It sets the KML 2.2 namespace
 * and adds one Folder, filled by WriteFolderLambda, that holds all exported measurements.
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

public final class WriteKmlRootLambda extends Lambda implements Function1 {
    public final KmlExporter exporter;
    public final List<SavedMeasurementWithSegments> measurements;

    public WriteKmlRootLambda(KmlExporter kmlExporter, List<SavedMeasurementWithSegments> list) {
        super(1);
        this.exporter = kmlExporter;
        this.measurements = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$createNewDocument");
        XmlHelper.setAttribute(element, "xmlns", "http://www.opengis.net/kml/2.2");
        // All measurements share this one Folder, so the root gets no other child here.
        XmlHelper.addChild(element, "Folder", new WriteFolderLambda(this.exporter, this.measurements));
        return Unit.INSTANCE;
    }
}
