/*
 * Declares the contract shared by the activity and fragment permission requesters, plus the value
 * type that describes one request. requestPermission takes a coroutine continuation and returns
 * either the boolean result or the suspension marker.
 */
package app.permissions;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface PermissionRequester {
    boolean isGranted();
    Object requestPermission(Continuation<? super Boolean> continuation);

    final class PermissionData {
        public final List<String> permissionKeys;
        public final String denyInfoText;
        public final String rationaleInfoText;

        /**
         * The parameter order differs from the field order: deny text, rationale text, then keys.
         * The requesters skip the deny message when its text is null.
         */
        public PermissionData(String denyInfo, String rationaleInfo, List<String> permissionKeys) {
            this.permissionKeys = permissionKeys;
            this.denyInfoText = denyInfo;
            this.rationaleInfoText = rationaleInfo;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof PermissionData)) return false;
            PermissionData request = (PermissionData) obj;
            if (!Intrinsics.areEqual(this.permissionKeys, request.permissionKeys)) return false;
            if (!Intrinsics.areEqual(this.denyInfoText, request.denyInfoText)) return false;
            return Intrinsics.areEqual(this.rationaleInfoText, request.rationaleInfoText);
        }

        @Override
        public final int hashCode() {
            // Example: with a null deny text the hash is (k*31 + 0)*31 + r, that is 961k + r,
            // where k is the key list's hash and r the rationale's hash.
            return ((((0 + this.permissionKeys.hashCode()) * 31) + (this.denyInfoText != null ? this.denyInfoText.hashCode() : 0)) * 31) + this.rationaleInfoText.hashCode();
        }

        @Override
        public final String toString() {
            return "PermissionData(permissionKeys=" + this.permissionKeys + ", denyInfoText=" + this.denyInfoText + ", rationaleInfoText=" + this.rationaleInfoText + ")";
        }
    }
}
