/*
 * The inputs a config builder produces: which ad server to use, the ad unit id of each format,
 * test devices, counters and time spans. The Duration properties carry @get:JvmName so that Java
 * reads them under fixed getter names.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package advert

import androidx.fragment.app.FragmentActivity
import kotlin.time.Duration

/** A built ad configuration: ad unit ids and the remote-config limits, durations in Java as longs. */
interface AdvertViewerConfig {
    val type: AdType
    /**
     * Each ad unit id may be null, so readers have to handle a format that has no unit.
     */
    val interstitialId: String?
    val rewardedInterstitialId: String?
    val openId: String?
    val bannerId: String?
    val rewardedId: String?
    val testDevices: List<String>
    val numberOfClicksToShowInterstitial: Int
    val numberOfInterstitialToShowRewardedInterstitial: Int
    val adReductionAfterRewardedInterstitialInPercent: Int
    val numberOfFreezesToShowOpenAd: Int
    @get:JvmName("getPreloadDelay") val preloadDelay: Duration
    @get:JvmName("getLoadTimeout") val loadTimeout: Duration
    @get:JvmName("getMinTimeBetweenAd") val minTimeBetweenAd: Duration
    val allowOnlyPreloadedInterstitials: Boolean
    @get:JvmName("getAdReductionDuration") val adReductionDuration: Duration
    @get:JvmName("getAdFreeDuration") val adFreeDuration: Duration
    @get:JvmName("getFeatureUnlockDuration") val featureUnlockDuration: Duration
    val inlineBannerFrequency: Int
    val shouldBlockUserIfNoConsent: Boolean
    /**
     * Nullable, since a config need not offer a premium screen.
     */
    val openPremiumCallback: ((FragmentActivity) -> Unit)?
}
