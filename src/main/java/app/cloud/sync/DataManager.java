/*
 * Describes the sync layer over locally saved measurements. Listeners are told when data changes,
 * and a state flow carries a Boolean sync state. Suspending methods pull, push, count, fetch,
 * create, find, update and delete measurements. Methods whose continuation expects Result<Unit>
 * carry success or failure back as a Result value.
 */
package app.cloud.sync;

import java.util.ArrayList;
import java.util.List;

import app.measure.SavedMeasurementSummary;
import app.measure.SavedMeasurementWithSegments;
import app.measure.SavedSummary;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface DataManager
{
    void addListener(DataChangeListener listener);

    void removeListener(DataChangeListener listener);

    /**
     * The flow is mutable, so callers holding it can set the sync state as well as observe it.
     */
    MutableStateFlow<Boolean> getSyncState();

    Object pullChanges(Continuation<? super Result<Unit>> continuation);

    /**
     * The count is delivered as an Integer through the continuation, or the call suspends first.
     */
    Object countUnsynced(Continuation<? super Integer> continuation);

    Object pushChanges(Continuation<? super Result<Unit>> continuation);

    Object uploadNotSynced(Continuation<? super Result<Unit>> continuation);

    Object fetchAll(Continuation<? super List<SavedMeasurementWithSegments>> continuation);

    Object fetchRemote(Continuation<? super Unit> continuation);

    /**
     * The list type is a concrete ArrayList, so callers must build one rather than pass any List.
     */
    Object create(ArrayList<SavedMeasurementWithSegments> list, Continuation<? super Unit> continuation);

    Object update(SavedMeasurementSummary summary, Continuation<? super Result<Unit>> continuation);

    Object uploadOne(SavedMeasurementWithSegments measurement, Continuation<? super Unit> continuation);

    Object updateOne(SavedMeasurementWithSegments measurement, Continuation<? super Result<Unit>> continuation);

    Object find(SavedSummary summary, Continuation<? super SavedMeasurementWithSegments> continuation);

    Object deleteOne(SavedSummary note, Continuation<? super Result<Unit>> continuation);

    Object sync(Continuation<? super Result<Unit>> continuation);

    /**
     * onChanged carries no arguments, so a listener has to read again whatever data it needs after
     * being told.
     */
    public interface DataChangeListener
    {
        void onChanged();
    }
}
