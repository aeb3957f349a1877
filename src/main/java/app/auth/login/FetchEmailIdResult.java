/*
 * Suspending block that runs one EmailIdRequest and returns whatever execute gives back. invoke
 * builds a fresh copy through create and starts it, so each launch gets its own state while
 * sharing the same request.
 */
package app.auth.login;

import fensatix.EmailIdRequest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.quanoria.android.apps.auth.lib.android.model.core.FacebookLoginEngineImpl$fetchEmailId$result$1", f = "FacebookLoginEngineImpl.kt", l = {}, m = "invokeSuspend")
public final class FetchEmailIdResult extends SuspendLambda implements Function2 {

    public final EmailIdRequest request;

    public FetchEmailIdResult(EmailIdRequest emailIdRequest, Continuation<? super FetchEmailIdResult> $completion) {
        super(2, (Continuation) $completion);
        this.request = emailIdRequest;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Unit is passed as the starting result, which the throwOnFailure check below lets
        // through.
        return ((FetchEmailIdResult) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FetchEmailIdResult(this.request, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // If the coroutine was resumed with a failure, that exception is rethrown here before the
        // request runs.
        ResultKt.throwOnFailure($result);

        // There is no suspension point, so execute runs to completion on the coroutine's current
        // thread and its value becomes the block's result.
        return request.execute();
    }
}
