/*
 * Declares the exporter contract in the shape Kotlin suspend functions take on the JVM.
 * exportToFile and importFromFile each take a trailing Continuation and return Object, so
 * KmlExporter's suspend overrides implement them. Import gives one SyncResult per track: Success
 * holds the measurement and Failure holds the error. ExporterType lists the two formats.
 */
package transmitter;

import app.measure.SavedMeasurementWithSegments;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes saved measurements to a file in one format and reads them back.
 */
public interface LocationExporter {
    String getFormatName();

    Object exportToFile(File file, List<SavedMeasurementWithSegments> list, Continuation<? super Unit> continuation);

    Object importFromFile(File file, Continuation<? super List<? extends SyncResult>> continuation);

    /**
     * Export formats, in the order the export dialog lists them.
     */
    enum ExporterType {
        KML,
        GPX
    }

    /**
     * One imported track: the measurement read from it, or why it could not be read.
     */
    abstract class SyncResult {
        public static final class Success extends SyncResult {
            public final SavedMeasurementWithSegments measurement;

            public Success(SavedMeasurementWithSegments measurement) {
                this.measurement = measurement;
            }
        }

        public static final class Failure extends SyncResult {
            public final Throwable error;

            public Failure(Throwable error) {
                this.error = error;
            }
        }
    }
}
