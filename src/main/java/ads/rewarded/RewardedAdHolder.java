/*
 * Loads and shows one rewarded ad for BaseAd. loadAd sends the request with the app context and
 * the settings' rewarded ad unit id, and the SDK's answer goes back to BaseAd through
 * onLoadResult. setCallbacks and showAd only pass the content callback to the loaded ad and ask it
 * to show, so BaseAd decides when they run, and rewardCallback is the only hook into the earned
 * reward.
 */
package ads.rewarded;

import ads.result.AdRequestWrapper;
import ads.result.LoadResult;
import ads3.BaseAd;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdsManager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import time.Durations;

/**
 * Holds one rewarded ad, loaded with the rewarded ad unit id; rewardCallback runs when the user
 * earns the reward.
 */
public final class RewardedAdHolder extends BaseAd<RewardedAd> {
    public final Function0<Unit> rewardCallback;
    /**
     * Holds whatever Durations.infinite() returns; currentTime() hands this value to BaseAd.
     */
    public final long timeoutMillis = Durations.infinite();

    public RewardedAdHolder(FullScreenContentCallback fullScreenContentCallback, Function1<? super LoadAdError, Unit> adLoadCallback, Function0<Unit> rewardCallback) {
        super(fullScreenContentCallback, adLoadCallback);
        this.rewardCallback = rewardCallback;
    }

    @Override
    public final void loadAd(AdRequestWrapper adRequest) {
        // Success and failure both go into onLoadResult, wrapped as LoadSuccess or LoadError, so
        // BaseAd handles either outcome in one place.
        RewardedAd.load(AdsManager.getContext(), AdsManager.getSettings().getRewardedAdUnitId(), adRequest.getRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                onLoadResult(new LoadResult.LoadSuccess<>(ad));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                onLoadResult(new LoadResult.LoadError<>(adError));
            }
        });
    }

    @Override
    public final long currentTime() {
        return timeoutMillis;
    }

    @Override
    public final void setCallbacks(RewardedAd ad, FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    @Override
    public final void showAd(RewardedAd ad, FragmentActivity activity) {
        // The reward item is ignored: every earned reward runs rewardCallback the same way,
        // whatever its type or amount.
        ad.show(activity, rewardItem -> rewardCallback.invoke());
    }
}
