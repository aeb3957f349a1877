/*
 * Ties the saved-detail map screen to its view model's start and stop, and to the component that
 * injects it. The calls are mirrored: the view model starts after the fragment starts and stops
 * before it stops, and the pause hook runs after the fragment's own pause.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed

import app.location3.HiltMapFragment
import app.measure.MapProvider
import app.saved2.MapState

/**
 * Base of the saved-detail screen, injected through SavedDetailedFragmentInjector; besides the map
 * screens' hooks it calls onPaused when the fragment pauses. The view model follows the store while
 * the screen is started.
 */
abstract class BaseFragment<T : MapState> : HiltMapFragment<T>() {

    abstract val mapViewProvider: MapProvider.MapViewProvider

    open fun onPaused() = Unit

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

    /**
     * Final, so every subclass is injected the same way; a component that isn't a
     * SavedDetailedFragmentInjector, or a subclass that isn't a SavedDetailedFragment, fails with
     * ClassCastException.
     */
    final override fun inject(component: Any) =
        (component as SavedDetailedFragmentInjector).inject(this as SavedDetailedFragment)
}
