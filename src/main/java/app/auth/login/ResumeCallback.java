/*
 * Single-argument function that forwards an AuthResult Result to a waiting cancellable
 * continuation and returns Unit.
 */
package app.auth.login;

import fensatix.AuthResult;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResumeCallback extends Lambda implements Function1 {

    public final CancellableContinuation<Result<AuthResult>> continuation;

    public ResumeCallback(CancellableContinuationImpl cancellableContinuationImpl) {
        super(1);
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        Result result = (Result) obj;
        CancellableContinuation<Result<AuthResult>> cancellableContinuationImpl = this.continuation;
        // Skipped once the continuation is cancelled or already resumed, so late or repeated
        // results are dropped.
        if (cancellableContinuationImpl.isActive()) {
            cancellableContinuationImpl.resumeWith(result);
        }
        return Unit.INSTANCE;
    }
}
