/*
 * Wraps three callback-based AdvertViewer calls as suspend functions. Each suspends until the
 * viewer invokes its callback, then resumes with Unit for the interstitial or the passed Boolean
 * for feature unlock and ad removal.
 */
@file:Keep
@file:JvmName("AdvertViewerExtensions")

package com.quanoria.android.apps.ads.lib.android.main

import advert.AdvertViewer
import androidx.annotation.Keep
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AdvertViewer.showInterstitialAdIfNeeded(location: String? = null, partialFrames: Int? = null) =
    suspendCancellableCoroutine<Unit> {
        this.showInterstitialAd(location, partialFrames) {
            // The callback must fire only once, because a second resume on the same continuation
            // throws IllegalStateException.
            it.resume(Unit)
        }
    }

suspend fun AdvertViewer.unlockFeatureIfNeeded(
    featureName: String? = null,
    skipVerificationDialogs: Boolean = true,
    skipForReleaseVersions: Boolean = true
) =
    suspendCancellableCoroutine<Boolean> {
        this.showAd(featureName, skipVerificationDialogs, skipForReleaseVersions) { unlock ->
            it.resume(unlock)
        }
    }

suspend fun AdvertViewer.hideAdsForDurationIfNeeded(
    showConfirmationDialogs: Boolean = true
) = suspendCancellableCoroutine<Boolean> {
    this.launchRemoveAds({ hide ->
        it.resume(hide)
    }, showConfirmationDialogs)
}
