/*
 * Resume state for UserDataManagerImpl.getKeyValues; besides the resume value, saved manager and
 * label it keeps two collections, two lists and an iterator so partly processed data survives a
 * suspension. Each resume sets the top bit of label and calls getKeyValues again with a null first
 * argument and this object, returning its result as is.
 */
package app.firebase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ah.ContinuationImpl;
import ah.DebugMetadata;

import yg.Continuation;

/* compiled from: UserDataManagerImpl.kt */
@DebugMetadata(c = "com.quanoria.android.apps.firebase.manager.lib.android.UserDataManagerImpl", f = "UserDataManagerImpl.kt", l = {231, 232}, m = "getKeyValues")
public final class GetKeyValuesContinuation extends ContinuationImpl {
    public Collection sourceCollection;
    public Collection valueCollection;
    public Object result;
    public UserDataManagerImpl savedManager;
    public List keyList;
    public List pendingKeys;
    public Iterator iterator;
    public int label;
    public final UserDataManagerImpl owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getKeyValues(null, this);
    }

    public GetKeyValuesContinuation(UserDataManagerImpl userDataManagerImpl, Continuation<? super GetKeyValuesContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = userDataManagerImpl;
    }
}
