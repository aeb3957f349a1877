package com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.measure.MapProvider
import app.saved2.MapState
import app.navigation.ViewModelFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the saved-detail screen. It is injected once, on attach, through the fragment component
 * (SavedDetailedFragmentInjector), with its context wrapped as the Hilt-style bases do, and it
 * gives the map screen its hooks: the map view, setupViews once the view is ready, clicks by view
 * or menu id, and onPaused when the fragment pauses. The view model follows the store while the
 * screen is started.
 */
abstract class BaseFragment<T : MapState> : ViewModelFragment<T>(), GeneratedComponentManager<Any> {

    abstract val mapViewProvider: MapProvider.MapViewProvider

    abstract fun setupViews(savedInstanceState: Bundle?)

    /** A click on a view (the fragment is its listener) or on an options-menu item. */
    open fun onClick(id: Int) = Unit

    open fun onPaused() = Unit

    final override fun onViewReady(bundle: Bundle?) = setupViews(bundle)

    final override fun onMenuItemSelected(menuItemId: Int) = onClick(menuItemId)

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        onPaused()
    }

    private var componentContext: ContextWrapper? = null
    private var getContextFixDisabled = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as SavedDetailedFragmentInjector).inject(this as SavedDetailedFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !getContextFixDisabled) return null
        ensureComponentContext()
        return componentContext
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return requireNotNull(componentManager).generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
