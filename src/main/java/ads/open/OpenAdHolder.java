/*
 * Loads and shows one app-open ad for BaseAd. loadAd sends the request with the app context and
 * the settings' open ad unit id, and the SDK's answer goes back to BaseAd through onLoadResult.
 * setCallbacks and showAd only pass the content callback to the loaded ad and ask it to show, so
 * BaseAd decides when they run.
 */
package ads.open;

import ads.result.AdRequestWrapper;
import ads.result.LoadResult;
import ads3.BaseAd;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdsManager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.time.DurationUnit;

import time.Durations;

/**
 * Holds one app-open ad, loaded with the open ad unit id. A loaded app-open ad is kept for 4 hours.
 */
public final class OpenAdHolder extends BaseAd<AppOpenAd> {
    /**
     * Worked out once per holder from Durations.of, so every holder carries the same span.
     */
    public final long timeoutMillis = Durations.of(4, DurationUnit.HOURS);

    public OpenAdHolder(FullScreenContentCallback fullScreenContentCallback, Function1<? super LoadAdError, Unit> adLoadCallback) {
        super(fullScreenContentCallback, adLoadCallback);
    }

    @Override
    public final void loadAd(AdRequestWrapper adRequest) {
        // Success and failure both go into onLoadResult, wrapped as LoadSuccess or LoadError, so
        // BaseAd handles either outcome in one place.
        AppOpenAd.load(AdsManager.getContext(), AdsManager.getSettings().getOpenAdUnitId(), adRequest.getRequest(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                onLoadResult(new LoadResult.LoadSuccess<>(ad));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                onLoadResult(new LoadResult.LoadError<>(adError));
            }
        });
    }

    /**
     * Returns timeoutMillis, the fixed 4-hour span, to BaseAd.
     */
    @Override
    public final long currentTime() {
        return timeoutMillis;
    }

    @Override
    public final void setCallbacks(AppOpenAd ad, FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    @Override
    public final void showAd(AppOpenAd ad, FragmentActivity activity) {
        ad.show(activity);
    }
}
