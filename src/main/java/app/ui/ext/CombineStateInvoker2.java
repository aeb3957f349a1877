/*
 * Suspend lambda that merges two values into one by calling the supplied two-argument combiner.
 * invoke builds a fresh instance bound to the given continuation, stores the two values on it and
 * runs invokeSuspend at once. invokeSuspend returns the combiner's result without ever suspending.
 */
package app.ui.ext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.util.ExensionsKt$combineState$2", f = "Exensions.kt", l = {}, m = "invokeSuspend")
public final class CombineStateInvoker2 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object secondValue;
    public Object firstValue;
    public final Function2<Object, Object, Object> $combiner;

    public CombineStateInvoker2(Function2<Object, Object, Object> function2, Continuation<? super CombineStateInvoker2> continuation) {
        // The arity given to SuspendLambda is 3: the two values plus the continuation, matching
        // Function3.
        super(3, (Continuation) continuation);
        this.$combiner = function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        // A new instance per call keeps repeated or concurrent invocations from sharing the value
        // fields.
        CombineStateInvoker2 combineStateInvoker2 = new CombineStateInvoker2(this.$combiner, continuation);
        combineStateInvoker2.firstValue = obj;
        combineStateInvoker2.secondValue = obj2;
        return combineStateInvoker2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure. With the Unit passed in from invoke,
        // this does nothing.
        ResultKt.throwOnFailure($result);
        Object firstValue = this.firstValue;
        Object secondValue = this.secondValue;
        return this.$combiner.invoke(firstValue, secondValue);
    }
}
