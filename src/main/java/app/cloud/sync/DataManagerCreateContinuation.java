/*
 * Keeps the suspended state of DataManagerImpl.create between steps. label records the step
 * reached, result the value it resumes with, and savedManager a reference kept across the
 * suspension.
 */
package app.cloud.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quanoria.android.apps.gps.tape.measure.model.cloud.DataManagerImpl", f = "DataManagerImpl.kt", l = 41, m = "create")
public final class DataManagerCreateContinuation extends ContinuationImpl
{
    public DataManagerImpl savedManager;
    public int label;
    public final DataManagerImpl outer;
    public Object result;

    public DataManagerCreateContinuation(DataManagerImpl dataManagerImpl, Continuation<? super DataManagerCreateContinuation> continuation)
    {
        super((Continuation) continuation);
        this.outer = dataManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        this.result = $result;
        // Setting the top bit of label lets create recognise this object as its own resumed frame
        // rather than a caller's continuation.
        this.label |= 0x80000000;
        // create is re-entered with a null list and picks up its state from this frame.
        return outer.create(null, this);
    }
}
