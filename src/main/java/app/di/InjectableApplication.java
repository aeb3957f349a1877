/*
 * Owns the application-wide component and injects the App before its normal startup. On first
 * request the holder builds an AppComponent around an ApplicationModule that wraps this
 * application, and onCreate runs initialize on it.
 */
package app.di;

import android.app.Application;

import com.quanoria.android.apps.gps.tape.measure.App;

import appcontext.ApplicationModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableApplication extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager holder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationModule(InjectableApplication.this));
        }
    });

    public boolean initialized = false;

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.holder;
    }

    @Override
    public final Object generatedComponent() {
        return this.holder.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one run even if onCreate is called again. Injection runs
        // before super.onCreate so the App's fields are already set; subclasses must be App
        // because of the cast below.
        if (!this.initialized) {
            this.initialized = true;
            AppInitializer initializer = (AppInitializer) this.generatedComponent();
            initializer.initialize((App) this);
        }

        super.onCreate();
    }
}
