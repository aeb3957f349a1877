/*
 * Holds the context, settings store and unit formatter that ShareIntentFactory's location message
 * builder casts back from Object fields; only the store is null-checked.
 */
package sharing;

import android.content.Context;

import app.files.SettingsStore;

import app.measure2.UnitFormatter;

import kotlin.jvm.internal.Intrinsics;


public final class ShareConfig {

    public final Object context;
    public final Object storage;
    public final Object mapsConfig;

    public ShareConfig(Context context, SettingsStore localStorage, UnitFormatter mapsUnitsSystem) {
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        this.context = context;
        this.storage = localStorage;
        this.mapsConfig = mapsUnitsSystem;
    }
}
