/*
 * Holds what lives as long as an activity's retained scope: the application component, the
 * saved-state holder and a retained lifecycle. Each call to activityComponentBuilder returns a
 * fresh builder. That builder takes one activity and produces its ActivityScopeComponent, linked
 * back to this component and to the application component. Hilt's runtime reads the retained
 * lifecycle through getActivityRetainedLifecycle.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Activity-retained component: lives in the activity's view-model store, so it outlives
 * configuration changes; it builds the activity components.
 */
public final class SingletonComponent implements ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final AppComponent appComponent;
    public final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Created together with the component, so every caller of getActivityRetainedLifecycle gets
     * this one object for the component's whole life.
     */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public SingletonComponent(AppComponent appComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.appComponent = appComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // A new anonymous builder is made per call, keeping the activity in its own field, so
        // builders never see each other's activity.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityScopeComponent build() {
                // build fails fast if activity was never called, instead of making an activity
                // component with a null activity.
                if (this.activity == null) {
                    throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
                }
                return new ActivityScopeComponent(SingletonComponent.this.appComponent, SingletonComponent.this, this.activity);
            }
        };
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.lifecycle;
    }
}
