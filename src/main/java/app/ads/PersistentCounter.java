/*
 * Counts events per key in SharedPreferences, with a static in-memory cache shared by all
 * instances. increment takes the cached value, or the stored one, adds one and writes the result
 * to both places. reset clears the cache entry and stores zero.
 */
package app.ads;

import android.content.SharedPreferences;


import java.util.LinkedHashMap;
import java.util.Map;

public final class PersistentCounter {
    public static final LinkedHashMap counters = new LinkedHashMap();
    public final String prefix;

    public PersistentCounter(String str) {
        this.prefix = str;
    }

    public final int increment(String str) {
        String str2 = this.prefix;
        // A null suffix uses the prefix alone as the key.
        String key = str != null ? str2 + str : str2;
        Map map = counters;
        // Removing and then reinserting moves the key to the end of the LinkedHashMap order; for
        // example, a stored 4 becomes 5. apply writes to disk asynchronously.
        Integer num = (Integer) map.remove(key);
        int intValue = (num != null ? num.intValue() : AdsManager.getPreferences().getInt(key, 0)) + 1;
        map.put(key, Integer.valueOf(intValue));
        SharedPreferences.Editor editor = AdsManager.getPreferences().edit();
        editor.putInt(key, intValue);
        editor.apply();
        return intValue;
    }

    public final void reset(String str) {
        String str2 = this.prefix;
        if (str != null) {
            str2 = str2 + str;
        }
        counters.remove(str2);
        SharedPreferences.Editor editor = AdsManager.getPreferences().edit();
        editor.putInt(str2, 0);
        editor.apply();
    }
}
