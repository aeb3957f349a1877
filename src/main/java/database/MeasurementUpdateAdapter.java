package database;

import app.measure.DMeasurement;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class MeasurementUpdateAdapter extends p2.h_2 {
    public MeasurementUpdateAdapter(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String b() {
        // id appears twice: once in SET and once in WHERE.
        return "UPDATE OR ABORT `measurements` SET `id` = ?,`name` = ?,`create_date` = ?,`edit_date` = ?,`segments_cloud_id` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(t2.f_2 supportSQLiteStatement, Object obj) {
        DMeasurement dMeasurement = (DMeasurement) obj;
        ih.i_2.f(supportSQLiteStatement, "statement");
        ih.i_2.f(dMeasurement, "entity");
        String id = dMeasurement.id;
        // The same id goes to index 1 and index 6, so a row is matched by its current id and the
        // id never changes through this update.
        supportSQLiteStatement.E0(id, 1);
        String name = dMeasurement.name;
        // Null name and null segmentsCloudId are written as SQL NULL.
        if (name == null) {
            supportSQLiteStatement.T(2);
        } else {
            supportSQLiteStatement.E0(name, 2);
        }
        supportSQLiteStatement.r0(3, dMeasurement.createDate);
        supportSQLiteStatement.r0(4, dMeasurement.editDate);
        String segmentsCloudId = dMeasurement.segmentsCloudId;
        if (segmentsCloudId == null) {
            supportSQLiteStatement.T(5);
        } else {
            supportSQLiteStatement.E0(segmentsCloudId, 5);
        }
        supportSQLiteStatement.E0(id, 6);
    }
}
