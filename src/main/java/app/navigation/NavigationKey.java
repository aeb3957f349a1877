/*
 * Describes how a fragment is navigated to. It is either the InnerKey singleton or a
 * NavigationRequest carrying a screen key, an optional options-menu resource id and an orientation
 * mode. Both have value equality, so keys can be compared.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation key of a fragment: either {@link InnerKey} or a {@link NavigationRequest}.
 */
public interface NavigationKey {
    public final class InnerKey implements NavigationKey {
        public static final InnerKey INSTANCE = new InnerKey();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof InnerKey;
        }

        @Override
        public final int hashCode() {
            // All InnerKey instances are equal, so a constant hash meets the equals contract.
            return 1100557976;
        }

        @Override
        public final String toString() {
            return "Inner";
        }
    }

    public final class NavigationRequest implements NavigationKey {
        public final String key;
        public final Integer optionsMenuId;
        public final OrientationMode orientationMode;

        public NavigationRequest(String str, Integer num, OrientationMode orientationMode2) {
            Intrinsics.checkNotNullParameter(orientationMode2, "orientationMode");
            this.key = str;
            this.optionsMenuId = num;
            this.orientationMode = orientationMode2;
        }

        public NavigationRequest(String str) {
            this(str, null, OrientationMode.Unlocked);
        }

        public NavigationRequest(String str, Integer num, OrientationMode orientationMode2, int i) {
            // Bit 2 of i substitutes null for num and bit 4 substitutes Unlocked for the mode. For
            // example, i = 6 gives the same request as the one-argument constructor.
            this(str, (i & 2) != 0 ? null : num, (i & 4) != 0 ? OrientationMode.Unlocked : orientationMode2);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigationRequest)) {
                return false;
            }
            NavigationRequest other = (NavigationRequest) obj;
            // Key and menu id compare null-safely by value, and the enum mode compares by
            // identity.
            return Intrinsics.areEqual(this.key, other.key) && Intrinsics.areEqual(this.optionsMenuId, other.optionsMenuId) && this.orientationMode == other.orientationMode;
        }

        @Override
        public final int hashCode() {
            int hashCode = this.key.hashCode() * 31;
            Integer num = this.optionsMenuId;
            // Example: key "a" hashes to 97, so 97 * 31 = 3007. With a null menu id this becomes
            // (3007 + 0) * 31 = 93217, and then the mode's hash is added. Enum hashes are
            // identity-based, so the total varies between runs.
            return this.orientationMode.hashCode() + ((hashCode + (num == null ? 0 : num.hashCode())) * 31);
        }

        @Override
        public final String toString() {
            return "Navigation(key=" + this.key + ", optionsMenuId=" + this.optionsMenuId + ", orientationMode=" + this.orientationMode + ")";
        }
    }
}
