/*
 * Gathers the app's advertising settings in one place. It checks a viewer config and answers the
 * ad library's questions about unit ids, allowed formats, timeouts and frequency limits. It also
 * tracks two time windows that change behaviour after rewards: while the reduced-ads window is
 * open, interval and count limits are multiplied by a factor above 1, and while the ad-free window
 * is open, shouldShowAds reports false. Debug mode replaces every unit id with a fixed test id and
 * enables all formats. The controller registers itself with FirebaseManager so that its state is
 * reported as user data.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package advert

import android.util.Log

import kotlin.math.roundToInt
import kotlin.time.Duration

import app.firebase.FirebaseManager

import ads.result.AdFormat

import ads.tracking.Registry

import app.ads.AdTimeWindowStore

import androidx.fragment.app.FragmentActivity as AdvertHost

/**
 * The constructor takes the concrete implementation so that reloadConfig can later cast back to it
 * and reach its internalBuilder, while the public config field is typed by the interface.
 */
internal class AdvertController(
    var adsMode: AdsMode,
    config: AdvertViewerConfigImpl,
) : AdvertConfig, FirebaseManager.UserDataProvider {

    var config: AdvertViewerConfig = config

    /**
     * startReducedAds opens this window for the configured reduction duration, and hasReducedAds,
     * getAdReductionFactor and getUserData read it through isWithinWindow(null).
     */
    val reducedAdsTimer = AdTimeWindowStore("ReducedAds")
    /**
     * startAdFree opens this window, and while it is open shouldShowAds returns false.
     */
    val adFreeTimer = AdTimeWindowStore("AdsFree")
    val shouldShowOpenAds = true

    /**
     * Validation runs before registration, so an invalid config throws IllegalArgumentException
     * from the constructor and the controller is never handed to FirebaseManager.
     */
    init {
        validateConfig()
        FirebaseManager.DefaultHolder.manager.setUserDataProvider(this)
    }

    override fun startReducedAds() {
        reducedAdsTimer.startWindow(getAdReductionDuration().inWholeMilliseconds, null)
    }

    override fun startAdFree() {
        adFreeTimer.startWindow(getAdFreeDuration().inWholeMilliseconds, null)
    }

    /**
     * Rebuilds the config from the builder held by the current one, then runs the same checks as
     * at construction.
     */
    fun reloadConfig() {
        this.config = (config as AdvertViewerConfigImpl).internalBuilder.build()
        validateConfig()
    }

    /**
     * Each require throws IllegalArgumentException with its message at the first failing check.
     * Counts, delays and percentages may be zero; only negative values are refused.
     */
    fun validateConfig() {
        require(!config.loadTimeout.isNegative()) { "loadTimeout has to be positive number" }
        require(!config.preloadDelay.isNegative()) { "preloadDelay has to be positive number" }
        require(config.numberOfInterstitialToShowRewardedInterstitial >= 0) { "numberOfInterstitialToShowRewardedInterstitial has to be positive number" }
        require(config.numberOfClicksToShowInterstitial >= 0) { "numberOfClicksToShowInterstitial has to be positive number" }
        require(!config.minTimeBetweenAd.isNegative()) { "minTimeBetweenAd to be positive number" }
        require(config.numberOfFreezesToShowOpenAd >= 0) { "numberOfFreezesToShowOpenAd has to be positive number" }
        require(config.adReductionAfterRewardedInterstitialInPercent >= 0) { "adReductionAfterRewardedInterstitialInPercent has to be positive number" }

        // inWholeHours truncates, so a 59-minute duration gives 0 and fails, while 90 minutes
        // gives 1 and passes.
        require(config.adFreeDuration.inWholeHours >= 1) { "adFreeDuration has to be at least 1 hour" }
        require(config.adReductionDuration.inWholeHours >= 1) { "adReductionDuration has to be at least 1 hour" }
        require(config.featureUnlockDuration.inWholeHours >= 1) { "featureUnlockDuration has to be at least 1 hour" }
        require(config.inlineBannerFrequency >= 1) { "inlineBannerFrequency has to be at least 1" }

        Log.d(TAG, "CurrentConfig=$config")
    }

    @JvmName("getAdFreeDuration") override fun getAdFreeDuration(): Duration = config.adFreeDuration

    @JvmName("getAdReductionDuration") override fun getAdReductionDuration(): Duration = config.adReductionDuration

    override fun isFeatureUnlockEnabled() = config.allowOnlyPreloadedInterstitials

    /**
     * Outside debug mode, a format is listed only when its id is non-null, in the order rewarded,
     * banner, rewarded interstitial, interstitial, open. The result is returned as a read-only
     * List.
     */
    override fun getAdFormats(): List<AdFormat> = mutableListOf<AdFormat>().apply {
        if (isDebugMode()) {
            addAll(AdFormat.entries)
            // return@apply leaves only the apply block, so the full list still goes through
            // toList.
            return@apply
        }
        config.rewardedId?.let { add(AdFormat.RewardedAd) }
        config.bannerId?.let { add(AdFormat.BannerAd) }
        config.rewardedInterstitialId?.let { add(AdFormat.RewardedInterstitialAd) }
        config.interstitialId?.let { add(AdFormat.InterstitialAd) }
        config.openId?.let { add(AdFormat.OpenAd) }
    }.toList()

    /**
     * Outside debug mode, a null banner id throws instead of returning null. getAdFormats leaves
     * out any format whose id is null, so it shows which of these getters can be called without
     * throwing.
     */
    override fun getBannerAdUnitId(): String = if (isDebugMode()) {
        TEST_BANNER_AD_UNIT_ID
    } else {
        config.bannerId ?: throw IllegalArgumentException("Required value was null.")
    }

    @JvmName("getFeatureUnlockDuration") override fun getFeatureUnlockDuration(): Duration = config.featureUnlockDuration

    override fun hasReducedAds(): Boolean = reducedAdsTimer.isWithinWindow(null)

    override fun getInterstitialAdUnitId(): String = if (isDebugMode()) {
        TEST_INTERSTITIAL_AD_UNIT_ID
    } else {
        config.interstitialId ?: throw IllegalArgumentException("Required value was null.")
    }

    @JvmName("getLoadTimeout") override fun getLoadTimeout(): Duration = config.loadTimeout

    /**
     * Describes the current ad state to FirebaseManager as name-value pairs. The window checks and
     * canRequestAds are read each time this is called.
     */
    override suspend fun getUserData(): List<Pair<String, Any>> {
        return listOf<Pair<String, Any>>(
            "HasAdsFreeForPeriod" to adFreeTimer.isWithinWindow(null),
            "HasReducedAds" to hasReducedAds(),
            "HasOpenPremiumCallback" to (getOpenPremiumCallback() != null),
            "ShouldShowOpenAds" to shouldShowOpenAds,
            "AdsMode" to adsMode,
            "AdsConfig" to config,
            "TrackingHelperCanRequestAds" to Registry.Instances.sharedInstance.canRequestAds(),
        )
    }

    /**
     * With a 50 percent reduction the factor is 1.5, so a 60-second minimum becomes 90 seconds.
     * Outside the reduced window the factor is 1.0 and the value is unchanged.
     */
    @JvmName("getScaledMinTimeBetweenAds") override fun getScaledMinTimeBetweenAds(): Duration = config.minTimeBetweenAd * getAdReductionFactor()

    /**
     * A non-null baseValue replaces the configured click count. For example, with a null
     * baseValue, 3 configured clicks and a factor of 1.5, the product is 4.5, which roundToInt
     * turns into 5.
     */
    override fun getScaledClickLimit(baseValue: Int?): Int =
        ((baseValue?.toDouble() ?: config.numberOfClicksToShowInterstitial.toDouble()) * getAdReductionFactor()).roundToInt()

    /**
     * Uses the same scaling: 2 freezes at a factor of 1.25 give 2.5, which rounds to 3.
     */
    override fun getScaledFreezeLimit(): Int = (config.numberOfFreezesToShowOpenAd.toDouble() * getAdReductionFactor()).roundToInt()

    override fun getInterstitialsBeforeRewarded(): Int = config.numberOfInterstitialToShowRewardedInterstitial

    override fun getOpenAdUnitId(): String = if (isDebugMode()) {
        TEST_OPEN_AD_UNIT_ID
    } else {
        config.openId ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun getOpenPremiumCallback(): ((AdvertHost) -> Unit)? = config.openPremiumCallback

    @JvmName("getPreloadDelay") override fun getPreloadDelay(): Duration = config.preloadDelay

    // While reduced ads are active, ad limits and intervals are stretched by the configured percentage
    override fun getAdReductionFactor() = if (reducedAdsTimer.isWithinWindow(null)) 1 + config.adReductionAfterRewardedInterstitialInPercent / 100.0 else 1.0

    override fun getRewardedAdUnitId(): String = if (isDebugMode()) {
        TEST_REWARDED_AD_UNIT_ID
    } else {
        config.rewardedId ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun getRewardedInterstitialAdUnitId(): String = if (isDebugMode()) {
        TEST_REWARDED_INTERSTITIAL_AD_UNIT_ID
    } else {
        config.rewardedInterstitialId
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun isOpenAdEnabled(): Boolean = config.shouldBlockUserIfNoConsent

    /**
     * The reduced-ads window does not affect this check; only NoAds mode or an open ad-free window
     * turns ads off.
     */
    override fun shouldShowAds(): Boolean = adsMode != AdsMode.NoAds && !adFreeTimer.isWithinWindow(null)

    override fun getTestDeviceIds(): List<String> = config.testDevices

    override fun getAdsPlacement(): AdType = config.type

    /**
     * Debug mode selects the test-id branches of the unit id getters and the all-formats branch of
     * getAdFormats.
     */
    fun isDebugMode() = adsMode == AdsMode.Debug

    companion object {
        private const val TAG = "halo_ads_lib"

        // Google's sample ad unit ids, used in debug mode
        private const val TEST_BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
        private const val TEST_INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
        private const val TEST_REWARDED_INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/5354046379"
        private const val TEST_REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"
        private const val TEST_OPEN_AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"
    }
}
