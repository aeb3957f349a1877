package ads3;

import ads.dialog.DialogHolder;
import ads.dialog.TimeoutCoroutine;

import ads.interstitial.InterstitialAdHolder;
import ads.open.OpenAdHolder;
import ads.result.AdFormatSpec;
import ads.result.AdLoadResult;
import ads.rewarded.RewardedAdHolder;
import ads.rewardedinterstitial.RewardedInterstitialAdHolder;

import advert.AdvertController;

import app.ads.AdsManager;
import app.ads.CallWithDelayCoroutine;

import app.dialog2.LoadingDialogFragment;

import androidx.lifecycle.o_2;

import bc.y_2;

import bi.g_2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import hh.l_2;

import ih.AdHelpers;
import ih.i_2;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import rh.i1_2;

import ug.a0_2;

import y1.w_2;

/**
 * Owns one full-screen ad holder, picked by adType, and drives load and show from adState, which
 * is read as ErrorResult, SuccessResult or null at each step.
 */
public final class AdController {
    public final hh.a_2<AdLoadResult> adState;
    public final BaseAd<?> fullScreenAd;
    public g_2 lastLoadTime;
    public final l_2<AdError, a0_2> loadErrorCallback;
    public final AdFormatSpec adType;

    public AdController(AdFormatSpec adType, hh.a_2<? extends AdLoadResult> adState, l_2<? super AdError, a0_2> loadErrorCallback) {
        BaseAd<?> ad;
        i_2.f(adType, "adType");
        this.adType = adType;
        this.adState = (hh.a_2<AdLoadResult>) adState;
        this.loadErrorCallback = (l_2<AdError, a0_2>) loadErrorCallback;
        // All three holder types share this callback, so show, dismiss and failure handling is the
        // same for every format.
        android.support.v4.media.a_2 fullScreenContentCallback = new android.support.v4.media.a_2() {
            @Override
            public final void O0() {
                AdsManager.resetLastShownTime();
                AdController controller = AdController.this;
                BaseAd<?> baseAd = controller.fullScreenAd;
                baseAd.ad = null;
                baseAd.waitingToShow = true;
                controller.notifyError(null);
                controller.loadAd();
            }

            @Override
            public final void Q0(AdError adError) {
                DialogHolder.instance.dismissLoading();
                AdController controller = AdController.this;
                controller.notifyError(adError);
                BaseAd<?> baseAd = controller.fullScreenAd;
                baseAd.ad = null;
                baseAd.waitingToShow = true;
            }

            @Override
            public final void S0() {
                AtomicBoolean initializing = AdsManager.initializing;
                AdsManager.adShowing = true;
            }
        };

        // Starts at instant zero until the first loadAd stamps a real start time.
        this.lastLoadTime = g_2.a_2.a(0L);
        LoadCompleteRef loadCompleteRef = new LoadCompleteRef(this);
        if (adType instanceof AdFormatSpec.Rewarded) {
            ad = new RewardedAdHolder(fullScreenContentCallback, loadCompleteRef, ((AdFormatSpec.Rewarded) adType).rewardCallback);
        } else if (adType instanceof AdFormatSpec.Interstitial) {
            ad = new InterstitialAdHolder(fullScreenContentCallback, loadCompleteRef);
        } else if (adType instanceof AdFormatSpec.Open) {
            ad = new OpenAdHolder(fullScreenContentCallback, loadCompleteRef);
        } else {
            // Any other AdFormatSpec subtype fails here, so a new format needs its own branch.
            if (!(adType instanceof AdFormatSpec.RewardedInterstitial)) {
                throw new ug.j_2();
            }
            ad = new RewardedInterstitialAdHolder(fullScreenContentCallback, loadCompleteRef, ((AdFormatSpec.RewardedInterstitial) adType).rewardCallback);
        }
        this.fullScreenAd = ad;
    }

    /**
     * A null adError means no error. The showing flag and the loading dialog are always cleared
     * before the callback runs.
     */
    public final void notifyError(AdError adError) {
        AdsManager.adShowing = false;
        DialogHolder.instance.dismissLoading();
        this.loadErrorCallback.m(adError);
    }

