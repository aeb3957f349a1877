/*
 * Reports the outcome of an ad attempt as one of two value types: Success carries the
 * FragmentActivity involved, and Error carries the ads SDK AdError. Callers tell them apart with
 * instanceof. Each type compares and hashes by its single field, so that field must be non-null
 * for hashCode.
 */
package ads.result;

import com.google.android.gms.ads.AdError;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public interface AdLoadResult {
    public final class Success implements AdLoadResult {
        public final FragmentActivity activity;

        public Success(FragmentActivity adView) {
            this.activity = adView;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.activity, ((Success) other).activity);
        }

        public int hashCode() {
            return this.activity.hashCode();
        }

        public String toString() {
            return "Success(activity=" + this.activity + ")";
        }
    }

    /**
     * Because it is named Error inside this interface, it shadows java.lang.Error in code that
     * imports AdLoadResult's members. Qualify one of the two names where both are needed.
     */
    public final class Error implements AdLoadResult {
        public final AdError adError;

        public Error(AdError error) {
            this.adError = error;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            return Intrinsics.areEqual(this.adError, ((Error) other).adError);
        }

        public int hashCode() {
            return this.adError.hashCode();
        }

        public String toString() {
            return "Error(adError=" + this.adError + ")";
        }
    }
}
