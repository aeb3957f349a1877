/*
 * Fills the KML Folder under the root element. It marks the folder open and visible, names it with
 * the localized measurements label and stamps it with the export time. It then adds one Placemark
 * per measurement, in list order.
 */
package transmitter;

import app.measure.SavedMeasurementWithSegments;

import com.quanoria.android.apps.gps.tape.measure.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.w3c.dom.Element;

import xml.XmlHelper;

public final class WriteFolderLambda extends Lambda implements Function1 {
    public final KmlExporter exporter;
    public final List<SavedMeasurementWithSegments> measurements;

    public WriteFolderLambda(KmlExporter kmlExporter, List<SavedMeasurementWithSegments> list) {
        super(1);
        this.exporter = kmlExporter;
        this.measurements = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Element element = (Element) obj;
        Intrinsics.checkNotNullParameter(element, "$this$putChild");
        // KML uses 1 for true in open and visibility, so the folder is shown expanded and visible.
        XmlHelper.setChildText(element, "open", "1");
        XmlHelper.setChildText(element, "visibility", "1");
        KmlExporter kmlExporter = this.exporter;
        String string = kmlExporter.context.getString(R.string.measurements);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        XmlHelper.setChildText(element, "name", string);
        // The folder's TimeStamp is the time of the export, not the time of any measurement.
        XmlHelper.addChild(element, "TimeStamp", new WriteKmlStartTimeLambda(kmlExporter));
        // An empty list gives a folder that holds only its flags, name and timestamp.
        for (SavedMeasurementWithSegments savedMeasurementWithSegments : this.measurements) {
            XmlHelper.addChild(element, "Placemark", new WritePlacemarkLambda(kmlExporter, savedMeasurementWithSegments));
        }
        return Unit.INSTANCE;
    }
}
