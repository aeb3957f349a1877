/*
 * Lets Room insert segment rows. The INSERT OR ABORT lists eight columns, and bind copies one
 * DataSegment into them in that same order.
 */
package database;

import app.measure.DataSegment;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class SegmentInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public SegmentInsertAdapter(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when the bound id is 0 and the id itself otherwise. For
        // example, id 0 inserts NULL while id 42 inserts 42.
        return "INSERT OR ABORT INTO `segments` (`id`,`measurement_id`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`,`create_date`,`displacement`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DataSegment dataSegment = (DataSegment) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportSQLiteStatement, "statement");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSegment, "entity");
        supportSQLiteStatement.bindLong(1, dataSegment.id);
        // Every field is bound directly with no NULL branch. The four coordinates and displacement
        // go in as reals, and id and createDate as integers.
        supportSQLiteStatement.bindString(2, dataSegment.measurementId);
        supportSQLiteStatement.bindDouble(3, dataSegment.startLatitude);
        supportSQLiteStatement.bindDouble(4, dataSegment.startLongitude);
        supportSQLiteStatement.bindDouble(5, dataSegment.endLatitude);
        supportSQLiteStatement.bindDouble(6, dataSegment.endLongitude);
        supportSQLiteStatement.bindLong(7, dataSegment.createDate);
        supportSQLiteStatement.bindDouble(8, dataSegment.displacement);
    }
}
