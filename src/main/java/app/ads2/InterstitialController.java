/*
 * Decides whether a call shows an interstitial or offers a rewarded countdown instead. showAd
 * counts calls per key and, past a configured threshold, hands the callback to the countdown
 * presenter. Otherwise it defers to AdPresenterHelper and, when that succeeds, starts the rewarded
 * and interstitial loads. loadGate holds the interstitial ad state, with SettingsProvider as its
 * show check and FinishWithLogFunction as its error hook.
 */
package app.ads2;

import ads3.AdController;
import ads3.AdPresenter;
import ads.result.AdFormatSpec;
import app.ads.AdsManager;
import app.ads.PersistentCounter;
import com.google.android.gms.ads.AdError;
import advert.AdvertConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.rewardad.CountdownController;
import app.rewardad.CountdownPresenter;
import app.rewardad.RewardedAdController;
import app.rewardad.RewardedAdManager;

public final class InterstitialController implements AdPresenter {
    public final AdFormatSpec.Interstitial adType = AdFormatSpec.Interstitial.INSTANCE;
    public final CountdownController adLoader;
    public final RewardedAdController adShowListener;
    public final PersistentCounter interstitialCounter;
    public final PersistentCounter rewardedInterstitialCounter;
    public final AdController loadGate;

    public InterstitialController(CountdownPresenter adLoader, RewardedAdManager adShowListener) {
        this.adLoader = adLoader;
        this.adShowListener = adShowListener;

        this.loadGate = new AdController(this.adType, SettingsProvider.INSTANCE, new FinishWithLogFunction(this));
        this.interstitialCounter = new PersistentCounter("InterstitialKey");
        this.rewardedInterstitialCounter = new PersistentCounter("RewardedInterstitialKey");
    }

    /**
     * Runs only when ads are enabled and no interstitial is loaded. With a null callback, showAd
     * skips the countdown branch and goes straight to showIfPossible and the reload.
     */
    public final void retryLoadIfNeeded() {
        AdvertConfig settings = AdsManager.getSettings();
        if (settings.shouldShowAds() && !this.loadGate.fullScreenAd.isAdAvailable()) {
            this.showAd(null, null);
        }
    }

    /**
     * Example: with getInterstitialsBeforeRewarded of 3 and the countdown allowed, the first two
     * calls for a key fall through to the interstitial. The third resets that key's count and
     * shows the countdown instead. The count still grows while shouldShowCountdown is false, so
     * the countdown appears at the first allowed call past the threshold.
     */
    public final void showAd(String key, Function0<Unit> callback) {
        if (!this.adLoader.isDismissed() && callback != null) {
            int count = this.rewardedInterstitialCounter.increment(key);
            AdvertConfig settings = AdsManager.getSettings();
            if (count >= settings.getInterstitialsBeforeRewarded() && this.adLoader.shouldShowCountdown()) {
                this.rewardedInterstitialCounter.reset(key);
                this.adLoader.showCountdown(callback);
                return;
            }
        }

        // The rewarded and interstitial loads start only when showIfPossible returns true.
        if (AdPresenter.AdPresenterHelper.showIfPossible(this, callback)) {
            this.adShowListener.load();
            this.loadGate.loadAd();
        }
    }

    @Override
    public final AdFormatSpec getAdType() {
        return this.adType;
    }

    @Override
    public final Boolean isActive() {
        return null;
    }

    @Override
    public final void onPresentationFinished() {
        AdPresenter.AdPresenterHelper.dismissFor(this);
    }

    @Override
    public final void notifyAdError(AdError error, boolean isRetryable) {
        AdPresenter.AdPresenterHelper.notifyAdError(this, error, isRetryable);
    }
}
