/*
 * Shows the feature-unlock prompt dialog under the tag RewardedAdDialog. If a RewardedAdDialog is
 * already registered under that tag, it is shown again instead of a new one being built.
 */
package rewardflow;

import ads.dialog.RewardedAdDialog;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ads.AdsManager;

import kotlin.Pair;

import time.Durations;

/** Asks the user to watch a rewarded ad to unlock a feature ("RewardedAdDialog"). */
public final class RewardedPrompt {
    public static final RewardedPrompt instance = new RewardedPrompt();

    public final void show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag("RewardedAdDialog");
        RewardedAdDialog dialog = existing instanceof RewardedAdDialog ? (RewardedAdDialog) existing : new RewardedAdDialog();
        // Arguments are filled only when no fragment holds the tag. The duration is stored as
        // Duration text, so 30 minutes is written as "30m".
        if (existing == null) {
            String duration = Durations.toString(AdsManager.getSettings().getFeatureUnlockDuration());
            dialog.setArguments(BundleKt.bundleOf(new Pair<>("duration", duration)));
        }
        dialog.showDialog(fragmentManager, activity, "RewardedAdDialog");
    }
}
