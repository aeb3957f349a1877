package ads.result;

import adcore.AdRequestBase;

import ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tags a request with the kind of ad server it targets. Callers read it through getRequest and
 * tell the kinds apart by wrapper class.
 */
public interface AdRequestWrapper {
    AdRequestBase getRequest();

    public final class AdMobRequestWrapper implements AdRequestWrapper {
        public final AdRequestBase request;

        public AdMobRequestWrapper(AdRequestBase request) {
            this.request = request;
        }

        @Override
        public AdRequestBase getRequest() {
            return this.request;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AdMobRequestWrapper)) {
                return false;
            }
            // Only the wrapper class and the wrapped request count, so the two wrapper kinds
            // around the same request are never equal.
            return Intrinsics.areEqual(this.request, ((AdMobRequestWrapper) other).request);
        }

        public int hashCode() {
            return this.request.hashCode();
        }

        public String toString() {
            return "AdMobRequest(request=" + this.request + ")";
        }
    }

    public final class AdManagerRequestWrapper implements AdRequestWrapper {
        /**
         * Typed as AdRequest, yet getRequest returns it as AdRequestBase, so AdRequest has to stay
         * a subtype of AdRequestBase.
         */
        public final AdRequest request;

        public AdManagerRequestWrapper(AdRequest request) {
            this.request = request;
        }

        @Override
        public AdRequestBase getRequest() {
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
