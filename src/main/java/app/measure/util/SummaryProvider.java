package app.measure.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;

import vg.m_2;
import vg.r_2;

import z9.s_2;

/**
 * Serves two interfaces, and first and second mean different things in each. For a they are the
 * preference and fallback text; for apply, the receiver and event context.
 */
public final class SummaryProvider implements Preference.f_2, s_2.a_2 {
    public final Object first;
    public final Object second;

    public SummaryProvider(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final CharSequence a(Preference it) {
        MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) this.first;
        String str = (String) this.second;
        Intrinsics.f(multiSelectListPreference, "$this_setSimpleSummaryProvider");
        Intrinsics.f(it, "it");
        HashSet values = multiSelectListPreference.p0;
        Intrinsics.e(values, "getValues(...)");
        ArrayList indices = new ArrayList(m_2.Q(values, 10));
        // Order follows HashSet iteration, not the order of the entries.
        for (String value : (HashSet<String>) values) {
            int index = -1;
            if (value != null) {
                CharSequence[] entryValues = multiSelectListPreference.o0;
                if (entryValues != null) {
                    // Scans from the end, so when entryValues repeats a value the last match wins.
                    // A null value or null entryValues leaves -1.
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
        ArrayList labels = new ArrayList(m_2.Q(indices, 10));
        for (Number number : (ArrayList<Number>) indices) {
            int intValue = number.intValue();
            labels.add(multiSelectListPreference.n0[intValue]);
        }
        // With no labels, the fallback second string is used, or "" when it is null, giving "[]".
        // With labels the result looks like "[A, B]".
        ArrayList selectedLabels = !labels.isEmpty() ? labels : null;
        if (selectedLabels != null) {
            str = r_2.b0(selectedLabels, ", ", null, null, null, 62);
        } else if (str == null) {
            str = "";
        }

        return androidx.datastore.preferences.protobuf.i_2.d("[", str, "]");
    }

    @Override
    public final Object apply(Object obj) {
        s_2 receiver = (s_2) this.first;
        s9.s_2 eventContext = (s9.s_2) this.second;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
        p9.b_2 logger = s_2.A;
        receiver.getClass();
        Long id = s_2.f(sqLiteDatabase, eventContext);
        // When s_2.f gives no id, the result is false and no query runs.
        if (id == null) {
            return Boolean.FALSE;
        }
        // LIMIT 1 keeps this an existence check. The id is bound as a parameter rather than placed
        // in the SQL text.
        Cursor cursor = receiver.e().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{id.toString()});
        return (Boolean) s_2.m(cursor, new a1.a_2(5));
    }
}
