/*
 * Loads one full-screen ad of a given format and then shows it. The constructor picks an ad holder
 * from the format spec. It gives that holder a shared full-screen callback and a LoadCompleteRef,
 * so every load result comes back to onAdLoadComplete. loadAd reads the current state from the
 * adState supplier, starts a timeout and loading dialog when an activity is present, and then
 * either reuses a still-valid ad or requests a new one. onAdLoadComplete waits out any remaining
 * preload delay before a TimeoutHandler shows the ad. Dismissal and show failures clear the held
 * ad and report through notifyError, and dismissal also starts the next load.
 */
package ads3;

import ads.dialog.DialogHolder;
import ads.dialog.TimeoutCoroutine;

import app.ads2.AdManagerInterstitialAdapter;
import ads.open.OpenAdHolder;
import ads.result.AdFormatSpec;
import ads.result.AdLoadResult;
import ads.rewarded.RewardedAdHolder;
import app.rewardad.RewardedAdLoader;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdsManager;
import app.ads.CallWithDelayCoroutine;

import app.dialog2.LoadingDialogFragment;

import androidx.lifecycle.LifecycleCoroutineScope;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.Job;

import time.Durations;


public final class AdController {
    /**
     * Read again in loadAd, onAdLoadComplete and TimeoutHandler, so the state can differ between
     * the start of a load, its completion and the show.
     */
    public final Function0<AdLoadResult> adState;
    public final BaseAd<?> fullScreenAd;
    /**
     * Starts at the epoch and is set to now by each loadAd call that gets past the Error check, so
     * the preload delay is measured from the start of the load.
     */
    public Instant lastLoadTime;
    /**
     * Receives null when a show finishes normally or the state is null, and the AdError otherwise.
     */
    public final Function1<AdError, Unit> loadErrorCallback;
    public final AdFormatSpec adType;

    public AdController(AdFormatSpec adType, Function0<? extends AdLoadResult> adState, Function1<? super AdError, Unit> loadErrorCallback) {
        BaseAd<?> ad;
        this.adType = adType;
        this.adState = (Function0<AdLoadResult>) adState;
        this.loadErrorCallback = (Function1<AdError, Unit>) loadErrorCallback;
        // All four holder types get this same instance, so every format reports full-screen events
        // through these three handlers.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                AdsManager.resetLastShownTime();
                AdController controller = AdController.this;
                BaseAd<?> baseAd = controller.fullScreenAd;
                // Dropping the consumed ad and setting waitingToShow makes onLoadResult ignore
                // late results until requestAd clears the flag.
                baseAd.ad = null;
                baseAd.waitingToShow = true;
                // Reports a normal finish with a null error, then immediately starts loading the
                // next ad.
                controller.notifyError(null);
                controller.loadAd();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                // Unlike dismissal, a failed show does not start a new load; the next loadAd call
                // does.
                DialogHolder.instance.dismissLoading();
                AdController controller = AdController.this;
                controller.notifyError(adError);
                BaseAd<?> baseAd = controller.fullScreenAd;
                baseAd.ad = null;
                baseAd.waitingToShow = true;
            }

