package database;

import app.measure.DataSegment;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class SegmentInsertAdapter extends p2.i_2 {
    public SegmentInsertAdapter(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `segments` (`id`,`measurement_id`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`,`create_date`,`displacement`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(t2.f_2 supportSQLiteStatement, Object obj) {
        DataSegment dataSegment = (DataSegment) obj;
        ih.i_2.f(supportSQLiteStatement, "statement");
        ih.i_2.f(dataSegment, "entity");
        supportSQLiteStatement.r0(1, dataSegment.id);
        supportSQLiteStatement.E0(dataSegment.measurementId, 2);
        supportSQLiteStatement.I(dataSegment.startLatitude, 3);
        supportSQLiteStatement.I(dataSegment.startLongitude, 4);
        supportSQLiteStatement.I(dataSegment.endLatitude, 5);
        supportSQLiteStatement.I(dataSegment.endLongitude, 6);
        supportSQLiteStatement.r0(7, dataSegment.createDate);
        supportSQLiteStatement.I(dataSegment.displacement, 8);
    }
}
