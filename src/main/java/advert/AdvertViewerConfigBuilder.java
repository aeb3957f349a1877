package advert;

import advert.AdType;

import app.firebase.FirebaseManager;

import hh.l_2;

import host.AdvertHost;

import java.util.ArrayList;
import java.util.List;

import app.regex.h_2;
import app.regex.m_2;

import qh.a_2;
import qh.c_2;
import qh.d_2;

import ug.a0_2;

import vg.r_2;

/**
 * Collects ad unit ids, test devices and a premium callback, then build() merges them with remote
 * default values into an AdvertViewerConfigImpl whose fields are all final.
 */
public final class AdvertViewerConfigBuilder {
    public String openId;

    public String bannerId;

    public String interstitialId;

    public String rewardedId;

    public String rewardedInterstitialId;

    /**
     * Passed through unchanged to the built config, so a null here becomes a null callback there.
     */
    public l_2<? super AdvertHost, a0_2> openPremiumCallback;

    /**
     * Callers add device ids before build(). The list is handed to r_2.j0 and that result is what
     * the config stores.
     */
    public final ArrayList<String> testDevices = new ArrayList<>();

    public AdvertViewerConfigBuilder() {
    }

    /**
     * Every call reads the remote defaults again, so two builds can differ if those values change
     * in between. Null id fields are passed through as null.
     */
    public final AdvertViewerConfigImpl build() {
        AdType type = AdType.Admob;
        String bannerId = this.bannerId;
        String interstitialId = this.interstitialId;
        String openId = this.openId;
        String rewardedId = this.rewardedId;
        String rewardedInterstitialId = this.rewardedInterstitialId;

        // Remote values fall back to the defaults below when they are missing or cannot be parsed.
        String clicksText = FirebaseManager.DefaultHolder.defaults.getValue("numberOfClicksToShowInterstitial");
        Integer numberOfClicksToShowInterstitial;
        if (clicksText != null) {
            numberOfClicksToShowInterstitial = h_2.t0(clicksText);
        } else {
            numberOfClicksToShowInterstitial = null;
        }
        // Default when the key is absent or yields null: 6 clicks.
        int numberOfClicksToShowInterstitialValue = numberOfClicksToShowInterstitial != null ? numberOfClicksToShowInterstitial : 6;

        String freezesText = FirebaseManager.DefaultHolder.defaults.getValue("numberOfFreezesToShowOpenAd");
        Integer numberOfFreezesToShowOpenAd;
        if (freezesText != null) {
            numberOfFreezesToShowOpenAd = h_2.t0(freezesText);
        } else {
            numberOfFreezesToShowOpenAd = null;
        }
        // Default: 2.
        int numberOfFreezesToShowOpenAdValue = numberOfFreezesToShowOpenAd != null ? numberOfFreezesToShowOpenAd : 2;

        String reductionText = FirebaseManager.DefaultHolder.defaults.getValue("adReductionAfterRewardedInterstitialInPercent");
        Integer adReductionAfterRewardedInterstitialInPercent;
        if (reductionText != null) {
            adReductionAfterRewardedInterstitialInPercent = h_2.t0(reductionText);
        } else {
            adReductionAfterRewardedInterstitialInPercent = null;
        }
        // Default: 200.
        int adReductionAfterRewardedInterstitialInPercentValue = adReductionAfterRewardedInterstitialInPercent != null ? adReductionAfterRewardedInterstitialInPercent : 200;

        String interstitialCountText = FirebaseManager.DefaultHolder.defaults.getValue("numberOfInterstitialToShowRewardedInterstitial");
        Integer numberOfInterstitialToShowRewardedInterstitial;
        if (interstitialCountText != null) {
            numberOfInterstitialToShowRewardedInterstitial = h_2.t0(interstitialCountText);
        } else {
            numberOfInterstitialToShowRewardedInterstitial = null;
        }
        // Default: 6.
        int numberOfInterstitialToShowRewardedInterstitialValue = numberOfInterstitialToShowRewardedInterstitial != null ? numberOfInterstitialToShowRewardedInterstitial : 6;

        List testDevicesList = r_2.j0(this.testDevices);

        String minTimeText = FirebaseManager.DefaultHolder.defaults.getValue("minTimeBetweenAd");
        Double minTimeSeconds;
        a_2 minTimeDuration;
        // The Double from the text is converted with d_2.SECONDS, so this key is in seconds and
        // may be fractional, for example "2.5". The fallback is 10 seconds.
        if (minTimeText != null && (minTimeSeconds = h_2.s0(minTimeText)) != null) {
            long raw = c_2.h(minTimeSeconds, d_2.SECONDS);
            minTimeDuration = new a_2(raw);
        } else {
            minTimeDuration = null;
        }
        long minTimeBetweenAd;
        if (minTimeDuration != null) {
            minTimeBetweenAd = minTimeDuration.v;
        } else {
            // Whole-number fallback via c_2.i. The 0.5-second preload fallback below goes through
            // c_2.h instead.
            minTimeBetweenAd = c_2.i(10, d_2.SECONDS);
        }

        String loadTimeoutText = FirebaseManager.DefaultHolder.defaults.getValue("loadTimeout");
        Double loadTimeoutSeconds;
        a_2 loadTimeoutDuration;
        if (loadTimeoutText != null && (loadTimeoutSeconds = h_2.s0(loadTimeoutText)) != null) {
            long raw = c_2.h(loadTimeoutSeconds, d_2.SECONDS);
            loadTimeoutDuration = new a_2(raw);
        } else {
            loadTimeoutDuration = null;
        }
        long loadTimeout;
        if (loadTimeoutDuration != null) {
            loadTimeout = loadTimeoutDuration.v;
        } else {
            loadTimeout = c_2.i(10, d_2.SECONDS);
        }

        String preloadDelayText = FirebaseManager.DefaultHolder.defaults.getValue("preloadDelay");
        Double preloadDelaySeconds;
        a_2 preloadDelayDuration;
        if (preloadDelayText != null && (preloadDelaySeconds = h_2.s0(preloadDelayText)) != null) {
            long raw = c_2.h(preloadDelaySeconds, d_2.SECONDS);
            preloadDelayDuration = new a_2(raw);
        } else {
            preloadDelayDuration = null;
        }
        long preloadDelay;
        if (preloadDelayDuration != null) {
            preloadDelay = preloadDelayDuration.v;
        } else {
            // Fallback is half a second.
            preloadDelay = c_2.h(0.5, d_2.SECONDS);
        }

        String allowText = FirebaseManager.DefaultHolder.defaults.getValue("allowOnlyPreloadedInterstitials");
        Boolean allowValue;
        if (allowText != null) {
            allowValue = m_2.d1(allowText);
        } else {
            allowValue = null;
        }
        // Remote value if present, otherwise true.
        boolean z;
        if (allowValue == null) {
            String allowTextAgain = FirebaseManager.DefaultHolder.defaults.getValue("allowOnlyPreloadedInterstitials");
            if (allowTextAgain != null) {
                allowValue = m_2.d1(allowTextAgain);
            } else {
                allowValue = null;
            }
            if (allowValue == null) {
                z = true;
            } else {
                z = allowValue;
            }
        } else {
            z = allowValue;
        }

        String featureUnlockText = FirebaseManager.DefaultHolder.defaults.getValue("featureUnlockDuration");
        Double featureUnlockHours;
        a_2 featureUnlockDuration;
        // These three keys are converted with d_2.HOURS, unlike the seconds-based timing keys
        // above. A text of "1.5" therefore means an hour and a half. Each falls back to 24 hours.
        if (featureUnlockText != null && (featureUnlockHours = h_2.s0(featureUnlockText)) != null) {
            long raw = c_2.h(featureUnlockHours, d_2.HOURS);
            featureUnlockDuration = new a_2(raw);
        } else {
            featureUnlockDuration = null;
        }
        long featureUnlockValue;
        if (featureUnlockDuration != null) {
            featureUnlockValue = featureUnlockDuration.v;
        } else {
            featureUnlockValue = c_2.i(24, d_2.HOURS);
        }

        String adFreeText = FirebaseManager.DefaultHolder.defaults.getValue("adFreeDuration");
        Double adFreeHours;
        a_2 adFreeDuration;
        if (adFreeText != null && (adFreeHours = h_2.s0(adFreeText)) != null) {
            long raw = c_2.h(adFreeHours, d_2.HOURS);
            adFreeDuration = new a_2(raw);
        } else {
            adFreeDuration = null;
        }
        long adFreeValue;
        if (adFreeDuration != null) {
            adFreeValue = adFreeDuration.v;
        } else {
            adFreeValue = c_2.i(24, d_2.HOURS);
        }

        String adReductionText = FirebaseManager.DefaultHolder.defaults.getValue("adReductionDuration");
        Double adReductionHours;
        a_2 adReductionDuration;
        if (adReductionText != null && (adReductionHours = h_2.s0(adReductionText)) != null) {
            long raw = c_2.h(adReductionHours, d_2.HOURS);
            adReductionDuration = new a_2(raw);
        } else {
            adReductionDuration = null;
        }
        long adReductionValue;
        if (adReductionDuration != null) {
            adReductionValue = adReductionDuration.v;
        } else {
            adReductionValue = c_2.i(24, d_2.HOURS);
        }

        String bannerFrequencyText = FirebaseManager.DefaultHolder.defaults.getValue("inlineBannerFrequency");
        Integer inlineBannerFrequency;
        if (bannerFrequencyText != null) {
            inlineBannerFrequency = h_2.t0(bannerFrequencyText);
        } else {
            inlineBannerFrequency = null;
        }
        // Default: 4.
        int inlineBannerFrequencyValue = inlineBannerFrequency != null ? inlineBannerFrequency : 4;

        String blockText = FirebaseManager.DefaultHolder.defaults.getValue("shouldBlockUserIfNoConsent");
        Boolean blockValue;
        if (blockText != null) {
            blockValue = m_2.d1(blockText);
        } else {
            blockValue = null;
        }
        // Missing or unparsed value defaults to true.
        boolean z2 = blockValue != null ? blockValue.booleanValue() : true;

        l_2<? super AdvertHost, a0_2> openPremiumCallback = this.openPremiumCallback;

        // The argument order differs from the order of computation above, and neighbouring ints
        // and longs share a type. A swapped pair would still compile and silently exchange values.
        // Passing this stores the builder in the config, so it takes part in equals and hashCode.
        AdvertViewerConfigImpl advertViewerConfigImpl = new AdvertViewerConfigImpl(interstitialId, rewardedInterstitialId, openId, bannerId, rewardedId, testDevicesList, numberOfClicksToShowInterstitialValue, numberOfInterstitialToShowRewardedInterstitialValue, adReductionAfterRewardedInterstitialInPercentValue, numberOfFreezesToShowOpenAdValue, preloadDelay, loadTimeout, minTimeBetweenAd, z, adReductionValue, adFreeValue, featureUnlockValue, inlineBannerFrequencyValue, z2, openPremiumCallback, this);
        return advertViewerConfigImpl;
    }
}
