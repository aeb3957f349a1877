/*
 * Immutable value that pairs the display strings for one purchase offer with the PurchaseOffer
 * they came from. Equality, hashing and toString all cover the same six fields, so two views with
 * equal text and an equal source compare equal.
 */
package app.offers.model;

import kotlin.jvm.internal.Intrinsics;

import billing.PurchaseOffer;

import java.util.Objects;

public final class OfferView {

    public final String description;

    public final String prize;

    public final String prizeShort;

    public final PurchaseOffer source;

    public final String status;

    public final String title;

    /**
     * title and description are checked and throw on null; prize, prizeShort, status and the
     * source offer may be null.
     */
    public OfferView(String title, String description, String prize, String prizeShort, String status, PurchaseOffer purchaseOffer) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.description = description;
        this.prize = prize;
        this.prizeShort = prizeShort;
        this.status = status;
        this.source = purchaseOffer;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared with null-safe equality, so two null prices count as equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfferView)) {
            return false;
        }
        OfferView offerView = (OfferView) obj;
        if (!Intrinsics.areEqual(this.title, offerView.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, offerView.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prize, offerView.prize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prizeShort, offerView.prizeShort)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, offerView.status)) {
            return false;
        }
        // source is compared with its own equals, so a match depends on how PurchaseOffer defines
        // equality.
        if (!Intrinsics.areEqual(this.source, offerView.source)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // source is dereferenced directly, so hashing needs it to be non-null. Fields
        // are folded in the order title, description, prize, prizeShort, status, and source is
        // added last.
        return Objects.hash(this.title, this.description, this.prize, this.prizeShort, this.status, this.source.hashCode());
    }

    @Override
    public String toString() {
        // Null fields appear as the text null.
        return "OfferView(title=" + this.title + ", description=" + this.description + ", prize=" + this.prize + ", prizeShort=" + this.prizeShort + ", status=" + this.status + ", source=" + this.source + ")";
    }
}
