// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener of Play Billing (no Play Store here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
