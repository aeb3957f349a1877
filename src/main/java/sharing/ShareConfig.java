package sharing;

import android.content.Context;

import app.files.SettingsStore;

import app.measure2.UnitFormatter;

import ih.Intrinsics;

import rb.f_2;
import rb.h_2;
import rb.j1_2;

/**
 * Holds the context, settings store and unit formatter as plain Objects; ShareIntentFactory casts
 * them back to Context, SettingsStore and UnitFormatter when it reads them.
 */
public final class ShareConfig {

    public final Object context;
    public final Object storage;
    public final Object mapsConfig;

    public ShareConfig(Context context, SettingsStore localStorage, UnitFormatter mapsUnitsSystem) {
        Intrinsics.f(localStorage, "localStorage");
        this.context = context;
        this.storage = localStorage;
        this.mapsConfig = mapsUnitsSystem;
    }


    public ShareConfig(j1_2 contextProvider, f_2 storageProvider, h_2 mapsProvider) {
        this.context = contextProvider;
        this.storage = storageProvider;
        this.mapsConfig = mapsProvider;
    }
}
