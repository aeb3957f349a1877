package com.quanoria.android.apps.gps.tape.measure.ui.front.plain;

import app.ui.ext.Extensions;

import converter.LocationFormatter;
import app.measure2.MeasurementConverter;

import ext.CombineTransform;
import app.ui.ext.ExtensionsKt;

import flow.BooleanLiveData;
import flow.CombinedFlow;
import flow.ListStateFlow;

import evmelin.EvmeLinItemMapper;
import evmelin.EvmeLinMeasurementMapper;
import evmelin.EvmeLinStatMapper;
import evmelin.EvmeLinStateBuilder;
import evmelin.EvmeLinViewModelBase;

import app.location.GeoLocation;
import geo.MeasurementList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.location2.LocationReader;
import location.LocationTracker;

import measurement.MeasurementStore;

import scopes.ViewModelKt;

import state.ParcelInstants;

/**
 * Exposes location, sensor and measurement state as observable values. LocationReader and
 * MeasurementStore callbacks write them, but only between onReady and onCleanup.
 */
public final class EvmeLinViewModelImpl extends EvmeLinViewModelBase implements LocationReader.LocationListener, MeasurementStore.MeasurementsListener {
    public final LocationReader measurementProvider;
    public final MeasurementStore measurementsManager;
    public final BooleanLiveData locationState;
    public final BooleanLiveData measurementState;
    public final ListStateFlow uiState;
    public final BooleanLiveData sensorState;
    public final ListStateFlow locationUpdates;
    public final MeasurementConverter measurementConverter;

    public EvmeLinViewModelImpl(LocationTracker locationTracker, MeasurementStore measurementsManager, LocationFormatter locationFormatter) {
        // Only measurementsManager is checked here; a null locationTracker fails at its first
        // dereference below.
        Intrinsics.checkNotNullParameter(measurementsManager, "measurementsManager");
        this.measurementProvider = locationTracker;
        this.measurementsManager = measurementsManager;
        this.measurementConverter = locationFormatter;
        // Initial values are read directly from the sources, so the state is filled before any
        // listener is attached.
        this.locationState = ParcelInstants.mutableStateOf(locationTracker.measurementsListClient.location);
        this.sensorState = ParcelInstants.mutableStateOf(locationTracker.state);
        this.measurementState = ParcelInstants.mutableStateOf(measurementsManager.getState().measurements);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        EvmeLinStateBuilder stateBuilder = new EvmeLinStateBuilder(this);
        CombineTransform transform = new CombineTransform((Function2) stateBuilder, null);
        // Combined state starts from the current location and measurements
        ListStateFlow stateInApp = Extensions.stateIn(new CombinedFlow(this.locationState, this.measurementState, transform), scope,
                stateBuilder.build(this.locationState.getValue(), this.measurementState.getValue()));
        // uiState and locationUpdates are derived in the view model scope and stop when that scope
        // ends.
        this.uiState = ExtensionsKt.combineState(ViewModelKt.getViewModelScope(this), stateInApp, new EvmeLinStatMapper(this));
        ExtensionsKt.combineState(ViewModelKt.getViewModelScope(this), this.measurementState, new EvmeLinMeasurementMapper(this));
        this.locationUpdates = ExtensionsKt.combineState(ViewModelKt.getViewModelScope(this), this.locationState, new EvmeLinItemMapper(this));
    }

    @Override
    public final void onReady() {
        // Every listener added here must be removed in onCleanup, or the sources keep calling into
        // this view model.
        this.measurementProvider.addListener(this);
        this.measurementsManager.addListener(this);
    }

    @Override
    public final void onCleanup() {
        this.measurementProvider.removeListener(this);
        this.measurementsManager.removeListener(this);
    }

    /**
     * getDefaultScope returns the mapped location stream, getIoDispatcher the sensor state and
     * getMainScope the UI state.
     */
    @Override
    public final ListStateFlow getDefaultScope() {
        return this.locationUpdates;
    }

    @Override
    public final BooleanLiveData getIoDispatcher() {
        return this.sensorState;
    }

    @Override
    public final ListStateFlow getMainScope() {
        return this.uiState;
    }

    @Override
    public final void onStateChanged(LocationReader.ReaderState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // The passed state is only null-checked; the value stored is read again from the provider.
        this.sensorState.setValue(this.measurementProvider.getState());
    }

    @Override
    public final void onLocationChanged(GeoLocation location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // Stores the provider's last location, not the passed argument.
        this.locationState.setValue(this.measurementProvider.getLastLocation());
    }

    @Override
    public final void onMeasurementsChanged() {
        MeasurementList measurements = this.measurementsManager.getState().measurements;
        this.measurementState.setValue(measurements);
    }
}
