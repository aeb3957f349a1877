// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdOpened, onAdClosed, onAdClicked and onAdImpression callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }
}
