/*
 * Lets Room update measurement rows. The UPDATE OR ABORT rewrites all five columns of the row
 * matched by id, and bind fills its six placeholders from one DMeasurement.
 */
package database;

import app.measure.DMeasurement;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class MeasurementUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public MeasurementUpdateAdapter(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `measurements` SET `id` = ?,`name` = ?,`create_date` = ?,`edit_date` = ?,`segments_cloud_id` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DMeasurement dMeasurement = (DMeasurement) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportSQLiteStatement, "statement");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dMeasurement, "entity");
        // The same id fills placeholder 1 (the new value) and placeholder 6 (the WHERE match), so
        // an update never moves a row to a different id.
        String id = dMeasurement.id;
        supportSQLiteStatement.bindString(1, id);
        String name = dMeasurement.name;
        // A null name or segmentsCloudId overwrites the stored value with NULL rather than keeping
        // the old one.
        if (name == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, name);
        }
        supportSQLiteStatement.bindLong(3, dMeasurement.createDate);
        supportSQLiteStatement.bindLong(4, dMeasurement.editDate);
        String segmentsCloudId = dMeasurement.segmentsCloudId;
        if (segmentsCloudId == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, segmentsCloudId);
        }
        // If no row has this id, the update matches nothing and changes no data.
        supportSQLiteStatement.bindString(6, id);
    }
}
