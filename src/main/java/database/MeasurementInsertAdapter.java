package database;

import app.measure.DMeasurement;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class MeasurementInsertAdapter extends p2.i_2 {
    public MeasurementInsertAdapter(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String b() {
        // Five placeholders in column order. On a constraint conflict, OR ABORT aborts the insert.
        return "INSERT OR ABORT INTO `measurements` (`id`,`name`,`create_date`,`edit_date`,`segments_cloud_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void d(t2.f_2 supportSQLiteStatement, Object obj) {
        DMeasurement dMeasurement = (DMeasurement) obj;
        ih.i_2.f(supportSQLiteStatement, "statement");
        ih.i_2.f(dMeasurement, "entity");
        // id is bound without a null check. name and segmentsCloudId bind NULL through T when
        // absent.
        supportSQLiteStatement.E0(dMeasurement.id, 1);
        String name = dMeasurement.name;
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
    }
}
