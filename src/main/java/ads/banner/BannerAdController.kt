/*
 * Shows a single banner ad view inside the given RelativeLayout and keeps its state in the view
 * tree rather than in a field: the container's only child is the ad view, and that view's tag
 * marks the request as pending (null), loaded (true) or failed (false). The controller observes
 * the owner's lifecycle. Pause and resume are forwarded to the ad view, and each resume also runs
 * destroy(). Depending on settings and state, destroy() tears the banner down, retries a failed
 * one, or builds a new one and requests an ad. On the owner's destroy, the controller unregisters
 * itself and hands itself to disposeCallback.
 */
package ads.banner

import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.result.AdFormat
import ads.result.AdRequestWrapper
import app.ads.AdsManager
import app.ads.AdResultReporter
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.LoadAdError
import androidx.fragment.app.FragmentActivity

/**
 * Every state except Removed wraps the ad view currently in the container, and currentAdView
 * returns that view, or null for Removed.
 */
sealed interface AdState {
    val currentAdView: BaseAdView?
}

data class Loading(val adView: BaseAdView) : AdState {
    override val currentAdView get() = adViewOf(this)
}

data class Loaded(val adView: BaseAdView) : AdState {
    override val currentAdView get() = adViewOf(this)
}

data class FailedToLoad(val adView: BaseAdView) : AdState {
    override val currentAdView get() = adViewOf(this)
}

data object Removed : AdState {
    override val currentAdView get() = adViewOf(this)
    override fun toString() = "Removed"
}

/**
 * This single mapping backs all four currentAdView getters. It returns null only for Removed.
 */
private fun adViewOf(state: AdState) = when (state) {
    is Loading -> state.adView
    is Loaded -> state.adView
    is FailedToLoad -> state.adView
    Removed -> null
}

class BannerAdController(
        private val owner: FragmentActivity,
        private val adaptive: Boolean,
        private val container: RelativeLayout,
        private val disposeCallback: (Overlay) -> Unit,
) : Overlay,
        DefaultLifecycleObserver {

    private val placement = AdPlacement.Bottom

    private val adListener =
            ListenerBridge(this)

    init {
        // Registering here means lifecycle callbacks start as soon as the controller exists.
        // onDestroy removes the observer again.
        owner.lifecycle.addObserver(this)
    }

    override fun getLayout(): RelativeLayout = container

    override fun destroy() {
        val state = currentState()
        // With ads switched off, the view is destroyed and removed, and the height goes back to
        // wrap content so the empty container collapses.
        if (!AdsManager.settings.shouldShowAds()) {
            currentState().currentAdView?.destroy()
            container.removeAllViews()
            container.layoutParams = container.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else if (state is FailedToLoad) {
            // Clearing the tag returns the view to Loading before the retry, so currentState no
            // longer reports FailedToLoad.
            state.adView.tag = null
            requestAd(state.adView)
        } else if (state is Removed) {
            container.gravity = Gravity.CENTER
            // For example, 1080 px wide at density 2.75 gives 392.7, which is truncated to 392 dp.
            val widthDp = owner.resources.displayMetrics.run { widthPixels / density }.toInt()
            val adSize = when (placement.ordinal) {
                // inline adaptive banner size
                1 -> AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(owner, widthDp)

                // anchored adaptive size: at least 50, at most 90 and 15% of the screen height
                0, 2 -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(owner, widthDp)

                else -> throw NoWhenBranchMatchedException()
            }
            container.layoutParams = container.layoutParams.apply {
                // Only adaptive banners reserve the banner's exact pixel height up front.
                // Otherwise the container wraps its content.
                height = if (adaptive) adSize.getHeightInPixels(owner) else ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // The view class chosen here has to match the request wrapper that requestAd later
            // receives, because requestAd casts the view to that type.
            val adView: BaseAdView = when (AdsManager.settings.getAdsPlacement().ordinal) {
                0 -> AdView(owner)

                1 -> AdManagerAdView(owner)

                else -> throw NoWhenBranchMatchedException()
            }.also {
                it.adSize = adSize
                it.adUnitId = AdsManager.settings.getBannerAdUnitId()
                it.adListener = adListener
            }
            // The view is added before the request and has a null tag, so from this point
            // currentState reports Loading.
            container.addView(adView)
            requestAd(adView)
        }
    }

    /**
     * The state is rebuilt from the container on every call. singleOrNull gives null for zero
     * children or more than one, and a child that is not a BaseAdView also counts as Removed.
     */
    fun currentState(): AdState = (container.children.singleOrNull() as? BaseAdView).let { adView ->
        if (adView == null) {
            Removed
        } else when (adView.tag as? Boolean) {
            true -> Loaded(adView)
            false -> FailedToLoad(adView)
            null -> Loading(adView)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        currentState().currentAdView?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        currentState().currentAdView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        currentState().currentAdView?.resume()
        // After resuming, destroy() retries a failed banner or creates one when the container
        // holds no ad view.
        destroy()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        currentState().currentAdView?.destroy()
        this.owner.lifecycle.removeObserver(this)
        disposeCallback(this)
    }

    fun requestAd(adView: BaseAdView) {
        val adRequest = AdsManager.createAdRequest { builder ->
            if (placement == AdPlacement.Collapsible) {
                (builder as AdRequest.Builder).addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf("collapsible" to "top"))
            }
        } ?: return reportError(AdsManager.createErrorResult("adRequest is NULL"))

        // If the view type and the wrapper type differ, the cast throws ClassCastException.
        when (adRequest) {
            is AdRequestWrapper.AdManagerRequestWrapper ->
                (adView as AdManagerAdView).loadAd(adRequest.request)

            is AdRequestWrapper.AdMobRequestWrapper ->
                (adView as AdView).loadAd(adRequest.request)
        }
    }

    /**
     * Every call is recorded, even one with a null error, but only a non-null error is also
     * reported as a result. The tag becomes true for null and false otherwise, which currentState
     * reads as Loaded or FailedToLoad. With no ad view present, nothing is tagged.
     */
    fun reportError(error: LoadAdError?) {
        AdsManager.recordAdError(AdFormat.BannerAd, error)
        if (error != null) {
            AdResultReporter.reportAdResult("BannerAd", true, error, null)
        }
        currentState().currentAdView?.tag = error == null
    }
}
