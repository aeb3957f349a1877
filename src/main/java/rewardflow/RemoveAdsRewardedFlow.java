/*
 * Holds the rewarded-ad helper and at most one waiting remove-ads request. RemoveAdsTask reads and
 * clears pendingRemoveAds after the ad. The request records whether a success dialog is wanted and
 * what to run afterwards.
 */
package rewardflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Remove ads by a rewarded ad: the request waiting for its ad. */
public final class RemoveAdsRewardedFlow {
    public final RewardedHelper helper;
    public PendingRemoveAds pendingRemoveAds;

    public RemoveAdsRewardedFlow(RewardedHelper helper) {
        this.helper = helper;
    }

    public static final class PendingRemoveAds {
        public final boolean showAlertDialog;
        public final Function0<Unit> callback;

        public PendingRemoveAds(boolean showAlertDialog, Function0<Unit> callback) {
            this.showAlertDialog = showAlertDialog;
            this.callback = callback;
        }
    }
}
