package billing;

import ih.i_2;

public final class ProductData {
    public final int groupId;
    public final String productId;

    public ProductData(String productId, int groupId) {
        i_2.f(productId, "productId");
        this.groupId = groupId;
        this.productId = productId;
        // The check runs after both fields are set, but a throw discards the object, so no
        // ProductData with a rejected productId ever escapes.
        if (ph.i_2.x0(productId)) {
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
        return i_2.a(this.productId, productData.productId);
    }

    public final int hashCode() {
        // Built from the same two fields equals compares, so equal objects hash alike. Example:
        // groupId 2 adds 62 to productId's hash.
        return this.productId.hashCode() + (this.groupId * 31);
    }

    public final String toString() {
        return "MData(groupId=" + this.groupId + ", productId=" + this.productId + ")";
    }
}
