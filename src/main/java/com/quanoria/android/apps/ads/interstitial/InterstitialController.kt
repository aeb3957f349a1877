/*
 * Declares the operations for counting calls and for showing or preloading interstitial ads.
 */
package com.quanoria.android.apps.ads.interstitial

interface InterstitialController {

    fun checkInterstitialCounter(key:String?, numberOfCalls: Int?, callDelay: Long?, callBack: () -> Unit)

    fun showInterstitial(key:String?, callBack: () -> Unit)

    fun preloadAd()

}
