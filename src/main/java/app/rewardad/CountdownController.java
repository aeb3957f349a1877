/*
 * Contract for a countdown step that runs a callback, plus eligibility and dismissal checks.
 */
package app.rewardad;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface CountdownController {
    boolean isDismissed();
    void showCountdown(Function0<Unit> callback);
    boolean shouldShowCountdown();
}
