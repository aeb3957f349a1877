/*
 * Declares the cloud-side operations on saved measurements: an availability check plus create,
 * sync, upload, update and delete calls. Every operation except isAvailable takes a continuation
 * and returns Object. That is the shape of a suspending call, which hands back either its result
 * or a marker that it has suspended.
 */
package app.cloud.sync;

import java.io.Serializable;
import java.util.List;

import app.measure.SavedMeasurementSummary;
import app.measure.SavedMeasurementWithSegments;
import app.measure.SavedSummary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CloudManager
{
    boolean isAvailable();

    Object createItems(List<? extends SavedSummary> items, Continuation<? super Unit> continuation);

    Serializable create(List items, Continuation continuation);

    Object syncItem(SavedMeasurementWithSegments measurement, Continuation<? super Unit> continuation);

    /**
     * Unlike the other operations, uploadItem and updateItem take this package's own continuation
     * frames rather than a general Continuation.
     */
    Object uploadItem(SavedMeasurementSummary item, DataManagerUpdateContinuation continuation);

    Object updateItem(SyncDiffCoroutine item, DataManagerSyncContinuation continuation);

    Object deleteItems(List<? extends SavedSummary> items, Continuation<? super Unit> continuation);

    Object deleteItem(SavedSummary item, Continuation<? super Unit> continuation);
}
