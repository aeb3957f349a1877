/*
 * Carries the state of GoogleLoginEngine.signIn across its suspensions. result receives each
 * resumed value, and lastResult and argument are slots for values kept between steps.
 * invokeSuspend re-enters signIn with this same object.
 */
package app.auth.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.quanoria.android.apps.auth.lib.android.model.core.GoogleLoginEngineImpl", f = "GoogleLoginEngineImpl.kt", l = {63, 67}, m = "login-CmtIpJM")
public final class GoogleLoginContinuation extends ContinuationImpl {

    public final GoogleLoginEngine engine;
    public int label;
    public Object result;
    public Object lastResult;
    public String argument;

    public GoogleLoginContinuation(@NotNull GoogleLoginEngine engine, @NotNull Continuation<? super GoogleLoginContinuation> completion) {
        super((Continuation) completion);
        this.engine = engine;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this pass as a resumption rather than a fresh call
        // to signIn.
        this.label |= Integer.MIN_VALUE;
        return this.engine.signIn(this);
    }
}