            @Override
            public final void onAdShowedFullScreenContent() {
                AdsManager.adShowing = true;
            }
        };

        this.lastLoadTime = Instant.ofEpochMilli(0L);
        // Binds onAdLoadComplete to this controller, so the holder built below can report its load
        // result back here.
        LoadCompleteRef loadCompleteRef = new LoadCompleteRef(this);
        if (adType instanceof AdFormatSpec.Rewarded) {
            ad = new RewardedAdHolder(fullScreenContentCallback, loadCompleteRef, ((AdFormatSpec.Rewarded) adType).rewardCallback);
        } else if (adType instanceof AdFormatSpec.Interstitial) {
            ad = new AdManagerInterstitialAdapter(fullScreenContentCallback, loadCompleteRef);
        } else if (adType instanceof AdFormatSpec.Open) {
            ad = new OpenAdHolder(fullScreenContentCallback, loadCompleteRef);
        } else {
            // Any other spec subtype throws, so fullScreenAd is set whenever construction returns.
            if (!(adType instanceof AdFormatSpec.RewardedInterstitial)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            ad = new RewardedAdLoader(fullScreenContentCallback, loadCompleteRef, ((AdFormatSpec.RewardedInterstitial) adType).rewardCallback);
        }
        this.fullScreenAd = ad;
    }

    /**
     * Shared exit for every outcome: clears the adShowing flag, closes the loading dialog and
     * forwards the error, which is null on normal paths.
     */
    public final void notifyError(AdError adError) {
        AdsManager.adShowing = false;
        DialogHolder.instance.dismissLoading();
        this.loadErrorCallback.invoke(adError);
    }

    public final void loadAd() {
        AdLoadResult result = this.adState.invoke();
        // An Error state is turned into a LoadAdError with the same code, message, domain and
        // cause, so it is reported like a failed load and no request is made.
        if (result instanceof AdLoadResult.Error) {
            AdError adError = ((AdLoadResult.Error) result).adError;
            LoadAdError loadAdError = new LoadAdError(adError.getCode(), adError.getMessage(), adError.getDomain(), adError, null);
            onAdLoadComplete(loadAdError);
            return;
        }

        if (result instanceof AdLoadResult.Success) {
            DialogHolder dialogHolder = DialogHolder.instance;
            FragmentActivity activity = ((AdLoadResult.Success) result).activity;
            // Reports a timeout as a failed load
            final class OnTimeout extends kotlin.jvm.internal.Lambda implements Function0 {
                OnTimeout() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    LoadAdError loadAdError = AdsManager.createErrorResult("Timeout");
                    AdController.this.onAdLoadComplete(loadAdError);
                    return Unit.INSTANCE;
                }
            }
            OnTimeout timeoutHandler = new OnTimeout();


            // Cancels any earlier timeout job before launching the new one, so only one timeout
            // tied to the loading dialog is pending. The new job lives in the activity's lifecycle
            // scope.
            Job jobHandle = dialogHolder.jobHandle;
            if (jobHandle != null) {
                jobHandle.cancel(null);
            }
            dialogHolder.jobHandle = null;
            LifecycleCoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(activity);
            TimeoutCoroutine timeoutCoroutine = new TimeoutCoroutine(timeoutHandler);
            dialogHolder.jobHandle = timeoutCoroutine.launchIn(coroutineScope);

            // Only the Success state shows the loading dialog; other non-Error states load
            // silently.
            final String string = activity.getString(com.quanoria.android.apps.gps.tape.measure.R.string.loadingAd);
            LoadingDialogFragment.LoadingController.show(activity, "AdLoader", string);
        }

        this.lastLoadTime = Instant.now();
        BaseAd<?> baseAd = this.fullScreenAd;
        // A held ad still inside its validity window is reported as loaded at once, with no new
        // request.
        if (baseAd.isAdAvailable()) {
            onAdLoadComplete(null);
            return;
        }
        baseAd.ad = null;
        baseAd.waitingToShow = true;
        // Starts the network load; the result arrives through LoadCompleteRef into
        // onAdLoadComplete.
        baseAd.requestAd();
    }

    /**
     * A null argument means the load succeeded. Every call is first recorded with recordAdError,
     * and then the error is reported or the ad is scheduled for showing.
     */
    public final void onAdLoadComplete(LoadAdError loadAdError) {
        AdError errorResult;
        LifecycleCoroutineScope lifecycleScope;
        long preloadDelay;

        AdError adError = loadAdError;
        AdsManager.recordAdError(this.adType.getFormat(), loadAdError);
        if (loadAdError == null) {
            // Re-read after the load because the state or activity may have changed while the
            // request ran.
            AdLoadResult abstractResult = this.adState.invoke();
            if (abstractResult instanceof AdLoadResult.Error) {
                errorResult = ((AdLoadResult.Error) abstractResult).adError;
                adError = errorResult;
            } else {
                if (!(abstractResult instanceof AdLoadResult.Success)) {
                    // A null state closes out with a null error; any other unknown state type
                    // returns without reporting.
                    if (abstractResult == null) {
                        notifyError(null);
                    }
                    return;
                }
                FragmentActivity activity = ((AdLoadResult.Success) abstractResult).activity;
                AdsManager.resetLastShownTime();
                lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                Instant lastLoad = this.lastLoadTime;
                // Time left until the configured preload delay has passed since the load started
                preloadDelay = Durations.minus(AdsManager.getSettings().getPreloadDelay(),
                        Durations.ofMillis(Instant.now().toEpochMilli() - lastLoad.toEpochMilli()));
                TimeoutHandler showHandler = new TimeoutHandler(this);
                // Example: with a 2000 ms preload delay and a load that began 500 ms ago, 1500 ms
                // remain, so the show runs after a 1.5 s delay; after a 3000 ms load the value is
                // -1000, not positive, so the ad is shown right away.
                if (!Durations.isPositive(preloadDelay)) {
                    showHandler.invoke();
                    return;
                }
                // The delayed show runs in the activity's lifecycle scope.
                new CallWithDelayCoroutine(Durations.inWholeMilliseconds(preloadDelay), showHandler).launchIn(lifecycleScope);
                return;
            }
        }
        // Reached with the load error, or with the state's error when the load succeeded but the
        // state is now Error.
        notifyError(adError);
    }

    /**
     * Function reference to onAdLoadComplete; invoke casts its argument to LoadAdError, which may
     * be null, and calls the method on the controller passed to the constructor.
     */
    public static final class LoadCompleteRef extends FunctionReferenceImpl implements Function1 {
        public LoadCompleteRef(Object obj) {
            super(1, obj, AdController.class, "onAdLoadComplete", "onAdLoadComplete(Lcom/google/android/gms/ads/LoadAdError;)V", 0);
        }

        @Override
        public final Object invoke(Object obj) {
            LoadAdError loadAdError = (LoadAdError) obj;
            ((AdController) this.receiver).onAdLoadComplete(loadAdError);
            return Unit.INSTANCE;
        }
    }
}
