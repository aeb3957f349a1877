/*
 * Holds feature entries parsed from JSON in one process-wide CopyOnWriteArraySet, which InitTask
 * clears before each reload. FeatureParser.loadFromJson walks every top-level key and adds one
 * entry per key from the nested "k" and "v" strings. The getters sit behind p4.a_2 guards that
 * return null when p4.a_2.b reports true or when a Throwable is caught.
 */
package app.init;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import app.regex.m_2;

public final class FeatureEntry {
    public static final CopyOnWriteArraySet registry = new CopyOnWriteArraySet();
    public final String key;
    public final List<String> tags;
    public final String value;

    public static final class FeatureParser {
        // Each key maps to an object {"k": comma-separated tags, "v": value}.
        public static void loadFromJson(JSONObject obj) {
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject inner = obj.optJSONObject(key);
                // Keys whose value is not a JSON object are skipped.
                if (inner == null) continue;
                String tagString = inner.optString("k");
                String valString = inner.optString("v");
                // optString gives an empty string for a missing "k", so entries without tags are
                // dropped, while a missing "v" still yields an entry with an empty value.
                if (tagString.length() == 0) continue;
                getRegistry().add(new FeatureEntry(key, m_2.W0(tagString, new String[]{","}, 0, 6), valString));
            }
        }
    }


    public FeatureEntry(String str, List<String> list, String str2) {
        this.key = str;
        this.value = str2;
        this.tags = list;
    }

    public static final CopyOnWriteArraySet getRegistry() {
        if (p4.a_2.b(FeatureEntry.class)) {
            return null;
        }
        try {
            return registry;
        } catch (Throwable th) {
            p4.a_2.a(FeatureEntry.class, th);
            return null;
        }
    }

    public final String getKey() {
        if (p4.a_2.b(this)) {
            return null;
        }
        try {
            return this.key;
        } catch (Throwable th) {
            p4.a_2.a(this, th);
            return null;
        }
    }
}
