/*
 * Fixes how every map fragment of this kind is injected and leaves subclasses to supply only the
 * map holder; the final inject stops a subclass from changing the injection step.
 */
package app.location3

import app.measure.MapProvider
import app.navigation.BaseViewModel
import com.quanoria.android.apps.gps.tape.measure.ui.front.map.FrontMapFragment
import com.quanoria.android.apps.gps.tape.measure.ui.front.map.FrontMapFragmentInjector

/**
 * Base of the Measure tab's map view (written from FrontMapFragment, its only subclass), injected
 * through FrontMapFragmentInjector.
 */
abstract class MapFragmentBase<T : BaseViewModel> : HiltMapFragment<T>() {

    abstract val mapHolder: MapProvider.MapViewProvider

    /**
     * Both casts throw ClassCastException if the component is not a FrontMapFragmentInjector or
     * this instance is not a FrontMapFragment.
     */
    final override fun inject(component: Any) =
        (component as FrontMapFragmentInjector).inject(this as FrontMapFragment)
}
