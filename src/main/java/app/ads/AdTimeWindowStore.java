package app.ads;

import android.content.SharedPreferences;

import ug.l_2;

public final class AdTimeWindowStore {
    public final String prefix;
    public final SharedPreferences preferences = AdsManager.getPreferences();

    public AdTimeWindowStore(String str) {
        this.prefix = str;
    }

    /**
     * Absent keys read as -1, so a null result covers both a missing value and a stored zero.
     */
    public static bi.g_2 readInstant(SharedPreferences sharedPreferences, String str) {
        Long valueOf = Long.valueOf(sharedPreferences.getLong(str, -1L));
        bi.g_2 instant = null;
        // Non-positive values mean nothing was stored
        if (valueOf.longValue() <= 0L) {
            valueOf = null;
        }
        if (valueOf != null) {
            instant = bi.g_2.a_2.a(valueOf.longValue());
        }
        return instant;
    }

    /**
     * Example: prefix "x" and str "a" give x_startTime_a and x_endTime_a.
     */
    public final l_2<String, String> buildKeys(String str) {
        String str2 = this.prefix;
        return new l_2<>(str2 + "_startTime_" + str, str2 + "_endTime_" + str);
    }

    /**
     * False unless both bounds are stored. A time equal to either bound counts as inside.
     */
    public final boolean isWithinWindow(String str) {
        l_2<String, String> buildKeys = buildKeys(str);
        String str2 = buildKeys.v;
        String str3 = buildKeys.w;
        SharedPreferences sharedPreferences = this.preferences;
        mh.f_2<bi.g_2> window = null;
        bi.g_2 readInstant = readInstant(sharedPreferences, str2);
        if (readInstant != null) {
            bi.g_2 readInstant2 = readInstant(sharedPreferences, str3);
            window = readInstant2 != null ? new mh.f_2<>(readInstant, readInstant2) : null;
        }
        if (window != null) {
            bi.g_2 now = new bi.g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)"));
            if (now.compareTo(window.v) >= 0 && now.compareTo(window.w) <= 0) {
                return true;
            }
        }
        return false;
    }

    public final void startWindow(long j10, String str) {
        l_2<String, String> buildKeys = buildKeys(str);
        String str2 = buildKeys.v;
        String str3 = buildKeys.w;
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(str2, new bi.g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)")).i());
        // The end comes from a second clock read, so it can fall slightly after start plus j10.
        edit.putLong(str3, new bi.g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)")).g(j10).i());
        // commit writes to disk before returning, unlike the apply used in PersistentCounter.
        edit.commit();
    }
}
