package app.rewardad;

import ads.dialog.RewardDialog;

import app.ads.AdsManager;

import hh.Function0;
import hh.Function1;

import ih.Lambda;

import ug.Unit;

import y1.FragmentActivity;

public final class CountdownDismissHandler extends Lambda implements Function1<Boolean, Unit> {
    public final CountdownPresenter countdown;

    public CountdownDismissHandler(CountdownPresenter countdown) {
        super(1);
        this.countdown = countdown;
    }

    @Override
    public Unit invoke(Boolean show) {
        FragmentActivity activity = AdsManager.getCurrentActivity();
        if (show && activity != null) {
            AdsManager.getSettings().startReducedAds();
            int dialogStability = RewardDialog.dialogStability;
            RewardDialog.RewardDialogLauncher.showSuccess(activity, "RewardedInterstitialAdSuccessDialog", AdsManager.getSettings().getAdReductionDuration());
        } else {
            Function0<Unit> pendingCompletion = countdown.pendingCompletion;
            if (pendingCompletion != null) {
                pendingCompletion.invoke();
            }
            countdown.pendingCompletion = null;
        }
        return Unit.INSTANCE;
    }
}
