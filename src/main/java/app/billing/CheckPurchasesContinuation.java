/*
 * Holds the suspended state of BillingControllerImpl.checkPurchases between resumptions: the label
 * of the resume point, the last result, and the iterator and purchase list it loops over. Each
 * resumption re-enters processPurchases with this same object, so that loop continues where it
 * stopped.
 */
package app.billing;

import java.util.Iterator;
import java.util.List;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import coroutines.Continuation;

@DebugMetadata(
        c = "com.quanoria.android.apps.billing.lib.android.model.core.BillingControllerImpl",
        f = "BillingControllerImpl.kt",
        l = {99, 100},
        m = "checkPurchases"
)
public final class CheckPurchasesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public BillingControllerImpl controllerSnapshot;
    public Iterator iterator;
    public List purchases;
    public final BillingControllerImpl controller;

    public CheckPurchasesContinuation(BillingControllerImpl controller, Continuation<? super CheckPurchasesContinuation> completion) {
        super((Continuation) completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this as a resumption, so the suspend function can
        // recognise this object as its own continuation and reuse it.
        this.label |= Integer.MIN_VALUE;
        return BillingControllerImpl.processPurchases(this.controller, this);
    }
}
