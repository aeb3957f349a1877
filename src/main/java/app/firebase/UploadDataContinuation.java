/*
 * Resume state for UserDataManagerImpl.uploadData with only the resume value and a label; each
 * resume re-enters uploadData with a null argument and this object.
 */
package app.firebase;

import java.io.Serializable;

import ah.ContinuationImpl;
import ah.DebugMetadata;

import ug.Result;

import yg.Continuation;

import zg.CoroutineSingletons;

@DebugMetadata(c = "com.quanoria.android.apps.firebase.manager.lib.android.UserDataManagerImpl", f = "UserDataManagerImpl.kt", l = {194}, m = "uploadData-gIAlu-s")
public final class UploadDataContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserDataManagerImpl owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable uploadResult = this.owner.uploadData(null, this);
        // Only a finished upload result is wrapped in a new Result; the suspension marker is
        // passed up as is so the caller keeps waiting.
        if (uploadResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return uploadResult;
        }
        return new Result<>(uploadResult);
    }

    public UploadDataContinuation(UserDataManagerImpl userDataManagerImpl, Continuation<? super UploadDataContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = userDataManagerImpl;
    }
}
