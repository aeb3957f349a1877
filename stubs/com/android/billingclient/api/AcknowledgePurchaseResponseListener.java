// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener of Play Billing (no Play Store here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
