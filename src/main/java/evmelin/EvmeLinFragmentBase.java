/*
 * Base for a Hilt-injected fragment bound to a view model of type T. On attach, either onAttach
 * overload first makes sure a context wrapper exists. It then injects the fragment once through
 * the lazily created FragmentComponentManager, cast to EvmeLinFragmentInjector. getContext hands
 * out the same wrapper, and the layout inflater is cloned with a wrapper of its own. The default
 * view-model factory is replaced by Hilt's fragment factory around the inherited one.
 */
package evmelin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinFragment;

import app.navigation.BaseViewModel;
import app.navigation.ViewModelFragment;


public abstract class EvmeLinFragmentBase<T extends BaseViewModel> extends ViewModelFragment<T>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created once by initContext and returned by getContext from then on.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() becomes
     * null.
     */
    public boolean contextInjected;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if a wrapper already exists and its activity differs from
        // the activity now attaching.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        // J and K can both run, so the injected flag limits inject to once. Subclasses must be
        // EvmeLinFragment for this cast.
        if (!injected) {
            injected = true;
            final EvmeLinFragment fragment = (EvmeLinFragment) this;
            ((EvmeLinFragmentInjector) generatedComponent()).inject(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Same once-only guard as the Activity overload, so whichever overload runs first does the
        // injection.
        if (!injected) {
            injected = true;
            final EvmeLinFragment fragment = (EvmeLinFragment) this;
            ((EvmeLinFragmentInjector) generatedComponent()).inject(fragment);
        }
    }

    /**
     * Inflated views get a context that wraps this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * componentManager is volatile so the double-checked lock publishes it fully. The manager is created
     * at most once.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed in as the one that Hilt's fragment factory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag unset, null is returned rather than building a wrapper
        // around a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public final void initContext() {
        // The body runs only the first time; later calls keep the first wrapper and flag even if
        // the host context changes.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
