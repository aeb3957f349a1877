package app.billing;

import billingapi.BillingSetupCallback;
import com.android.billingclient.api.BillingResult;
import runtime.Intrinsics;

/**
 * Forwards billing setup outcomes to the holder.
 */
public final class PurchaseListenerAdapter implements BillingSetupCallback {
    public final BillingClientHolder owner;

    public PurchaseListenerAdapter(BillingClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onBillingFinishedSetup(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        BillingClientHolder.deliverResult(this.owner, result);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // A disconnect is delivered as a null result, so deliverResult must accept null.
        BillingClientHolder.deliverResult(this.owner, (BillingResult) null);
    }
}
