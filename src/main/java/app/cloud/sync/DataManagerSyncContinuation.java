/*
 * Keeps the state of DataManagerImpl.sync across its suspension: the step in label, the resume
 * value in result and a saved manager reference. invokeSuspend re-enters sync with this frame.
 */
package app.cloud.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quanoria.android.apps.gps.tape.measure.model.cloud.DataManagerImpl", f = "DataManagerImpl.kt", l = 107, m = "sync-CmtIpJM")
public final class DataManagerSyncContinuation extends ContinuationImpl
{
    public DataManagerImpl savedManager;
    public int label;
    public final DataManagerImpl outer;
    public Object result;

    public DataManagerSyncContinuation(DataManagerImpl dataManagerImpl, Continuation<? super DataManagerSyncContinuation> continuation)
    {
        super((Continuation) continuation);
        this.outer = dataManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        this.result = $result;
        // With the top bit set, sync treats this frame as its own resumption and does not allocate
        // a new one.
        this.label |= 0x80000000;

        // Whatever sync returns, including the suspended marker, goes straight back to the
        // resumer.
        return outer.sync(this);
    }
}
