/*
 * Base for the front fragment that ties the fragment to a Hilt component. Both onAttach overloads
 * first make sure a context wrapper exists, then inject the fragment once through the component
 * created by generatedComponent. getContext, the layout inflater and the default ViewModel factory
 * all go through that same wrapper and component manager. The component manager is created lazily
 * under a lock, and the wrapper is created once and kept for the fragment's lifetime.
 */
package front;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.BaseViewModel;
import app.navigation.ViewModelFragment;

import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontFragment;

public abstract class FrontFragmentBase<T extends BaseViewModel> extends ViewModelFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Context wrapper built from the host context and this fragment. It is created once by
     * ensureComponentManager and is what getContext returns.
     */
    public android.content.ContextWrapper componentManager;

    /**
     * Result of the FragmentGetContextFix check. When true, getContext keeps returning the wrapper
     * even after the host context has gone null.
     */
    public boolean contextRetained;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager that
     * another thread published under componentLock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentGenerator;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context parent = componentManager;
        // Rejects a later attach to a different activity, because the wrapper kept from the first
        // attach would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(
                parent == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(parent) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injected flag limits injection to one call, whichever overload runs and however many
        // times the fragment attaches.
        if (!injected) {
            injected = true;
            FrontFragmentInjector injector = (FrontFragmentInjector) generatedComponent();
            injector.inject((FrontFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            FrontFragmentInjector injector = (FrontFragmentInjector) generatedComponent();
            injector.inject((FrontFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper context, so views inflated for this fragment get a
        // context tied to its component.
        return defaultInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentGenerator == null) {
            synchronized (componentLock) {
                if (componentGenerator == null) {

                    componentGenerator = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentGenerator.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested by this fragment can be built by Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and the retain flag is false. Otherwise
        // it returns the wrapper, never the raw host context.
        if (super.getContext() == null && !contextRetained) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Runs only while componentManager is null, so both fields are fixed at the first call
            // even if the host context changes later.
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextRetained = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
