/*
 * Puts a smart-size banner into a caller's container and keeps it in step with the host activity's
 * lifecycle. The listener records whether the latest load failed, and onResume uses that flag to
 * request again. Every request is built by AdvertHelper.getAdRequest.
 */
package com.quanoria.android.apps.ads.banner

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.quanoria.android.apps.ads.application.Keys
import com.quanoria.android.apps.ads.helpers.AdvertHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerControllerImpl(private val activity: Activity, private val advertHelper: AdvertHelper) : BannerController {

    private var adView: AdView? = null
    /**
     * Set by the listener, and true only after the most recent load attempt failed.
     */
    private var failedToLoad = false

    private val mAdListener = object : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            failedToLoad = true
            Log.d(Keys.TAG, "banner ad failed to load $errorCode")
        }

        override fun onAdLoaded() {
            failedToLoad = false
            Log.d(Keys.TAG, "banner ad loaded")
        }
    }

    override fun hideAds() {
        adView?.visibility = View.GONE
    }

    private fun addAdvertToContainer(adContainer: ViewGroup): AdView {
        val adView = AdView(activity)
        adView.adSize = AdSize.SMART_BANNER
        adView.adUnitId = Keys.bannerId
        adView.adListener = mAdListener
        adContainer.addView(adView)
        return adView
    }

    /**
     * Each call builds a new AdView and adds it to the container. The listener is attached before
     * loadAd, so the first result is seen.
     */
    override fun loadBanner(adContainer: ViewGroup) {
        // mode 2: no adverts at all
        if (Keys.mode == 2) {
            return
        }
        adView = addAdvertToContainer(adContainer).apply {
            loadAd(advertHelper.getAdRequest())
        }
    }

    /**
     * These calls do nothing while adView is null, for example in mode 2 or before loadBanner.
     */
    override fun onPause() {
        adView?.pause()
    }

    override fun onResume() {
        if (failedToLoad) adView?.loadAd(advertHelper.getAdRequest())
        adView?.resume()
    }

    override fun onDestroy() {
        adView?.destroy()
    }

}
