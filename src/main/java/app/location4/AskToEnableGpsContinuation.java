/*
 * Holds the resume state of the suspend function askToEnableGpsIfNeeded: invokeSuspend stores the
 * delivered result, sets the sign bit of label so the function sees a resumed call, and then
 * re-enters it.
 */
package app.location4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.quanoria.android.apps.location.lib.android.extensions.ContextExtensionsKt", f = "ContextExtensions.kt", l = { 113 }, m = "askToEnableGpsIfNeeded")
public final class AskToEnableGpsContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ContextExtensionsKt.askToEnableGpsIfNeeded(null, this);
    }

    protected AskToEnableGpsContinuation() {
        super(null);
    }
}
