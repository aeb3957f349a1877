/*
 * Routes the app's ad requests from screens through one set of rewarded, interstitial, open-ad and
 * banner controllers, all built when the object is created. Construction registers the object with
 * the lifecycle manager, remote config and the shared tracking registry, and launches an open-ad
 * request and a preload. checkPreloadAd runs that preload again after a consent mode change or
 * onDone. Rewarded requests are kept as pending state on the flow objects. The dialog result
 * listeners wired in accept later run or clear that state, so accept must run for the hosting
 * activity before rewarded dialogs can finish a request.
 */
package advert

import android.content.Context
import android.content.ContextWrapper
import android.widget.RelativeLayout
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.launch
import ads.banner.BannerAdController
import ads.banner.AdPlacement
import ads.banner.DestroyableRegistry
import ads.banner.Overlay
import ads.banner.ViewRemover
import ads.block.AdsServiceLocator
import ads.dialog.AdCountdownDialog
import ads.dialog.DialogActionCallback
import ads.dialog.DialogDismissCallback
import ads.dialog.RewardDialog
import ads.dialog.RewardedAdDialog
import ads.tracking.Registry
import ads.tracking.TrackingHelperImpl
import app.ads.AdsManager
import app.ads2.InterstitialController
import app.dialog2.BaseDialog
import app.firebase.FirebaseManager
import app.rewardad.CountdownDismissHandler
import app.rewardad.CountdownPresenter
import app.rewardad.RewardedAdManager
import app.ui.ext.showActivityErrorDialog
import app.dialog2.BaseDialog.DialogHelper.setActivityResultListener
import com.google.android.ump.ConsentInformation
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import openads.OpenAdControllerImpl
import rewardflow.RemoveAdsRewardedFlow
import rewardflow.RemoveAdsTask
import rewardflow.RewardedFlow
import rewardflow.RewardedHelper
import rewardflow.RewardedPrompt
import rewardflow.ShowRewardedTask
import androidx.fragment.app.FragmentActivity

class AdvertViewerImpl : AdvertViewer, LifecycleManager.Listener, FirebaseManager.RemoteConfigChangeListener, Registry.TickListener {

    /**
     * Holds every BannerAdController created by showBanner. destroyAll here drops banners built
     * under an old ads mode, and showBanner checks it so one container is never used twice.
     */
    val bannerRegistry = DestroyableRegistry()
    /**
     * Shared by rewardedLoader and interstitialController, so one load call in checkPreloadAd
     * prepares both.
     */
    private val preloadState = RewardedAdManager()
    private val rewardedLoader = CountdownPresenter(preloadState)
    private val interstitialController = InterstitialController(rewardedLoader, preloadState)
    /**
     * Shared by both rewarded flows and reset on every preload.
     */
    private val rewardedHelper = RewardedHelper()
    private val rewardedAdController = RewardedFlow(rewardedHelper)
    private val removeAdsRewardedController = RemoveAdsRewardedFlow(rewardedHelper)
    private val consentState = OpenAdControllerImpl()

    /**
     * The mode is stored first because every later call here reads it through shouldShowAds. The
     * last call reports the resulting shouldShowAds value as the "ShowingAds" user property.
     */
    fun updateConsentStatus(status: AdsMode) {
        AdsManager.settings.adsMode = status
        bannerRegistry.destroyAll()
        checkPreloadAd()
        AdsServiceLocator.Singletons.adBlockManager.updateBlockState()
        FirebaseManager.DefaultHolder.manager.setUserProperty(AdsManager.settings.shouldShowAds(), "ShowingAds")
    }

    override fun onRemoteConfigChanged() {
        AdsManager.settings.reloadConfig()
    }

    /**
     * requireNotNull throws if LifecycleManagerImpl.instance is not yet set, so this object must
     * be created after the lifecycle manager exists.
     */
    init {
        consentState.requestOpenAd()
        checkPreloadAd()

        requireNotNull(LifecycleManagerImpl.instance).listeners.add(this)
        FirebaseManager.DefaultHolder.manager.setRemoteConfigListener(this)

        // The tracking singleton is bound with priority 0.99, registered as a lifecycle listener,
        // and given this object as its own listener.
        val trackingSingleton = Registry.Instances.sharedInstance
        requireNotNull(LifecycleManagerImpl.instance).bind(
            trackingSingleton,
            LifecycleManager.Priority.CallIfNoMoreImportant(0.99)
        )
        requireNotNull(LifecycleManagerImpl.instance).listeners.add(trackingSingleton)
        trackingSingleton.listeners.add(this)
    }

