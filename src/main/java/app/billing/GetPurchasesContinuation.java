/*
 * Continuation for BillingHelperImpl's purchase query. It stores the resume label and the result,
 * then re-enters queryPurchases each time it is resumed.
 */
package app.billing;

import java.io.Serializable;

import base.Result;
import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import coroutines.Continuation;
import suspension.CoroutineSingletons;

@DebugMetadata(c = "com.quanoria.android.apps.billing.lib.android.model.core.BillingHelperImpl",
        f = "BillingHelperImpl.kt",
        l = {78, 82},
        m = "getPurchases-IoAF18A")
public final class GetPurchasesContinuation extends ContinuationImpl {
    public BillingHelperImpl cachedHelper;
    public Object result;
    public int label;
    public final BillingHelperImpl helper;

    public GetPurchasesContinuation(BillingHelperImpl helper, Continuation<? super GetPurchasesContinuation> completion) {
        super((Continuation) completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Serializable purchases = this.helper.queryPurchases(this);
        // The suspension marker passes through unchanged so the caller suspends too. Any other
        // value is a finished outcome and is boxed in Result, the form that callers of the suspend
        // function expect.
        return purchases == CoroutineSingletons.COROUTINE_SUSPENDED ? purchases : new Result(purchases);
    }
}
