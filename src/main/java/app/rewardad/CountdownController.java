package app.rewardad;

import hh.Function0;

import ug.Unit;

public interface CountdownController {
    boolean isDismissed();
    void showCountdown(Function0<Unit> callback);
    boolean shouldShowCountdown();
}
