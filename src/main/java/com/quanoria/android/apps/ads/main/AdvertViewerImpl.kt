/*
 * Fronts the ad features for one Activity. It builds a shared AdvertHelper eagerly, calling
 * initAds on construction. The banner, interstitial and rewarded controllers are created lazily on
 * first use, and each gets that same helper. Every public call forwards to one controller, and the
 * lifecycle calls reach only the banner controller. The rewarded controller is built with the
 * interstitial controller, so the first rewarded call also creates that. checkInterstitial also
 * records each non-null key in the helper's shared preferences.
 */
package com.quanoria.android.apps.ads.main

import android.app.Activity
import android.view.ViewGroup
import com.quanoria.android.apps.ads.banner.BannerController
import com.quanoria.android.apps.ads.banner.BannerControllerImpl
import com.quanoria.android.apps.ads.helpers.AdvertHelper
import com.quanoria.android.apps.ads.interstitial.InterstitialController
import com.quanoria.android.apps.ads.interstitial.InterstitialControllerImpl
import com.quanoria.android.apps.ads.rewarded.RewardedController
import com.quanoria.android.apps.ads.rewarded.RewardedControllerImpl

class AdvertViewerImpl(activity: Activity) : AdvertViewer {

    private val advertHelper: AdvertHelper =
        AdvertHelper(activity).apply { initAds() }

    private val bannerController: BannerController by lazy {
        BannerControllerImpl(activity, advertHelper)
    }

    private val interstitialController: InterstitialController by lazy {
        InterstitialControllerImpl(activity, advertHelper)
    }

    private val rewardedController: RewardedController by lazy {
        RewardedControllerImpl(activity, advertHelper, interstitialController)
    }

    override fun initBanner(adContainer: ViewGroup) {
        bannerController.loadBanner(adContainer)
    }

    override fun initInterstitialAd() {
        interstitialController.preloadAd()
    }

    override fun initRewardedAd() {
        rewardedController.preloadAd()
    }

    override fun hideAds() {
        bannerController.hideAds()
    }

    override fun checkRewarded(key: String?, callback: (Boolean) -> Unit) {
        rewardedController.checkRewarded(key, callback)
    }

    override fun checkInterstitial(key: String?, numberOfCalls: Int?, callDelay: Long?, callback: () -> Unit) {
        interstitialController.checkInterstitialCounter(key, numberOfCalls, callDelay, callback)
        key?.let {
            // Remember every interstitial key that has been used
            val sharedPreferences = advertHelper.sharedPreferences
            // Reads the stored set, or an empty one, and copies it into a new mutable set so the
            // instance from preferences is not edited in place. Adding a key that is already
            // present leaves the set unchanged.
            val set = (sharedPreferences.getStringSet("usedInterstitialKeysKey", null) ?: setOf())
                .toMutableSet()
            set.add(key)
            val editor = sharedPreferences.edit()
            editor.putStringSet("usedInterstitialKeysKey", set)
            // apply queues the write without waiting for it to finish.
            editor.apply()
        }
    }

    override fun isRewardedLocked(key: String?): Boolean {
        return rewardedController.isRewardedLocked(key)
    }

    override fun onPause() {
        bannerController.onPause()
    }

    override fun onResume() {
        bannerController.onResume()
    }

    override fun onDestroy() {
        bannerController.onDestroy()
    }
}
