// Stand-in for the reward of the Google Mobile Ads SDK (not served here): the one unit a rewarded
// stand-in ad grants.
package com.google.android.gms.ads.rewarded;

public final class StandInRewardItem implements RewardItem {
    @Override
    public int getAmount() {
        // The amount is fixed at 1 here, while the Mobile Ads SDK takes the reward amount from the
        // ad unit's settings.
        return 1;
    }

    @Override
    public String getType() {
        return "Reward";
    }
}
