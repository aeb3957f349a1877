/*
 * Abstract view model for editing a saved measurement. Subclasses supply the flows and the edit
 * actions. This class adds aliases under the names the screen calls, so each alias and its
 * abstract member are one operation. It also makes BaseViewModel's event flows and helpers public,
 * so the screen and its binding can use them.
 */
package app.saved2

import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.location.LatLng2
import app.measure.MeasurementsState
import app.measure.NewMeasurement
import app.measure.Segment
import app.measure.SegmentPoint
import app.navigation.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.EndLocationState
import model.ValueModel

/**
 * Base of the saved-detail (edit) screen's view model: the measurement being edited, its segment
 * rows, and the save, discard and screenshot actions, under the names the screen and its binding use.
 */
abstract class MapState : BaseViewModel() {
    /** Emits once the screen should close (saved or discarded). */
    abstract val eventFlow: Flow<Unit>
    abstract val segmentItems: StateFlow<List<EndLocationState>>
    abstract val mapItems: StateFlow<NewMeasurement>
    abstract val stateFlow: StateFlow<MeasurementsState>

    /** The total displacement and number of segments, as the screen's title shows them. */
    abstract val titleFlow: StateFlow<ValueModel>

    /**
     * Returns the Job so a caller can wait for the screenshot work or cancel it.
     */
    abstract fun processPhoto(photo: suspend () -> Bitmap?): Job
    abstract fun removeSegment(segment: Segment)
    abstract fun saveChanges(): Job
    abstract fun abortChanges()
    abstract fun hasChanges(): Boolean
    abstract fun updatePoint(segmentPoint: SegmentPoint, latLng: LatLng2)

    /**
     * Does nothing by default; subclasses override it to act when the screen starts.
     */
    open fun onStart() = Unit

    /** Intents to start (the screenshot share) and messages to show, as the base fragment collects them. */
    val intents: MutableSharedFlow<Any> get() = progressEvents
    /**
     * Both are getters over BaseViewModel's shared flows, so emitting here reaches the same
     * collectors as progressEvents and dataEvents.
     */
    val messages: MutableSharedFlow<Any> get() = dataEvents

    /**
     * Coroutines started here run in viewModelScope and are cancelled when the view model is
     * cleared, not when the view goes away.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
    /**
     * Public forwarders to BaseViewModel's emitError and string.
     */
    fun showError(message: String, error: Throwable) = emitError(message, error)
    fun getString(id: Int): String = string(id)

    // The names the screen calls.
    val finishFlow: Flow<Unit> get() = eventFlow
    val segmentItemsFlow: StateFlow<List<EndLocationState>> get() = segmentItems
    val measurementFlow: StateFlow<NewMeasurement> get() = mapItems
    /**
     * Each alias only calls its abstract counterpart, so overriding the abstract member changes
     * both names.
     */
    fun saveMeasurement() = saveChanges()
    fun exitMeasurement() = abortChanges()
    fun hasUnsavedChanges() = hasChanges()
    fun addPoint(segmentPoint: SegmentPoint, latLng: LatLng2) = updatePoint(segmentPoint, latLng)
    fun takeScreenshot(photo: suspend () -> Bitmap?) = processPhoto(photo)
}
