/*
 * Carries one context, kept as given, for code that reads settings from its configuration.
 */
package app.helper;

import android.content.Context;

/**
 * Gives PreferenceSettings the context whose configuration tells the user's country on the first
 * launch.
 */
public final class PreferenceHelper {
    public final Context context;

    public PreferenceHelper(Context context) {
        this.context = context;
    }
}
