/*
 * Resume state for the suspending askForGoogleServices on a FirebaseManagerImpl: it holds the last
 * resume value, a saved manager and a label, and each resume re-enters that method with this
 * object.
 */
package app.firebase;

import ah.ContinuationImpl;
import ah.DebugMetadata;

import yg.Continuation;

@DebugMetadata(c = "com.quanoria.android.apps.firebase.manager.lib.android.FirebaseManagerImpl", f = "FirebaseManagerImpl.kt", l = {232}, m = "askForGoogleServices")
public final class AskForGoogleServicesContinuation extends ContinuationImpl {
    public Object savedValue;
    public FirebaseManagerImpl savedManager;
    public int label;
    public final FirebaseManagerImpl owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedValue = obj;
        // Sets the top bit of label while keeping its low bits, then re-enters with a null second
        // argument.
        this.label |= Integer.MIN_VALUE;
        return FirebaseManagerImpl.askForGoogleServices(this.owner, null, this);
    }

    public AskForGoogleServicesContinuation(FirebaseManagerImpl firebaseManagerImpl, Continuation<? super AskForGoogleServicesContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = firebaseManagerImpl;
    }
}
