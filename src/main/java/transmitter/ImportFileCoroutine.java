/*
 * Coroutine body behind GpxExporter.importFromFile. It parses a GPX file and turns each trk
 * element into a SavedMeasurementWithSegments. Each trkseg becomes one Segment, built from its
 * first two trkpt elements and the first point's time. Tracks are converted one by one, and each
 * yields one SyncResult in document order: Success with the new measurement, or Failure with the
 * error. Errors that affect the whole file are not caught per track and leave invokeSuspend.
 */
package transmitter;

import app.location.LatLng2;
import app.measure.SavedMeasurementWithSegments;
import app.measure.Segment;
import app.measure.SyncState;

import java.time.Clock;
import java.time.Instant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import xml.XmlHelper;

@DebugMetadata(c = "com.quanoria.android.apps.gps.tape.measure.model.transmitter.GpxExporter$importFromFile$2", f = "GpxExporter.kt", l = {}, m = "invokeSuspend")
public final class ImportFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GpxExporter exporter;
    public final File file;

    public ImportFileCoroutine(GpxExporter gpxExporter, File file, Continuation<? super ImportFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.exporter = gpxExporter;
        this.file = file;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs through create, so the work uses a fresh instance tied to the caller's
        // continuation.
        return ((ImportFileCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ImportFileCoroutine(this.exporter, this.file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failure delivered on resumption is rethrown before the file is read.
            ResultKt.throwOnFailure(obj);
            File file = this.file;
            Intrinsics.checkNotNullParameter(file, "file");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Imported files come from outside the app, so external entities stay unresolved
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // Not every parser supports these features
            }
            // Entity references are kept as reference nodes instead of being replaced by their
            // text.
            factory.setExpandEntityReferences(false);
            // A malformed or unreadable file throws here, outside the per-track handling, so the
            // whole import fails instead of returning entries.
            Element documentElement = factory.newDocumentBuilder().parse(file).getDocumentElement();
            Intrinsics.checkNotNullExpressionValue(documentElement, "getDocumentElement(...)");
            Iterable tracks = XmlHelper.findElements(documentElement, "trk", true);
            // If no track elements are found, the loop never runs and an empty list is returned.
            ArrayList results = new ArrayList<>();
            // Each track is parsed on its own, so a broken track becomes a failure entry
            for (Node track : (Iterable<Node>) tracks) {
                Object measurement;
                try {
                    String name = XmlHelper.getChildText(track, "name");
                    // A missing track time falls back to the current UTC instant. A time that is
                    // present must be accepted by java.time.Instant.parse, otherwise this track
                    // becomes a failure entry.
                    String time = XmlHelper.getChildText(track, "time");
                    kotlinx.datetime.Instant createDate;
                    if (time != null) {
                        createDate = new kotlinx.datetime.Instant(Instant.parse(time));
                    } else {
                        Instant instant = Clock.systemUTC().instant();
                        Intrinsics.checkNotNullExpressionValue(instant, "instant(...)");
                        createDate = new kotlinx.datetime.Instant(instant);
                    }
                    Iterable segmentNodes = XmlHelper.findElements(track, "trkseg", false);
                    ArrayList<Segment> segments = new ArrayList<>();
                    for (Node segmentNode : (Iterable<Node>) segmentNodes) {
                        // Only the first two points of a segment are read and any further points
                        // are ignored. A segment with fewer than two points throws from get, which
                        // fails the whole track.
                        List points = XmlHelper.findElements(segmentNode, "trkpt", false);
                        Node start = (Node) points.get(0);
                        Node end = (Node) points.get(1);
                        // The segment date comes from the start point's time, with the same
                        // current-time fallback as the track.
                        String pointTime = XmlHelper.getChildText(start, "time");
                        kotlinx.datetime.Instant segmentDate;
                        if (pointTime != null) {
                            segmentDate = new kotlinx.datetime.Instant(Instant.parse(pointTime));
                        } else {
                            Instant instant = Clock.systemUTC().instant();
                            Intrinsics.checkNotNullExpressionValue(instant, "instant(...)");
                            segmentDate = new kotlinx.datetime.Instant(instant);
                        }
                        // The lat and lon attributes are parsed as doubles. A value that does not
                        // parse throws and fails this track.
                        double startLatitude = Double.parseDouble(XmlHelper.getAttribute(start, "lat"));
                        double startLongitude = Double.parseDouble(XmlHelper.getAttribute(start, "lon"));
                        LatLng2 startLatLng = new LatLng2(startLatitude, startLongitude);
                        double endLatitude = Double.parseDouble(XmlHelper.getAttribute(end, "lat"));
                        double endLongitude = Double.parseDouble(XmlHelper.getAttribute(end, "lon"));
                        LatLng2 endLatLng = new LatLng2(endLatitude, endLongitude);
                        segments.add(new Segment(startLatLng, endLatLng, segmentDate));
                    }
                    // Each imported track gets a new random id and starts as NotSynced. The same
                    // createDate instant is passed for both date arguments.
                    String id = UUID.randomUUID().toString();
                    SyncState.NotSynced syncState = SyncState.NotSynced.INSTANCE;
                    Intrinsics.checkNotNull(id);
                    measurement = new SavedMeasurementWithSegments(id, name, createDate, createDate, syncState, segments);
                } catch (Throwable error) {
                    // Any error while converting this track is wrapped as a Result failure, so the
                    // loop goes on with the next track.
                    measurement = ResultKt.createFailure(error);
                }
                // Turns the Result-style value into a SyncResult: Success carries the measurement,
                // and Failure carries the stored exception.
                boolean failed = measurement instanceof kotlin.Result.Failure;
                LocationExporter.SyncResult syncResult;
                if (!failed) {
                    if (failed) {
                        measurement = null;
                    }
                    if (measurement == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    syncResult = new LocationExporter.SyncResult.Success((SavedMeasurementWithSegments) measurement);
                } else {
                    Throwable error = ((kotlin.Result.Failure) measurement).exception;
                    if (error == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    syncResult = new LocationExporter.SyncResult.Failure(error);
                }
                // Entries are added in track order, so an entry's index in the list matches its
                // trk element's position in the file.
                results.add(syncResult);
            }
            return results;
        } catch (Throwable thrown) {
            // Errors outside the per-track block, such as parser setup or file parsing, leave
            // through sneakyThrow unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