    override fun accept(activity: FragmentActivity) {

        // The launchers run only once the activity reaches STARTED. The coroutine belongs to the
        // activity's lifecycleScope, so it is dropped if the activity is destroyed before then.
        activity.lifecycleScope.launch {
            activity.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                RewardedAdDialog.RewardedAdLauncher.show(activity)
                RewardDialog.RewardDialogLauncher.show(activity, "FeatureRewardedSuccessDialog")
                RewardDialog.RewardDialogLauncher.show(activity, "RewardedInterstitialAdSuccessDialog")
                RewardDialog.RewardDialogLauncher.show(activity, "RemoveAdsRewardedSuccessDialog")
                AdCountdownDialog.AdCountdownLauncher.show(activity)
            }
        }

        // A positive dialog result starts showing the rewarded ad. A negative one clears the
        // pending request.
        val rewardedAdCallback: (Boolean) -> Unit = { result ->
            if (result) rewardedAdController.helper.execute(ShowRewardedTask(rewardedAdController)) else rewardedAdController.cancelPending()
        }
        activity.setActivityResultListener("RewardedAdDialog", DialogActionCallback(rewardedAdCallback))

        RewardDialog.RewardDialogLauncher.showWithCallback(activity, "FeatureRewardedSuccessDialog") { rewardedAdController.cancelPending() }
        // The completion is run once and then nulled, so a repeated dismissal does nothing.
        RewardDialog.RewardDialogLauncher.showWithCallback(activity, "RewardedInterstitialAdSuccessDialog") {
            rewardedLoader.pendingCompletion?.invoke()
            rewardedLoader.pendingCompletion = null
        }
        // Same run-once-then-clear pattern for the pending remove-ads callback.
        RewardDialog.RewardDialogLauncher.showWithCallback(activity, "RemoveAdsRewardedSuccessDialog") {
            removeAdsRewardedController.pendingRemoveAds?.callback?.invoke()
            removeAdsRewardedController.pendingRemoveAds = null
        }

