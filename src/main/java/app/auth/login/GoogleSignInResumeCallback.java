/*
 * Single-argument function that hands a Google sign-in Result to a waiting cancellable
 * continuation and returns Unit.
 */
package app.auth.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class GoogleSignInResumeCallback extends Lambda implements Function1 {

    public final CancellableContinuation<Result<? extends GoogleSignInAccount>> continuation;

    public GoogleSignInResumeCallback(CancellableContinuationImpl cancellableContinuationImpl) {
        super(1);
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        Result result = (Result) obj;
        CancellableContinuation<Result<? extends GoogleSignInAccount>> cancellableContinuationImpl = this.continuation;
        // Resumes only while the continuation is active, so a result that arrives after
        // cancellation, or a second result, is dropped instead of resuming twice.
        if (cancellableContinuationImpl.isActive()) {
            cancellableContinuationImpl.resumeWith(result);
        }
        return Unit.INSTANCE;
    }
}
