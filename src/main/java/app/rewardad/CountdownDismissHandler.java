/*
 * Handles the Boolean result of a rewarded ad. On true with a current activity, it starts reduced
 * ads and shows a success dialog carrying the reduction duration. Otherwise, it runs and then
 * clears the presenter's pending completion.
 */
package app.rewardad;

import ads.dialog.RewardDialog;

import app.ads.AdsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.fragment.app.FragmentActivity;

public final class CountdownDismissHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final CountdownPresenter countdown;

    public CountdownDismissHandler(CountdownPresenter countdown) {
        super(1);
        this.countdown = countdown;
    }

    @Override
    public Unit invoke(Boolean show) {
        FragmentActivity activity = AdsManager.getCurrentActivity();
        // show is unboxed, so a null argument throws NullPointerException. A true result with no
        // current activity falls to the else branch, so the completion still runs.
        if (show && activity != null) {
            AdsManager.getSettings().startReducedAds();
            RewardDialog.RewardDialogLauncher.showSuccess(activity, "RewardedInterstitialAdSuccessDialog", AdsManager.getSettings().getAdReductionDuration());
        } else {
            Function0<Unit> pendingCompletion = countdown.pendingCompletion;
            if (pendingCompletion != null) {
                pendingCompletion.invoke();
            }
            // Clearing after the call keeps a later result from running the same completion twice.
            countdown.pendingCompletion = null;
        }
        return Unit.INSTANCE;
    }
}
