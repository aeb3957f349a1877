/*
 * Value holder pairing a data key with a Bundle payload, delivered to Listener.onDataChanged.
 */
package wear2;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class WearConnectivityData {
    public final String key;
    public final Bundle dataBundle;

    /**
     * Takes the bundle first and the key second, the reverse of the field order.
     */
    public WearConnectivityData(Bundle bundle, String str) {
        this.key = str;
        this.dataBundle = bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof WearConnectivityData) {
                WearConnectivityData that = (WearConnectivityData) other;
                // Bundle inherits Object.equals, so bundles match only when they are the same
                // instance, not when their contents match.
                if (Intrinsics.areEqual(this.key, that.key) && Intrinsics.areEqual(this.dataBundle, that.dataBundle)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final String toString() {
        return "WearConnectivityDataImpl(key=" + this.key + ", dataBundle=" + this.dataBundle + ')';
    }

    @Override
    public final int hashCode() {
        // Computed as key hash times 31 plus bundle hash. For example, key hash 2 and bundle hash
        // 5 give 67. Both fields must be non-null.
        return this.dataBundle.hashCode() + (this.key.hashCode() * 31);
    }
}
