/*
 * Collects the saved-state holder and then builds the activity-retained component from it and the
 * shared application component. savedStateHandleHolder must be called before build.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builder of the activity-retained component, one per activity that survives configuration
 * changes.
 */
public final class ContextHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ContextHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final ContextHolder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public final SingletonComponent build() {
        // A builder used without the holder fails here, instead of handing out a component whose
        // saved state is missing.
        if (this.savedStateHandleHolder == null) {
            throw new IllegalStateException(SavedStateHandleHolder.class.getCanonicalName() + " must be set");
        }
        return new SingletonComponent(this.appComponent, this.savedStateHandleHolder);
    }
}
