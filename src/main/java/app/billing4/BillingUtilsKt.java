/*
 * Helpers for Play Billing: reading a required group id from saved state, turning a failed
 * BillingResult into an exception, and picking a purchased alternative offer.
 * findPurchasedAlternative relies on isPurchased to judge both the target offer and the other
 * offers.
 */
package app.billing4;

import androidx.lifecycle.SavedStateHandle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import billing.PurchaseOffer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingUtilsKt {
    /**
     * Reads the "groupId" entry from the handle. A missing entry throws IllegalArgumentException,
     * and a value that is not a Number fails the cast with ClassCastException.
     */
    public static final int getGroupId(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "<this>");
        Object groupId = handle.get("groupId");
        if (groupId != null) {
            return ((Number) groupId).intValue();
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public static final void throwIfError(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "<this>");
        // Response code 0 is the billing library's OK code. Any other code becomes an
        // IllegalStateException that carries the result's text.
        if (!(billingResult.getResponseCode() == 0)) {
            throw new IllegalStateException(billingResult.toString());
        }
    }

    /**
     * Returns null when the target already holds a purchase that counts as purchased. Otherwise it
     * returns the first other offer, in list order, whose purchase counts as purchased. Offers
     * equal to the target, duplicates included, are skipped, and a null purchase counts as not
     * purchased. Example: the target is unpurchased and the list is [target, A pending, B
     * purchased], so the result is B.
     */
    public static final PurchaseOffer findPurchasedAlternative(PurchaseOffer target, List<PurchaseOffer> allProducts) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(allProducts, "allProducts");
        Purchase productPurchase = target.purchase;
        if (!(productPurchase == null ? false : isPurchased(productPurchase))) {
            ArrayList alternatives = new ArrayList();
            Iterator it = allProducts.iterator();
            while (it.hasNext()) {
                Object product = it.next();
                if (!Intrinsics.areEqual((PurchaseOffer) product, target)) {
                    alternatives.add(product);
                }
            }
            Iterator it2 = alternatives.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                Purchase purchase = ((PurchaseOffer) next).purchase;
                if (purchase == null ? false : isPurchased(purchase)) {
                    return (PurchaseOffer) next;
                }
            }
            return null;
        }
        return null;
    }

    public static final boolean isPurchased(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "<this>");
        int state = purchase.getPurchaseState();
        // A raw state of 4 is the only one not counted as purchased
        return state != Purchase.PurchaseState.PENDING;
    }
}
