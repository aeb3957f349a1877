/*
 * Keeps the state of DataManagerImpl.update across its two suspension steps, saving a value and
 * the manager between them. On resumption it re-enters update and boxes the outcome back into a
 * Result.
 */
package app.cloud.sync;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quanoria.android.apps.gps.tape.measure.model.cloud.DataManagerImpl", f = "DataManagerImpl.kt", l = {47, 48}, m = "update-gIAlu-s")
public final class DataManagerUpdateContinuation extends ContinuationImpl
{
    public Object savedValue;
    public DataManagerImpl savedManager;
    public int label;
    public final DataManagerImpl outer;
    public Object result;

    public DataManagerUpdateContinuation(DataManagerImpl dataManagerImpl, Continuation<? super DataManagerUpdateContinuation> continuation)
    {
        super((Continuation) continuation);
        this.outer = dataManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        this.result = $result;
        // The top bit marks this as update's own resumed frame, so update continues from label
        // instead of starting over.
        this.label |= 0x80000000;

        // A null summary is passed because the resumed update reads its saved inputs from this
        // frame.
        Object update = outer.update(null, this);

        // The suspended marker must be returned as is; wrapping it would make the caller treat it
        // as a finished value.
        if (update == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            return update;
        }

        // update hands back the unboxed Result content, so it is boxed again before reaching the
        // resumer.
        return new Result(update);
    }
}
