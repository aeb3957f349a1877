/*
 * Holds one snapshot of ad settings produced by AdvertViewerConfigBuilder.build() and exposes it
 * through the AdvertViewerConfig getters. Each getter returns its field directly, with no lookup
 * or computation. toString, hashCode and equals cover every field. The long duration fields go
 * through Durations helpers instead of plain long formatting or hashing. The originating builder
 * is one of the compared fields, and its class does not override equals, so two configs with
 * identical settings built from different builders compare unequal.
 */
package advert;

import advert.AdType;
import advert.AdvertViewerConfig;

import kotlin.jvm.functions.Function1;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import time.Durations;

import kotlin.Unit;

public final class AdvertViewerConfigImpl implements AdvertViewerConfig {

    /**
     * Every instance is fixed to Admob, since the constructor takes no parameter for this field.
     */
    public final AdType type = AdType.Admob;

    public final String interstitialId;

    public final String rewardedInterstitialId;

    public final String openId;

    public final String bannerId;

    public final String rewardedId;

    /**
     * The constructor stores the list reference it is given. When the config comes from build(),
     * that reference is a fresh toList copy of the builder's list.
     */
    public final List<String> testDevices;
    /**
     * These counts arrive as plain ints with no range check here. Zero or negative values taken
     * from the remote text are kept exactly as given.
     */
    public final int numberOfClicksToShowInterstitial;
    public final int numberOfInterstitialToShowRewardedInterstitial;
    public final int adReductionAfterRewardedInterstitialInPercent;
    public final int numberOfFreezesToShowOpenAd;
    /**
     * Each duration is the long produced by Durations.of. Compare, hash and print it through
     * Durations helpers, as equals, hashCode and toString do.
     */
    public final long preloadDelay;
    public final long loadTimeout;
    public final long minTimeBetweenAd;

    public final boolean allowOnlyPreloadedInterstitials;

    public final long adReductionDuration;
    public final long adFreeDuration;
    public final long featureUnlockDuration;

    public final int inlineBannerFrequency;

    public final boolean shouldBlockUserIfNoConsent;

    /**
     * The callback may be null; hashCode and equals both handle that case.
     */
    public final Function1<FragmentActivity, Unit> openPremiumCallback;

    /**
     * This is the builder that called the constructor, since build() passes itself. Because it
     * takes part in equals and hashCode, the builder's identity affects equality.
     */
    public final AdvertViewerConfigBuilder internalBuilder;

    /**
     * Each parameter is assigned to the field of the same name. Callers must match the long
     * positional order exactly, because neighbouring ints and longs are not distinguished by type.
     * testDevices and internalBuilder must not be null, or hashCode will throw.
     */
    public AdvertViewerConfigImpl(String interstitialId, String rewardedInterstitialId, String openId, String bannerId, String rewardedId, List testDevices, int numberOfClicksToShowInterstitial, int numberOfInterstitialToShowRewardedInterstitial, int adReductionAfterRewardedInterstitialInPercent, int numberOfFreezesToShowOpenAd, long preloadDelay, long loadTimeout,
            long minTimeBetweenAd, boolean allowOnlyPreloadedInterstitials, long adReductionDuration, long adFreeDuration, long featureUnlockDuration, int inlineBannerFrequency, boolean shouldBlockUserIfNoConsent, Function1 openPremiumCallback, AdvertViewerConfigBuilder internalBuilder) {
        this.interstitialId = interstitialId;
        this.rewardedInterstitialId = rewardedInterstitialId;
        this.openId = openId;
        this.bannerId = bannerId;
        this.rewardedId = rewardedId;
        this.testDevices = testDevices;
        this.numberOfClicksToShowInterstitial = numberOfClicksToShowInterstitial;
        this.numberOfInterstitialToShowRewardedInterstitial = numberOfInterstitialToShowRewardedInterstitial;
        this.adReductionAfterRewardedInterstitialInPercent = adReductionAfterRewardedInterstitialInPercent;
        this.numberOfFreezesToShowOpenAd = numberOfFreezesToShowOpenAd;
        this.preloadDelay = preloadDelay;
        this.loadTimeout = loadTimeout;
        this.minTimeBetweenAd = minTimeBetweenAd;
        this.allowOnlyPreloadedInterstitials = allowOnlyPreloadedInterstitials;
        this.adReductionDuration = adReductionDuration;
        this.adFreeDuration = adFreeDuration;
        this.featureUnlockDuration = featureUnlockDuration;
        this.inlineBannerFrequency = inlineBannerFrequency;
        this.shouldBlockUserIfNoConsent = shouldBlockUserIfNoConsent;
        this.openPremiumCallback = openPremiumCallback;
        this.internalBuilder = internalBuilder;
    }

    @Override
    public AdType getType() {
        // This is always Admob.
        return this.type;
    }

    @Override
    public String getInterstitialId() {
        return this.interstitialId;
    }

    @Override
    public String getRewardedInterstitialId() {
        return this.rewardedInterstitialId;
    }

    @Override
    public String getOpenId() {
        return this.openId;
    }

