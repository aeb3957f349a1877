/*
 * Continuation object for the suspending BillingViewModel2.loadProducts: w stores the resumed
 * value and re-enters loadProducts with this continuation.
 */
package billing2;

import ah.c_2;

import ug.m_2;

import yg.d_2;

@ah.e(c = "com.quanoria.android.apps.billing.lib.android.ui.main.BillingViewModelImpl", f = "BillingViewModelImpl.kt", l = {89}, m = "loadOffers-IoAF18A")
public final class LoadOffersContinuation extends c_2 {
    public int label;
    public BillingViewModel2 outerViewModel;
    public Object result;
    public final BillingViewModel2 viewModel;

    public LoadOffersContinuation(BillingViewModel2 billingViewModel2, d_2<? super LoadOffersContinuation> continuation) {
        super((d_2) continuation);
        this.viewModel = billingViewModel2;
    }

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets the sign bit and keeps the lower bits of label intact.
        this.label = Integer.MIN_VALUE | this.label;
        obj = BillingViewModel2.loadProducts(this.viewModel, this);
        // COROUTINE_SUSPENDED is passed back as is; any other result is wrapped in m_2.
        return obj == zg.a_2.COROUTINE_SUSPENDED ? obj : new m_2<>(obj);
    }
}
