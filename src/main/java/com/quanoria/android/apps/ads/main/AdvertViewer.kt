/*
 * Public entry point of the ad library: an interface for per-activity ad viewers plus a companion
 * holding global setup. Settings collects values that default to whatever Keys holds when it is
 * created. init copies a mode-dependent subset of them into the shared Keys object, which
 * InterstitialControllerImpl reads. getAdvertViewer creates an AdvertViewerImpl and tracks it
 * weakly, so the global hideAds can reach every live viewer. clearCounters zeroes the stored
 * interstitial call counters.
 */
package com.quanoria.android.apps.ads.main

import android.app.Activity
import android.view.ViewGroup
import com.quanoria.android.apps.ads.application.Keys
import com.quanoria.android.apps.ads.helpers.AdvertHelper
import com.quanoria.android.apps.ads.interstitial.InterstitialControllerImpl
import java.lang.ref.WeakReference

interface AdvertViewer {

    fun initBanner(adContainer: ViewGroup)
    fun initInterstitialAd()
    fun initRewardedAd()
    fun checkInterstitial(key: String? = null, numberOfCalls: Int? = null, callDelay: Long? = null, callback: () -> Unit)
    fun checkRewarded(key: String? = null, callback: (Boolean) -> Unit)
    fun isRewardedLocked(key: String? = null): Boolean
    fun hideAds()
    fun onPause()
    fun onResume()
    fun onDestroy()

    /**
     * The setters are the only public way to change these values. The fields are internal, so only
     * this module, through init, reads them.
     */
    class Settings {
        internal var numberOfInterstitialClicks: Int = Keys.interstitialCounter
        internal var bannerId: String = Keys.bannerId
        internal var interstitialId: String = Keys.interstitialId
        internal var rewardedId: String = Keys.rewardedId
        internal var testDevices: ArrayList<String> = arrayListOf()
        // Defaults to DEBUG, so unless setMode is called, init keeps the ad unit IDs already in
        // Keys.
        internal var mode: Int = Mode.DEBUG
        internal var preload: Boolean = Keys.preload
        internal var preloadDelay: Long = Keys.preloadDelay
        internal var loadTimeout: Int = Keys.loadTimeout

        fun setNumberOfInterstitialClicks(numberOfInterstitialClicks: Int) { this.numberOfInterstitialClicks = numberOfInterstitialClicks }
        fun setBannerId(bannerId: String) { this.bannerId = bannerId }
        fun setInterstitialId(interstitialId: String) { this.interstitialId = interstitialId }
        fun setRewardedId(rewardedId: String) { this.rewardedId = rewardedId }
        fun addTestDevice(testDevice: String) { this.testDevices.add(testDevice) }
        fun setMode(mode: Int) { this.mode = mode }
        fun setPreload(preload: Boolean) { this.preload = preload }
        fun setPreloadDelay(preloadDelay: Long) { this.preloadDelay = preloadDelay }
        fun setLoadTimeout(loadTimeout: Int) { this.loadTimeout = loadTimeout }

    }

    object Mode {
        const val RELEASE = 0
        const val DEBUG = 1
        const val NO_ADS = 2
    }

    companion object {

        /**
         * Weak references let viewers of finished activities be garbage-collected. Dead entries
         * are pruned in hideAds.
         */
        private val activeInstances = arrayListOf<WeakReference<AdvertViewer>>()
        const val usedInterstitialKeysKey = "usedInterstitialKeysKey"

        fun init(settings: Settings) {
            settings.apply {
                // DEBUG copies the counters, preload values and test devices but keeps the ad unit
                // IDs in Keys. RELEASE copies the IDs but not the test devices. NO_ADS, or any
                // other value, copies nothing except the mode below.
                when (mode) {
                    AdvertViewer.Mode.DEBUG -> {
                        Keys.testDevices = testDevices
                        Keys.interstitialCounter = numberOfInterstitialClicks
                        Keys.preload = preload
                        Keys.preloadDelay = preloadDelay
                        Keys.loadTimeout = loadTimeout
                    }
                    AdvertViewer.Mode.RELEASE -> {
                        Keys.interstitialCounter = numberOfInterstitialClicks
                        Keys.bannerId = bannerId
                        Keys.rewardedId = rewardedId
                        Keys.interstitialId = interstitialId
                        Keys.preload = preload
                        Keys.preloadDelay = preloadDelay
                        Keys.loadTimeout = loadTimeout
                    }
                }
                Keys.mode = mode
            }
        }

        fun hideAds() {
            // Turning off preload stops InterstitialControllerImpl from loading an ad on creation
            // or after a close.
            Keys.mode = Mode.NO_ADS
            Keys.preload = false
            activeInstances.removeAll { it.get() == null }
            activeInstances.forEach { it.get()?.hideAds() }
        }

        fun getAdvertViewer(activity: Activity): AdvertViewer = AdvertViewerImpl(activity).apply {
            activeInstances.add(WeakReference(this))
        }

        fun clearCounters(activity: Activity) {
            val helper = AdvertHelper(activity)
            val defaultInterstitialKey = InterstitialControllerImpl.defaultInterstitialKey
            val sharedPrefs = helper.sharedPreferences
            // Resets each key listed under usedInterstitialKeysKey, and skips a missing set. Only
            // the counters are zeroed; the matching Time timestamps stay, so a callDelay still
            // counts from the last shown ad.
            sharedPrefs.getStringSet(usedInterstitialKeysKey, null)?.forEach { with(sharedPrefs.edit()) {
                putInt(it, 0)
                apply()
            } }
            with(sharedPrefs.edit()) {
                putInt(defaultInterstitialKey, 0)
                apply()
            }
        }

    }

}