    @Override
    public String getBannerId() {
        return this.bannerId;
    }

    @Override
    public String getRewardedId() {
        return this.rewardedId;
    }

    @Override
    public List<String> getTestDevices() {
        // Returns the stored list instance, not a new copy.
        return this.testDevices;
    }

    @Override
    public int getNumberOfClicksToShowInterstitial() {
        return this.numberOfClicksToShowInterstitial;
    }

    @Override
    public int getNumberOfInterstitialToShowRewardedInterstitial() {
        return this.numberOfInterstitialToShowRewardedInterstitial;
    }

    @Override
    public int getAdReductionAfterRewardedInterstitialInPercent() {
        return this.adReductionAfterRewardedInterstitialInPercent;
    }

    @Override
    public int getNumberOfFreezesToShowOpenAd() {
        return this.numberOfFreezesToShowOpenAd;
    }

    @Override
    public long getPreloadDelay() {
        // Returns the raw long from Durations.of, so read it through Durations and not as a count
        // of some unit.
        return this.preloadDelay;
    }

    @Override
    public long getLoadTimeout() {
        return this.loadTimeout;
    }

    @Override
    public long getMinTimeBetweenAd() {
        return this.minTimeBetweenAd;
    }

    @Override
    public boolean getAllowOnlyPreloadedInterstitials() {
        // Defaults to true when the remote text is missing or not a strict boolean.
        return this.allowOnlyPreloadedInterstitials;
    }

    @Override
    public long getAdReductionDuration() {
        return this.adReductionDuration;
    }

    @Override
    public long getAdFreeDuration() {
        return this.adFreeDuration;
    }

    @Override
    public long getFeatureUnlockDuration() {
        return this.featureUnlockDuration;
    }

    @Override
    public int getInlineBannerFrequency() {
        return this.inlineBannerFrequency;
    }

    @Override
    public boolean getShouldBlockUserIfNoConsent() {
        // Defaults to true unless the remote text is exactly "false".
        return this.shouldBlockUserIfNoConsent;
    }

    @Override
    public Function1<FragmentActivity, Unit> getOpenPremiumCallback() {
        return this.openPremiumCallback;
    }

    @Override
    public String toString() {
        // Duration fields are printed through Durations.toString so they read as durations, not as
        // raw longs. The builder and callback appear through their own toString.
        return "AdvertViewerConfigImpl(type=" + this.type + ", interstitialId=" + this.interstitialId + ", rewardedInterstitialId=" + this.rewardedInterstitialId + ", openId=" + this.openId + ", bannerId=" + this.bannerId + ", rewardedId=" + this.rewardedId + ", testDevices=" + this.testDevices + ", numberOfClicksToShowInterstitial=" + this.numberOfClicksToShowInterstitial + ", numberOfInterstitialToShowRewardedInterstitial=" + this.numberOfInterstitialToShowRewardedInterstitial + ", adReductionAfterRewardedInterstitialInPercent=" + this.adReductionAfterRewardedInterstitialInPercent + ", numberOfFreezesToShowOpenAd=" + this.numberOfFreezesToShowOpenAd + ", preloadDelay=" + Durations.toString(this.preloadDelay) + ", loadTimeout=" + Durations.toString(this.loadTimeout) + ", minTimeBetweenAd=" + Durations.toString(this.minTimeBetweenAd) + ", allowOnlyPreloadedInterstitials=" + this.allowOnlyPreloadedInterstitials + ", adReductionDuration=" + Durations.toString(this.adReductionDuration) + ", adFreeDuration=" + Durations.toString(this.adFreeDuration) + ", featureUnlockDuration=" + Durations.toString(this.featureUnlockDuration) + ", inlineBannerFrequency=" + this.inlineBannerFrequency + ", shouldBlockUserIfNoConsent=" + this.shouldBlockUserIfNoConsent + ", openPremiumCallback=" + this.openPremiumCallback + ", internalBuilder=" + this.internalBuilder + ")";
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier chain seeded with type's hash. It covers the same fields as
        // equals, so equal configs hash alike.
        int i2 = 31;
        int hashCode = this.type.hashCode();
        // A null id contributes 0, which matches equals treating two nulls as equal.
        hashCode = hashCode * i2 + (this.interstitialId == null ? 0 : this.interstitialId.hashCode());
        hashCode = hashCode * i2 + (this.rewardedInterstitialId == null ? 0 : this.rewardedInterstitialId.hashCode());
        hashCode = hashCode * i2 + (this.openId == null ? 0 : this.openId.hashCode());
        hashCode = hashCode * i2 + (this.bannerId == null ? 0 : this.bannerId.hashCode());
        hashCode = hashCode * i2 + (this.rewardedId == null ? 0 : this.rewardedId.hashCode());
        // There is no null check, so a null testDevices makes hashCode throw.
        hashCode = hashCode * i2 + this.testDevices.hashCode();
        hashCode = hashCode * i2 + this.numberOfClicksToShowInterstitial;
        hashCode = hashCode * i2 + this.numberOfInterstitialToShowRewardedInterstitial;
        hashCode = hashCode * i2 + this.adReductionAfterRewardedInterstitialInPercent;
        hashCode = hashCode * i2 + this.numberOfFreezesToShowOpenAd;
        // Long durations are hashed with Durations.hashCode, the same helper family that equals
        // uses.
        hashCode = hashCode * i2 + Durations.hashCode(this.preloadDelay);
        hashCode = hashCode * i2 + Durations.hashCode(this.loadTimeout);
        hashCode = hashCode * i2 + Durations.hashCode(this.minTimeBetweenAd);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        hashCode = hashCode * i2 + (this.allowOnlyPreloadedInterstitials ? 1231 : 1237);
        hashCode = hashCode * i2 + Durations.hashCode(this.adReductionDuration);
        hashCode = hashCode * i2 + Durations.hashCode(this.adFreeDuration);
        hashCode = hashCode * i2 + Durations.hashCode(this.featureUnlockDuration);
        hashCode = hashCode * i2 + this.inlineBannerFrequency;
        hashCode = hashCode * i2 + (this.shouldBlockUserIfNoConsent ? 1231 : 1237);
        hashCode = hashCode * i2 + (this.openPremiumCallback == null ? 0 : this.openPremiumCallback.hashCode());
        // The builder's hash comes from Object, since the builder class does not override
        // hashCode. This field has no null check either.
        hashCode = hashCode * i2 + this.internalBuilder.hashCode();
        return hashCode;
    }

