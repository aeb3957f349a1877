/*
 * Presents an app-open ad as a lifecycle manager task. requestOpenAd binds this controller. run
 * counts calls in a persistent counter and, once every gate passes, returns a pending result that
 * suspends until AdPresenterHelper completes. showOpenAdIfNeeded either shows a loaded ad once the
 * host is started or requests a new one. LoggingAdShowListener keeps AdsManager's showing flag and
 * last-shown time current, and reloads after a dismissal.
 */
package openads

import ads.result.AdFormat
import ads.result.AdFormatSpec
import ads3.AdPresenter
import ads3.BaseAd
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.ads.AdsManager
import app.ads.PersistentCounter
import ads.open.OpenAdHolder
import androidx.fragment.app.FragmentActivity as AdvertHost
import com.google.android.gms.ads.FullScreenContentCallback
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import com.google.android.gms.ads.AdError
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * manages showing open ads, the type of which is dependent on [adType].
 *
 */
@Suppress("UNCHECKED_CAST")
class OpenAdControllerImpl : LifecycleManager.Task,
    AdPresenter {

    private val adType: AdFormatSpec = AdFormatSpec.Open.INSTANCE

    override fun getAdType(): AdFormatSpec = adType

    /**
     * This counter is persisted under "openKey". It grows on each run and is reset only when a
     * display attempt is made.
     */
    private val openKeyStore = PersistentCounter("openKey")

    private val displayController: BaseAd<*> = OpenAdHolder(
            LoggingAdShowListener(),
    ) {
        // Load errors are recorded and reported with shouldDelayNext set to false.
        AdsManager.recordAdError(AdFormat.OpenAd, it)
                notifyAdError(it, false)
    }

    fun requestOpenAd() {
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
            // The increment is evaluated first, so the counter grows on every run, even when ads
            // are off. For example, if increment returns 2 and the scaled freeze limit is 3, this
            // branch is taken: it only preloads (isLoaderShowing false) and returns NoAction.
            openKeyStore.increment(null) < AdsManager.settings.getScaledFreezeLimit() || !AdsManager.settings.shouldShowAds() || !AdsManager.isCooldownOver() || !AdsManager.settings.shouldShowOpenAds -> {
                showOpenAdIfNeeded(host, false)
                LifecycleManager.ActionState.NoAction.INSTANCE
            }
            else -> {
                // The manager waits on this suspending block. It is cast to the
                // continuation-taking function type that DisplayingDataWithPendingResult expects.
                LifecycleManager.ActionState.DisplayingDataWithPendingResult(suspend {
                    suspendCancellableCoroutine { continuation ->
                        val completion = {
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                        // The completion is handed to the helper, which ends the wait whenever it
                        // calls it.
                        if(AdPresenter.AdPresenterHelper.showIfPossible(this@OpenAdControllerImpl, completion)) {
                            //Ad will be presented. View should pause
                            showOpenAdIfNeeded(host, true)
                        } else {
                            //Ad will not be shown. View should not pause
                            if(continuation.isActive) {
                                // Resuming here at once ends the pending result without waiting
                                // for an ad.
                                continuation.resume(Unit)
                            }
                        }
                    }
                } as (Continuation<Unit>) -> Any?)
            }
        }
    }

    override fun onPresentationFinished() {
        AdPresenter.AdPresenterHelper.dismissFor(this)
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
        // The freeze counter restarts only when the caller is actually waiting on a display.
        if (isLoaderShowing) {
            openKeyStore.reset(null)
        }
        when {
            displayController.isAdAvailable() -> {
                if (isLoaderShowing) {
                    AdsManager.resetLastShownTime()
                    host.lifecycleScope.launch {
                        // withStarted delays show until the host is at least STARTED.
                        host.withStarted {
                            displayController.show(host)
                        }
                    }
                }
            }
            else -> {
                if (AdsManager.settings.shouldShowAds()) {
                    // The next ad is requested only while ads are allowed.
                    displayController.requestAd()
                }
                if (isLoaderShowing) {
                    val editor = AdsManager.getPreferences().edit()
                    // With no ad to show while the caller waits, a flag is set for the next click.
                    // Presentation then finishes right away, and the return prevents a second
                    // onPresentationFinished below.
                    editor.putBoolean("showInterstitialOnNextClick", true)
                    editor.apply()
                    onPresentationFinished()
                    return
                }
            }
        }
        // On the preload path, presentation finishes at once. When an ad is being shown, finishing
        // is left to the listener callbacks.
        if(!isLoaderShowing) {
            onPresentationFinished()
        }

    }

    override fun isActive(): Boolean? = null

    override fun notifyAdError(
        error: AdError?,
        shouldDelayNext: Boolean
    ) {
        AdPresenter.AdPresenterHelper.notifyAdError(this, error, shouldDelayNext)
    }

    /**
     * callbacks for monitoring the state of the display.
     *
     */

    inner class LoggingAdShowListener : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // After a dismissal, the cooldown clock resets, the next ad is preloaded, and the
            // presenter is told with a null error.
            AdsManager.resetLastShownTime()
            AdsManager.adShowing = false
            displayController.requestAd()
            AdPresenter.AdPresenterHelper.handlePresentError(this@OpenAdControllerImpl, null)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // On a failed show, the ad is dropped and waitingToShow is set before the error is
            // passed to the presenter.
            displayController.ad = null
            displayController.waitingToShow = true
            AdPresenter.AdPresenterHelper.handlePresentError(this@OpenAdControllerImpl, adError)
        }

        override fun onAdShowedFullScreenContent() {
            AdsManager.adShowing = true
        }
    }
}
