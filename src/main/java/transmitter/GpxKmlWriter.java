/*
 * Shared XML helper for the GPX and KML exporters. writeDocument builds an in-memory DOM with a
 * single root element and lets a caller-supplied function fill it. It then writes the DOM to a
 * file with two-space indentation. describeMeasurement turns a saved measurement into HTML
 * paragraphs for date, total displacement and segment count. The values come from the
 * MeasurementMapper and the labels from the Context's string resources.
 */
package transmitter;

import android.content.Context;

import model.SavedMeasurementView;
import app.measure.SavedMeasurementWithSegments;
import app.measure2.MeasurementConverter;
import app.measure2.MeasurementMapper;

import com.quanoria.android.apps.gps.tape.measure.R;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class GpxKmlWriter implements XmlWriter {
    public final Context context;
    public final MeasurementConverter statsCalculator;

    public GpxKmlWriter(Context context, MeasurementMapper measurementMapper) {
        this.context = context;
        this.statsCalculator = measurementMapper;
    }

    /**
     * fillRoot runs before serialization, so every child it adds ends up in the file. The file is
     * opened only after the tree is complete, so an exception inside fillRoot stops the call
     * before the file is touched.
     */
    public final void writeDocument(File file, String rootName, Function1<? super Element, Unit> fillRoot) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            Document newDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Intrinsics.checkNotNull(newDocument);
            Element createElement = newDocument.createElement(rootName);
            newDocument.appendChild(createElement);
            fillRoot.invoke(createElement);
            Transformer newTransformer = TransformerFactory.newInstance().newTransformer();
            // indent turns on line breaks, and the indent-amount output property sets two spaces
            // per nesting level for transformers that honor it.
            newTransformer.setOutputProperty("indent", "yes");
            newTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            newTransformer.transform(new DOMSource(newDocument), new StreamResult(file));
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, passes through sneakyThrow unchanged, so callers
            // see the original parser, transformer or IO exception.
            throw sneakyThrow(thrown);
        }
    }

    public final String describeMeasurement(SavedMeasurementWithSegments savedMeasurementWithSegments) {
        Intrinsics.checkNotNullParameter(savedMeasurementWithSegments, "savedMeasurement");
        // The field is declared as MeasurementConverter but is cast to MeasurementMapper, which is
        // the type the constructor stores.
        SavedMeasurementView detailItem = ((MeasurementMapper) this.statsCalculator).toDetailItem(savedMeasurementWithSegments);
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>(this.context.getString(R.string.date), detailItem.date);
        pairs[1] = new Pair<>(this.context.getString(R.string.totalDisplacement), detailItem.totalDisplacement);
        pairs[2] = new Pair<>(this.context.getString(R.string.numberOfSegments), detailItem.numberOfSegments);
        // Each pair becomes one line of the form label, colon, space, value. For example, a
        // segment-count label "Segments" with the value 3 gives "Segments: 3".
        Iterable iterable = CollectionsKt.listOf(pairs);
        ArrayList lines = new ArrayList<>();
        for (Pair pair : (Iterable<Pair>) iterable) {
            lines.add(pair.getFirst() + ": " + pair.getSecond());
        }
        // The lines are joined with an empty separator, and ParagraphWrapper wraps each line, so
        // "A: 1" and "B: 2" become "<p>A: 1</p><p>B: 2</p>". The limit of -1 means no truncation.
        return CollectionsKt.joinToString(lines, "", "", "", -1, "...", new ParagraphWrapper(this));
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
