package com.quanoria.android.apps.lifecycle.manager.lib.android;

import android.content.SharedPreferences;

import bi.g_2;

import qh.a_2;

/**
 * State lives in preferences, so throttling survives restarts; every isSatisfied call writes
 * state, so call it once per decision.
 */
public final class ThrottleCondition implements LifecycleManager.Condition {

    public final SharedPreferences preferences;
    public final String lastTimeKey;
    public final a_2 minTime;
    public final String numberOfCallsKey;
    public final Integer minNumberOfCalls;
    public final String sharedLastTimeKey;
    public final a_2 sharedMinTime;
    public final boolean firstTimeDefault;
    public final String firstTimeKey;

    public ThrottleCondition(SharedPreferences preferences, String key, a_2 minTime, Integer minNumberOfCalls, a_2 sharedMinTime, boolean firstTimeDefault) {
        this.preferences = preferences;
        this.minTime = minTime;
        this.minNumberOfCalls = minNumberOfCalls;
        this.sharedMinTime = sharedMinTime;
        this.firstTimeDefault = firstTimeDefault;

        // With key "rate" this gives "lastTime_rate"; sharedLastTimeKey has no suffix, so all
        // conditions on these preferences share it.
        lastTimeKey = "lastTime_" + key;
        numberOfCallsKey = "numberOfCalls_" + key;
        sharedLastTimeKey = "sharedLastTime";
        firstTimeKey = "firstTime_" + key;

        if(minTime != null && a_2.s(minTime.v)) {
            throw new IllegalArgumentException("minTime has to be positive".toString());
        }
        // Zero is accepted; only negative counts throw.
        if(!(minNumberOfCalls == null || minNumberOfCalls >= 0)) {
            throw new IllegalArgumentException("minNumberOfCalls has to be positive".toString());
        }
        if(sharedMinTime != null && a_2.s(sharedMinTime.v)) {
            throw new IllegalArgumentException("sharedMinTime has to be positive".toString());
        }
    }

    @Override
    public boolean isSatisfied() {
        boolean firstTime = preferences.getBoolean(firstTimeKey, firstTimeDefault);

        // The first evaluation always passes and starts both clocks and the counter.
        if(firstTime) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(firstTimeKey, false);
            editor.apply();
            editor = preferences.edit();
            editor.putInt(numberOfCallsKey, 0);
            editor.apply();
            saveCurrentTime(lastTimeKey);
            saveCurrentTime(sharedLastTimeKey);
            return true;
        }

        // The call is counted even when the check fails; with minNumberOfCalls 3, the third call
        // after a reset is the first that can pass.
        int numberOfCalls = preferences.getInt(numberOfCallsKey, 0);
        numberOfCalls++;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(numberOfCallsKey, numberOfCalls);
        editor.apply();
        // Both time checks run before combining, so each may stamp a missing timestamp now.
        boolean minTimeSatisfied = isMinTimeElapsed(lastTimeKey, minTime);
        boolean hasEnoughNumberOfCalls = minNumberOfCalls == null || preferences.getInt(numberOfCallsKey, 0) >= minNumberOfCalls;
        boolean sharedTimeSatisfied = isMinTimeElapsed(sharedLastTimeKey, sharedMinTime);
        boolean satisfied = minTimeSatisfied && hasEnoughNumberOfCalls && sharedTimeSatisfied;

        // Passing also restamps the shared time, holding back other conditions that use
        // sharedMinTime.
        if(satisfied) {
            editor = preferences.edit();
            editor.putInt(numberOfCallsKey, 0);
            editor.apply();
            saveCurrentTime(lastTimeKey);
            saveCurrentTime(sharedLastTimeKey);
        }

        return satisfied;
    }

    public boolean isMinTimeElapsed(String key, a_2 minTime) {
        if(minTime == null) {
            return true;
        }

        g_2 lastTime = null;
        // A missing or non-positive stored value starts the clock now and fails this check once.
        long instant = preferences.getLong(key, -1);
        if(instant > 0) {
            lastTime = g_2.a_2.a(instant);
        }

        if(lastTime == null) {
            saveCurrentTime(key);
            return false;
        }

        long elapsedTime = new g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)")).f(lastTime);

        return a_2.i(elapsedTime, minTime.v) > 0;
    }

    public void saveCurrentTime(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, new g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)")).i());
        editor.apply();
    }

}
