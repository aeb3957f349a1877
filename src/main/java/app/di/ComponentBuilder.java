/*
 * Gathers the inputs a view-model component needs and passes them to ViewModelComponent in
 * build(); if savedStateHandle is never called, the component receives a null handle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Stores the two parent components and the view model's SavedStateHandle, and builds the
 * view-model component from them.
 */
public final class ComponentBuilder implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final SingletonComponent singletonComponent;
    private SavedStateHandle savedStateHandle;

    public ComponentBuilder(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // The lifecycle argument is dropped; this builder does not store it.
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call builds a new ViewModelComponent from the current handle.
        return new ViewModelComponent(this.appComponent, this.singletonComponent, this.savedStateHandle);
    }
}
