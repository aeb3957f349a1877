/*
 * Drives a rewarded ad that unlocks content per key, pairing a LockedHelper with one RewardedAd
 * and a loading dialog. checkRewarded stores the key and passes control to LockedHelper, which
 * receives this controller. showRewardedAdd shows the loader, stores the callback, and either
 * loads a new ad or shows the loaded one. Load and show events funnel into onLoaded,
 * onFailedToLoad, onReward and onAdClose. These unlock the current key, pass the key's locked
 * state to the stored callback once, and dismiss the loader. A non-null loadingDialog marks a
 * request as still pending.
 */
package com.quanoria.android.apps.ads.rewarded

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.quanoria.android.apps.ads.R
import com.quanoria.android.apps.ads.application.Keys
import com.quanoria.android.apps.ads.application.mShow
import com.quanoria.android.apps.ads.helpers.AdvertHelper
import com.quanoria.android.apps.ads.helpers.LoadingDialog
import com.quanoria.android.apps.ads.helpers.LockedHelper
import com.quanoria.android.apps.ads.interstitial.InterstitialController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedControllerImpl(
    private val activity: Activity,
    private val advertHelper: AdvertHelper,
    private val interstitialController: InterstitialController
) : RewardedController {

    private val lockedHelper: LockedHelper = LockedHelper(activity, this)
    /**
     * Pending result for the current show request; invokeCallback clears it after one call so
     * later events do not repeat it.
     */
    private var callback: ((Boolean) -> Unit)? = null
    private var rewardedAd: RewardedAd? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Key whose lock state the callbacks report and unlock; each checkRewarded overwrites it.
     */
    private var currentRewardedKey: String? = null

    override fun isRewardedLocked(key: String?): Boolean {
        return lockedHelper.isLocked(key)
    }

    override fun preloadAd() {
        rewardedAd = checkPreloadAd()
    }

    override fun checkRewarded(key: String?, callback: (Boolean) -> Unit) {
        currentRewardedKey = key
        lockedHelper.initLockedAvert(key, callback)
    }

    override fun showRewardedAdd(callback: (Boolean) -> Unit) {
        if (advertHelper.isOnline()) {
            showLoader()
            this.callback = callback
            // A missing or not-yet-loaded ad starts a fresh load whose callback continues the
            // flow; a loaded one is shown through onLoaded, run via advertHelper.callWithDelay.
            if (rewardedAd == null || rewardedAd?.isLoaded == false) {
                rewardedAd = loadAd()
            } else {
                advertHelper.callWithDelay { onLoaded() }
            }
        } else {
            // Offline, the callback gets true, the same value invokeCallback sends while the key
            // is still locked.
            callback.invoke(true)
            Toast.makeText(activity, R.string.noInternet, Toast.LENGTH_LONG).show()
        }
    }

    private val adLoadCallback = object : RewardedAdLoadCallback() {
        override fun onRewardedAdLoaded() {
            onLoaded()
            Log.d("halo_ads", "rewarded ad loaded")
        }

        override fun onRewardedAdFailedToLoad(errorCode: Int) {
            onFailedToLoad(errorCode)
            Log.d("halo_ads", "rewarded ad failed to load $errorCode")
        }
    }

    private val adCallback = object : RewardedAdCallback() {
        override fun onRewardedAdClosed() {
            onAdClose()
            Log.d("halo_ads", "rewarded ad closed")
        }

        override fun onUserEarnedReward(rewardItem: RewardItem) {
            onReward()
            Log.d("halo_ads", "rewarded ad successful, user earned reward")
        }

        override fun onRewardedAdFailedToShow(errorCode: Int) {
            // A failed show is handled like an earned reward, so the current key is unlocked.
            onReward()
            Log.d("halo_ads", "rewarded ad failed to show $errorCode")
        }
    }

    private fun checkPreloadAd(): RewardedAd? {
        // With Keys.preload off, no ad is kept between shows and showRewardedAdd loads one on
        // demand.
        return if (Keys.preload) loadAd() else null
    }

    private fun loadAd(): RewardedAd {
        Log.d("halo_ads", "creating new rewarded object")
        return RewardedAd(activity, Keys.rewardedId).apply {
            loadAd(advertHelper.getAdRequest(), adLoadCallback)
        }
    }

    private fun onFailedToLoad(errorCode: Int) {
        // Load failures with no pending request, such as a background preload, are ignored.
        if (loadingDialog != null) {
            // A no-fill error still unlocks the key and shows an interstitial instead, reporting
            // the result after it; other errors report at once with a toast.
            if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                lockedHelper.unlock(currentRewardedKey)
                interstitialController.showInterstitial(null) {
                    invokeCallback()
                }
            } else {
                invokeCallback()
                Toast.makeText(activity, R.string.noAdvert, Toast.LENGTH_SHORT).show()
            }
            hideLoader()
        }
    }

    private fun onLoaded() {
        // Shows only while a request is pending and the activity is running; the loader is
        // dismissed either way.
        if (loadingDialog != null && advertHelper.isActivityRunning()) {
            rewardedAd?.show(activity, adCallback)
        }
        hideLoader()
    }

    private fun onReward() {
        lockedHelper.unlock(currentRewardedKey)
    }

    private fun onAdClose() {
        invokeCallback()
        hideLoader()
        // Prepares the next ad after each close when preloading is enabled.
        rewardedAd = checkPreloadAd()
    }

    private fun invokeCallback() {
        try {
            // The callback is cleared even when the activity is not running, so a result is never
            // delivered later; anything it throws is caught and printed.
            if (advertHelper.isActivityRunning()) {
                callback?.invoke(lockedHelper.isLocked(currentRewardedKey))
            }
            callback = null
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun showLoader() {
        loadingDialog = LoadingDialog(
            Keys.loadTimeout,
            activity,
            activity.getString(R.string.loading_ad)
        ).apply {
            setOnDismissListener {
                // Only a dialog whose isTimeout() is true reports the result here; a dismiss from
                // hideLoader leaves reporting to the event that caused it. Clearing loadingDialog
                // ends the request, so later load events skip showing.
                if (loadingDialog?.isTimeout() == true) {
                    Toast.makeText(activity, R.string.noAdvert, Toast.LENGTH_SHORT)
                        .show()
                    invokeCallback()
                }
                loadingDialog = null
            }
            mShow(activity)
        }
    }

    private fun hideLoader() {
        loadingDialog?.dismiss()
    }

}
