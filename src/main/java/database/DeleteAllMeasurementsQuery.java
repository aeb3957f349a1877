/*
 * Supplies Room's shared statement with SQL that removes every row of measurements. It has no
 * placeholders, so nothing is bound before it runs.
 */
package database;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class DeleteAllMeasurementsQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteAllMeasurementsQuery(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM measurements";
    }
}
