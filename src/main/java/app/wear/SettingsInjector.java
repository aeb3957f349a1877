/*
 * Injection entry point that the settings fragment base class casts its component to before
 * injecting.
 */
package app.wear;

import com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment;

public interface SettingsInjector {

    void inject(SettingsFragment f);
}
