/*
 * Bridges a boolean callback to a coroutine: invoking it resumes the wrapped continuation with
 * that boolean. FragmentPermissionRequester uses it as its pending callback.
 */
package app.permissions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FragmentResultContinuation extends Lambda implements Function1 {
    public final Continuation<Boolean> continuation;

    public FragmentResultContinuation(SafeContinuation safeContinuation) {
        super(1);
        this.continuation = safeContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // SafeContinuation accepts a single resume; a second invoke throws.
        this.continuation.resumeWith(Boolean.valueOf(booleanValue));
        return Unit.INSTANCE;
    }
}