    @Override
    public boolean equals(Object other) {
        // The identical-reference case returns early before any field is compared.
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(other instanceof AdvertViewerConfigImpl)) {
            return false;
        }
        if (this.type != ((AdvertViewerConfigImpl)other).type) {
            return false;
        }
        // Intrinsics.areEqual is a null-safe equals, so two null ids count as equal.
        if (!Intrinsics.areEqual(this.interstitialId, ((AdvertViewerConfigImpl)other).interstitialId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rewardedInterstitialId, ((AdvertViewerConfigImpl)other).rewardedInterstitialId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.openId, ((AdvertViewerConfigImpl)other).openId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bannerId, ((AdvertViewerConfigImpl)other).bannerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rewardedId, ((AdvertViewerConfigImpl)other).rewardedId)) {
            return false;
        }
        // The lists are compared by content, which is why two configs with the same device ids in
        // the same order pass this check.
        if (!Intrinsics.areEqual(this.testDevices, ((AdvertViewerConfigImpl)other).testDevices)) {
            return false;
        }
        if (this.numberOfClicksToShowInterstitial != ((AdvertViewerConfigImpl)other).numberOfClicksToShowInterstitial) {
            return false;
        }
        if (this.numberOfInterstitialToShowRewardedInterstitial != ((AdvertViewerConfigImpl)other).numberOfInterstitialToShowRewardedInterstitial) {
            return false;
        }
        if (this.adReductionAfterRewardedInterstitialInPercent != ((AdvertViewerConfigImpl)other).adReductionAfterRewardedInterstitialInPercent) {
            return false;
        }
        if (this.numberOfFreezesToShowOpenAd != ((AdvertViewerConfigImpl)other).numberOfFreezesToShowOpenAd) {
            return false;
        }
        // Durations are compared with Durations.equals, matching Durations.hashCode above.
        if (!Durations.equals(this.preloadDelay, ((AdvertViewerConfigImpl)other).preloadDelay)) {
            return false;
        }
        if (!Durations.equals(this.loadTimeout, ((AdvertViewerConfigImpl)other).loadTimeout)) {
            return false;
        }
        if (!Durations.equals(this.minTimeBetweenAd, ((AdvertViewerConfigImpl)other).minTimeBetweenAd)) {
            return false;
        }
        if (this.allowOnlyPreloadedInterstitials != ((AdvertViewerConfigImpl)other).allowOnlyPreloadedInterstitials) {
            return false;
        }
        if (!Durations.equals(this.adReductionDuration, ((AdvertViewerConfigImpl)other).adReductionDuration)) {
            return false;
        }
        if (!Durations.equals(this.adFreeDuration, ((AdvertViewerConfigImpl)other).adFreeDuration)) {
            return false;
        }
        if (!Durations.equals(this.featureUnlockDuration, ((AdvertViewerConfigImpl)other).featureUnlockDuration)) {
            return false;
        }
        if (this.inlineBannerFrequency != ((AdvertViewerConfigImpl)other).inlineBannerFrequency) {
            return false;
        }
        if (this.shouldBlockUserIfNoConsent != ((AdvertViewerConfigImpl)other).shouldBlockUserIfNoConsent) {
            return false;
        }
        // The callback is compared with its own equals. A different lambda instance can make
        // otherwise identical configs unequal.
        if (!Intrinsics.areEqual(this.openPremiumCallback, ((AdvertViewerConfigImpl)other).openPremiumCallback)) {
            return false;
        }
        // The builders are compared by reference. A config is equal only to one created by the
        // same builder with the same settings.
        if (!Intrinsics.areEqual(this.internalBuilder, ((AdvertViewerConfigImpl)other).internalBuilder)) {
            return false;
        }
        return true;
    }
}
