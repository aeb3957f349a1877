/*
 * Persists named time windows in the ads SharedPreferences and tells whether the present moment
 * falls inside one. Each window is a start and an end bound stored as epoch milliseconds.
 * startWindow writes both bounds, and isWithinWindow reads them back through readInstant, which
 * needs both bounds to be present.
 */
package app.ads;

import android.content.SharedPreferences;

import java.time.Instant;

import kotlin.Pair;

public final class AdTimeWindowStore {
    public final String prefix;
    /**
     * Resolved when the store is built, so AdsManager's context must already exist by then or
     * construction throws.
     */
    public final SharedPreferences preferences = AdsManager.getPreferences();

    public AdTimeWindowStore(String str) {
        this.prefix = str;
    }

    public static Instant readInstant(SharedPreferences sharedPreferences, String str) {
        Long valueOf = Long.valueOf(sharedPreferences.getLong(str, -1L));
        Instant instant = null;
        // Non-positive values mean nothing was stored
        if (valueOf.longValue() <= 0L) {
            valueOf = null;
        }
        if (valueOf != null) {
            instant = Instant.ofEpochMilli(valueOf.longValue());
        }
        return instant;
    }

    /**
     * With prefix "inter" and name "x", the keys are "inter_startTime_x" and "inter_endTime_x".
     */
    public final Pair<String, String> buildKeys(String str) {
        String str2 = this.prefix;
        return new Pair<>(str2 + "_startTime_" + str, str2 + "_endTime_" + str);
    }

    public final boolean isWithinWindow(String str) {
        Pair<String, String> buildKeys = buildKeys(str);
        String str2 = buildKeys.getFirst();
        String str3 = buildKeys.getSecond();
        SharedPreferences sharedPreferences = this.preferences;
        Pair<Instant, Instant> window = null;
        Instant readInstant = readInstant(sharedPreferences, str2);
        if (readInstant != null) {
            Instant readInstant2 = readInstant(sharedPreferences, str3);
            window = readInstant2 != null ? new Pair<>(readInstant, readInstant2) : null;
        }
        if (window != null) {
            Instant now = Instant.now();
            // Both bounds are inclusive, and a missing start or end key counts as outside the
            // window.
            if (now.compareTo(window.getFirst()) >= 0 && now.compareTo(window.getSecond()) <= 0) {
                return true;
            }
        }
        return false;
    }

    public final void startWindow(long j10, String str) {
        Pair<String, String> buildKeys = buildKeys(str);
        String str2 = buildKeys.getFirst();
        String str3 = buildKeys.getSecond();
        SharedPreferences.Editor edit = this.preferences.edit();
        // The start is now and the end is now plus j10 milliseconds; for example, j10 = 60000
        // opens a one-minute window. commit writes synchronously before the method returns.
        edit.putLong(str2, Instant.now().toEpochMilli());
        edit.putLong(str3, Instant.now().plusMillis(j10).toEpochMilli());
        edit.commit();
    }
}
