/*
 * Three-value counterpart of CombineStateInvoker2: as a suspend lambda, it feeds three values to a
 * three-argument combiner and returns the result. invoke copies the combiner into a new instance
 * bound to the caller's continuation and sets firstValue, secondValue and thirdValue from its
 * first three arguments, in that order. It then calls invokeSuspend directly, which never
 * suspends.
 */
package app.ui.ext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

@DebugMetadata(c = "com.quanoria.android.apps.base.ui.lib.android.util.ExensionsKt$combineState$3", f = "Exensions.kt", l = {}, m = "invokeSuspend")
public final class CombineStateInvoker3 extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Object secondValue;
    public Object thirdValue;
    public Object firstValue;
    public final Function3<Object, Object, Object, Object> $combiner;

    public CombineStateInvoker3(Function3<Object, Object, Object, Object> function3, Continuation<? super CombineStateInvoker3> continuation) {
        // The arity given to SuspendLambda is 4: the three values plus the continuation, matching
        // Function4.
        super(4, (Continuation) continuation);
        this.$combiner = function3;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Continuation continuation = (Continuation) obj4;
        CombineStateInvoker3 combineStateInvoker3 = new CombineStateInvoker3(this.$combiner, continuation);
        combineStateInvoker3.firstValue = obj;
        combineStateInvoker3.secondValue = obj2;
        combineStateInvoker3.thirdValue = obj3;
        return combineStateInvoker3.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Object firstValue = this.firstValue;
        Object secondValue = this.secondValue;
        Object thirdValue = this.thirdValue;
        // The combiner runs synchronously in the caller's coroutine, so whatever it throws
        // surfaces from invoke.
        return this.$combiner.invoke(firstValue, secondValue, thirdValue);
    }
}
