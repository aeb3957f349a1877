// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// the shared load/show plumbing of the stand-in ad classes, and its test hook.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Loads and shows complete on the main thread, as the SDK's callbacks do. */
public final class StandInAds {
    private static volatile boolean noFill;

    private StandInAds() {
    }

    /** Test hook: true makes every ad load fail with no fill (error code 3); default false. */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The error an ad load ends with while no ad can be served, or null when it can. */
    public static LoadAdError loadError() {
        return noFill ? new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null) : null;
    }

    /** Completes a full-screen ad load: onAdLoaded with the ad, or onAdFailedToLoad with no fill. */
    public static <T> void load(T ad, AdLoadCallback<T> callback) {
        post(() -> {
            LoadAdError error = loadError();
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /**
     * Shows a full-screen ad: shown, then the reward (if any), then dismissed. A second show of
     * the same ad fails to show.
     */
    public static void show(boolean alreadyShown, FullScreenContentCallback callback, Runnable reward) {
        // Shown, reward and dismissed all run in one main-thread task here, whereas with the SDK
        // dismissal waits for the user to close the ad.
        post(() -> {
            if (alreadyShown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", MobileAds.ERROR_DOMAIN, null));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
