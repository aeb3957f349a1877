/*
 * Keeps three mutable state flows (the reader's last location, the reader's state and the store's
 * current point) and derives read-only UI flows from them. The constructor seeds each flow from
 * the reader and the store. It then combines location and point through EvmeLinSummaryCombiner
 * into a flow started eagerly in the view-model scope, and maps that flow and the location flow
 * through the evmelin mappers. After onReady attaches this object as a listener to both the reader
 * and the store, their callbacks push fresh values into the flows until onCleanup detaches it. The
 * three overridden getters hand the derived flows and the sensor flow to the base class.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front.plain;

import kotlinx.coroutines.flow.FlowKt;

import app.measure2.MeasurementMapper;
import app.measure2.MeasurementConverter;

import kotlin.jvm.functions.Function3;
import app.ui.ext.ExtensionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import evmelin.EvmeLinItemMapper;
import evmelin.EvmeLinMeasurementMapper;
import evmelin.EvmeLinStatMapper;
import evmelin.EvmeLinSummaryCombiner;
import evmelin.EvmeLinViewModelBase;

import app.location.GeoLocation;
import app.location.LatLng2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.location2.LocationReader;

import measurement.MeasurementStore;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.StateFlowKt;

public final class EvmeLinViewModelImpl extends EvmeLinViewModelBase implements LocationReader.LocationListener, MeasurementStore.MeasurementsListener {
    public final LocationReader measurementProvider;
    public final MeasurementStore measurementsManager;
    /**
     * Holds the reader's last location; set by the constructor and by onLocationChanged, and read
     * by both the combined summary flow and the item flow.
     */
    public final MutableStateFlow locationState;
    /**
     * Holds the store's current point; replaced each time onMeasurementsChanged fires.
     */
    public final MutableStateFlow measurementState;
    public final StateFlow uiState;
    /**
     * Holds the reader's state; refreshed in onReady and on every onStateChanged.
     */
    public final MutableStateFlow sensorState;
    public final StateFlow locationUpdates;
    public final MeasurementConverter measurementConverter;
    /** The mapper as the evmelin/ mappers read it. */
    public final MeasurementMapper locationTracker;

    public EvmeLinViewModelImpl(LocationReader locationTracker, MeasurementStore measurementsManager, MeasurementMapper locationFormatter) {
        Intrinsics.checkNotNullParameter(measurementsManager, "measurementsManager");
        this.measurementProvider = locationTracker;
        this.measurementsManager = measurementsManager;
        this.measurementConverter = locationFormatter;
        // The converter field and the mapper field refer to the same formatter object.
        this.locationTracker = locationFormatter;
        this.locationState = StateFlowKt.MutableStateFlow(locationTracker.getLastLocation());
        this.sensorState = StateFlowKt.MutableStateFlow(locationTracker.getState());
        this.measurementState = StateFlowKt.MutableStateFlow(measurementsManager.getState().currentPoint);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        EvmeLinSummaryCombiner stateBuilder = new EvmeLinSummaryCombiner(this);
        // Adapts the two-argument combiner to the three-argument shape combine expects; the
        // continuation argument is dropped and the combiner is called directly.
        Function3 transform = (location, point, continuation) -> stateBuilder.invoke(location, point);
        // Combined state starts from the current location and measurements
        StateFlow stateInApp = FlowKt.stateIn(FlowKt.combine(this.locationState, this.measurementState, transform), scope,
                SharingStarted.Companion.getEagerly(), stateBuilder.invoke(this.locationState.getValue(), this.measurementState.getValue()));
        this.uiState = ExtensionsKt.combineState(ViewModelKt.getViewModelScope(this), stateInApp, new EvmeLinStatMapper(this));
        ExtensionsKt.combineState(ViewModelKt.getViewModelScope(this), this.measurementState, new EvmeLinMeasurementMapper(this));
        this.locationUpdates = ExtensionsKt.combineState(ViewModelKt.getViewModelScope(this), this.locationState, new EvmeLinItemMapper(this));
    }

    @Override
    public final void onReady() {
        // The listeners are attached here rather than in the constructor, and onCleanup removes
        // them again.
        this.measurementProvider.addListener(this);
        // The reader's state may have changed since construction, when no listener was attached.
        this.sensorState.setValue(this.measurementProvider.getState());
        this.measurementsManager.addListener(this);
    }

    @Override
    public final void onCleanup() {
        this.measurementProvider.removeListener(this);
        this.measurementsManager.removeListener(this);
    }

    @Override
    public final StateFlow getDefaultScope() {
        // Returns the flow built from locationState through EvmeLinItemMapper.
        return this.locationUpdates;
    }

    @Override
    public final StateFlow getIoDispatcher() {
        return this.sensorState;
    }

    @Override
    public final StateFlow getMainScope() {
        // Returns the summary flow after EvmeLinStatMapper has mapped it.
        return this.uiState;
    }

    @Override
    public final void onStateChanged(LocationReader.ReaderState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // The value is read back from the reader rather than taken from the argument, so the flow
        // holds whatever the reader reports at this moment.
        this.sensorState.setValue(this.measurementProvider.getState());
    }

    @Override
    public final void onLocationChanged(GeoLocation location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // As with the state, the flow takes the reader's last location instead of the passed
        // location.
        this.locationState.setValue(this.measurementProvider.getLastLocation());
    }

    @Override
    public final void onMeasurementsChanged() {
        LatLng2 measurements = this.measurementsManager.getState().currentPoint;
        this.measurementState.setValue(measurements);
    }
}
