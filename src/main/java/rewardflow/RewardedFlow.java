/*
 * Tracks one waiting feature-unlock request, plus a time window per placement during which that
 * feature stays unlocked. The windows are kept in an AdTimeWindowStore named FeatureUnlock.
 * ShowRewardedTask calls unlock on a reward and cancelPending to end the request.
 */
package rewardflow;

import app.ads.AdTimeWindowStore;
import app.ads.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import time.Durations;

/**
 * Feature unlock by a rewarded ad: the request waiting for its ad, and the unlock windows
 * (featureUnlockDuration) kept per placement.
 */
public final class RewardedFlow {
    public final RewardedHelper helper;
    public PendingRequest pendingRequest;
    public final AdTimeWindowStore unlockTimer = new AdTimeWindowStore("FeatureUnlock");

    public RewardedFlow(RewardedHelper helper) {
        this.helper = helper;
    }

    /** True while the feature of this placement is unlocked. */
    public final boolean isPending(String placement) {
        return unlockTimer.isWithinWindow(placement);
    }

    public final void unlock(String placement) {
        // The window lasts the configured unlock duration in milliseconds: 30 minutes gives
        // 1,800,000 ms, and an infinite duration becomes Long.MAX_VALUE.
        unlockTimer.startWindow(Durations.inWholeMilliseconds(AdsManager.getSettings().getFeatureUnlockDuration()), placement);
    }

    /** Ends the waiting request: its callback runs once and the request is dropped. */
    public final void cancelPending() {
        PendingRequest request = pendingRequest;
        // The field is freed before the callback runs, so a repeated call does nothing and a
        // callback that sets a new request keeps it. With no request, nothing runs.
        pendingRequest = null;
        if (request != null) {
            request.callback.invoke();
        }
    }

    public static final class PendingRequest {
        public final String placement;
        public final boolean rewardedInterstitial;
        public final boolean showInformation;
        public final Function0<Unit> callback;

        public PendingRequest(String placement, boolean rewardedInterstitial, boolean showInformation, Function0<Unit> callback) {
            this.placement = placement;
            this.rewardedInterstitial = rewardedInterstitial;
            this.showInformation = showInformation;
            this.callback = callback;
        }
    }
}
