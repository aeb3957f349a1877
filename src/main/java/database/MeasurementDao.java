/*
 * Declares the measurement and segment storage operations in Kotlin suspend form. Each one takes
 * the caller's Continuation last and returns Object, which is either the result or the
 * coroutine-suspended marker. The collection parameters are raw-typed, so their element types are
 * not checked at this level.
 */
package database;

import app.measure.DMeasurement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

public interface MeasurementDao {
    Object insertSegments(List segments, Continuation continuation);

    Object deleteMeasurement(DMeasurement measurement, Continuation continuation);

    Object insertMeasurements(ArrayList measurements, Continuation continuation);

    Object getAll(Continuation continuation);

    Object deleteMeasurements(ArrayList measurements, Continuation continuation);

    Object loadSegments(String measurementId, Continuation continuation);

    Object getAllNotSynced(Continuation continuation);

    Object deleteSegments(Set measurementIds, Continuation continuation);

    Object loadSegmentsByMeasurementIds(Set measurementIds, Continuation continuation);

    Object updateMeasurements(List measurements, Continuation continuation);

    Object deleteAllMeasurements(Continuation continuation);

    Object deleteSyncedMeasurements(Continuation continuation);
}
