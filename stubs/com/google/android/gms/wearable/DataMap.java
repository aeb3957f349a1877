// Stand-in for com.google.android.gms.wearable.DataMap (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** The typed key-value content of a data item. */
public final class DataMap {
    final Map<String, Object> values = new LinkedHashMap<>();

    public DataMap() {
    }

    DataMap(DataMap copyOf) {
        values.putAll(copyOf.values);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    /** Null when the key is missing or holds another type. */
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Long) bundle.putLong(entry.getKey(), (Long) value);
            else bundle.putString(entry.getKey(), (String) value);
        }
        return bundle;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
