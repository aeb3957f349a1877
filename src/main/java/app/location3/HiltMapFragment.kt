/*
 * Reproduces Hilt's generated fragment wiring by hand. It keeps the wrapped context, built once
 * from the first base context, and a component manager created lazily under a lock. On first
 * attach it passes the manager's component to inject, and it routes inflation and view-model
 * creation through that component.
 */
package app.location3

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.navigation.BaseViewModel
import app.navigation.ViewModelFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt-style base of the map screens (the Measure tab's map view and the saved detail): injected
 * once, on attach, through the fragment component ([inject]), with its context wrapped as the
 * Hilt-style bases do; it gives the screen its hooks: setupViews once the view is ready, and
 * clicks by view or menu id.
 */
abstract class HiltMapFragment<T : BaseViewModel> : ViewModelFragment<T>(), GeneratedComponentManager<Any> {

    /** Hands this screen to its injector in the fragment component. */
    protected abstract fun inject(component: Any)

    abstract fun setupViews(savedInstanceState: Bundle?)

    /** A click on a view (the fragment is its listener) or on an options-menu item. */
    open fun onClick(id: Int) = Unit

    final override fun onViewReady(bundle: Bundle?) = setupViews(bundle)

    final override fun onMenuItemSelected(menuItemId: Int) = onClick(menuItemId)

    private var componentContext: ContextWrapper? = null
    private var getContextFixDisabled = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        // The flag keeps a fragment that is attached again from being injected twice, so the
        // fields set on the first attach stay in place.
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context wrapped around this fragment, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun getContext(): Context? {
        // Before attach, and after detach, the plain context is null. Unless the fix flag is
        // disabled, this returns null too instead of the kept wrapper.
        if (super.getContext() == null && !getContextFixDisabled) return null
        ensureComponentContext()
        return componentContext
    }

    private fun ensureComponentContext() {
        // The wrapper is created only once, so a later attach to a different host keeps the first
        // wrapper and the first flag value.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked creation: the volatile field gives a lock-free path once it is set, and
        // the lock makes concurrent first calls create only one manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return requireNotNull(componentManager).generatedComponent()
    }

    /**
     * Wraps the base factory so that Hilt view models are resolved through the component, while
     * other view models fall back to the base factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
