/*
 * Runs once the remove-ads ad is done, receives whether the reward was earned, and settles the
 * request held in the flow. It is a Kotlin Lambda of arity one, so it fits wherever a (Boolean) ->
 * Unit is expected.
 */
package rewardflow;

import ads.dialog.RewardDialog;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * After the remove-ads ad: a reward starts the ad-free window and, when asked, tells the user so
 * (the dialog's result runs the callback); otherwise the callback runs at once.
 */
public final class RemoveAdsTask extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final RemoveAdsRewardedFlow flow;

    public RemoveAdsTask(RemoveAdsRewardedFlow flow) {
        super(1);
        this.flow = flow;
    }

    @Override
    public final Unit invoke(Boolean rewarded) {
        RemoveAdsRewardedFlow.PendingRemoveAds pending = flow.pendingRemoveAds;
        // No request is waiting, for example because it was already settled, so there is nothing
        // to do.
        if (pending == null) {
            return Unit.INSTANCE;
        }
        FragmentActivity activity = AdsManager.getCurrentActivity();
        if (rewarded) {
            AdsManager.getSettings().startAdFree();
            // When the dialog is shown, the request stays in pendingRemoveAds and its callback
            // isn't called here. With no current activity, the code falls through to the callback
            // even after a reward.
            if (pending.showAlertDialog && activity != null) {
                RewardDialog.RewardDialogLauncher.showSuccess(activity, "RemoveAdsRewardedSuccessDialog", AdsManager.getSettings().getAdFreeDuration());
                return Unit.INSTANCE;
            }
        }
        // The field is cleared before the callback runs, so a callback that places a new request
        // keeps that request.
        flow.pendingRemoveAds = null;
        pending.callback.invoke();
        return Unit.INSTANCE;
    }
}
