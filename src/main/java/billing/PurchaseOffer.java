package billing;

import app.billing7.BillingProductDetails;

import com.android.billingclient.api.Purchase;

import ih.i_2;

public final class PurchaseOffer {
    public final BillingProductDetails productDetails;
    public final BillingProductDetails.OfferDetails offerDetails;
    public final Purchase purchase;

    /**
     * Only purchase may be null. hashCode calls hashCode on productDetails and offerDetails
     * directly, so a null in either throws there.
     */
    public PurchaseOffer(BillingProductDetails productDetails, BillingProductDetails.OfferDetails offerDetails, Purchase purchase) {
        this.productDetails = productDetails;
        this.offerDetails = offerDetails;
        this.purchase = purchase;
    }

    /**
     * Equal only when all three fields match, with two null purchases counting as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseOffer)) {
            return false;
        }
        PurchaseOffer purchaseOffer = (PurchaseOffer) obj;
        if (!i_2.a(this.productDetails, purchaseOffer.productDetails)) {
            return false;
        }
        if (!i_2.a(this.offerDetails, purchaseOffer.offerDetails)) {
            return false;
        }
        return i_2.a(this.purchase, purchaseOffer.purchase);
    }

    public final int hashCode() {
        // A null purchase adds 0, which matches equals treating two null purchases as equal.
        int hashCode = (this.offerDetails.hashCode() + (this.productDetails.hashCode() * 31)) * 31;
        Purchase purchase = this.purchase;
        return hashCode + (purchase == null ? 0 : purchase.hashCode());
    }

    public final String toString() {
        return "MOffer(productDetails=" + this.productDetails + ", offerDetails=" + this.offerDetails + ", purchase=" + this.purchase + ")";
    }
}
