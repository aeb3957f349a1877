// Stand-in for the Play Store's side of Play Billing (no Play Store here): the offers it answers
// and the purchases it holds. Unpaid by default; only a test's own call adds a purchase.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInBilling {
    private static final long PRICE_MICROS = 1_990_000L;
    private static final String CURRENCY = "USD";
    private static final String BILLING_PERIOD = "P1M";

    private static final List<Purchase> subs = new ArrayList<>();
    private static final List<Purchase> inApp = new ArrayList<>();

    private StandInBilling() {
    }

    /** Test hook: the store holds this subscription purchase from now on. */
    public static synchronized void addPurchase(String originalJson, String signature) throws JSONException {
        subs.add(new Purchase(originalJson, signature));
    }

    /** Test hook: the store holds no purchase. */
    public static synchronized void clearPurchases() {
        subs.clear();
        inApp.clear();
    }

    static synchronized List<Purchase> purchases(String productType) {
        return new ArrayList<>(BillingClient.ProductType.SUBS.equals(productType) ? subs : inApp);
    }

    /** Marks the held purchase with this token acknowledged; false when no purchase has it. */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (List<Purchase> list : List.of(subs, inApp)) {
            for (int i = 0; i < list.size(); i++) {
                Purchase purchase = list.get(i);
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                        list.set(i, new Purchase(json.toString(), purchase.getSignature()));
                    } catch (JSONException e) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** A subscription has one monthly base plan with one pricing phase; a one-time product has no offers. */
    static ProductDetails details(String productId, String productType) {
        List<ProductDetails.SubscriptionOfferDetails> offers = null;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(Currency.getInstance(CURRENCY));
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(format.format(PRICE_MICROS / 1_000_000.0),
                    PRICE_MICROS, CURRENCY, BILLING_PERIOD, 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING);
            offers = Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("monthly",
                    productId + ":monthly", new ProductDetails.PricingPhases(Collections.singletonList(phase))));
        }
        return new ProductDetails(productId, productType, productId, productId, "", offers);
    }
}
