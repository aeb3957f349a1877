/*
 * Wraps an ads SDK request so that callers can hold either a plain AdRequest or an
 * AdManagerAdRequest behind one type and read it back through getRequest. The two wrappers are
 * value classes keyed on their request.
 */
package ads.result;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import kotlin.jvm.internal.Intrinsics;

public interface AdRequestWrapper {
    AdRequest getRequest();

    public final class AdMobRequestWrapper implements AdRequestWrapper {
        public final AdRequest request;

        public AdMobRequestWrapper(AdRequest request) {
            this.request = request;
        }

        @Override
        public AdRequest getRequest() {
            return this.request;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The type check keeps an AdMobRequestWrapper from ever equaling an
            // AdManagerRequestWrapper, even when both wrap the same request object.
            if (!(other instanceof AdMobRequestWrapper)) {
                return false;
            }
            return Intrinsics.areEqual(this.request, ((AdMobRequestWrapper) other).request);
        }

        public int hashCode() {
            return this.request.hashCode();
        }

        public String toString() {
            return "AdMobRequest(request=" + this.request + ")";
        }
    }

    /**
     * AdManagerAdRequest extends AdRequest, so getRequest can return the field as it is. Callers
     * that need the Ad Manager type read the request field directly.
     */
    public final class AdManagerRequestWrapper implements AdRequestWrapper {
        public final AdManagerAdRequest request;

        public AdManagerRequestWrapper(AdManagerAdRequest request) {
            this.request = request;
        }

        @Override
        public AdRequest getRequest() {
            return this.request;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AdManagerRequestWrapper)) {
                return false;
            }
            return Intrinsics.areEqual(this.request, ((AdManagerRequestWrapper) other).request);
        }

        public int hashCode() {
            return this.request.hashCode();
        }

        public String toString() {
            return "AdManagerRequest(request=" + this.request + ")";
        }
    }
}
