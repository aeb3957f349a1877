package app.location3

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.measure.MapProvider
import app.navigation.BaseViewModel
import app.navigation.ViewModelFragment
import com.quanoria.android.apps.gps.tape.measure.ui.front.map.FrontMapFragment
import com.quanoria.android.apps.gps.tape.measure.ui.front.map.FrontMapFragmentInjector
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the Measure tab's map view (written from FrontMapFragment, its only subclass). It is
 * injected once, on attach, through the fragment component (FrontMapFragmentInjector), with its
 * context wrapped as the Hilt-style bases do, and it gives the map screen its hooks: the map view,
 * setupViews once the view is ready, and clicks by view or menu id.
 */
abstract class MapFragmentBase<T : BaseViewModel> : ViewModelFragment<T>(), GeneratedComponentManager<Any> {

    abstract val mapHolder: MapProvider.MapViewProvider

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
        if (!injected) {
            injected = true
            (generatedComponent() as FrontMapFragmentInjector).inject(this as FrontMapFragment)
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
