/*
 * Entry point InjectionListener calls to inject a MainActivity's members.
 */
package app.base;

import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
