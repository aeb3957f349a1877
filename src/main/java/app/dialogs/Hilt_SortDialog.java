/*
 * Hilt base for SortDialog. getContext and onGetLayoutInflater return contexts wrapped by
 * FragmentComponentManager.createContextWrapper. generatedComponent lazily builds one
 * FragmentComponentManager and returns its component, and getDefaultViewModelProviderFactory
 * routes through DefaultViewModelFactories.getFragmentFactory. On the first of the two onAttach
 * overloads, the component is cast to SortDialogListener and onSortSelected is called with this
 * dialog. The injected flag keeps that to a single call.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog2.BaseDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_SortDialog extends BaseDialog implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;

    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is first
     * made; when true, getContext returns the wrapper even after super.getContext() becomes null.
     */
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManagerLazy;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With the flag false, a fragment whose super.getContext() is null gets null here and no
        // wrapper is built.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }

    public final void ensureComponentManager() {
        // Built once; later calls keep the first wrapper even if super.getContext() changes, which
        // is why onAttach compares activities.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A second attach must find the same activity inside the existing wrapper; a different one
        // fails checkState with the message below.
        dagger.hilt.internal.Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        // injected is shared by both onAttach overloads, so onSortSelected runs once however many
        // attach calls arrive.
        if (!injected) {
            injected = true;
            SortDialogListener sortDialogListener = (SortDialogListener) generatedComponent();
            SortDialog sortDialog = (SortDialog) this;
            sortDialogListener.onSortSelected(sortDialog);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            SortDialogListener sortDialogListener = (SortDialogListener) generatedComponent();
            SortDialog sortDialog = (SortDialog) this;
            sortDialogListener.onSortSelected(sortDialog);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManagerLazy == null) {
            // Double-checked locking on componentLock with a volatile field leaves one
            // FragmentComponentManager even under concurrent calls.
            synchronized (componentLock) {
                if (componentManagerLazy == null) {
                    componentManagerLazy = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerLazy.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
