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
import bb.o_2
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import ea.j_2
import ka.p_2
import lb.d5_2
import lb.e0_2
import lb.f5_2
import lb.y_2
import logging.ErrorLogger
import y1.w_2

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

private fun adViewOf(state: AdState) = when (state) {
    is Loading -> state.adView
    is Loaded -> state.adView
    is FailedToLoad -> state.adView
    Removed -> null
}

class BannerAdController(
        private val owner: w_2,
        private val adaptive: Boolean,
        private val container: RelativeLayout,
        private val disposeCallback: (Overlay) -> Unit,
) : Overlay,
        DefaultLifecycleObserver {

    private val placement = AdPlacement.Bottom

    private val adListener =
            ListenerBridge(this)

    init {
        owner.lifecycle.addObserver(this)
    }

    override val layout: RelativeLayout get() = container

    override fun destroy() {
        val state = currentState()
        if (!AdsManager.settings.shouldShowAds) {
            currentState().currentAdView?.a()
            container.removeAllViews()
            // With the views gone, wrap content lets the container collapse to nothing.
            container.layoutParams = container.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else if (state is FailedToLoad) {
            // Clearing the tag makes the view read as Loading, so another resume before this
            // request settles does not retry it again.
            state.adView.tag = null
            requestAd(state.adView)
        } else if (state is Removed) {
            container.gravity = Gravity.CENTER
            val adSize = when (placement.ordinal) {
                // inline adaptive banner size
                1 -> {
                    val screenHeight = f5_2.d(owner)
                    // A result of -1 falls back to AdSize.j.
                    if (screenHeight == -1) {
                        AdSize.j
                    } else {
                        AdSize(AdSize.FULL_WIDTH, 0).also {
                            it.f = screenHeight
                            it.e = true
                        }
                    }
                }

                0, 2 -> {
                    val screenHeight = f5_2.d(owner)
                    if (screenHeight == -1) {
                        AdSize.j
                    } else {
                        // The height is capped at 15% of the screen and 90, and never goes below
                        // 50; a screen height of 400 gives a cap of min(90, 60) = 60.
                        val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                        val height = Math.max(Math.min(Math.round(AdSize.FULL_WIDTH / 320.0f * 50.0f), maxHeight), 50)
                        AdSize(AdSize.FULL_WIDTH, height)
                    }.also {
                        it.d = true
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
            container.layoutParams = container.layoutParams.apply {
                // Adaptive mode fixes the container height from the size; otherwise it wraps the
                // ad.
                height = if (adaptive) adSize.a(owner) else ViewGroup.LayoutParams.WRAP_CONTENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // This view type must match the wrapper that getAdRequest returns, because requestAd
            // casts the view to the matching class.
            val adView: BaseAdView = when (AdsManager.settings.adsPlacement.ordinal) {
                0 -> AdView(owner)

                1 -> AdManagerAdView(owner)

                else -> throw NoWhenBranchMatchedException()
            }.also {
                it.adSize = adSize
                it.adUnitId = AdsManager.settings.bannerAdUnitId
                it.adListener = adListener
            }
            container.addView(adView)
            requestAd(adView)
        }
    }

    /**
     * The ad view is the container's only child, and its tag carries the state: true is loaded,
     * false is failed, null is still loading. No child, or more than one, reads as Removed.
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
        currentState().currentAdView?.d()
    }

    override fun onPause(owner: LifecycleOwner) {
        currentState().currentAdView?.c()
    }

    /**
     * Every resume re-runs destroy(), which retries a failed view or builds one after removal;
     * Loading and Loaded views are left alone.
     */
    override fun onResume(owner: LifecycleOwner) {
        destroy()
    }

    /**
     * Release the view, stop observing, then hand this overlay to the dispose callback.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        currentState().currentAdView?.a()
        this.owner.lifecycle.removeObserver(this)
        disposeCallback(this)
    }

    fun requestAd(adView: BaseAdView) {
        val adRequest = AdsManager.getAdRequest {
            if (placement == AdPlacement.Collapsible) {
                a(bundleOf("collapsible" to "top"))
            }
        } ?: return reportError(AdsManager.createErrorResult("adRequest is NULL"))

        when (adRequest) {
            is AdRequestWrapper.AdManagerRequestWrapper -> {
                val adManagerView = adView as AdManagerAdView
                val request = adRequest.request
                o_2.e("#008 Must be called on the main UI thread.")
                y_2.a(adManagerView.context)
                // When both checks pass, loading goes to the executor and the direct call below is
                // skipped.
                if (e0_2.f.c() as Boolean) {
                    if (p_2.d.c.a(y_2.l) as Boolean) {
                        d5_2.b.execute(fa.f_2(adManagerView, 0, request))
                        return
                    }
                }
                adManagerView.v.b(request.a)
            }

            is AdRequestWrapper.AdMobRequestWrapper ->
                (adView as AdView).loadAd(adRequest.request)
        }
    }

    fun reportError(error: j_2?) {
        AdsManager.recordAdError(AdFormat.BannerAd, error)
        if (error != null) {
            ErrorLogger.log("BannerAd", true, error, null)
        }
        // A null error marks the view loaded (true); any error marks it failed (false), so the
        // next resume retries it.
        currentState().currentAdView?.tag = error == null
    }
}
