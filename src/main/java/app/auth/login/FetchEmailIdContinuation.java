/*
 * Holds the suspended state of FacebookLoginEngineImpl.fetchEmailAndId. When the coroutine
 * resumes, invokeSuspend stores the incoming result and calls that method again with this object,
 * so it can continue from the saved label.
 */
package app.auth.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

@DebugMetadata(c = "com.quanoria.android.apps.auth.lib.android.model.core.FacebookLoginEngineImpl", f = "FacebookLoginEngineImpl.kt", l = {130}, m = "fetchEmailId")
public final class FetchEmailIdContinuation extends ContinuationImpl {

    public final FacebookLoginEngineImpl engine;
    public int label;
    public Object result;

    public FetchEmailIdContinuation(@NotNull FacebookLoginEngineImpl engine, @NotNull Continuation<? super FetchEmailIdContinuation> completion) {
        super((Continuation) completion);
        this.engine = engine;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this pass as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.engine.fetchEmailAndId(this);
    }
}
