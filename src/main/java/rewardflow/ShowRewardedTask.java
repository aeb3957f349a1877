/*
 * Runs once the feature-unlock ad is done. Given whether the reward was earned, it unlocks the
 * request's placement and ends the request in the flow. It is a Kotlin Lambda of arity one, so it
 * fits wherever a (Boolean) -> Unit is expected.
 */
package rewardflow;

import ads.dialog.RewardDialog;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * After the feature-unlock ad: a reward unlocks the placement and, when asked, tells the user so
 * (the dialog's result ends the request); otherwise the request ends at once.
 */
public final class ShowRewardedTask extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final RewardedFlow flow;

    public ShowRewardedTask(RewardedFlow flow) {
        super(1);
        this.flow = flow;
    }

    @Override
    public final Unit invoke(Boolean rewarded) {
        RewardedFlow.PendingRequest request = flow.pendingRequest;
        // No waiting request, for example one already ended by cancelPending, leaves nothing to
        // do.
        if (request == null) {
            return Unit.INSTANCE;
        }
        FragmentActivity activity = AdsManager.getCurrentActivity();
        if (rewarded) {
            flow.unlock(request.placement);
            // When the dialog is shown, the request stays waiting here. Without a current
            // activity, the request ends at once even though the placement was unlocked.
            if (request.showInformation && activity != null) {
                RewardDialog.RewardDialogLauncher.showSuccess(activity, "FeatureRewardedSuccessDialog", AdsManager.getSettings().getFeatureUnlockDuration());
                return Unit.INSTANCE;
            }
        }
        flow.cancelPending();
        return Unit.INSTANCE;
    }
}
