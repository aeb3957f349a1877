// Stand-in for com.android.billingclient.api.PurchasesResponseListener of Play Billing (no Play Store here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
