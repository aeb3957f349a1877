/*
 * Builds the summary text of a MultiSelectListPreference. Each selected value is mapped back to
 * its display entry, the entries are joined with commas and the result is wrapped in square
 * brackets. A fallback string is used when no selected value matches.
 */
package app.measure.util;

import java.util.Set;
import android.text.TextUtils;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;



/**
 * Summary of a multi-select preference: the preference and the fallback text.
 */
public final class SummaryProvider implements Preference.SummaryProvider<Preference> {
    /**
     * Held as Object and cast on every call: first must be a MultiSelectListPreference and second
     * a String or null, or provideSummary throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public SummaryProvider(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final CharSequence provideSummary(Preference it) {
        MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) this.first;
        String str = (String) this.second;
        Intrinsics.checkNotNullParameter(multiSelectListPreference, "$this_setSimpleSummaryProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        Set values = multiSelectListPreference.getValues();
        Intrinsics.checkNotNullExpressionValue(values, "getValues(...)");
        ArrayList indices = new ArrayList(values.size());
        for (String value : (Set<String>) values) {
            int index = -1;
            if (value != null) {
                CharSequence[] entryValues = multiSelectListPreference.getEntryValues();
                if (entryValues != null) {
                    // Searches entryValues from the end, so when a value appears twice the later
                    // index wins. A null value, or one not found, stays at -1 and is dropped
                    // below.
                    int i = entryValues.length - 1;
                    while (true) {
                        if (i < 0) {
                            break;
                        }
                        if (TextUtils.equals(entryValues[i].toString(), value)) {
                            index = i;
                            break;
                        }
                        i--;
                    }
                }
            }
            indices.add(Integer.valueOf(index));
        }
        ArrayList labels = new ArrayList(indices.size());
        for (Number number : (ArrayList<Number>) indices) {
            int intValue = number.intValue();
            if (intValue >= 0) {
                labels.add(multiSelectListPreference.getEntries()[intValue]);
            }
        }
        // Example: entryValues ["a","b"], entries ["Alpha","Beta"] and selected {"b"} give
        // "[Beta]". Selected {"x"} gives "[None]" with fallback "None" and "[]" with a null
        // fallback. Labels follow the Set's iteration order.
        ArrayList selectedLabels = !labels.isEmpty() ? labels : null;
        if (selectedLabels != null) {
            str = TextUtils.join(", ", selectedLabels);
        } else if (str == null) {
            str = "";
        }

        return "[" + str + "]";
    }
}
