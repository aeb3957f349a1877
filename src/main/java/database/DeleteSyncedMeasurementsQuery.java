/*
 * Gives Room's shared statement SQL that deletes only the measurements rows whose
 * segments_cloud_id is set. Rows with a NULL segments_cloud_id are kept.
 */
package database;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class DeleteSyncedMeasurementsQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteSyncedMeasurementsQuery(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM measurements where segments_cloud_id IS NOT NULL";
    }
}
