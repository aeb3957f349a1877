/*
 * Resume state for UserDataManagerImpl.getUserDataString; it keeps three StringBuilders alongside
 * the resume value and label so a string being built is not lost across a suspension. Resuming
 * sets label's top bit and re-enters the method with null arguments and this object.
 */
package app.firebase;

import ah.ContinuationImpl;
import ah.DebugMetadata;

import yg.Continuation;

/* compiled from: UserDataManagerImpl.kt */
@DebugMetadata(c = "com.quanoria.android.apps.firebase.manager.lib.android.UserDataManagerImpl", f = "UserDataManagerImpl.kt", l = 174, m = "getUserDataString")
public final class GetUserDataStringContinuation extends ContinuationImpl {
    public Object result;
    public StringBuilder tempBuilder;
    public StringBuilder builder;
    public StringBuilder outerBuilder;
    public int label;
    public final UserDataManagerImpl owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getUserDataString(null, null, this);
    }

    public GetUserDataStringContinuation(UserDataManagerImpl userDataManagerImpl, Continuation<? super GetUserDataStringContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = userDataManagerImpl;
    }
}
