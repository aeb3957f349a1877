/*
 * Value pairing a product id with a group id; construction rejects a blank product id, and
 * equality and hashing use both fields.
 */
package billing;

import kotlin.jvm.internal.Intrinsics;

public final class ProductData {
    public final int groupId;
    public final String productId;

    public ProductData(String productId, int groupId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.groupId = groupId;
        this.productId = productId;
        // Blank means empty or whitespace only, so both "" and "  " throw; the fields are already
        // assigned, but the throw means no object is handed back.
        if (kotlin.text.StringsKt.isBlank(productId)) {
            throw new IllegalArgumentException("productId cannot be empty".toString());
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductData)) {
            return false;
        }
        ProductData productData = (ProductData) obj;
        if (this.groupId != productData.groupId) {
            return false;
        }
        return Intrinsics.areEqual(this.productId, productData.productId);
    }

    public final int hashCode() {
        // For example, productId "a" (hash 97) with groupId 2 gives 97 + 62 = 159.
        return this.productId.hashCode() + (this.groupId * 31);
    }

    public final String toString() {
        return "MData(groupId=" + this.groupId + ", productId=" + this.productId + ")";
    }
}
