/*
 * Coordinates one rewarded interstitial slot through an AdController and exposes it as both a
 * RewardedAdController and an AdPresenter. The format spec carries RewardedCallback, which sets
 * rewarded when the reward is earned. Showing goes through AdShowController.current, and
 * presentation errors go through FinishWithLogRef to handlePresentError. ShowRewardCallback,
 * handed to showIfPossible, passes the current rewarded value to the caller's callback when
 * invoked. onPresentationFinished clears the flag so the next show starts from false.
 */
package app.rewardad;

import ads.result.AdFormatSpec;

import app.ads.AdShowController;
import app.ads.AdsManager;

import ads3.AdController;
import ads3.AdPresenter;

import com.google.android.gms.ads.AdError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RewardedAdManager implements RewardedAdController, AdPresenter {
    public final AdFormatSpec.RewardedInterstitial rewardState;
    public boolean rewarded;
    public final AdController adLoader;

    public RewardedAdManager() {
        // The show step given to AdController. It returns null when no AdShowController is
        // current; otherwise it returns the result of tryShow for this format.
        final class ShowAction extends Lambda implements Function0 {
            public ShowAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                AdShowController shower = AdShowController.current;
                return shower != null ? shower.tryShow(rewardState) : null;
            }
        }
        // rewardState must exist before adLoader is built, because AdController receives it as an
        // argument and ShowAction reads it when invoked.
        this.rewardState = new AdFormatSpec.RewardedInterstitial(new RewardedCallback(this));
        this.adLoader = new AdController(rewardState, new ShowAction(), new FinishWithLogRef(this));
    }

    @Override
    public final void show(Function1<? super Boolean, Unit> callback) {
        // A load starts only when showIfPossible returns true. The caller's callback is wrapped in
        // ShowRewardCallback, which passes it the rewarded flag.
        if (AdPresenter.AdPresenterHelper.showIfPossible(this, new ShowRewardCallback((Function1<Boolean, Unit>) callback, this))) {
            adLoader.loadAd();
        }
    }

    @Override
    public final boolean isReady() {
        return adLoader.fullScreenAd.isAdAvailable();
    }

    @Override
    public final AdFormatSpec getAdType() {
        return rewardState;
    }

    @Override
    public final void load() {
        // Preloads only when ads are enabled, no ad is available yet and showIfPossible without a
        // callback returns true, so calls made while an ad is ready start no load.
        if (AdsManager.getSettings().shouldShowAds() && !isReady() && AdPresenter.AdPresenterHelper.showIfPossible(this, null)) {
            adLoader.loadAd();
        }
    }

    @Override
    public final Boolean isActive() {
        // Reports the rewarded flag, which RewardedCallback sets and onPresentationFinished
        // clears.
        return rewarded;
    }

    @Override
    public final void onPresentationFinished() {
        AdPresenter.AdPresenterHelper.dismissFor(this);
        // Reset after dismissal so a later show that earns no reward reports false.
        rewarded = false;
    }

    @Override
    public final void notifyAdError(AdError error, boolean flag) {
        AdPresenter.AdPresenterHelper.notifyAdError(this, error, flag);
    }

    public static final class FinishWithLogRef extends FunctionReferenceImpl implements Function1 {
        public FinishWithLogRef(Object object) {
            super(1, object, RewardedAdManager.class, "finishWithLog", "finishWithLog(Lcom/google/android/gms/ads/AdError;)V", 0);
        }

        @Override
        public final Object invoke(Object p1) {
            AdError error = (AdError) p1;
            RewardedAdManager manager = (RewardedAdManager) this.receiver;
            // Called only for its implicit null check on the receiver.
            manager.getClass();
            AdPresenter.AdPresenterHelper.handlePresentError(manager, error);
            return Unit.INSTANCE;
        }
    }

    public static final class RewardedCallback extends FunctionReferenceImpl implements Function0 {
        public RewardedCallback(Object object) {
            super(0, object, RewardedAdManager.class, "onRewarded", "onRewarded()V", 0);
        }

        @Override
        public final Object invoke() {
            RewardedAdManager manager = (RewardedAdManager) this.receiver;
            manager.rewarded = true;
            return Unit.INSTANCE;
        }
    }

    public static final class ShowRewardCallback extends Lambda implements Function0 {
        public final Function1<Boolean, Unit> callback;
        public final RewardedAdManager manager;

        public ShowRewardCallback(Function1<Boolean, Unit> callback, RewardedAdManager manager) {
            super(0);
            this.callback = callback;
            this.manager = manager;
        }

        @Override
        public final Object invoke() {
            // The flag is read when this runs, so the caller sees true only if RewardedCallback
            // ran since the last onPresentationFinished.
            Boolean active = manager.isActive();
            callback.invoke(active);
            return Unit.INSTANCE;
        }
    }
}
