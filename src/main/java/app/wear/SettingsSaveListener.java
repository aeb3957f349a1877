/*
 * Two-argument callback that stores a string under a fixed key in the fragment's shared
 * preferences; the second argument, a Bundle, must be non-null but is otherwise ignored.
 */
package app.wear;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SettingsSaveListener extends Lambda implements Function2 {

    public final SettingsFragment fragment;
    public final String key;

    public SettingsSaveListener(SettingsFragment fragment, String str) {
        super(2);
        this.fragment = fragment;
        this.key = str;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        String value = (String) obj;
        Intrinsics.checkNotNullParameter((Bundle) obj2, "<anonymous parameter 1>");
        // Save the string to SharedPreferences using the given key

        SharedPreferences sharedPreferences = fragment.getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(this.key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the caller is not blocked.
        editor.apply();

        return Unit.INSTANCE;
    }
}
