package ads3;

import ads.result.AdRequestWrapper;
import ads.result.LoadResult;

import app.ads.AdsManager;
import app.ads.UnitLambda;

import bi.g_2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import hh.l_2;

import ih.i_2;

import java.util.concurrent.atomic.AtomicBoolean;

import ug.a0_2;
import ug.m_2;
import ug.n_2;

import y1.w_2;

/**
 * ad is non-null only after a successful load and before it is shown or cleared. waitingToShow set
 * to true makes incoming load results be ignored.
 */
public abstract class BaseAd<T> {
    public T ad;
    public final android.support.v4.media.a_2 fullScreenCallback;
    public final l_2<LoadAdError, a0_2> loadCallback;
    public g_2 lastAttemptTime;
    public boolean isLoading;
    public boolean waitingToShow;

    public BaseAd(android.support.v4.media.a_2 fullScreenContentCallback, l_2<? super LoadAdError, a0_2> adLoadCallback) {
        i_2.f(fullScreenContentCallback, "fullScreenContentCallback");
        i_2.f(adLoadCallback, "adLoadCallback");
        this.fullScreenCallback = fullScreenContentCallback;
        this.loadCallback = (l_2<LoadAdError, a0_2>) adLoadCallback;
        this.lastAttemptTime = new g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)"));
    }

    /**
     * Needs a held ad. The age check compares the subclass's currentTime() with the time since
     * lastAttemptTime.
     */
    public final boolean isAdAvailable() {
        T currentAd = this.ad;
        if (currentAd != null) {
            long comparison = qh.a_2.i(currentTime(), new g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)")).f(this.lastAttemptTime));
            if (comparison > 0) {
                return true;
            }
        }
        return false;
    }

    public final void requestAd() {
        // Clears waitingToShow first so the coming result is accepted. If a load is already
        // running, no second request starts and that load's result is used.
        this.ad = null;
        this.waitingToShow = false;
        if (this.isLoading) {
            return;
        }
        AtomicBoolean initializing = AdsManager.initializing;
        AdRequestWrapper adRequest = AdsManager.createAdRequest(UnitLambda.INSTANCE);

        LoadResult.LoadError<T> loadError;
        if (adRequest != null) {
            // Set before loadAd so a nested requestAd call returns early. onLoadResult clears it.
            this.isLoading = true;
            Object result;
            try {
                loadAd(adRequest);
                result = a0_2.a;
            } catch (Throwable error) {
                result = n_2.a(error);
            }
            Throwable exception = m_2.a(result);
            if (exception == null) {
                return;
            }
            AtomicBoolean initializingAgain = AdsManager.initializing;
            // String.valueOf turns a missing exception message into the text "null".
            loadError = new LoadResult.LoadError<>(AdsManager.createErrorResult(String.valueOf(exception.getMessage())));
        } else {
            loadError = new LoadResult.LoadError<>(AdsManager.createErrorResult("adRequest is NULL"));
        }
        onLoadResult(loadError);
    }

    public abstract void loadAd(AdRequestWrapper adRequest);

    public abstract long currentTime();

    public abstract void setCallbacks(T ad, android.support.v4.media.a_2 callback);

    public final void onLoadResult(LoadResult<T> result) {
        // Reset before the drop check so a dropped result still lets the next request start.
        this.isLoading = false;
        // Late results are dropped once an ad is held or the current one was consumed
        if (isAdAvailable() || this.waitingToShow) {
            return;
        }
        // Stamped on errors as well, so availability is measured from the last result of either
        // kind.
        this.lastAttemptTime = new g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)"));
        if (result instanceof LoadResult.LoadError) {
            this.loadCallback.m(((LoadResult.LoadError) result).adError);
            return;
        }
        if (!(result instanceof LoadResult.LoadSuccess)) {
            return;
        }

        this.ad = (T) ((LoadResult.LoadSuccess) result).ad;
        // Callbacks are attached before the controller hears of the load, so show events always
        // reach it.
        setCallbacks(this.ad, this.fullScreenCallback);
        this.loadCallback.m(null);
    }

    /**
     * Never throws. No ad, an expired ad or a failing showAd all end in fullScreenCallback.Q0.
     */
    public final void show(w_2 activity) {
        i_2.f(activity, "activity");
        Object result;
        try {
            if (!isAdAvailable()) {
                throw new IllegalArgumentException("Ad has to be loaded".toString());
            }
            T currentAd = this.ad;
            if (currentAd == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            showAd(currentAd, activity);
            result = a0_2.a;
        } catch (Throwable error) {
            result = n_2.a(error);
        }

        Throwable exception = m_2.a(result);
        if (exception != null) {
            AtomicBoolean initializing = AdsManager.initializing;
            AdError adError = AdsManager.createError(String.valueOf(exception.getMessage()));
            this.fullScreenCallback.Q0(adError);
        }
    }

    public abstract void showAd(T ad, w_2 activity);
}
