/*
 * The Dagger component for one activity. It fills MainActivity's injected fields from the
 * app-level graph and static providers, builds a new fragment component for each fragment with
 * itself as parent, and gives Hilt the inputs of its view-model factory. It keeps no state beyond
 * the two parent components and its activity, so each call builds new helper objects.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.MainActivityInjector;
import app.files.SettingsStore;
import app.permissions.ActivityPermissionRequester;
import modules.DispatcherProvider;
import modules.LifecycleManagerFactory;
import wear.WearInstallHelperImpl;
import wear.WearManager;

import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Activity component: injects MainActivity and builds the fragment components of its screens.
 */
public final class ActivityScopeComponent implements ActivityComponent, MainActivityInjector, dagger.hilt.internal.GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint {
    public final AppComponent appComponent;
    public final SingletonComponent singletonComponent;
    public final Activity activity;

    public ActivityScopeComponent(AppComponent appComponent, SingletonComponent singletonComponent, Activity activity) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
        this.activity = activity;
    }

    @Override
    public final void injectMainActivity(MainActivity activity) {
        activity.sharedPreferences = AppComponent.getDefaultPreferences(this.appComponent);
        activity.locationReader = DispatcherProvider.provide();
        // Asked for at start (MainActivity.load) while neither location permission is granted.
        activity.locationPermissionHandler = new ActivityPermissionRequester(activity,
                FragmentScopeComponent.locationPermissionData(activity));
        // The same SettingsStore and WearManager objects that are set on the activity also go into
        // WearInstallHelperImpl, so the helper and the activity work on the same instances.
        SettingsStore settings = (SettingsStore) this.appComponent.settingsStore.get();
        activity.localStorage = settings;
        WearManager wearManager = this.appComponent.wearManager.get();
        activity.wearManager = wearManager;
        // Uses the injected parameter, which shadows this component's own activity field.
        activity.wearInstallHelper = new WearInstallHelperImpl((FragmentActivity) activity, wearManager, settings, LifecycleManagerFactory.create());
    }

    /** The factory behind ViewModelProvider(activity or fragment): view models come from ViewModelComponent. */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a whole view-model component only to read the keys of its view-model map; the
        // same builder then goes to the factory, which builds real components per view model.
        ComponentBuilder builder = new ComponentBuilder(this.appComponent, this.singletonComponent);
        java.util.Map<Class<?>, Boolean> keySet = new java.util.LinkedHashMap<>();
        for (Class<?> key : builder.build().getHiltViewModelMap().keySet()) {
            // All values are true; the keys tell Hilt's factory which view-model classes this
            // graph can create.
            keySet.put(key, true);
        }
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, builder);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder that holds the fragment until build, and every build
        // makes a new FragmentScopeComponent.
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentScopeComponent build() {
                // Calling build without fragment(...) first throws an IllegalStateException that
                // names the Fragment class.
                if (this.fragment == null) {
                    throw new IllegalStateException(Fragment.class.getCanonicalName() + " must be set");
                }
                return new FragmentScopeComponent(ActivityScopeComponent.this.appComponent, ActivityScopeComponent.this, this.fragment);
            }
        };
    }
}
