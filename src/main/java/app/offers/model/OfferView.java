package app.offers.model;

import androidx.recyclerview.widget.b_2;

import billing.PurchaseOffer;

import ih.i_2;

/**
 * Display model for a purchase offer. Only title and description go through i_2.f. The other
 * fields are stored as given.
 */
public final class OfferView {

    public final String description;

    public final String prize;

    public final String prizeShort;

    public final PurchaseOffer source;

    public final String status;

    public final String title;

    public OfferView(String title, String description, String prize, String prizeShort, String status, PurchaseOffer purchaseOffer) {
        i_2.f(title, "title");
        i_2.f(description, "description");
        this.title = title;
        this.description = description;
        this.prize = prize;
        this.prizeShort = prizeShort;
        this.status = status;
        this.source = purchaseOffer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfferView)) {
            return false;
        }
        OfferView offerView = (OfferView) obj;
        if (!i_2.a(this.title, offerView.title)) {
            return false;
        }
        if (!i_2.a(this.description, offerView.description)) {
            return false;
        }
        if (!i_2.a(this.prize, offerView.prize)) {
            return false;
        }
        if (!i_2.a(this.prizeShort, offerView.prizeShort)) {
            return false;
        }
        if (!i_2.a(this.status, offerView.status)) {
            return false;
        }
        if (!i_2.a(this.source, offerView.source)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // title and source are dereferenced directly, so hashing needs both to be non-null. Fields
        // are folded in the order title, description, prize, prizeShort, status, and source is
        // added last.
        int hash = b_2.f(this.description, this.title.hashCode() * 31, 31);
        return this.source.hashCode() + b_2.f(this.status, b_2.f(this.prizeShort, b_2.f(this.prize, hash, 31), 31), 31);
    }

    @Override
    public String toString() {
        return "OfferView(title=" + this.title + ", description=" + this.description + ", prize=" + this.prize + ", prizeShort=" + this.prizeShort + ", status=" + this.status + ", source=" + this.source + ")";
    }
}
