/*
 * Decides when to show a full-screen interstitial ad, and releases the caller's continuation
 * callback once that attempt ends. checkInterstitialCounter bumps a per-key call counter in shared
 * preferences. It hands off to showInterstitial once the count and the optional delay allow it.
 * showInterstitial resets the counter, stamps the time, opens a LoadingDialog and loads or reuses
 * an ad. The shared mAdListener then shows the ad, or on failure releases the stored callBack, and
 * the dialog's dismiss listener releases it on timeout.
 */
package com.quanoria.android.apps.ads.interstitial

import android.app.Activity
import android.util.Log
import com.quanoria.android.apps.ads.R
import com.quanoria.android.apps.ads.application.Keys
import com.quanoria.android.apps.ads.application.mShow
import com.quanoria.android.apps.ads.helpers.AdvertHelper
import com.quanoria.android.apps.ads.helpers.LoadingDialog
import com.quanoria.android.apps.ads.main.AdvertViewer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

class InterstitialControllerImpl(private val activity: Activity, private val advertHelper: AdvertHelper) : InterstitialController {

    companion object {
        const val defaultInterstitialKey = "interstitialKey"
    }

    private val timeSuffix = "Time"

    private var interstitialAd: InterstitialAd? = null
    /**
     * Serves as the flag for a show in progress. It is non-null from showLoader until the dialog's
     * dismiss listener clears it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Every loadAd call sets this and onAdLoaded reads it, so it only describes the most recently
     * created ad.
     */
    private var showAfterLoad: Boolean = false
    /**
     * Continuation of the pending showInterstitial request. invokeCallback runs it at most once
     * and then clears it.
     */
    private var callBack:(() -> Unit)? = null

    private val mAdListener = object : AdListener() {

        override fun onAdClosed() {
            onAdClose()
            Log.d("halo_ads", "interstitial ad closed")
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            // A non-null loader means a show was requested, so the caller is released now instead
            // of waiting for an ad.
            if (loadingDialog != null) {
                invokeCallback()
            }
            hideLoader()
            Log.d("halo_ads", "interstitial ad failed to load $errorCode")
        }

        override fun onAdLoaded() {
            // A replaced ad may still finish loading; only the current ad's load event counts.
            if (interstitialAd?.isLoaded != true) return
            // displayInterstitial requires a non-null loadingDialog, so it must run before
            // hideLoader.
            if (showAfterLoad) {
                displayInterstitial()
            }
            hideLoader()
            Log.d("halo_ads", "interstitial ad loaded")
        }

    }

    init {
        interstitialAd = checkPreloadAd()
    }

    override fun preloadAd() {
        interstitialAd = checkPreloadAd()
    }

    override fun checkInterstitialCounter(key: String?, numberOfCalls: Int?, callDelay: Long?, callBack: () -> Unit) {
        //count this call and show the ad once enough calls and the delay have passed
        val prefs = advertHelper.sharedPreferences
        var counter = prefs.getInt(key ?: defaultInterstitialKey, 0)
        with(prefs.edit()) {
            putInt(key ?: defaultInterstitialKey, ++counter)
            commit()
        }
        val lastCalledTime = prefs.getLong((key ?: defaultInterstitialKey) + timeSuffix, 0)
        // With numberOfCalls 3, calls one and two only run callBack, and the third sees counter 3
        // and tries to show. With callDelay 60000 the show also needs more than 60000 ms since the
        // stored show time, which is 0 before any show.
        if (counter >= (numberOfCalls ?: Keys.interstitialCounter) && (callDelay == null || callDelay + lastCalledTime < System.currentTimeMillis())) {
            showInterstitial(key, callBack)
        } else {
            callBack()
        }
    }

    override fun showInterstitial(key: String?, callBack: () -> Unit) {
        // A skipped request runs the callback at once and leaves the counter and time untouched,
        // so the next check tries again. A non-null loadingDialog means a show is already
        // underway, so a second request is not queued.
        if (Keys.mode == AdvertViewer.Mode.NO_ADS || !advertHelper.isOnline() || loadingDialog != null) {
            callBack()
            return
        }
        this.callBack = callBack
        //reset counter
        with(advertHelper.sharedPreferences.edit()) {
            putInt(key ?: defaultInterstitialKey, 0)
            apply()
        }
        with(advertHelper.sharedPreferences.edit()) {
            putLong((key ?: defaultInterstitialKey) + timeSuffix, System.currentTimeMillis())
            apply()
        }
        showLoader()
        //loading
        loadInterstitial(true)
    }

    private fun loadInterstitial(showAfterLoad: Boolean) {
        if (!showAfterLoad && !Keys.preload) return
        // A new ad object is made when none is loaded or when preloading after a close. An ad that
        // is already loaded is shown through advertHelper.callWithDelay instead.
        if (interstitialAd?.isLoaded != true || !showAfterLoad) {
            interstitialAd = loadAd(showAfterLoad)
        } else {
            advertHelper.callWithDelay {
                displayInterstitial()
                hideLoader()
            }
        }
    }

    private fun checkPreloadAd(): InterstitialAd? {
        return when {
            Keys.preload -> loadAd(false)
            else -> null
        }
    }

    private fun loadAd(showAfterLoad: Boolean): InterstitialAd {
        this.showAfterLoad = showAfterLoad
        Log.d("halo_ads", "creating new interstitial object, showAfterLoad=$showAfterLoad")
        return InterstitialAd(activity).apply {
            adListener = mAdListener
            adUnitId = Keys.interstitialId
            loadAd(advertHelper.adRequest)
        }
    }

    /**
     * The callback only runs while the activity is running, but callBack is cleared either way.
     * Exceptions thrown by the callback are printed, not rethrown.
     */
    private fun invokeCallback() = try {
        if (advertHelper.isActivityRunning()) {
            callBack?.invoke()
        }
        callBack = null
    } catch (e: Throwable) {
        e.printStackTrace()
    }

    private fun displayInterstitial() {
        if (advertHelper.isActivityRunning() && loadingDialog != null) {
            interstitialAd?.show()
        }
    }

    private fun showLoader() {
        val dialog = LoadingDialog(Keys.loadTimeout, activity, activity.getString(R.string.loading_ad))
        // On a timeout the caller is released here. Every dismissal also nulls loadingDialog,
        // which ends the in-progress state that showInterstitial and displayInterstitial check.
        dialog.setOnDismissListener {
            if (loadingDialog?.isTimeout == true)
                invokeCallback()
            loadingDialog = null
        }
        dialog.mShow(activity)
        loadingDialog = dialog
    }

    private fun hideLoader() {
        loadingDialog?.dismiss()
    }

    private fun onAdClose() {
        invokeCallback()
        // Passing false reloads only when Keys.preload is set, ready for the next show.
        loadInterstitial(false)
    }

}
