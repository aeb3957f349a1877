/*
 * Collects ad unit ids, a premium callback and test device ids through public mutable fields, then
 * build() turns them into one AdvertViewerConfigImpl. For each tuning value, build() reads text by
 * key from FirebaseManager.DefaultHolder.defaults, parses it, and uses a fixed default when the
 * text is null or does not parse. Counts are parsed as integers. Durations are parsed as decimal
 * seconds or hours and passed to Durations.of. Flags use strict boolean parsing. Set every field
 * before calling build(), because it reads them only once, at the call, and hands the builder
 * itself to the result.
 */
package advert;

import advert.AdType;

import app.firebase.FirebaseManager;

import kotlin.jvm.functions.Function1;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import time.Durations;
import kotlin.time.DurationUnit;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class AdvertViewerConfigBuilder {
    /**
     * Ad unit ids are copied into the config as they are, so an id that was never set reaches the
     * config as null.
     */
    public String openId;

    public String bannerId;

    public String interstitialId;

    public String rewardedId;

    public String rewardedInterstitialId;

    /**
     * This callback may be left null; build() passes it through without checking it.
     */
    public Function1<? super FragmentActivity, Unit> openPremiumCallback;

    /**
     * Callers append device ids here. build() copies the list with toList, so ids added after
     * build() do not reach a config that was already built.
     */
    public final ArrayList<String> testDevices = new ArrayList<>();

    public AdvertViewerConfigBuilder() {
    }

    /**
     * Each call reads the fields and every key afresh and returns a new config. Calling it again
     * after the keys change gives a config with the new values.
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
            // toIntOrNull gives null for text such as "6.5", "" or "six". For example, "3" yields
            // 3, while "six" falls to the default of 6 below.
            numberOfClicksToShowInterstitial = StringsKt.toIntOrNull(clicksText);
        } else {
            numberOfClicksToShowInterstitial = null;
        }
        int numberOfClicksToShowInterstitialValue = numberOfClicksToShowInterstitial != null ? numberOfClicksToShowInterstitial : 6;

        String freezesText = FirebaseManager.DefaultHolder.defaults.getValue("numberOfFreezesToShowOpenAd");
        Integer numberOfFreezesToShowOpenAd;
        if (freezesText != null) {
            numberOfFreezesToShowOpenAd = StringsKt.toIntOrNull(freezesText);
        } else {
            numberOfFreezesToShowOpenAd = null;
        }
        // A missing or non-integer value gives 2.
        int numberOfFreezesToShowOpenAdValue = numberOfFreezesToShowOpenAd != null ? numberOfFreezesToShowOpenAd : 2;

        String reductionText = FirebaseManager.DefaultHolder.defaults.getValue("adReductionAfterRewardedInterstitialInPercent");
        Integer adReductionAfterRewardedInterstitialInPercent;
        if (reductionText != null) {
            adReductionAfterRewardedInterstitialInPercent = StringsKt.toIntOrNull(reductionText);
        } else {
            adReductionAfterRewardedInterstitialInPercent = null;
        }
        // The default is 200, stored as a plain int with no range check. A remote value of 50
        // passes through as 50, and so does a negative number.
        int adReductionAfterRewardedInterstitialInPercentValue = adReductionAfterRewardedInterstitialInPercent != null ? adReductionAfterRewardedInterstitialInPercent : 200;

        String interstitialCountText = FirebaseManager.DefaultHolder.defaults.getValue("numberOfInterstitialToShowRewardedInterstitial");
        Integer numberOfInterstitialToShowRewardedInterstitial;
        if (interstitialCountText != null) {
            numberOfInterstitialToShowRewardedInterstitial = StringsKt.toIntOrNull(interstitialCountText);
        } else {
            numberOfInterstitialToShowRewardedInterstitial = null;
        }
        int numberOfInterstitialToShowRewardedInterstitialValue = numberOfInterstitialToShowRewardedInterstitial != null ? numberOfInterstitialToShowRewardedInterstitial : 6;

        // The list is copied, so the config does not share the builder's mutable ArrayList.
        List testDevicesList = CollectionsKt.toList(this.testDevices);

        String minTimeText = FirebaseManager.DefaultHolder.defaults.getValue("minTimeBetweenAd");
        Double minTimeSeconds;
        Long minTimeDuration;
        if (minTimeText != null && (minTimeSeconds = StringsKt.toDoubleOrNull(minTimeText)) != null) {
            long raw = Durations.of(minTimeSeconds, DurationUnit.SECONDS);
            minTimeDuration = raw;
        } else {
            minTimeDuration = null;
        }
        long minTimeBetweenAd;
        if (minTimeDuration != null) {
            minTimeBetweenAd = minTimeDuration;
        } else {
            minTimeBetweenAd = Durations.of(10, DurationUnit.SECONDS);
        }

        String loadTimeoutText = FirebaseManager.DefaultHolder.defaults.getValue("loadTimeout");
        Double loadTimeoutSeconds;
        Long loadTimeoutDuration;
        // This uses the same parse as the key above. Text that is missing or not a number gives a
        // 10 second timeout.
        if (loadTimeoutText != null && (loadTimeoutSeconds = StringsKt.toDoubleOrNull(loadTimeoutText)) != null) {
            long raw = Durations.of(loadTimeoutSeconds, DurationUnit.SECONDS);
            loadTimeoutDuration = raw;
        } else {
            loadTimeoutDuration = null;
        }
        long loadTimeout;
        if (loadTimeoutDuration != null) {
            loadTimeout = loadTimeoutDuration;
        } else {
            loadTimeout = Durations.of(10, DurationUnit.SECONDS);
        }

        String preloadDelayText = FirebaseManager.DefaultHolder.defaults.getValue("preloadDelay");
        Double preloadDelaySeconds;
        Long preloadDelayDuration;
        // Fractions are accepted, so "0.25" is a quarter second. The default is half a second.
        if (preloadDelayText != null && (preloadDelaySeconds = StringsKt.toDoubleOrNull(preloadDelayText)) != null) {
            long raw = Durations.of(preloadDelaySeconds, DurationUnit.SECONDS);
            preloadDelayDuration = raw;
        } else {
            preloadDelayDuration = null;
        }
        long preloadDelay;
        if (preloadDelayDuration != null) {
            preloadDelay = preloadDelayDuration;
        } else {
            preloadDelay = Durations.of(0.5, DurationUnit.SECONDS);
        }

        String allowText = FirebaseManager.DefaultHolder.defaults.getValue("allowOnlyPreloadedInterstitials");
        Boolean allowValue;
        if (allowText != null) {
            // toBooleanStrictOrNull accepts only exact "true" or "false". Text such as "TRUE", "1"
            // or "yes" gives null.
            allowValue = StringsKt.toBooleanStrictOrNull(allowText);
        } else {
            allowValue = null;
        }
        boolean z;
        // When the first parse yields null, the same key is read and parsed a second time. Only if
        // that read is null as well does the flag fall back to true.
        if (allowValue == null) {
            String allowTextAgain = FirebaseManager.DefaultHolder.defaults.getValue("allowOnlyPreloadedInterstitials");
            if (allowTextAgain != null) {
                allowValue = StringsKt.toBooleanStrictOrNull(allowTextAgain);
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
        Long featureUnlockDuration;
        // These three durations are read in hours, not seconds. For example, "1.5" gives
        // Durations.of(1.5, HOURS), and missing or non-numeric text gives 24 hours.
        if (featureUnlockText != null && (featureUnlockHours = StringsKt.toDoubleOrNull(featureUnlockText)) != null) {
            long raw = Durations.of(featureUnlockHours, DurationUnit.HOURS);
            featureUnlockDuration = raw;
        } else {
            featureUnlockDuration = null;
        }
        long featureUnlockValue;
        if (featureUnlockDuration != null) {
            featureUnlockValue = featureUnlockDuration;
        } else {
            featureUnlockValue = Durations.of(24, DurationUnit.HOURS);
        }

        String adFreeText = FirebaseManager.DefaultHolder.defaults.getValue("adFreeDuration");
        Double adFreeHours;
        Long adFreeDuration;
        if (adFreeText != null && (adFreeHours = StringsKt.toDoubleOrNull(adFreeText)) != null) {
            long raw = Durations.of(adFreeHours, DurationUnit.HOURS);
            adFreeDuration = raw;
        } else {
            adFreeDuration = null;
        }
        long adFreeValue;
        if (adFreeDuration != null) {
            adFreeValue = adFreeDuration;
        } else {
            adFreeValue = Durations.of(24, DurationUnit.HOURS);
        }

        String adReductionText = FirebaseManager.DefaultHolder.defaults.getValue("adReductionDuration");
        Double adReductionHours;
        Long adReductionDuration;
        if (adReductionText != null && (adReductionHours = StringsKt.toDoubleOrNull(adReductionText)) != null) {
            long raw = Durations.of(adReductionHours, DurationUnit.HOURS);
            adReductionDuration = raw;
        } else {
            adReductionDuration = null;
        }
        long adReductionValue;
        if (adReductionDuration != null) {
            adReductionValue = adReductionDuration;
        } else {
            adReductionValue = Durations.of(24, DurationUnit.HOURS);
        }

        String bannerFrequencyText = FirebaseManager.DefaultHolder.defaults.getValue("inlineBannerFrequency");
        Integer inlineBannerFrequency;
        if (bannerFrequencyText != null) {
            inlineBannerFrequency = StringsKt.toIntOrNull(bannerFrequencyText);
        } else {
            inlineBannerFrequency = null;
        }
        // A missing or non-integer value gives 4.
        int inlineBannerFrequencyValue = inlineBannerFrequency != null ? inlineBannerFrequency : 4;

        String blockText = FirebaseManager.DefaultHolder.defaults.getValue("shouldBlockUserIfNoConsent");
        Boolean blockValue;
        if (blockText != null) {
            blockValue = StringsKt.toBooleanStrictOrNull(blockText);
        } else {
            blockValue = null;
        }
        // Missing text, or anything other than exact "true" or "false", makes this flag true.
        boolean z2 = blockValue != null ? blockValue.booleanValue() : true;

        Function1<? super FragmentActivity, Unit> openPremiumCallback = this.openPremiumCallback;

        // The arguments are positional and their order differs from the order in which the values
        // are computed above. Several ints and longs sit next to each other, so swapping two of
        // them still compiles. Passing this stores the builder in the config.
        AdvertViewerConfigImpl advertViewerConfigImpl = new AdvertViewerConfigImpl(interstitialId, rewardedInterstitialId, openId, bannerId, rewardedId, testDevicesList, numberOfClicksToShowInterstitialValue, numberOfInterstitialToShowRewardedInterstitialValue, adReductionAfterRewardedInterstitialInPercentValue, numberOfFreezesToShowOpenAdValue, preloadDelay, loadTimeout, minTimeBetweenAd, z, adReductionValue, adFreeValue, featureUnlockValue, inlineBannerFrequencyValue, z2, openPremiumCallback, this);
        return advertViewerConfigImpl;
    }
}
