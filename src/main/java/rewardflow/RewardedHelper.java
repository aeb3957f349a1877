/*
 * Shows one rewarded ad at a time and, once the ad is done, tells the task whether the reward was
 * earned. The rewarded flag is reset by each execute, raised by the ad format's reward callback,
 * and read when the finishing callback runs.
 */
package rewardflow;

import ads.result.AdFormatSpec;
import ads3.AdController;
import ads3.AdPresenter;

import app.ads.AdShowController;

import com.google.android.gms.ads.AdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the rewarded ad for the reward flows (feature unlock, remove ads), one task at a time. The
 * task is told, once the ad is gone, whether the user earned the reward.
 */
public final class RewardedHelper implements AdPresenter {
    public boolean rewarded;
    /**
     * The reward callback only raises the flag; the lambda built in execute reads it later.
     */
    public final AdFormatSpec.Rewarded adType = new AdFormatSpec.Rewarded(() -> {
        rewarded = true;
        return Unit.INSTANCE;
    });
    public final AdController adController = new AdController(adType, () -> {
        AdShowController current = AdShowController.current;
        // Asks whichever AdShowController is current to show this format, and gives null when
        // there is none.
        return current != null ? current.tryShow(adType) : null;
    }, error -> {
        AdPresenter.AdPresenterHelper.handlePresentError(this, error);
        return Unit.INSTANCE;
    });

    public final void execute(Function1<Boolean, Unit> task) {
        rewarded = false;
        // The lambda reads the field when it runs rather than now, so the task gets the flag as it
        // stands after the ad. Loading starts only when showIfPossible returns true.
        if (AdPresenter.AdPresenterHelper.showIfPossible(this, () -> task.invoke(rewarded))) {
            adController.loadAd();
        }
    }

    public final void reset() {
        rewarded = false;
    }

    @Override
    public final AdFormatSpec getAdType() {
        return adType;
    }

    @Override
    public final Boolean isActive() {
        return rewarded;
    }

    @Override
    public final void onPresentationFinished() {
        AdPresenter.AdPresenterHelper.dismissFor(this);
    }

    @Override
    public final void notifyAdError(AdError adError, boolean doNotify) {
        AdPresenter.AdPresenterHelper.notifyAdError(this, adError, doNotify);
    }
}
