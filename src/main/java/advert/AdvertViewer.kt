/*
 * The single entry point that screens call for every ad action. Each action reports back through a
 * callback rather than a return value.
 */
package advert

import android.widget.RelativeLayout
import kotlin.time.Duration

/**
 * What the screens ask of the ad layer: interstitials on clicks, rewarded unlocks, remove-ads,
 * privacy options and the banner. AdvertViewerImpl does the work.
 */
interface AdvertViewer {
    fun showInterstitialAd(location: String?, partialFrames: Int?, onFinish: () -> Unit)

    /**
     * onResult receives a single Boolean outcome; rewardedInterstitial and showInformation are
     * flags passed on to the implementation.
     */
    fun showAd(placement: String?, rewardedInterstitial: Boolean, showInformation: Boolean, onResult: (Boolean) -> Unit)

    fun launchRemoveAds(onReward: (Boolean) -> Unit, showAlertDialog: Boolean)

    fun shouldShowAd(placement: String?): Boolean

    fun getAdvertState(): AdvertState

    fun showPrivacyOptions()

    val isPrivacyOptionsRequired: Boolean

    fun showBanner(container: RelativeLayout, isShimmer: Boolean)

    /** NoAds: no ads are shown. TimedAdFree: ads are shown, and a rewarded ad removes them for hours. */
    sealed interface AdvertState {
        data object NoAds : AdvertState

        // Holds a Duration, and @get:JvmName fixes its Java getter as getHours.
        data class TimedAdFree(@get:JvmName("getHours") val hours: Duration) : AdvertState
    }
}
