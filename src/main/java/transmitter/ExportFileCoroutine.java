/*
 * Coroutine body that GpxExporter.exportToFile runs on the IO dispatcher to write a GPX file. It
 * holds the exporter, the target file and the measurement list, and rebuilds itself through create
 * each time it is started. In invokeSuspend it hands the exporter's XML writer a root named gpx,
 * together with a WriteGpxRootLambda that fills that root.
 */
package transmitter;

import app.measure.SavedMeasurementWithSegments;

import java.io.File;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.quanoria.android.apps.gps.tape.measure.model.transmitter.GpxExporter$exportToFile$2", f = "GpxExporter.kt", l = {}, m = "invokeSuspend")
public final class ExportFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GpxExporter exporter;
    public final File file;
    public final List<SavedMeasurementWithSegments> measurements;

    public ExportFileCoroutine(GpxExporter gpxExporter, File file, List<SavedMeasurementWithSegments> list, Continuation<? super ExportFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.exporter = gpxExporter;
        this.file = file;
        this.measurements = list;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create makes a fresh instance bound to the given continuation, so each run has its own
        // state rather than sharing this one's.
        return ((ExportFileCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ExportFileCoroutine(this.exporter, this.file, this.measurements, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in on resumption is rethrown before any writing starts.
        ResultKt.throwOnFailure(obj);
        // The exporter's XmlWriter is cast to GpxKmlWriter, so any other XmlWriter implementation
        // gives a ClassCastException here.
        GpxExporter exporter = this.exporter;
        ((GpxKmlWriter) exporter.xmlWriter).writeDocument(this.file, "gpx", new WriteGpxRootLambda(this.measurements, exporter));
        return Unit.INSTANCE;
    }
}
