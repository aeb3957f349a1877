package app.rewardad;

import android.content.Context;

import ads.result.AdRequestWrapper;
import ads.result.LoadResult;

import ads3.BaseAd;

import app.ads.AdsManager;

import bb.Preconditions;

import ads.AdRequest;
import ea.LoadAdError;

import ads.AdManagerAdRequest;
import ads.g_2;

import hh.Function0;
import hh.Function1;

import ih.Intrinsics;

import ka.p_2;

import lb.b5_2;
import lb.d5_2;
import lb.e0_2;
import lb.n_2;
import lb.y_2;

import qh.Duration;

import reward.RewardListener;

import ug.Unit;

import y1.FragmentActivity;

public final class RewardedAdLoader extends BaseAd<ra.a_2> {
    public final Function0<Unit> rewardCallback;
    public final long timeoutMillis;
    public final fa.d_2 loadCallback2;

    public RewardedAdLoader(android.support.v4.media.a_2 fullScreenContentCallback, Function1<? super LoadAdError, Unit> adLoadCallback, Function0<Unit> rewardCallback) {
        super(fullScreenContentCallback, adLoadCallback);
        Intrinsics.checkNotNullParameter(fullScreenContentCallback, "fullScreenContentCallback");
        Intrinsics.checkNotNullParameter(adLoadCallback, "adLoadCallback");
        Intrinsics.checkNotNullParameter(rewardCallback, "rewardCallback");
        this.rewardCallback = rewardCallback;
        int ignored = Duration.y;
        this.timeoutMillis = Duration.w;
        this.loadCallback2 = new fa.d_2() {
            @Override
            public final void P0(LoadAdError fbadError) {
                RewardedAdLoader.this.onLoadResult(new LoadResult.LoadError<ra.a_2>(fbadError));
            }

            @Override
            public final void R0(Object ad) {
                ra.a_2 rewardedAd = (ra.a_2) ad;
                RewardedAdLoader.this.onLoadResult(new LoadResult.LoadSuccess<ra.a_2>(rewardedAd));
            }
        };
    }

    @Override
    public final void showAd(ra.a_2 ad, android.support.v4.media.a_2 fullScreenContentCallback) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(fullScreenContentCallback, "fullScreenContentCallback");
        ad.a(fullScreenContentCallback);
    }

    @Override
    public final void showActivity(ra.a_2 ad, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ad.b(activity, new RewardListener(this));
    }

    @Override
    public final long currentTime() {
        return timeoutMillis;
    }

    @Override
    public final void loadAd(AdRequestWrapper request) {
        fa.d_2 loadCallback = this.loadCallback2;
        if (request instanceof AdRequestWrapper.AdManagerRequestWrapper) {
            Context context = AdsManager.getContext();
            String adUnitId = AdsManager.getSettings().getRewardedInterstitialAdUnitId();
            AdRequestWrapper.AdManagerRequestWrapper wrapper = (AdRequestWrapper.AdManagerRequestWrapper) request;
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
            AdManagerAdRequest adRequest = wrapper.adManagerRequest;
            Preconditions.checkNotNull(adRequest, "AdManagerAdRequest cannot be null.");
            Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
            y_2.a(context);
            if ((Boolean) e0_2.j.c()) {
                n_2 setting = y_2.l;
                if ((Boolean) p_2.d.c.a(setting)) {
                    d5_2.b.execute(new g_2(context, adUnitId, adRequest, loadCallback, 1));
                    return;
                }
            }
            new b5_2(context, adUnitId).c(adRequest.a, loadCallback);
        } else if (request instanceof AdRequestWrapper.AdMobRequestWrapper) {
            Context context = AdsManager.getContext();
            String adUnitId = AdsManager.getSettings().getRewardedInterstitialAdUnitId();
            AdRequest adRequest = request.getRequest();
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
            Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
            Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
            y_2.a(context);
            if ((Boolean) e0_2.j.c()) {
                n_2 setting = y_2.l;
                if ((Boolean) p_2.d.c.a(setting)) {
                    d5_2.b.execute(new ga.b_2(context, adUnitId, adRequest, loadCallback, 1));
                    return;
                }
            }
            new b5_2(context, adUnitId).c(adRequest.a, loadCallback);
        }
    }
}
