/*
 * Loads, configures and shows Google Mobile Ads interstitials for the BaseAd framework. loadAd
 * picks the Ad Manager or the AdMob load API by the request wrapper's type. Either load callback
 * turns the SDK outcome into a LoadResult and passes it to onLoadResult. The framework later
 * attaches its full-screen callback through setCallbacks and displays the ad with showAd on a
 * FragmentActivity.
 */
package app.ads2;

import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.LoadAdError;
import ads3.BaseAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import ads.result.AdRequestWrapper;
import ads.result.LoadResult;
import app.ads.AdsManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import time.Durations;

public final class AdManagerInterstitialAdapter extends BaseAd<InterstitialAd> {
    /**
     * Set once to Durations.infinite() and returned unchanged by currentTime.
     */
    public final long timeoutMillis;
    public final InterstitialAdLoadCallback rewardedLoadCallback;
    public final AdManagerInterstitialAdLoadCallback interstitialLoadCallback;

    public AdManagerInterstitialAdapter(FullScreenContentCallback fullScreenContentCallback, Function1<? super LoadAdError, Unit> adLoadCallback) {
        super(fullScreenContentCallback, adLoadCallback);
        this.timeoutMillis = Durations.infinite();

        // Turns a loaded InterstitialAd or a load error into onLoadResult. Only the AdMob
        // request path uses it.
        this.rewardedLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                AdManagerInterstitialAdapter.this.onLoadResult(new LoadResult.LoadSuccess<>(ad));
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                AdManagerInterstitialAdapter.this.onLoadResult(new LoadResult.LoadError<InterstitialAd>(error));
            }
        };

        // Handles results of AdManagerInterstitialAd.load. In the SDK, AdManagerInterstitialAd is
        // a subclass of InterstitialAd, so a loaded ad fits the same LoadSuccess type as on the
        // AdMob path.
        this.interstitialLoadCallback = new AdManagerInterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(AdManagerInterstitialAd ad) {
                AdManagerInterstitialAdapter.this.onLoadResult(new LoadResult.LoadSuccess<>(ad));
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                AdManagerInterstitialAdapter.this.onLoadResult(new LoadResult.LoadError<InterstitialAd>(error));
            }
        };
    }

    /**
     * The SDK reports dismissal and show failures to the callback set on the ad object itself, so
     * this is how BaseAd's callback receives those events.
     */
    @Override
    public final void setCallbacks(InterstitialAd ad, FullScreenContentCallback fullScreenContentCallback) {
        ad.setFullScreenContentCallback(fullScreenContentCallback);
    }

    @Override
    public final long currentTime() {
        return this.timeoutMillis;
    }

    /**
     * Both branches load the interstitial ad unit id from AdsManager settings with the context
     * from AdsManager. Any other wrapper type starts no load, so neither callback fires and
     * onLoadResult is not called.
     */
    @Override
    public final void loadAd(AdRequestWrapper adRequestWrapper) {
        if (adRequestWrapper instanceof AdRequestWrapper.AdManagerRequestWrapper) {
            AdManagerInterstitialAd.load(AdsManager.getContext(), AdsManager.getSettings().getInterstitialAdUnitId(),
                    ((AdRequestWrapper.AdManagerRequestWrapper) adRequestWrapper).request, this.interstitialLoadCallback);
        } else if (adRequestWrapper instanceof AdRequestWrapper.AdMobRequestWrapper) {
            InterstitialAd.load(AdsManager.getContext(), AdsManager.getSettings().getInterstitialAdUnitId(), adRequestWrapper.getRequest(), this.rewardedLoadCallback);
        }
    }

    /**
     * Shows the ad over the given activity; its events go to the callback attached by
     * setCallbacks.
     */
    @Override
    public final void showAd(InterstitialAd ad, FragmentActivity activity) {
        ad.show(activity);
    }
}
