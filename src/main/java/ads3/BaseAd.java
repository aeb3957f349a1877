/*
 * Holds one loaded full-screen ad of type T and its load state, and leaves the SDK calls to
 * subclasses. requestAd starts a load through loadAd unless one is already running. Subclasses
 * deliver the outcome to onLoadResult, which stores the ad, attaches the full-screen callback and
 * reports to loadCallback. isAdAvailable treats a held ad as usable only while its age is below
 * the window from currentTime. show refuses otherwise and routes failures to the full-screen
 * callback.
 */
package ads3;

import ads.result.AdRequestWrapper;
import ads.result.LoadResult;

import app.ads.AdsManager;
import app.ads.UnitLambda;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.time.Instant;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import time.Durations;


public abstract class BaseAd<T> {
    public T ad;
    public final FullScreenContentCallback fullScreenCallback;
    public final Function1<LoadAdError, Unit> loadCallback;
    /**
     * Set at construction and at each accepted result; isAdAvailable measures the ad's age from
     * here.
     */
    public Instant lastAttemptTime;
    /**
     * True from the start of loadAd until onLoadResult, so overlapping requests do not start a
     * second load.
     */
    public boolean isLoading;
    /**
     * While true, onLoadResult discards every result.
     */
    public boolean waitingToShow;

    public BaseAd(FullScreenContentCallback fullScreenContentCallback, Function1<? super LoadAdError, Unit> adLoadCallback) {
        this.fullScreenCallback = fullScreenContentCallback;
        this.loadCallback = (Function1<LoadAdError, Unit>) adLoadCallback;
        this.lastAttemptTime = Instant.now();
    }

    public final boolean isAdAvailable() {
        T currentAd = this.ad;
        if (currentAd != null) {
            // Example: with a window of 3600000 ms and an ad 1000 ms old, the window is larger and
            // the ad is available; once the age reaches the window it is not.
            long comparison = Durations.compare(currentTime(), Durations.ofMillis(Instant.now().toEpochMilli() - this.lastAttemptTime.toEpochMilli()));
            if (comparison > 0) {
                return true;
            }
        }
        return false;
    }

    public final void requestAd() {
        // Clears the ad and the waiting flag first, so the result of this request will be
        // accepted.
        this.ad = null;
        this.waitingToShow = false;
        // A load already in flight serves this request as well.
        if (this.isLoading) {
            return;
        }
        AdRequestWrapper adRequest = AdsManager.createAdRequest(UnitLambda.INSTANCE);

        LoadResult.LoadError<T> loadError;
        if (adRequest != null) {
            this.isLoading = true;
            Throwable exception = null;
            try {
                // An exception thrown synchronously by loadAd becomes a LoadError carrying its
                // message, and onLoadResult then clears isLoading.
                loadAd(adRequest);
            } catch (Throwable error) {
                exception = error;
            }
            if (exception == null) {
                return;
            }
            loadError = new LoadResult.LoadError<>(AdsManager.createErrorResult(String.valueOf(exception.getMessage())));
        } else {
            loadError = new LoadResult.LoadError<>(AdsManager.createErrorResult("adRequest is NULL"));
        }
        onLoadResult(loadError);
    }

    public abstract void loadAd(AdRequestWrapper adRequest);

    public abstract long currentTime();

    public abstract void setCallbacks(T ad, FullScreenContentCallback callback);

    public final void onLoadResult(LoadResult<T> result) {
        // isLoading is cleared even for dropped results, so a later requestAd can start a new
        // load.
        this.isLoading = false;
        // Late results are dropped once an ad is held or the current one was consumed
        if (isAdAvailable() || this.waitingToShow) {
            return;
        }
        // An accepted result restarts the age clock, so a newly stored ad starts with the full
        // validity window.
        this.lastAttemptTime = Instant.now();
        if (result instanceof LoadResult.LoadError) {
            this.loadCallback.invoke(((LoadResult.LoadError<T>) result).adError);
            return;
        }
        if (!(result instanceof LoadResult.LoadSuccess)) {
            return;
        }

        this.ad = ((LoadResult.LoadSuccess<T>) result).ad;
        // Callbacks are attached before success is reported, so a show started from loadCallback
        // already reports its events.
        setCallbacks(this.ad, this.fullScreenCallback);
        this.loadCallback.invoke(null);
    }

    public final void show(FragmentActivity activity) {
        Throwable exception = null;
        try {
            // Failed checks and exceptions from showAd are not rethrown; their message goes to
            // onAdFailedToShowFullScreenContent.
            if (!isAdAvailable()) {
                throw new IllegalArgumentException("Ad has to be loaded".toString());
            }
            T currentAd = this.ad;
            if (currentAd == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            showAd(currentAd, activity);
        } catch (Throwable error) {
            exception = error;
        }

        if (exception != null) {
            AdError adError = AdsManager.createError(String.valueOf(exception.getMessage()));
            this.fullScreenCallback.onAdFailedToShowFullScreenContent(adError);
        }
    }

    public abstract void showAd(T ad, FragmentActivity activity);
}
