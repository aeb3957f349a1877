/*
 * Hilt integration base for a filter fragment. On attach it wraps the host context in a component
 * context and injects the fragment once through FilterFragmentInjector. The component manager is
 * created lazily under a lock. getContext, the layout inflater and the default view-model factory
 * all route through the component so views and view models get injected dependencies.
 * initComponentContext must run before generatedComponent is used for injection, which both
 * onAttach paths keep.
 */
package filter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.BaseViewModel;
import app.navigation.ViewModelFragment;

import com.quanoria.android.apps.gps.tape.measure.ui.filter.FilterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class FilterFragmentBase<T extends BaseViewModel> extends ViewModelFragment<T> implements GeneratedComponentManager<Object> {
   /**
    * volatile so the double-checked creation in generatedComponent publishes a fully built manager
    * to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Read once from the base context; when true, getContext keeps returning the wrapper even after
    * detach.
    */
   public boolean disableGetContextFix;
   public FragmentContextWrapper componentContext;
   /**
    * Guards against injecting twice when more than one onAttach overload runs for the same attach.
    */
   public boolean injected;

   public FilterFragmentBase() {
      injected = false;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through this inflater see the wrapped component context rather than the
      // plain host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // A retained fragment re-attached to a new activity would still hold the old wrapper, so a
      // different activity fails this check.
      Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((FilterFragmentInjector) generatedComponent()).injectFragment((FilterFragment) this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      // The base Fragment may call onAttach(Activity) from here; the injected flag then skips the
      // second injection.
      super.onAttach(context);

      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((FilterFragmentInjector) generatedComponent()).injectFragment((FilterFragment) this);
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the unsynchronised read avoids the lock once the manager exists.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public final void initComponentContext() {
      if (this.componentContext == null) {
         // super.getContext is used to reach the raw host context; calling the overridden
         // getContext here would recurse back into this method.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Detached with the fix enabled returns null like a plain fragment; with the fix disabled a
      // stale wrapper is returned instead.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } 
      else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so view models requested through this fragment can be built by
      // Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
