package app.ads;

import ads.result.AdFormat;
import ads.result.AdFormatSpec;
import ads.result.AdLoadResult;

import androidx.lifecycle.Lifecycle;

import bc.y_2;

import dialog.DialogController;

import hh.a_2;

import ih.u_2;

import java.lang.ref.WeakReference;

import m.j_2;

import ug.a0_2;

import y1.w_2;

/**
 * Checks that the activity an ad was requested from can still show it, and clears show state
 * afterwards.
 */
public final class AdShowController implements DefaultStateHolder {
    public static AdShowController current;
    public final AdFormat adFormat;
    /**
     * Held weakly so a pending ad does not keep a finished activity in memory.
     */
    public final WeakReference<w_2> activityRef;
    public final a_2<a0_2> completion;

    public AdShowController(AdFormat adFormat, w_2 advertHost, a_2<a0_2> completion) {
        this.adFormat = adFormat;
        this.completion = completion;
        this.activityRef = new WeakReference<>(advertHost);
    }

    public static AdLoadResult.ErrorResult failureResult(String str) {
        return new AdLoadResult.ErrorResult(AdsManager.createError(str));
    }

    public final boolean matchesAdType(AdFormatSpec adFormatSpec) {
        return adFormatSpec.getFormat() == this.adFormat;
    }

    /**
     * adShowing, open dialogs and current are always cleared. The clearing coroutine is launched
     * only on an activity that still exists and is at least CREATED.
     */
    public final void release() {
        if (isActivityCreated()) {
            w_2 advertHost = this.activityRef.get();
            if (advertHost != null) {
                y_2.n(u_2.t(advertHost), null, 0, new CompletionClearCoroutine(advertHost, this, null), 3);
            }
        }
        AdsManager.adShowing = false;
        DialogController.instance.dismissAll();
        current = null;
    }

    /**
     * Returns null for a different format. Otherwise it succeeds only if the same activity is
     * still current and at least STARTED, and each failure puts its reason in the error text.
     */
    public final AdLoadResult tryShow(AdFormatSpec adFormatSpec) {
        String str;
        if (!matchesAdType(adFormatSpec)) {
            return null;
        }
        w_2 advertHost = this.activityRef.get();
        if (advertHost == null) {
            str = "Previous activity lost reference";
        } else {
            w_2 currentActivity = AdsManager.getCurrentActivity();
            if (!ih.i_2.a(currentActivity, advertHost)) {
                str = "Current activity changed (Previous - " + advertHost + ", Current - " + currentActivity + ")";
            } else {
                w_2 advertHost2 = advertHost;
                Lifecycle.State state = advertHost2.y.d;
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    return new AdLoadResult.SuccessResult(advertHost2);
                }
                str = "Activity has to be at least STARTED (Current state - " + state + ")";
            }
        }
        return failureResult(str);
    }

    /**
     * False when the activity has been collected or its lifecycle or state is null.
     */
    public final boolean isActivityCreated() {
        j_2 advertHost = this.activityRef.get();
        if (advertHost != null) {
            androidx.lifecycle.u_2 lifecycle = advertHost.y;
            if (lifecycle != null) {
                Lifecycle.State state = lifecycle.d;
                if (state == null) {
                    return false;
                }
                return state.isAtLeast(Lifecycle.State.CREATED);
            }
        }
        return false;
    }
}
