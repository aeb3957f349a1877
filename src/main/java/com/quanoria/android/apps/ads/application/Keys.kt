/*
 * Holds shared mutable advert settings that other classes read at call time.
 */
package com.quanoria.android.apps.ads.application

object Keys {
    const val TAG = "halo_ads"
    var bannerId: String = "ca-app-pub-3940256099942544/6300978111"
    var interstitialId: String = "ca-app-pub-3940256099942544/1033173712"
    var rewardedId: String = "ca-app-pub-3940256099942544/5224354917"
    var testDevices = ArrayList<String>()
    var preload: Boolean = true
    var loadTimeout: Int = 10000
    /**
     * Mode 0 makes initAds start the SDK, and mode 2 makes loadBanner do nothing and isLocked
     * return false.
     */
    var mode = 1
    var interstitialCounter = 0
    var preloadDelay: Long = 1000
}
