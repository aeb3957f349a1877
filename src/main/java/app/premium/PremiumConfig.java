/*
 * Groups the settings for premium features: a default group id, PreviewData describing a preview's
 * feature texts, icon and background, ProductData naming a product id, and a callback for group
 * changes. Both data classes fix groupId to defaultGroup. PreviewData therefore varies only in its
 * feature list, and all ProductData instances are equal.
 */
package app.premium;

import com.quanoria.android.apps.gps.tape.measure.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface PremiumConfig {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant 0
     * that implementers such as GroupBundleFactory inherit.
     */
    int defaultGroup = 0;

    final class PreviewData {
        public final int groupId = defaultGroup;
        public final List<Integer> featuresDescriptionsIds;
        public final int topIconId;
        public final int backgroundColorId;

        /**
         * The list is kept by reference, so later changes to it show through equals and hashCode.
         * The icon and background are always the same drawable and colour resource ids.
         */
        public PreviewData(List featuresDescriptionsIds) {
            this.featuresDescriptionsIds = featuresDescriptionsIds;

            this.topIconId = R.drawable.ic_launcher_subscription;
            this.backgroundColorId= R.color.subscriptionBackgroundColor;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PreviewData)) {
                return false;
            }
            PreviewData that = (PreviewData) obj;
            if (this.groupId != that.groupId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.featuresDescriptionsIds, that.featuresDescriptionsIds)) {
                return false;
            }
            if (this.topIconId != that.topIconId) {
                return false;
            }
            return this.backgroundColorId == that.backgroundColorId;
        }

        @Override
        public final int hashCode() {
            int result = this.groupId * 31;
            // Folds groupId, the list's hash and then the two resource ids with multiplier 31,
            // covering the same fields that equals compares.
            return ((this.featuresDescriptionsIds.hashCode() + result) * 31 + this.topIconId) * 31 + this.backgroundColorId;
        }

        @Override
        public final String toString() {
            return "PreviewData(groupId=" + this.groupId + ", featuresDescriptionsIds=" + this.featuresDescriptionsIds + ", topIconId=" + this.topIconId + ", backgroundColorId=" + this.backgroundColorId + ")";
        }
    }

    final class ProductData {
        public final int groupId = defaultGroup;
        /**
         * Fixed product identifier; with groupId also fixed, every ProductData equals every other.
         */
        public final String productId = "ads_free";


        public ProductData() {

        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductData)) {
                return false;
            }
            ProductData that = (ProductData) obj;
            if (this.groupId != that.groupId) {
                return false;
            }
            return Intrinsics.areEqual(this.productId, that.productId);
        }

        @Override
        public final int hashCode() {
            int result = this.groupId * 31;
            return this.productId.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "Data(groupId=" + this.groupId + ", productId=" + this.productId + ")";
        }
    }

    interface GroupCallback{
        /**
         * Receives the new group id when the group changes.
         */
        void onGroupChanged(int group);
    }
}
