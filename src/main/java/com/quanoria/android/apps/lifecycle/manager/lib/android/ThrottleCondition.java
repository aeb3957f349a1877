/*
 * Decides whether a throttled action may run now, using counters and timestamps kept in
 * SharedPreferences so the limits persist across restarts. Each condition stores its own
 * last-success time, call counter and first-time flag under keys suffixed with its key. The
 * sharedLastTime entry has no suffix, so it is common to every condition using the same
 * preferences. isSatisfied counts every call and then requires the per-key interval, the call
 * count and the shared interval to pass together; a success resets the counter and stamps both
 * times.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android;

import android.content.SharedPreferences;

import java.time.Duration;

import java.time.Instant;

public final class ThrottleCondition implements LifecycleManager.Condition {

    public final SharedPreferences preferences;
    public final String lastTimeKey;
    public final Duration minTime;
    public final String numberOfCallsKey;
    public final Integer minNumberOfCalls;
    public final String sharedLastTimeKey;
    public final Duration sharedMinTime;
    public final boolean firstTimeDefault;
    public final String firstTimeKey;

    public ThrottleCondition(SharedPreferences preferences, String key, Duration minTime, Integer minNumberOfCalls, Duration sharedMinTime, boolean firstTimeDefault) {
        this.preferences = preferences;
        this.minTime = minTime;
        this.minNumberOfCalls = minNumberOfCalls;
        this.sharedMinTime = sharedMinTime;
        this.firstTimeDefault = firstTimeDefault;

        lastTimeKey = "lastTime_" + key;
        numberOfCallsKey = "numberOfCalls_" + key;
        sharedLastTimeKey = "sharedLastTime";
        firstTimeKey = "firstTime_" + key;

        // Zero durations and a zero call count pass validation; with zero calls the count check
        // always holds.
        if(minTime != null && minTime.isNegative()) {
            throw new IllegalArgumentException("minTime has to be positive".toString());
        }
        if(!(minNumberOfCalls == null || minNumberOfCalls >= 0)) {
            throw new IllegalArgumentException("minNumberOfCalls has to be positive".toString());
        }
        if(sharedMinTime != null && sharedMinTime.isNegative()) {
            throw new IllegalArgumentException("sharedMinTime has to be positive".toString());
        }
    }

    @Override
    public boolean isSatisfied() {
        boolean firstTime = preferences.getBoolean(firstTimeKey, firstTimeDefault);

        // On a first call the other limits are skipped. The flag is cleared, the counter is zeroed
        // and both timestamps are set, so later intervals are measured from this moment.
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

        int numberOfCalls = preferences.getInt(numberOfCallsKey, 0);
        // The increment is stored before the checks, so calls that fail still count. apply updates
        // the in-memory values at once, so the read below already sees the new count. Example:
        // with minNumberOfCalls 3 and a stored counter of 2, this call stores 3 and passes the
        // count check.
        numberOfCalls++;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(numberOfCallsKey, numberOfCalls);
        editor.apply();
        boolean minTimeSatisfied = isMinTimeElapsed(lastTimeKey, minTime);
        boolean hasEnoughNumberOfCalls = minNumberOfCalls == null || preferences.getInt(numberOfCallsKey, 0) >= minNumberOfCalls;
        boolean sharedTimeSatisfied = isMinTimeElapsed(sharedLastTimeKey, sharedMinTime);
        boolean satisfied = minTimeSatisfied && hasEnoughNumberOfCalls && sharedTimeSatisfied;

        if(satisfied) {
            editor = preferences.edit();
            editor.putInt(numberOfCallsKey, 0);
            editor.apply();
            saveCurrentTime(lastTimeKey);
            saveCurrentTime(sharedLastTimeKey);
        }

        return satisfied;
    }

    public boolean isMinTimeElapsed(String key, Duration minTime) {
        if(minTime == null) {
            return true;
        }

        Instant lastTime = null;
        // Values of zero or less, including the -1 default for a missing entry, are treated as no
        // timestamp.
        long instant = preferences.getLong(key, -1);
        if(instant > 0) {
            lastTime = Instant.ofEpochMilli(instant);
        }

        // With no stored time the clock starts now and the check fails, so success waits at least
        // minTime from this call.
        if(lastTime == null) {
            saveCurrentTime(key);
            return false;
        }

        Duration elapsedTime = Duration.between(lastTime, Instant.now());

        // The comparison is strictly greater, so an elapsed time exactly equal to minTime still
        // fails.
        return elapsedTime.compareTo(minTime) > 0;
    }

    public void saveCurrentTime(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, Instant.now().toEpochMilli());
        editor.apply();
    }

}
