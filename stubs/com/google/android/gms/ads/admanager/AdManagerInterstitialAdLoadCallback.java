// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback of the
// Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
