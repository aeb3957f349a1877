/*
 * Value grouping a product's details, one of its subscription offers and an optional purchase;
 * equals compares all three with null-safe checks, and toString prints them.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseOffer {
    public final ProductDetails productDetails;
    public final ProductDetails.SubscriptionOfferDetails offerDetails;
    public final Purchase purchase;

    public PurchaseOffer(ProductDetails productDetails, ProductDetails.SubscriptionOfferDetails offerDetails, Purchase purchase) {
        this.productDetails = productDetails;
        this.offerDetails = offerDetails;
        this.purchase = purchase;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseOffer)) {
            return false;
        }
        PurchaseOffer purchaseOffer = (PurchaseOffer) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to the left value's
        // equals.
        if (!Intrinsics.areEqual(this.productDetails, purchaseOffer.productDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offerDetails, purchaseOffer.offerDetails)) {
            return false;
        }
        return Intrinsics.areEqual(this.purchase, purchaseOffer.purchase);
    }

    public final int hashCode() {
        // Only purchase may be null here, because productDetails and offerDetails are dereferenced
        // directly. A null purchase adds 0, so an offer without a purchase hashes as (offerHash +
        // productHash * 31) * 31.
        int hashCode = (this.offerDetails.hashCode() + (this.productDetails.hashCode() * 31)) * 31;
        Purchase purchase = this.purchase;
        return hashCode + (purchase == null ? 0 : purchase.hashCode());
    }

    public final String toString() {
        return "MOffer(productDetails=" + this.productDetails + ", offerDetails=" + this.offerDetails + ", purchase=" + this.purchase + ")";
    }
}
