/*
 * A read-only view of the ad settings, plus two switches, startReducedAds and startAdFree, that
 * change them. The Duration getters carry @JvmName, so Java sees exactly these getter names, and
 * the file-level suppression lets that annotation sit on interface members.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package advert

import ads.result.AdFormat
import androidx.fragment.app.FragmentActivity
import kotlin.time.Duration

/** The ad settings in force (AdvertController): mode, ad unit ids, limits scaled by reduced ads, time windows. */
interface AdvertConfig {
    @JvmName("getAdFreeDuration") fun getAdFreeDuration(): Duration
    @JvmName("getAdReductionDuration") fun getAdReductionDuration(): Duration
    @JvmName("getFeatureUnlockDuration") fun getFeatureUnlockDuration(): Duration
    @JvmName("getLoadTimeout") fun getLoadTimeout(): Duration
    @JvmName("getScaledMinTimeBetweenAds") fun getScaledMinTimeBetweenAds(): Duration
    @JvmName("getPreloadDelay") fun getPreloadDelay(): Duration
    fun isFeatureUnlockEnabled(): Boolean
    fun getAdFormats(): List<AdFormat>
    fun getBannerAdUnitId(): String
    fun hasReducedAds(): Boolean
    fun getInterstitialAdUnitId(): String
    fun getScaledClickLimit(baseValue: Int?): Int
    fun getScaledFreezeLimit(): Int
    fun getInterstitialsBeforeRewarded(): Int
    fun getOpenAdUnitId(): String
    /**
     * Nullable, so callers have to check it before invoking, since a config may offer no premium
     * screen.
     */
    fun getOpenPremiumCallback(): ((FragmentActivity) -> Unit)?
    fun getAdReductionFactor(): Double
    fun getRewardedAdUnitId(): String
    fun getRewardedInterstitialAdUnitId(): String
    fun isOpenAdEnabled(): Boolean
    fun shouldShowAds(): Boolean
    fun getTestDeviceIds(): List<String>
    fun getAdsPlacement(): AdType
    /**
     * These two are the only members that act; all the others are getters.
     */
    fun startReducedAds()
    fun startAdFree()
}
