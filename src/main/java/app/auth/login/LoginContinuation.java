/*
 * Suspended state for LoginManagerImpl.performAction. On resume it records the result, flags the
 * pass as a resumption in label, and re-enters performAction with a null first argument and this
 * object.
 */
package app.auth.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.quanoria.android.apps.auth.lib.android.model.core.LoginManagerImpl", f = "LoginManagerImpl.kt", l = {26, 31, 32, 33}, m = "login-YNEx5aM")
public final class LoginContinuation extends ContinuationImpl {

    public final LoginManagerImpl manager;
    // A separate slot from manager; nothing in this class writes it.
    public LoginManagerImpl engine;
    public int label;
    public Object result;

    public LoginContinuation(@NotNull LoginManagerImpl manager, @NotNull Continuation<? super LoginContinuation> completion) {
        super((Continuation) completion);
        this.manager = manager;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return manager.performAction(null, this);
    }
}
