/*
 * Contract for choosing an exporter by format type, and for importing measurements from a file as
 * a suspending call that returns one SyncResult per item.
 */
package transmitter;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface MeasurementTransmitter {
    LocationExporter getExporter(LocationExporter.ExporterType format);

    Object importFromFile(File file, Continuation<? super List<? extends LocationExporter.SyncResult>> continuation);
}
