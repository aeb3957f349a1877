/*
 * GPX implementation of LocationExporter. Export and import both move their work onto the IO
 * dispatcher with withContext, and hand it to ExportFileCoroutine and ImportFileCoroutine. The
 * Context and the GpxKmlWriter given at construction are read by those coroutines and by the
 * writing lambdas they build.
 */
package transmitter;

import android.content.Context;

import app.measure.SavedMeasurementWithSegments;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GpxExporter implements LocationExporter {
    public final Context context;
    public final XmlWriter xmlWriter;
    public final String formatName = "gpx";

    public GpxExporter(Context context, GpxKmlWriter gpxKmlWriter) {
        this.context = context;
        this.xmlWriter = gpxKmlWriter;
    }

    @Override
    public final String getFormatName() {
        return this.formatName;
    }

    @Override
    public final Object exportToFile(File file, List<SavedMeasurementWithSegments> list, Continuation<? super Unit> continuation) {
        // withContext returns the COROUTINE_SUSPENDED marker when the caller must suspend. That
        // marker is passed up unchanged; any other result is replaced by Unit.
        Object result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new ExportFileCoroutine(this, file, list, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object importFromFile(File file, Continuation<? super List<? extends LocationExporter.SyncResult>> continuation) {
        // Returns the coroutine's list of per-track SyncResult entries, or the suspension marker.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new ImportFileCoroutine(this, file, null), continuation);
    }
}