        // After the countdown dialog is dismissed, the rewarded ad is shown with a handler tied to
        // the same presenter.
        val adCountdownCallback: () -> Unit = { rewardedLoader.rewardAd.show(CountdownDismissHandler(rewardedLoader)) }
        activity.setActivityResultListener("AdCountdownDialog", DialogDismissCallback(adCountdownCallback))
    }

    /**
     * Runs on the process-wide lifecycle owner and waits for STARTED. The open ad is attempted
     * only when ads are enabled and a current activity exists. Reset, preload and interstitial
     * retry run in every case.
     */
    fun checkPreloadAd() {
        val lifecycleOwner = requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                if (AdsManager.settings.shouldShowAds()) {
                    AdsManager.getCurrentActivity()?.let { consentState.showOpenAdIfNeeded(it, false) }
                }
                rewardedHelper.reset()
                preloadState.load()
                interstitialController.retryLoadIfNeeded()
            }
        }
    }

    override fun showAd(
        placement: String?,
        rewardedInterstitial: Boolean,
        showInformation: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        // isPending is read when the lambda runs, not when it is created, so the caller gets the
        // state at the moment the flow completes.
        val deferredResult = { onResult(rewardedAdController.isPending(placement)) }
        val controller = rewardedAdController
        // A request already pending for this placement is answered at once, and no second request
        // is queued.
        if (controller.isPending(placement)) {
            deferredResult()
        } else {
            controller.pendingRequest = RewardedFlow.PendingRequest(placement, rewardedInterstitial, showInformation, deferredResult)
            // A rewarded interstitial needs a prompt shown in an activity. Without one the request
            // is cancelled straight away.
            if (rewardedInterstitial) {
                val activity = AdsManager.getCurrentActivity()
                if (activity != null) {
                    RewardedPrompt.instance.show(activity)
                } else {
                    controller.cancelPending()
                }
            } else {
                controller.helper.execute(ShowRewardedTask(controller))
            }
        }
    }

    override fun launchRemoveAds(onReward: (Boolean) -> Unit, showAlertDialog: Boolean) {
        // The callback captures shouldShowAds before the flow starts. When ads are already off, it
        // runs at once and no rewarded flow is started.
        val callback = ConsentUpdateLambda(AdsManager.settings.shouldShowAds(), this, onReward)
        val controller = removeAdsRewardedController
        if (AdsManager.settings.shouldShowAds()) {
            controller.pendingRemoveAds = RemoveAdsRewardedFlow.PendingRemoveAds(showAlertDialog, callback)
            controller.helper.execute(RemoveAdsTask(controller))
        } else {
            callback()
        }
    }

    override fun showInterstitialAd(screenName: String?, customClickLimit: Int?, onFinish: () -> Unit) {
        val interstitialController = this.interstitialController
        val shouldShow = AdsManager.getPreferences().getBoolean("showInterstitialOnNextClick", false)
        val clickCount = interstitialController.interstitialCounter
        // The persistent flag short-circuits the ||, so the per-screen counter does not advance on
        // that call. Otherwise, for example with a scaled limit of 3, the ad is eligible only once
        // increment returns 3 or more. The cooldown must also be over and ads enabled, and with
        // feature unlock on, an ad must already be loaded.
        val showInterstitial = (shouldShow ||
            clickCount.increment(screenName) >= AdsManager.settings.getScaledClickLimit(customClickLimit)) &&
            AdsManager.isCooldownOver() &&
            AdsManager.settings.shouldShowAds() &&
            (!AdsManager.settings.isFeatureUnlockEnabled() || interstitialController.loadGate.fullScreenAd.isAdAvailable())
        if (showInterstitial) {
            // The counter is reset only when the count, not the flag, triggered the show. The flag
            // is cleared either way, so it forces a single show.
            if (!AdsManager.getPreferences().getBoolean("showInterstitialOnNextClick", false)) {
                clickCount.reset(screenName)
            }
            AdsManager.getPreferences().edit {
                putBoolean("showInterstitialOnNextClick", false)
            }
            interstitialController.showAd(screenName, onFinish)
        } else {
            // When no ad is shown, a reload is attempted and onFinish runs immediately.
            interstitialController.retryLoadIfNeeded()
            onFinish()
        }
    }

    override fun shouldShowAd(placement: String?): Boolean {
        return rewardedAdController.isPending(placement)
    }

    override fun getAdvertState(): AdvertViewer.AdvertState {
        return if (AdsManager.settings.shouldShowAds()) {
            // TimedAdFree carries adFreeDuration from the current settings.
            val advertState = AdvertViewer.AdvertState.TimedAdFree(AdsManager.settings.getAdFreeDuration())
            advertState
        } else {
            AdvertViewer.AdvertState.NoAds
        }
    }

    /**
     * With no current activity nothing happens. A failed privacy form load shows the
     * failedToLoadDataLong message with the error.
     */
    override fun showPrivacyOptions() {
        val activity = AdsManager.getCurrentActivity()
        if (activity != null) {
            activity.lifecycleScope.launch {
                Registry.Instances.sharedInstance.showPrivacyOptions(activity).onFailure { error ->
                    activity.showActivityErrorDialog(
                        activity.getString(R.string.failedToLoadDataLong),
                        error
                    )
                }
            }
        }
    }

    /**
     * Performs the same banner teardown and preload as a consent change, but leaves the ads mode
     * unchanged.
     */
    override fun onDone() {
        bannerRegistry.destroyAll()
        checkPreloadAd()
    }

    override fun showBanner(container: RelativeLayout, isShimmer: Boolean) {
        val bannerPosition = AdPlacement.Bottom
        var activity: FragmentActivity? = null
        // The walk stops at the first FragmentActivity, or at a context that is not a
        // ContextWrapper.
        var context: Context? = container.context
        // Walk up the ContextWrapper chain to find the hosting activity
        while (context != null) {
            if (context is FragmentActivity) {
                activity = context
                break
            }
            context = (context as? ContextWrapper)?.baseContext ?: break
        }
        requireNotNull(activity) { "Banner container host activity not found" }
        require(container.childCount == 0) { "Banner container has to be empty" }
        // Each registry item is cast to Overlay. Any other kind of item makes the cast throw here.
        require(bannerRegistry.items.none { (it as Overlay).layout == container }) { "Banner container already used" }
        val controller = BannerAdController(activity, isShimmer, container, ViewRemover(bannerRegistry))
        bannerRegistry.items.add(controller)
        controller.destroy()
    }

    /**
     * True only for the UMP REQUIRED status. NOT_REQUIRED and UNKNOWN both give false.
     */
    override val isPrivacyOptionsRequired: Boolean
        get() = TrackingHelperImpl.getConsentInformation().privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
}
