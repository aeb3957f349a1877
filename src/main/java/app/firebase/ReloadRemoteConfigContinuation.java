/*
 * Resume state for FirebaseManagerImpl.reloadRemoteConfig, keeping the resume value, a saved
 * manager and a label; resuming sets label's top bit and calls reloadRemoteConfig again with this
 * object.
 */
package app.firebase;

import java.io.Serializable;

import ah.ContinuationImpl;
import ah.DebugMetadata;

import ug.Result;

import yg.Continuation;

import zg.CoroutineSingletons;

@DebugMetadata(c = "com.quanoria.android.apps.firebase.manager.lib.android.FirebaseManagerImpl", f = "FirebaseManagerImpl.kt", l = {101, 102}, m = "reloadRemoteConfig-IoAF18A")
public final class ReloadRemoteConfigContinuation extends ContinuationImpl {
    public Object savedValue;
    public FirebaseManagerImpl savedManager;
    public int label;
    public final FirebaseManagerImpl owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedValue = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable result = this.owner.reloadRemoteConfig(this);
        // A suspension marker goes back untouched so the coroutine stays parked; anything else is
        // wrapped in a new Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result<>(result);
    }

    public ReloadRemoteConfigContinuation(FirebaseManagerImpl firebaseManagerImpl, Continuation<? super ReloadRemoteConfigContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = firebaseManagerImpl;
    }
}
