package app.rewardad;

import hh.Function1;

import ug.Unit;

public interface RewardedAdController {
    boolean isReady();
    void load();
    void show(Function1<? super Boolean, Unit> callback);
}
