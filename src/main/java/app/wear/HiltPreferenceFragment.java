/*
 * Base preference fragment that wires Hilt injection into the settings screen. On attach it builds
 * a context wrapper bound to this fragment, then injects the fragment, as a SettingsFragment,
 * through the lazily created component cast to SettingsInjector. getContext and
 * onGetLayoutInflater hand out that wrapper, so code using the fragment's context or inflating its
 * views sees the fragment's component. onAttach(Activity) fails a state check if the cached
 * wrapper belongs to another activity.
 */
package app.wear;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltPreferenceFragment extends androidx.preference.PreferenceFragmentCompat implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Wrapper around the host context, created once and reused; it is never cleared, so a later
     * attach must be to the same activity.
     */
    public ContextWrapper componentContext;
    public boolean contextInjected;

    /**
     * Volatile so a manager published inside the synchronized block is seen fully built by threads
     * that skip the lock.
     */
    public volatile FragmentComponentManager component;

    public final Object lock = new Object();
    /**
     * Set before injecting, so if both onAttach overloads run for one attach, the fragment is
     * injected only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        boolean sameContext;
        if (context != null) {
            // findActivity resolves the cached wrapper back to its activity; a null wrapper means
            // a first attach, which always passes.
            sameContext = FragmentComponentManager.findActivity(context) == activity;
        } else {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        // Inject only once, on the first attach
        if (!this.injected) {
            this.injected = true;
            ((SettingsInjector) this.generatedComponent()).inject((SettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SettingsInjector) this.generatedComponent()).inject((SettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle persistedState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(persistedState);

        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));

    }


    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second read under the lock stops two threads from each creating one.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the base context is null, and null is returned unless
        // contextInjected is set; in that case the cached wrapper is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }
}
