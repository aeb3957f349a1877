/*
 * Backs a screen for editing a saved measurement held in a shared MeasurementStore. Between
 * onStart and onStop it listens to the store, and each change refreshes stateFlow and a sorted
 * copy in segmentsState; the list items, map data and title are all derived from segmentsState.
 * Edits such as removing a segment or moving a point go straight to the store. saveChanges writes
 * the current segments through DataManager. After a successful save or an abort, the store is
 * cleared and eventFlow emits. Photo sharing saves a bitmap to a file and emits a share intent, or
 * shows an error.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.cloud.sync.DataManager
import app.files.FileManager
import app.location.LatLng2 as LatLng
import app.saved2.MapState
import front.MeasurementComparator
import app.measure.SavedMeasurementWithSegments
import app.measure.NewMeasurement
import app.measure.Segment
import app.measure.SegmentPoint
import app.measure2.MeasurementMapper
import app.ui.ext.mapState
import com.quanoria.android.apps.gps.tape.measure.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import measurement.MeasurementStore
import sharing.ShareIntentFactory

class SavedDetailedViewModelImpl(
    private val fileManager: FileManager,
    private val intentFactory: ShareIntentFactory,
    private val measurementsManager: MeasurementStore,
    private val dataManager: DataManager,
    private val mapper: MeasurementMapper
) : MapState(), MeasurementStore.MeasurementsListener {

    /**
     * Emits only after the store has been cleared, either by a successful save or by an abort.
     */
    private val events = MutableSharedFlow<Unit>()
    override val eventFlow: Flow<Unit> = events

    private val segmentsState = MutableStateFlow<NewMeasurement>(
        NewMeasurement(
            measurementsManager.state.segments.sortedWith(MeasurementComparator())
        )
    )

    override val segmentItems = mapState(viewModelScope, segmentsState) {
        // The list shows the sorted segments reversed, so the segment that sorts last appears
        // first.
        it.segments.map(mapper::toRangeItem).reversed()
    }

    override val mapItems = mapState(viewModelScope, segmentsState) {
        it
    }

    override val titleFlow = mapState(viewModelScope, segmentsState) {
        mapper.toValueModel(it)
    }

    /**
     * Holds the raw, unsorted store state, so saveChanges writes segments in the store's order
     * rather than the comparator's order.
     */
    override val stateFlow = MutableStateFlow(measurementsManager.state)

    override fun processPhoto(photo: suspend () -> Bitmap?) = launch {
        // Both a null bitmap and a failed file save produce a null file, and both take the error
        // branch.
        val file = photo()?.let { image ->
            fileManager.saveImageToFile(image).getOrNull()
        }

        if (file != null) {
            val intent = intentFactory.createFileShareIntent(file)
            sendEvent(intents, intent)
        } else {
            showError(getString(R.string.unknownError), Error("Failed to generate map screenshot"))
        }
    }

    override fun removeSegment(segment: Segment) {
        measurementsManager.removeSegment(segment)
    }

    override fun saveChanges() = launch {
        // Does nothing if the store has no saved measurement to update.
        val current = measurementsManager.state.savedMeasurement ?: return@launch
        val updated = SavedMeasurementWithSegments.copy(current, null, stateFlow.value.segments.toList(), 0x1F)

        val result = dataManager.updateOne(updated)
        // On failure the store is not cleared, so the edits stay in place for another try.
        if (result.isSuccess) {
            sendEvent(messages, getString(R.string.measurementSaved))
            measurementsManager.clear()
            sendEvent(events, Unit)
        }

        result.onFailure { failure ->
            showError(getString(R.string.failedToUpdateData), failure)
        }
    }

    override fun onMeasurementsChanged() {
        stateFlow.value = measurementsManager.state
        segmentsState.value = NewMeasurement(
            measurementsManager.state.segments.sortedWith(MeasurementComparator())
        )
    }

    /**
     * onStart does not pull the state, so changes made while stopped appear only with the next
     * notification.
     */
    override fun onStart() {
        measurementsManager.addListener(this)
    }

    override fun onStop() {
        measurementsManager.removeListener(this)
    }

    override fun abortChanges() {
        Log.d("halo_tape_measure", arrayOf<Any>("abortChanges").joinToString(", "))
        measurementsManager.clear()
        sendEvent(events, Unit)
    }

    override fun hasChanges() = measurementsManager.hasChanges()
    override fun updatePoint(segmentPoint: SegmentPoint, latLng: LatLng) {
        measurementsManager.replaceSegment(segmentPoint, latLng)
    }
}
