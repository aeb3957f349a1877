/*
 * Adapts the Google Mobile Ads rewarded interstitial format to BaseAd. It starts loads and turns
 * the load callbacks into LoadResult values for BaseAd.onLoadResult. It also attaches full-screen
 * callbacks to a loaded ad and shows it. The reward callback runs whenever the user earns the
 * reward, whatever the reward item's type or amount.
 */
package app.rewardad;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.FullScreenContentCallback;

import ads.result.AdRequestWrapper;
import ads.result.LoadResult;

import ads3.BaseAd;

import app.ads.AdsManager;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import time.Durations;

import kotlin.Unit;

import androidx.fragment.app.FragmentActivity;






public final class RewardedAdLoader extends BaseAd<RewardedInterstitialAd> {
    public final Function0<Unit> rewardCallback;
    public final long timeoutMillis;
    public final RewardedInterstitialAdLoadCallback loadCallback2;

    public RewardedAdLoader(FullScreenContentCallback fullScreenContentCallback, Function1<? super LoadAdError, Unit> adLoadCallback, Function0<Unit> rewardCallback) {
        super(fullScreenContentCallback, adLoadCallback);
        Intrinsics.checkNotNullParameter(fullScreenContentCallback, "fullScreenContentCallback");
        Intrinsics.checkNotNullParameter(adLoadCallback, "adLoadCallback");
        Intrinsics.checkNotNullParameter(rewardCallback, "rewardCallback");
        this.rewardCallback = rewardCallback;
        // Fixed at construction from Durations.infinite() and returned unchanged by currentTime.
        this.timeoutMillis = Durations.infinite();
        // One callback object is created per loader and reused for every load, so each result,
        // success or error, reaches onLoadResult on this same instance.
        this.loadCallback2 = new RewardedInterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError fbadError) {
                RewardedAdLoader.this.onLoadResult(new LoadResult.LoadError<RewardedInterstitialAd>(fbadError));
            }

            @Override
            public final void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                RewardedAdLoader.this.onLoadResult(new LoadResult.LoadSuccess<RewardedInterstitialAd>(rewardedAd));
            }
        };
    }

    @Override
    public final void setCallbacks(RewardedInterstitialAd ad, FullScreenContentCallback fullScreenContentCallback) {
        // Set on each loaded ad so its full-screen events reach the callback given to BaseAd.
        ad.setFullScreenContentCallback(fullScreenContentCallback);
    }

    @Override
    public final void showAd(RewardedInterstitialAd ad, FragmentActivity activity) {
        // The reward item is ignored; only the fact that a reward was earned reaches
        // rewardCallback.
        ad.show(activity, rewardItem -> rewardCallback.invoke());
    }

    @Override
    public final long currentTime() {
        return timeoutMillis;
    }

    @Override
    public final void loadAd(AdRequestWrapper request) {
        RewardedInterstitialAdLoadCallback loadCallback = this.loadCallback2;
        // Both request kinds load through the public load call, with the rewarded interstitial id.
        if (request instanceof AdRequestWrapper.AdManagerRequestWrapper || request instanceof AdRequestWrapper.AdMobRequestWrapper) {
            // Any other AdRequestWrapper subtype starts no load, so neither load callback fires
            // for it.
            RewardedInterstitialAd.load(AdsManager.getContext(), AdsManager.getSettings().getRewardedInterstitialAdUnitId(), request.getRequest(), loadCallback);
        }
    }
}
