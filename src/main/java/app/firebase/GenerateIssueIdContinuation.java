/*
 * Resume state for UserDataManagerImpl.generateIssueId, holding the resume value, a saved manager
 * and a label; each resume calls the method again with null arguments and this object.
 */
package app.firebase;

import ah.ContinuationImpl;
import ah.DebugMetadata;

import ug.Result;

import yg.Continuation;

import zg.CoroutineSingletons;

@DebugMetadata(c = "com.quanoria.android.apps.firebase.manager.lib.android.UserDataManagerImpl", f = "UserDataManagerImpl.kt", l = {112, 114}, m = "generateIssueId-0E7RQCE")
public final class GenerateIssueIdContinuation extends ContinuationImpl {
    public Object savedValue;
    public UserDataManagerImpl savedManager;
    public int label;
    public final UserDataManagerImpl owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedValue = obj;
        this.label |= Integer.MIN_VALUE;
        Object result = this.owner.generateIssueId(null, null, this);
        // The suspension marker is returned unchanged so the caller keeps waiting; any finished
        // value is wrapped in a new Result first.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result<>(result);
    }

    public GenerateIssueIdContinuation(UserDataManagerImpl userDataManagerImpl, Continuation<? super GenerateIssueIdContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = userDataManagerImpl;
    }
}
