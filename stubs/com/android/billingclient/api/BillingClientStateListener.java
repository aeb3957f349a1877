// Stand-in for com.android.billingclient.api.BillingClientStateListener of Play Billing (no Play Store here).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
