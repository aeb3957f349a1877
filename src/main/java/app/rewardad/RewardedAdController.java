/*
 * Contract for loading, checking and showing a rewarded ad with a Boolean result callback.
 */
package app.rewardad;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public interface RewardedAdController {
    boolean isReady();
    void load();
    void show(Function1<? super Boolean, Unit> callback);
}
