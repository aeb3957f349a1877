/*
 * Bridges the Play Billing client's connection events to BillingClientHolder. A finished setup
 * forwards its BillingResult through deliverResult, while a service disconnect forwards null, so
 * deliverResult gets null for the disconnected case.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseListenerAdapter implements BillingClientStateListener {
    public final BillingClientHolder owner;

    public PurchaseListenerAdapter(BillingClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // A null result throws here before anything reaches the holder.
        Intrinsics.checkNotNullParameter(result, "result");
        BillingClientHolder.deliverResult(this.owner, result);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingClientHolder.deliverResult(this.owner, (BillingResult) null);
    }
}
