/*
 * Hooks a fragment into Hilt. It lazily builds a FragmentComponentManager, wraps the host context
 * in a FragmentContextWrapper, and injects the fragment once on first attach. Both onAttach
 * overloads set up the wrapper before injecting, and getContext and onGetLayoutInflater hand out
 * the wrapped context. Injection casts to AccountFragmentInjector and AccountFragment, so any
 * other subclass fails at attach with ClassCastException.
 */
package app.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.BaseViewModel;
import app.navigation.ViewModelFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

//
// Base fragment class.
// It provides the Hilt component context and injects the account fragment
//
public abstract class HiltBaseFragment<T extends BaseViewModel>
        extends ViewModelFragment<T>
        implements GeneratedComponentManager<Object> {

    /**
     * Created on first need and never replaced, so it stays tied to the first host.
     */
    public FragmentContextWrapper componentContext;
    /**
     * Cached result of isFragmentGetContextFixDisabled; when true, getContext returns the wrapper
     * even if the framework context is null.
     */
    public boolean isHiltContext;

    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Ensures injection happens once, even when both onAttach overloads run or the fragment
     * re-attaches.
     */
    public boolean injected = false;

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        // calling super.onAttach
        super.onAttach(activity);
        // the fragment must not be attached again to a different activity
        FragmentContextWrapper contextWrapper = componentContext;
        // True on first attach, or when re-attached to the activity the wrapper was built from.
        boolean condition = contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity;

        // throwing exception if the fragment was retained
        Preconditions.checkState(
                condition,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );

        // init fields
        initializeComponentContext();
        // Injection runs after the wrapper exists and at most once per instance.
        if (!injected) {
            injected = true;

            ((AccountFragmentInjector)generatedComponent()).inject((AccountFragment)this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        // calling super.onAttach
        super.onAttach(context);
        // init fields
        initializeComponentContext();
        if (!injected) {
            injected = true;

            ((AccountFragmentInjector)generatedComponent()).inject((AccountFragment)this);
        }

    }


    /**
     * Method is a part of androidx.fragment.app.Fragment
     */
    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // calling super.onGetLayoutInflater
        LayoutInflater inflaterClone = super.onGetLayoutInflater(savedInstanceState);
        // obtain layout inflater
        // return cloned inflater
        return inflaterClone.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterClone, this));
    }

    @NonNull
    @Override
    public final Object generatedComponent() {

        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        // getting manager
        return componentManager.generatedComponent();

    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply view models, with the base factory as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {

        // Returns null only when the framework context is null and the flag is false; otherwise it
        // returns the Hilt wrapper.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        } else {
            // init fields
            initializeComponentContext();
            return componentContext;
        }

    }

    public final void initializeComponentContext() {

        // Runs only once; later calls keep the existing wrapper, even after re-attach.
        if (componentContext == null) {

            // adding a cloned hilt context
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

            // setting a flag if the get context fix is disabled
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }

    }

}
