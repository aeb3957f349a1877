/*
 * Keeps a static record of deprecated events parsed from app settings and uses it to remove those
 * events from a list. loadDeprecatedEvents reads a JSON object from the settings' m field. It adds
 * fully deprecated event names to a set and records the deprecated parameters of the other events.
 * removeDeprecatedEvents strips events whose field y is in that set, but only while filterEnabled
 * is true. Both methods return at once when a_2.b is true for their receiver.
 */
package analytics.events;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import error.classification.h0_2;
import error.classification.p_2;
import error.classification.q_2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crash.a_2;

import fensatix.a0_2;

import w3.d_2;

/**
 * Drops events that the fetched app settings mark as deprecated.
 */
public final class DeprecatedEventFilter {
    public static final DeprecatedEventFilter INSTANCE = new DeprecatedEventFilter();

    /**
     * Deprecated parameters configured for one event.
     */
    public static final class DeprecatedEventConfig {
        public final String eventName;

        public List<String> deprecatedParams;

        public DeprecatedEventConfig(String eventName, ArrayList deprecatedParams) {
            this.eventName = eventName;
            this.deprecatedParams = deprecatedParams;
        }
    }

    public static final ArrayList deprecatedEventConfigs = new ArrayList();
    public static final HashSet deprecatedEventNames = new HashSet();
    public static boolean filterEnabled;

    /**
     * Removes every event whose name is marked as deprecated, if filtering is enabled.
     */
    public static final void removeDeprecatedEvents(ArrayList events) {
        if (a_2.b(DeprecatedEventFilter.class)) {
            return;
        }
        try {
            if (!DeprecatedEventFilter.filterEnabled) {
                return;
            }
            // Removal goes through the iterator, so the caller's list shrinks in place; for events
            // named A and B with only B in the set, the list ends holding just A.
            Iterator it = events.iterator();
            while (it.hasNext()) {
                if (DeprecatedEventFilter.deprecatedEventNames.contains(((d_2) it.next()).y)) {
                    it.remove();
                }
            }
        } catch (Throwable th) {
            a_2.a(DeprecatedEventFilter.class, th);
        }
    }

    /**
     * Loads deprecated events and deprecated event parameters from the fetched app settings.
     */
    public final synchronized void loadDeprecatedEvents() {
        if (a_2.b(this)) {
            return;
        }
        try {
            p_2 appSettings = q_2.f(a0_2.b(), false);
            if (appSettings == null) {
                return;
            }
            String deprecatedEventsString = appSettings.m;
            if (deprecatedEventsString == null || deprecatedEventsString.length() <= 0) {
                return;
            }

            JSONObject jSONObject = new JSONObject(deprecatedEventsString);
            // Only the parameter configs are cleared before reloading; names already in
            // deprecatedEventNames stay from earlier loads.
            DeprecatedEventFilter.deprecatedEventConfigs.clear();
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                JSONObject jSONObject2 = jSONObject.getJSONObject(key);
                if (jSONObject2 == null) {
                    continue;
                }

                // An event marked deprecated is only added to the name set and gets no parameter
                // config; every other event gets a config whose list stays empty when
                // deprecated_param is absent.
                if (jSONObject2.optBoolean("is_deprecated_event")) {
                    HashSet hashSet = DeprecatedEventFilter.deprecatedEventNames;
                    hashSet.add(key);
                }
                else {
                    JSONArray optJSONArray = jSONObject2.optJSONArray("deprecated_param");
                    DeprecatedEventConfig config = new DeprecatedEventConfig(key, new ArrayList());
                    if (optJSONArray != null) {
                        config.deprecatedParams = h0_2.g(optJSONArray);
                    }

                    DeprecatedEventFilter.deprecatedEventConfigs.add(config);
                }
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            // Exceptions, such as a JSONException from malformed settings, are swallowed by the
            // catch above, so only other throwables reach this call; entries added before a
            // failure remain.
            a_2.a(this, th);
        }
    }
}
