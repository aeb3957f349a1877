package database;

import app.measure.DMeasurement;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class MeasurementDeleteAdapter extends p2.h_2 {
    public MeasurementDeleteAdapter(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String b() {
        // Matches on id only. The other fields of the passed measurement are ignored.
        return "DELETE FROM `measurements` WHERE `id` = ?";
    }

    @Override
    public final void d(t2.f_2 supportSQLiteStatement, Object obj) {
        DMeasurement dMeasurement = (DMeasurement) obj;
        ih.i_2.f(supportSQLiteStatement, "statement");
        ih.i_2.f(dMeasurement, "entity");
        supportSQLiteStatement.E0(dMeasurement.id, 1);
    }
}