    public final void loadAd() {
        // An ErrorResult state is turned into a LoadAdError and reported at once; no request is
        // made.
        AdLoadResult result = this.adState.d();
        if (result instanceof AdLoadResult.ErrorResult) {
            AtomicBoolean initializing = AdsManager.initializing;
            AdError adError = ((AdLoadResult.ErrorResult) result).adError;
            i_2.f(adError, "adError");
            LoadAdError loadAdError = new LoadAdError(adError.getCode(), adError.getMessage(), adError.getDomain(), adError, null);
            onAdLoadComplete(loadAdError);
            return;
        }

        if (result instanceof AdLoadResult.SuccessResult) {
            DialogHolder dialogHolder = DialogHolder.instance;
            w_2 activity = ((AdLoadResult.SuccessResult) result).activity;
            // Reports a timeout as a failed load
            final class OnTimeout extends ih.j_2 implements hh.a_2 {
                OnTimeout() {
                    super(0);
                }

                @Override
                public final Object d() {
                    LoadAdError loadAdError = AdsManager.createErrorResult("Timeout");
                    AdController.this.onAdLoadComplete(loadAdError);
                    return a0_2.a;
                }
            }
            OnTimeout timeoutHandler = new OnTimeout();

            i_2.f(activity, "activity");

            // Cancels any earlier timeout job first so only one timeout can fire for the shared
            // dialog holder.
            i1_2 jobHandle = dialogHolder.jobHandle;
            if (jobHandle != null) {
                jobHandle.c(null);
            }
            dialogHolder.jobHandle = null;
            o_2 coroutineScope = AdHelpers.lifecycleScopeOf(activity);
            TimeoutCoroutine timeoutCoroutine = new TimeoutCoroutine(timeoutHandler, null);
            dialogHolder.jobHandle = y_2.n(
                    coroutineScope,
                    null,
                    0,
                    timeoutCoroutine, 3);

            LinkedHashSet openDialogs = LoadingDialogFragment.openDialogs;
            final String string = activity.getString(com.quanoria.android.apps.gps.tape.measure.R.string.loadingAd);
            i_2.c(string);
            LoadingDialogFragment.LoadingController.show(activity, "AdLoader", string);
        }

        // Marks the load start; the preload delay in onAdLoadComplete is measured from here.
        this.lastLoadTime = new g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)"));
        BaseAd<?> baseAd = this.fullScreenAd;
        // An ad that is still held and valid is reused without a new request.
        if (baseAd.isAdAvailable()) {
            onAdLoadComplete(null);
            return;
        }
        baseAd.ad = null;
        baseAd.waitingToShow = true;
        baseAd.requestAd();
    }

    /**
     * A non-null error always ends in notifyError. With null, adState is read again: its error is
     * reported, a success shows the ad, and a null state reports no error. Any other state returns
     * without notifying.
     */
    public final void onAdLoadComplete(LoadAdError loadAdError) {
        AdError errorResult;
        o_2 lifecycleScope;
        long preloadDelay;

        AdError adError = loadAdError;
        AtomicBoolean initializing = AdsManager.initializing;
        // Called with null too, so successful loads are recorded as well.
        AdsManager.recordAdError(this.adType.getFormat(), loadAdError);
        if (loadAdError == null) {
            AdLoadResult abstractResult = this.adState.d();
            if (abstractResult instanceof AdLoadResult.ErrorResult) {
                errorResult = ((AdLoadResult.ErrorResult) abstractResult).adError;
                adError = errorResult;
            } else {
                if (!(abstractResult instanceof AdLoadResult.SuccessResult)) {
                    if (abstractResult == null) {
                        notifyError(null);
                    }
                    return;
                }
                w_2 activity = ((AdLoadResult.SuccessResult) abstractResult).activity;
                AdsManager.resetLastShownTime();
                lifecycleScope = AdHelpers.lifecycleScopeOf(activity);
                g_2 lastLoad = this.lastLoadTime;
                // Time left until the configured preload delay has passed since the load started
                preloadDelay = qh.a_2.t(lastLoad.f(new g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)"))),
                        ((AdvertController) AdsManager.getSettings()).getPreloadDelay());
                TimeoutHandler showHandler = new TimeoutHandler(this);
                // Shows at once when the delay has already passed. With a 3 s delay and a load
                // that took 1 s, the show waits about 2 s.
                if ((preloadDelay > 0L ? 1 : 0) == 0) {
                    showHandler.d();
                    return;
                }
                y_2.n(lifecycleScope, null, 0, new CallWithDelayCoroutine(preloadDelay, showHandler, null), 3);
                return;
            }
        }
        notifyError(adError);
    }

    /**
     * Lets the holders report load results straight into onAdLoadComplete on the controller passed
     * in.
     */
    public static final class LoadCompleteRef extends ih.g_2 implements l_2 {
        public LoadCompleteRef(Object obj) {
            super(1, obj, AdController.class, "onAdLoadComplete", "onAdLoadComplete(Lcom/google/android/gms/ads/LoadAdError;)V");
        }

        @Override
        public final Object m(Object obj) {
            LoadAdError loadAdError = (LoadAdError) obj;
            ((AdController) this.w).onAdLoadComplete(loadAdError);
            return a0_2.a;
        }
    }
}
