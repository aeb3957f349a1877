/*
 * Describes which full-screen ad format to show and, for the rewarded kinds, carries the callback
 * to run on reward. Each of the four implementations answers getAdFormat by handing itself to
 * AdFormatResolver, which maps its concrete class to an AdFormat constant, so the mapping lives in
 * one place. Interstitial and Open hold no data and are shared singletons, while Rewarded and
 * RewardedInterstitial are value classes compared by their callback.
 */
package ads.result;


import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public interface AdFormatSpec {
    AdFormat getAdFormat();

    /** getAdFormat under the name the ad controllers call. */
    default AdFormat getFormat() {
        return getAdFormat();
    }

    /**
     * Any AdFormatSpec implementation not tested here falls through to
     * NoWhenBranchMatchedException, so a new format needs a branch here as well. A null argument
     * fails every instanceof test and also ends in that exception.
     */
    public final class AdFormatResolver {
        public static AdFormat resolve(AdFormatSpec format) {
            if (format instanceof Interstitial) {
                return AdFormat.InterstitialAd;
            }
            if (format instanceof Rewarded) {
                return AdFormat.RewardedAd;
            }
            if (format instanceof RewardedInterstitial) {
                return AdFormat.RewardedInterstitialAd;
            }
            if (format instanceof Open) {
                return AdFormat.OpenAd;
            }
            throw new NoWhenBranchMatchedException();
        }
    }

    public final class Rewarded implements AdFormatSpec {
        /**
         * Equality and hashCode rest on this callback alone, so two Rewarded specs are equal only
         * when their callbacks are equal by equals. hashCode calls it directly, so it must be
         * non-null.
         */
        public final Function0<Unit> rewardCallback;

        public Rewarded(Function0<Unit> callback) {
            this.rewardCallback = callback;
        }

        @Override
        public AdFormat getAdFormat() {
            return AdFormatResolver.resolve(this);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Rewarded)) {
                return false;
            }
            return Intrinsics.areEqual(this.rewardCallback, (Object) ((Rewarded) other).rewardCallback);
        }

        public int hashCode() {
            return this.rewardCallback.hashCode();
        }

        public String toString() {
            return "Rewarded(rewardCallback=" + this.rewardCallback + ")";
        }
    }

    public final class RewardedInterstitial implements AdFormatSpec {
        /**
         * Equality works as in Rewarded. A Rewarded and a RewardedInterstitial holding the same
         * callback are still unequal, because of the instanceof check.
         */
        public final Function0<Unit> rewardCallback;

        public RewardedInterstitial(Function0<Unit> callback) {
            this.rewardCallback = callback;
        }

        @Override
        public AdFormat getAdFormat() {
            return AdFormatResolver.resolve(this);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RewardedInterstitial)) {
                return false;
            }
            return Intrinsics.areEqual(this.rewardCallback, (Object) ((RewardedInterstitial) other).rewardCallback);
        }

        public int hashCode() {
            return this.rewardCallback.hashCode();
        }

        public String toString() {
            return "RewardedInterstitial(rewardCallback=" + this.rewardCallback + ")";
        }
    }

    public final class Interstitial implements AdFormatSpec {
        public static final Interstitial INSTANCE = new Interstitial();

        @Override
        public AdFormat getAdFormat() {
            return AdFormatResolver.resolve(this);
        }

        public boolean equals(Object other) {
            // Every Interstitial counts as equal to every other, matching the constant hashCode,
            // so any instance works where INSTANCE is expected.
            return this == other || (other instanceof Interstitial);
        }

        public int hashCode() {
            return 1385163872;
        }

        public String toString() {
            return "Interstitial";
        }
    }

    public final class Open implements AdFormatSpec {
        public static final Open INSTANCE = new Open();

        @Override
        public AdFormat getAdFormat() {
            return AdFormatResolver.resolve(this);
        }

        public boolean equals(Object other) {
            // As with Interstitial, all Open instances are equal and share one hash.
            return this == other || (other instanceof Open);
        }

        public int hashCode() {
            return -2032459906;
        }

        public String toString() {
            return "Open";
        }
    }
}
