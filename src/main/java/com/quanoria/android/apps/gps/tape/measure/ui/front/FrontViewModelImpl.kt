/*
 * Holds the state behind the front screen and keeps it in step with the measurement store. Each
 * store change re-sorts the segments and re-reads the current point, and these flows feed the
 * derived total, the row list and a point flag through combineState. Actions forward to the store:
 * adding the last location as a point, removing a segment, or clearing. Saving uploads the sorted
 * segments as a new record and then clears the store. Store notifications only arrive between
 * onReady and onCleanup, which register and remove this listener.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front

import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager as LifecycleManagerImpl
import common.combineState
import app.measure2.MeasurementMapper as CompassSensor
import app.measure2.MeasurementMapper as CompassSensorImpl
import app.cloud.sync.DataManager
import model.ValueModel as DisplacementInfo
import model.EndLocationState as SegmentView
import front.FrontViewModel
import front.MeasurementComparator
import front.MeasurementListMapper
import front.MeasurementMapper
import front.NonNullFilter
import app.location.LatLng2 as LatLng
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Instant
import kotlinx.datetime.Clock
import app.location2.LocationReader
import app.location2.LocationReader as LocationReaderImpl
import measurement.MeasurementStore as MeasurementsManager
import app.measure.FrontMode
import app.measure.NewMeasurement
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import listeners.ResultCallback as MeasurementSaver
import listeners.ResultCallback as MeasurementSaverImpl
import app.files.SettingsStore
import java.util.UUID

class FrontViewModelImpl(
    private val localStorage: SettingsStore,
    private val measurementsManager: MeasurementsManager,
    locationManager: LocationReaderImpl,
    private val dataManager: DataManager,
    lifecycleManager: LifecycleManagerImpl,
    measurementSaver: MeasurementSaverImpl,
    compassSensor: CompassSensorImpl,
) : FrontViewModel(), MeasurementsManager.MeasurementsListener {

    // The implementations are injected but kept through their interfaces.
    private val locationManager: LocationReader = locationManager
    private val lifecycleManager: LifecycleManager = lifecycleManager
    private val measurementSaver: MeasurementSaver = measurementSaver
    @JvmField val compassSensor: CompassSensor = compassSensor

    /**
     * Starts from the stored orientation, while setMapMode writes the sensor mode.
     */
    private val mode: MutableStateFlow<FrontMode> = MutableStateFlow(localStorage.orientation)
    /**
     * Null when the store has no current point. It is replaced on each store change, and the
     * fragment uses it as the compass target.
     */
    private val rawPoint: MutableStateFlow<LatLng?> =
        MutableStateFlow(measurementsManager.state.currentPoint)
    /**
     * Recomputed in viewModelScope whenever rawPoint changes, and exposed through getMeasurements.
     */
    private val pointInfo: StateFlow<Boolean> = combineState(
        viewModelScope,
        rawPoint,
        NonNullFilter.INSTANCE
    )
    /**
     * Sorted with the same comparator as in onMeasurementsChanged, so the list order does not
     * depend on which path filled it.
     */
    private val segments: MutableStateFlow<NewMeasurement> = MutableStateFlow(
        NewMeasurement(
            measurementsManager.state.segments.sortedWith(MeasurementComparator())
        )
    )
    /**
     * The total and the rows both derive from segments, so each replacement recomputes both.
     */
    private val totalDisplacement: StateFlow<DisplacementInfo> =
        combineState(viewModelScope, segments, MeasurementMapper(this))

    private val segmentsList: StateFlow<List<SegmentView>> =
        combineState(viewModelScope, segments, MeasurementListMapper(this))
    /**
     * No replay: events emitted while nothing is collecting are lost.
     */
    private val eventFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    override fun setSelectedReading(segment: Segment) {
        measurementsManager.removeSegment(segment)
    }

    override fun clearSelection() {
        measurementsManager.clear()
    }

    override fun setFilter(filter: String?) {
        launchWithLoader {
            // Gets a fresh random id. The name may be null, and the two timestamps come from
            // separate clock reads.
            val savedMeasure = SavedMeasurementWithSegments(
                UUID.randomUUID().toString(),
                filter,
                Clock.System.now(),
                Clock.System.now(),
                SyncState.NotSynced.INSTANCE,
                segments.value.segments,
            )
            // If uploadOne throws, the clear, the message and the callback that follow are
            // skipped, so the segments stay in the store.
            dataManager.uploadOne(savedMeasure)
            measurementsManager.clear()
            sendEvent(dataEvents, string(R.string.measurementSaved))
            // measurementSaver is only notified when lifecycleManager has a flow.
            lifecycleManager.flow?.let(measurementSaver::onResult)
        }
    }

    override fun setMapMode(frontMode: FrontMode) {
        // The choice is persisted before it is published, so a recreated view model starts from
        // the stored value.
        localStorage.setSensorMode(frontMode)
        mode.value = frontMode
    }


    /**
     * Called while this listener is registered, and it replaces both the segments and the point
     * from the store state.
     */
    override fun onMeasurementsChanged() {
        val segmentList = measurementsManager.state.segments.sortedWith(MeasurementComparator())
        segments.value = NewMeasurement(segmentList)
        rawPoint.update {
            measurementsManager.state.currentPoint
        }
    }

    override fun onReady() {
        // Must be paired with onCleanup. Otherwise the store keeps a reference to this view model.
        measurementsManager.addListener(this)
    }

    override fun onCleanup() {
        measurementsManager.removeListener(this)
    }


    override fun reset() {
        // The chain is null when there is no last location or it has no coordinate.
        val coordinate = locationManager.lastLocation
            ?.coordinate
            ?.latLng
        if (coordinate != null) {
            val isAdded = measurementsManager.addPoint(coordinate)
            // A false return means the store rejected the point, which the message reports as
            // being too close.
            if (!isAdded) {
                sendEvent(loadingEvents, string(R.string.toastPointsTooClose))
            }
        } else {
            // The fragment turns this event into the location-unavailable notice.
            sendEvent(eventFlow, Unit)
        }
    }

    /**
     * The mutable flow itself is returned, so callers can also write the mode directly.
     */
    override fun getUiState(): MutableStateFlow<FrontMode> = mode
    override fun getMeasurements(): StateFlow<Boolean> = pointInfo
    override fun getSessions(): StateFlow<DisplacementInfo> = totalDisplacement
    override fun getSettings(): StateFlow<LatLng?> = rawPoint

    override fun getSegmentItems(): StateFlow<List<SegmentView>> = segmentsList
    override fun getEvents(): MutableSharedFlow<Unit> = eventFlow
}
