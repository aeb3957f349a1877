/*
 * One entry point through which the root component fills in the application object's fields.
 */
package app.di;

import com.quanoria.android.apps.gps.tape.measure.App;

/**
 * Fills App's fields; InjectableApplication.onCreate calls it once on the root component.
 */
public interface AppInitializer {
    void initialize(App app);
}
