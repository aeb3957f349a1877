/*
 * Holds one pending ad show request, tied to an ad format and the activity that asked for it, and
 * decides whether that request can still be shown. tryShow returns null for a different format.
 * Otherwise it returns a Success carrying the activity, or an Error that gives the first reason
 * the show cannot go ahead. release ends the request by clearing the global adShowing flag, the
 * loading dialog and the static current slot.
 */
package app.ads;

import ads.result.AdFormat;
import ads.result.AdFormatSpec;
import ads.result.AdLoadResult;

import androidx.lifecycle.Lifecycle;

import ads.dialog.DialogHolder;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.lang.ref.WeakReference;




public final class AdShowController implements DefaultStateHolder {
    /**
     * Static slot for the active controller; release sets it back to null.
     */
    public static AdShowController current;
    public final AdFormat adFormat;
    /**
     * Held weakly so a pending request does not keep a finished activity reachable; a cleared
     * reference makes tryShow fail.
     */
    public final WeakReference<FragmentActivity> activityRef;
    public final Function0<Unit> completion;

    public AdShowController(AdFormat adFormat, FragmentActivity advertHost, Function0<Unit> completion) {
        this.adFormat = adFormat;
        this.completion = completion;
        this.activityRef = new WeakReference<>(advertHost);
    }

    public static AdLoadResult.Error failureResult(String str) {
        return new AdLoadResult.Error(AdsManager.createError(str));
    }

    public final boolean matchesAdType(AdFormatSpec adFormatSpec) {
        return adFormatSpec.getFormat() == this.adFormat;
    }

    public final void release() {
        if (isActivityCreated()) {
            FragmentActivity advertHost = this.activityRef.get();
            if (advertHost != null) {
                // The coroutine gets the host and this controller, and it starts only when the
                // host is still at least CREATED.
                new CompletionClearCoroutine(advertHost, this).launch();
            }
        }
        // These resets run even when the host is gone, so a lost activity still leaves adShowing
        // false and current empty.
        AdsManager.adShowing = false;
        DialogHolder.instance.dismissLoading();
        current = null;
    }

    public final AdLoadResult tryShow(AdFormatSpec adFormatSpec) {
        String str;
        // Checks run in order: format, live reference, same current activity, then at least
        // STARTED. The first failing check supplies the message; for example, a host in CREATED
        // gives "Activity has to be at least STARTED (Current state - CREATED)".
        if (!matchesAdType(adFormatSpec)) {
            return null;
        }
        FragmentActivity advertHost = this.activityRef.get();
        if (advertHost == null) {
            str = "Previous activity lost reference";
        } else {
            FragmentActivity currentActivity = AdsManager.getCurrentActivity();
            if (currentActivity != advertHost) {
                str = "Current activity changed (Previous - " + advertHost + ", Current - " + currentActivity + ")";
            } else {
                FragmentActivity advertHost2 = advertHost;
                Lifecycle.State state = advertHost2.getLifecycle().getCurrentState();
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    return new AdLoadResult.Success(advertHost2);
                }
                str = "Activity has to be at least STARTED (Current state - " + state + ")";
            }
        }
        return failureResult(str);
    }

    public final boolean isActivityCreated() {
        FragmentActivity advertHost = this.activityRef.get();
        if (advertHost != null) {
            Lifecycle lifecycle = advertHost.getLifecycle();
            if (lifecycle != null) {
                Lifecycle.State state = lifecycle.getCurrentState();
                if (state == null) {
                    return false;
                }
                return state.isAtLeast(Lifecycle.State.CREATED);
            }
        }
        return false;
    }
}
