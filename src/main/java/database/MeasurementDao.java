package database;

import app.measure.DMeasurement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every method returns Object and takes a continuation last. getAllNotSynced and
 * loadSegmentsByMeasurementIds share one continuation type.
 */
public interface MeasurementDao {
    Object insertSegments(List segments, ah.c_2 continuation);

    Object deleteMeasurement(DMeasurement measurement, DeleteMeasurementContinuation continuation);

    Object insertMeasurements(ArrayList measurements, yg.d_2 continuation);

    Object getAll(GetAllManagerContinuation continuation);

    Object deleteMeasurements(ArrayList measurements, DeleteMeasurementsContinuation continuation);

    Object loadSegments(String measurementId, LoadSegmentsContinuation continuation);

    Object getAllNotSynced(GetAllNotSyncedDaoContinuation continuation);

    /**
     * Removes segments by owning measurement id, independently of the measurement rows.
     */
    Object deleteSegments(Set measurementIds, DeleteSegmentsContinuation continuation);

    Object loadSegmentsByMeasurementIds(Set measurementIds, GetAllNotSyncedDaoContinuation continuation);

    Object updateMeasurements(List measurements, ah.c_2 continuation);

    Object deleteAllMeasurements(DeleteAllMeasurementsContinuation continuation);

    Object deleteSyncedMeasurements(ah.c_2 continuation);
}
