/*
 * Backs the front map screen by mirroring the measurement store's state into a StateFlow, turning
 * map snapshots into share intents, and adding points on request. onReady registers it as a store
 * listener and onCleanup removes it. Between those calls, every change notification replaces the
 * flow value.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front.map

import android.graphics.Bitmap
import com.quanoria.android.apps.gps.tape.measure.R
import app.files.FileManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.location.LatLng2
import app.location3.MapSnapshotViewModel
import app.measure.MeasurementsState
import measurement.MeasurementStore as MeasurementsManager
import sharing.ShareIntentFactory

class FrontMapViewModelImpl @Inject constructor(private val measurementsManager: MeasurementsManager, private val intentGenerator: ShareIntentFactory, private val fileManager: FileManager) :
    MapSnapshotViewModel(), MeasurementsManager.MeasurementsListener {

    /**
     * Seeded with the store's state at construction, so collectors have a value before the first
     * change callback.
     */
    private val stateFlow = MutableStateFlow(measurementsManager.state)

    override val dispatcher: MutableStateFlow<MeasurementsState>
        get() = stateFlow

    override fun processPhoto(block: suspend () -> Bitmap?) {
        this.launchWithLoader {
            val bitmap = block()
            // Both a null bitmap and a failed save (getOrNull turns a failed Result into null)
            // lead to the error branch.
            val file = bitmap?.let { fileManager.saveImageToFile(it).getOrNull() }
            if (file != null) {
                val businessIntent = intentGenerator.createFileShareIntent(file)
                // On success the share intent goes out on progressEvents for the screen to start.
                sendEvent(progressEvents, businessIntent)
            } else {
                // The user sees the generic string resource; the Error carries the specific cause.
                emitError(string(R.string.unknownError),
                          Error("Failed to generate map screenshot"))
            }
        }
    }

    override fun setCameraTarget(point: LatLng2) {
        // The point is added only while there is no current point; any other call is ignored.
        if (measurementsManager.state.currentPoint == null) {
            measurementsManager.addPoint(point)
        }
    }

    override fun onMeasurementsChanged() {
        // StateFlow skips a value equal to the current one, so collectors are notified only if the
        // new state differs by equals.
        stateFlow.value = measurementsManager.state
    }

    override fun onReady() {
        measurementsManager.addListener(this)
    }

    override fun onCleanup() {
        measurementsManager.removeListener(this)
    }
}
