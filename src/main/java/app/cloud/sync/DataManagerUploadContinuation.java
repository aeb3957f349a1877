/*
 * Keeps the state of DataManagerImpl.uploadNotSynced across its three resumption points. Two
 * manager references are saved in separate slots for different steps. invokeSuspend re-enters
 * uploadNotSynced with this frame.
 */
package app.cloud.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quanoria.android.apps.gps.tape.measure.model.cloud.DataManagerImpl", f = "DataManagerImpl.kt", l = {132, 135, 136}, m = "uploadNotSynced-CmtIpJM")
public final class DataManagerUploadContinuation extends ContinuationImpl
{
    // Filled at a different step from firstManager; each slot is only meaningful after the step
    // that stores it.
    public DataManagerImpl secondManager;
    public DataManagerImpl firstManager;
    public int label;
    public final DataManagerImpl outer;
    public Object result;

    public DataManagerUploadContinuation(DataManagerImpl dataManagerImpl, Continuation<? super DataManagerUploadContinuation> continuation)
    {
        super((Continuation) continuation);
        this.outer = dataManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        this.result = $result;
        // Setting the top bit of label routes the re-entry into the resume path instead of a fresh
        // call.
        this.label |= 0x80000000;

        return outer.uploadNotSynced(this);
    }
}
