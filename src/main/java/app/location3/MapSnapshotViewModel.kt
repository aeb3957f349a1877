/*
 * This is an abstract contract between the map screen and its view model. Subclasses keep the
 * measurement state in a state flow the screen observes, and they accept map picks and screenshot
 * requests. launch lets the screen start work that belongs to the view model, so that work is
 * cancelled only when the view model is cleared and not when the view is destroyed.
 */
package app.location3

import android.graphics.Bitmap
import app.location.LatLng2
import app.measure.MeasurementsState
import app.navigation.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The map screen's view model as FrontMapFragment and its map-controls binding see it: the
 * measurement state drawn on the map, a map tap, and the map screenshot.
 */
abstract class MapSnapshotViewModel : BaseViewModel() {
    /**
     * A MutableStateFlow keeps only the latest MeasurementsState, and setting a value equal to the
     * current one emits nothing to collectors.
     */
    abstract val dispatcher: MutableStateFlow<MeasurementsState>

    /** Takes the bitmap from block and hands a share intent for it to the screen. */
    abstract fun processPhoto(block: suspend () -> Bitmap?)

    /** A point picked on the map. */
    abstract fun setCameraTarget(point: LatLng2)

    /** Runs block in the view model's scope, so it outlives the screen's view. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
