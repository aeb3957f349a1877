/*
 * Decides whether a countdown dialog should appear before an ad-driven action, then either shows
 * that dialog or runs the action at once. showCountdown stores the completion in pendingCompletion
 * first. While the dialog is up, the completion stays set so another component, such as
 * CountdownDismissHandler, can run and clear it later. When no dialog is shown, the completion
 * runs immediately and is cleared here. Eligibility combines ad settings, the cooldown and, when
 * feature unlock is enabled, whether the rewarded ad is already loaded.
 */
package app.rewardad;

import android.os.Bundle;

import app.ads.AdsManager;

import app.dialog2.BaseDialog;

import ads.dialog.AdCountdownDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import time.Durations;

import kotlin.Pair;
import kotlin.Unit;

import androidx.core.os.BundleKt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class CountdownPresenter implements CountdownController {
    public Function0<Unit> pendingCompletion;
    public final RewardedAdController rewardAd;

    public CountdownPresenter(RewardedAdManager rewardAdPresenter) {
        this.rewardAd = rewardAdPresenter;
    }

    @Override
    public final void showCountdown(Function0<Unit> completion) {
        try {
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Stored before the eligibility check so the dialog path can leave it for a later
            // handler to run.
            this.pendingCompletion = completion;
            FragmentActivity activity = AdsManager.getCurrentActivity();
            BaseDialog dialog = null;
            if (shouldShowCountdown() && activity != null) {
                long time = AdsManager.getSettings().getAdReductionDuration();
                Pair[] arguments = new Pair[1];
                // The reduction duration is formatted by Durations.toString and sent to the dialog
                // as its duration argument.
                String duration = Durations.toString(time);
                arguments[0] = new Pair<>("duration", duration);
                Bundle bundle = BundleKt.bundleOf(arguments);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // Reusing a fragment already tagged AdCountdownDialog avoids adding a second copy,
                // and the new bundle is attached only to a newly created dialog. The cast throws
                // if that tag belongs to another fragment type.
                Fragment existing = fragmentManager.findFragmentByTag("AdCountdownDialog");
                if (existing != null) {
                    dialog = (AdCountdownDialog) existing;
                }
                if (dialog != null) {
                    dialog.showDialog(fragmentManager, activity, "AdCountdownDialog");
                } else {
                    // Reflection needs a no-argument constructor on AdCountdownDialog; its checked
                    // exceptions reach the caller unchanged through sneakyThrow.
                    BaseDialog created = AdCountdownDialog.class.getDeclaredConstructor().newInstance();
                    created.setArguments(bundle);
                    created.showDialog(fragmentManager, activity, "AdCountdownDialog");
                }
                return;
            }
            Function0<Unit> pendingCompletion = this.pendingCompletion;
            if (pendingCompletion != null) {
                pendingCompletion.invoke();
            }
            this.pendingCompletion = null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public final boolean shouldShowCountdown() {
        // All four terms must hold. With feature unlock disabled, the last term is true whatever
        // the rewarded ad's state. For example, ads on, cooldown over, no reduction and unlock off
        // shows the countdown even with no ad loaded.
        return AdsManager.getSettings().shouldShowAds() &&
                AdsManager.isCooldownOver() &&
                !AdsManager.getSettings().hasReducedAds() &&
                (!AdsManager.getSettings().isFeatureUnlockEnabled() || rewardAd.isReady());
    }

    @Override
    public final boolean isDismissed() {
        // True while reduced ads are active, the same state that makes shouldShowCountdown false.
        return AdsManager.getSettings().hasReducedAds();
    }

    // Rethrows the checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
