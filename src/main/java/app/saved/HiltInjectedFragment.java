/*
 * Base fragment that gets its dependencies from a Hilt fragment component manager. Either onAttach
 * overload wraps the host context and injects members once, through the injector interface the
 * component is cast to. The layout inflater and getContext hand out that wrapped context, and the
 * default view-model factory is routed through Hilt. The component manager is created lazily under
 * componentLock, the wrapper on first attach or getContext, and the injected flag keeps the two
 * attach paths from injecting twice.
 */
package app.saved;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.BaseViewModel;
import app.navigation.ViewModelFragment;

import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedFragment;


public abstract class HiltInjectedFragment<T extends BaseViewModel> extends ViewModelFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean contextRetrieved;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a reattach whose activity differs from the one the existing wrapper was built
        // on; a fresh fragment passes because contextWrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Members are injected only once.
        if (!injected) {
            // The flag is set before injecting, so a later call to either onAttach overload skips
            // injection.
            injected = true;
            ((SavedFragmentInjector) generatedComponent()).inject((SavedFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SavedFragmentInjector) generatedComponent()).inject((SavedFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters handed to the fragment are cloned onto a Hilt context wrapper, so views
        // inflated through them see the fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation of the component manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, which stays the fallback, so the view models Hilt knows
        // about are built by Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Once the parent context is gone this returns null, unless contextRetrieved was set when
        // the wrapper was built; then the stored wrapper keeps being returned.
        if (super.getContext() == null && !this.contextRetrieved) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context parentContext = super.getContext();
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
            // Stores whether the library's get-context fix is switched off, which decides
            // getContext's behaviour after detach.
            this.contextRetrieved = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }
}
