/*
 * Lets Room insert measurement rows. createQuery gives a five-column INSERT OR ABORT, and bind
 * copies one DMeasurement into its placeholders in column order.
 */
package database;

import app.measure.DMeasurement;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class MeasurementInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public MeasurementInsertAdapter(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint conflict makes SQLite abort this statement and raise an
        // error, rather than replace or skip the row.
        return "INSERT OR ABORT INTO `measurements` (`id`,`name`,`create_date`,`edit_date`,`segments_cloud_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DMeasurement dMeasurement = (DMeasurement) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportSQLiteStatement, "statement");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dMeasurement, "entity");
        supportSQLiteStatement.bindString(1, dMeasurement.id);
        String name = dMeasurement.name;
        // name and segmentsCloudId may be null and are then bound as SQL NULL. id is bound with
        // bindString, with no such branch.
        if (name == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, name);
        }
        // The two dates are bound as integers, unchanged, into placeholders 3 and 4.
        supportSQLiteStatement.bindLong(3, dMeasurement.createDate);
        supportSQLiteStatement.bindLong(4, dMeasurement.editDate);
        String segmentsCloudId = dMeasurement.segmentsCloudId;
        if (segmentsCloudId == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, segmentsCloudId);
        }
    }
}
