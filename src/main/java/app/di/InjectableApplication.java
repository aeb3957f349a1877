package app.di;

import android.app.Application;

import com.quanoria.android.apps.gps.tape.measure.App;

import components.ComponentManager;
import components.ComponentSupplier;
import generated.ComponentHolder;

/**
 * The cast in onCreate limits this base to App subclasses; any other subclass fails with
 * ClassCastException.
 */
public abstract class InjectableApplication extends Application implements ComponentHolder {
    public final ComponentManager holder = new ComponentManager(new ComponentSupplier() {
    });

    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return this.holder.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one run even if onCreate is called again. Injection happens
        // before super.onCreate().
        if (!this.initialized) {
            this.initialized = true;
            AppInitializer initializer = (AppInitializer) this.generatedComponent();
            initializer.initialize((App) this);
        }

        super.onCreate();
    }
}
