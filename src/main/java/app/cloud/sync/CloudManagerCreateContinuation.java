package app.cloud.sync;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Frame for getSubscriptions across its two suspension points; savedValue and savedList keep state between
 * them.
 */
@DebugMetadata(c = "com.quanoria.android.apps.gps.tape.measure.model.cloud.CloudManagerImpl", f = "CloudManagerImpl.kt", l = {48, 49}, m = "create")
public final class CloudManagerCreateContinuation extends ContinuationImpl
{
    public Object savedValue;
    public ArrayList savedList;
    public int label;
    public final CloudManagerImpl outer;
    public Object result;

    public CloudManagerCreateContinuation(CloudManagerImpl cloudManagerImpl, Continuation<? super CloudManagerCreateContinuation> continuation)
    {
        super((Continuation) continuation);
        this.outer = cloudManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result)
    {
        this.result = $result;
        // The top bit of label marks a resumption, so getSubscriptions continues in this frame instead of
        // starting over.
        this.label |= 0x80000000;
        return outer.getSubscriptions(null, this);
    }
}
