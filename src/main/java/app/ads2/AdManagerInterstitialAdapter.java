package app.ads2;

import android.content.Context;
import android.support.v4.media.FullScreenContentCallback;

import adconfig.FeatureFlags;
import ads3.BaseAd;
import adflags.ConfigFlags;
import adflags.FlagRegistry;
import adflags.InterstitialLoader;
import adflags.TaskExecutors;
import ads.result.AdRequestWrapper;
import ads.result.LoadResult;
import app.ads.AdsManager;
import adsapi.LoadAdError;
import adsdk.AdLoadCallback;
import adsdk.AdManagerAdRequest;
import adsdk.AdManagerInterstitialAd;
import ads.LoadTask;
import advert.AdvertController;
import functions.Function1;
import gmscommon.Preconditions;
import rewardedinterstitial.RewardedInterstitialAd;
import runtime.Intrinsics;
import time.Duration;
import ui.AdvertHost;

/**
 * Loads full-screen ads for the interstitial slot through one of two request paths. The type of
 * the wrapper passed to loadAd picks the path.
 */
public final class AdManagerInterstitialAdapter extends BaseAd {
    public final long timeoutMillis;
    public final AdLoadCallback rewardedLoadCallback;
    public final AdLoadCallback interstitialLoadCallback;

    public AdManagerInterstitialAdapter(FullScreenContentCallback fullScreenContentCallback, Function1 adLoadCallback) {
        super(fullScreenContentCallback, adLoadCallback);
        Intrinsics.checkNotNullParameter(fullScreenContentCallback, "fullScreenContentCallback");
        Intrinsics.checkNotNullParameter(adLoadCallback, "adLoadCallback");
        this.timeoutMillis = Duration.INFINITE;

        // Turns a loaded RewardedInterstitialAd or a load error into onLoadResult. Only the AdMob
        // request path uses it.
        this.rewardedLoadCallback = new AdLoadCallback() {
            @Override
            public final void onAdLoaded(Object loaded) {
                RewardedInterstitialAd ad = (RewardedInterstitialAd) loaded;
                AdManagerInterstitialAdapter.this.onLoadResult(new LoadResult.LoadSuccess<>(ad));
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                AdManagerInterstitialAdapter.this.onLoadResult(new LoadResult.LoadError<RewardedInterstitialAd>(error));
            }
        };

        // Handles results from the Ad Manager path. Both callbacks report through the same
        // onLoadResult.
        this.interstitialLoadCallback = new AdLoadCallback() {
            @Override
            public final void onAdLoaded(Object loaded) {
                AdManagerInterstitialAd ad = (AdManagerInterstitialAd) loaded;
                AdManagerInterstitialAdapter.this.onLoadResult(new LoadResult.LoadSuccess<>(ad));
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                AdManagerInterstitialAdapter.this.onLoadResult(new LoadResult.LoadError<RewardedInterstitialAd>(error));
            }
        };
    }

    @Override
    public final void setCallbacks(Object ad, FullScreenContentCallback fullScreenContentCallback) {
        RewardedInterstitialAd rewardedInterstitialAd = (RewardedInterstitialAd) ad;
        Intrinsics.checkNotNullParameter(rewardedInterstitialAd, "ad");
        Intrinsics.checkNotNullParameter(fullScreenContentCallback, "fullScreenContentCallback");
        rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
    }

    @Override
    public final long currentTime() {
        return this.timeoutMillis;
    }

    @Override
    public final void loadAd(AdRequestWrapper adRequestWrapper) {
        // Any wrapper other than these two types is ignored, and no callback fires.
        if (adRequestWrapper instanceof AdRequestWrapper.AdManagerRequestWrapper) {
            Context context = AdsManager.getContext();
            AdvertController config = (AdvertController) AdsManager.getSettings();
            String adUnitId = config.getInterstitialAdUnitId();
            AdManagerAdRequest request = ((AdRequestWrapper.AdManagerRequestWrapper) adRequestWrapper).request;
            // These checks throw before any loading starts, so a missing context, unit id or
            // request never reaches a loader.
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
            Preconditions.checkNotNull(request, "AdManagerAdRequest cannot be null.");
            Preconditions.checkNotNull(this.interstitialLoadCallback, "LoadCallback cannot be null.");
            // Fails unless called on the main thread, which is also where the non-background
            // branch runs.
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
            // The flag registry is initialized before either flag below is read.
            FlagRegistry.initialize(context);
            // Loading moves to the background executor only when both flags are true.
            if (((Boolean) ConfigFlags.backgroundLoading.get()).booleanValue() && ((Boolean) FeatureFlags.instance.flagValues.get(FlagRegistry.backgroundLoadingFlag)).booleanValue()) {
                TaskExecutors.background.execute(new LoadTask(context, adUnitId, request, this.interstitialLoadCallback, 0));
            } else {
                new InterstitialLoader(context, adUnitId).load(request.request, this.interstitialLoadCallback);
            }
        } else if (adRequestWrapper instanceof AdRequestWrapper.AdMobRequestWrapper) {
            // The AdMob path loads a rewarded interstitial with the same interstitial ad unit id.
            RewardedInterstitialAd.load(AdsManager.getContext(), ((AdvertController) AdsManager.getSettings()).getInterstitialAdUnitId(), adRequestWrapper.getRequest(), this.rewardedLoadCallback);
        }
    }

    @Override
    public final void showAd(Object ad, AdvertHost activity) {
        RewardedInterstitialAd rewardedInterstitialAd = (RewardedInterstitialAd) ad;
        Intrinsics.checkNotNullParameter(activity, "activity");
        rewardedInterstitialAd.show(activity);
    }
}
