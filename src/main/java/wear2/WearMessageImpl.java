/*
 * Incoming wearable message carrying a key, a value and the sender's node id. Value and sender are
 * read through WearMessage, while key is reachable only as a field. Equality, hash and text form
 * cover all three.
 */
package wear2;

import kotlin.jvm.internal.Intrinsics;

public final class WearMessageImpl implements WearConnectivity.WearMessage {
    public final String key;
    public final String value;
    public final String senderNodeId;

    @Override
    public String getSenderNodeId() {
        return this.senderNodeId;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    public WearMessageImpl(String key, String value, String senderNodeId) {
        this.key = key;
        this.value = value;
        this.senderNodeId = senderNodeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof WearMessageImpl) {
                WearMessageImpl that = (WearMessageImpl) other;
                // Null-safe comparison of all three fields.
                if (Intrinsics.areEqual(this.key, that.key) && Intrinsics.areEqual(this.value, that.value) && Intrinsics.areEqual(this.senderNodeId, that.senderNodeId)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public String toString() {
        // The label reads WearConnectivityMessageImpl rather than the class name.
        return new StringBuilder("WearConnectivityMessageImpl(key=").append(this.key).append(", value=").append(this.value).append(", senderNodeId=").append(this.senderNodeId).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Hash is ((key*31 + value)*31) + sender, and a null value counts as 0. For example, key
        // hash 1, null value and sender hash 2 give 31*31+2 = 963. Key and senderNodeId must be
        // non-null here.
        return this.senderNodeId.hashCode() + ((this.key.hashCode() * 31 + (this.value == null ? 0 : this.value.hashCode())) * 31);
    }
}
