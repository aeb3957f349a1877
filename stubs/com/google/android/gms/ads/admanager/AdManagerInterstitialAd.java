// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAd of the Google Mobile Ads
// SDK (not served here).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdManagerInterstitialAd extends InterstitialAd {
    AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest adManagerAdRequest,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        // The context and request are ignored; only StandInAds.setNoFill decides the outcome.
        StandInAds.load(new AdManagerInterstitialAd(adUnitId), loadCallback);
    }
}
