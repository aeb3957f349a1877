package openads

import ads.result.AdFormat
import ads.result.AdFormatSpec
import ads3.AdPresenter
import ads3.BaseAd
import advert.AdvertController
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.ads.AdsManager
import app.ads.PersistentCounter
import app.ads2.AdManagerInterstitialAdapter
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import errors.AdError
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rewarded.AdManagerRewardedAdapter
import ui.AdvertHost
import kotlin.coroutines.resume

/**
 * manages showing open ads, the type of which is dependent on [adType].
 *
 */
class OpenAdControllerImpl : LifecycleManager.Task,
    AdPresenter {

    /**
     * Must stay declared above displayController, whose initializer reads adType; declared below,
     * it would still be null there.
     */
    override val adType: AdFormatSpec = AdFormatSpec.Open

    private val openKeyStore = PersistentCounter("openKey")

    private val displayController : BaseAd = when (adType) {
        is AdFormatSpec.Rewarded -> AdManagerRewardedAdapter(
            LoggingAdShowListener(),
            errorCallback = {
                AdsManager.record(AdFormat.OpenAd, it)
                notifyAdError(it, false)
            },
            adType.rewardCallback
        )
        is AdFormatSpec.Interstitial -> {
            AdManagerInterstitialAdapter(
                LoggingAdShowListener(),
                errorCallback = {
                    AdsManager.record(AdFormat.OpenAd, it)
                    notifyAdError(it, false)
                },
            )
        }
        else -> {
            OpenAdAdapter(
                LoggingAdShowListener(),
                errorCallback = {
                    AdsManager.record(AdFormat.OpenAd, it)
                    notifyAdError(it, false)
                }
            )
        }
    }

    fun requestOpenAd() {
        // Throws if LifecycleManagerImpl has no instance yet.
        requireNotNull(LifecycleManagerImpl.instance).bind(
            this,
            LifecycleManager.Priority.CallIfNoMoreImportant(0.1)
        )
    }

    /**
     * shows an open ad if requirements are met.
     *
     * @param host
     */
    override suspend fun run(host: AdvertHost): LifecycleManager.ActionState {
        return when {
            // The counter is incremented first, so it advances on every run before the other
            // conditions are checked. If any condition holds, no display is awaited;
            // showOpenAdIfNeeded may still request an ad for a later run.
            openKeyStore.increment() < (AdsManager.settings as AdvertController).scaledFreezeLimit || !(AdsManager.settings as AdvertController).shouldShowAds() || !AdsManager.isInCooldown() || !(AdsManager.settings as AdvertController).shouldShowOpenAds -> {
                showOpenAdIfNeeded(host, false)
                LifecycleManager.ActionState.NoAction
            }
            else -> {
                LifecycleManager.ActionState.DisplayingDataWithPendingResult {
                    // The isActive checks stop a second resume, which throws on an already resumed
                    // continuation.
                    suspendCancellableCoroutine { continuation ->
                        val completion = {
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                        // When registration returns false, the completion callback will not resume
                        // the continuation, so it is resumed here instead.
                        if(registerOnPresentationFinished(completion)) {
                            //Ad will be presented. View should pause
                            showOpenAdIfNeeded(host, true)
                        } else {
                            //Ad will not be shown. View should not pause
                            if(continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPresentationFinished() {
        notifyPresentationFinished()
    }

    /**
     * causes the open ad to be shown if needed.
     *
     * @param host the view presenting the ad
     * @param isLoaderShowing whether the caller waits for the ad to be presented.
     */
    fun showOpenAdIfNeeded(
        host: AdvertHost,
        isLoaderShowing: Boolean
    ) {
        // The counter restarts only when a caller waits for a display.
        if (isLoaderShowing) {
            openKeyStore.reset()
        }
        when {
            displayController.isAdAvailable -> {
                if (isLoaderShowing) {
                    AdsManager.resetLastShownTime()
                    host.lifecycleScope.launch {
                        // Defers show() until the host is at least STARTED.
                        host.withStarted {
                            displayController.show(host)
                        }
                    }
                }
            }
            else -> {
                if ((AdsManager.settings as AdvertController).shouldShowAds()) {
                    displayController.requestAd()
                }
                if (isLoaderShowing) {
                    // No ad is ready, but the caller is waiting. The flag is set for the next
                    // click, and presentation is finished now so the suspended run() resumes.
                    val editor = AdsManager.preferences.edit()
                    editor.putBoolean("showInterstitialOnNextClick", true)
                    editor.apply()
                    onPresentationFinished()
                    return
                }
            }
        }
        // Callers that do not wait are finished right away, whether or not an ad was requested.
        if(!isLoaderShowing) {
            onPresentationFinished()
        }

    }

    override val isActive: Boolean?
        get() = null


    override fun notifyAdError(
        error: AdError?,
        shouldDelayNext: Boolean
    ) {
        super<AdPresenter>.notifyAdError(error, shouldDelayNext)
    }

    /**
     * callbacks for monitoring the state of the display.
     *
     */

    inner class LoggingAdShowListener : android.support.v4.media.a_2() {
        override fun O0() {
            AdsManager.resetLastShownTime()
            AdsManager.isAdShowing = false
            // The next ad is requested as soon as this callback runs.
            displayController.requestAd()
            notifyAdClosed(null)
        }

        override fun Q0(adError: AdError) {
            // Drops the current ad and sets waitingToShow before reporting the error.
            displayController.ad = null
            displayController.waitingToShow = true
            notifyAdClosed(adError)
        }

        override fun S0() {
            AdsManager.isAdShowing = true
        }
    }
}
