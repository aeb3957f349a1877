/*
 * Supplies Room's deletion adapter with a DELETE by id for measurements and binds only the
 * entity's id. The other fields of the passed measurement have no effect on which row is removed.
 */
package database;

import app.measure.DMeasurement;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

public final class MeasurementDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public MeasurementDeleteAdapter(MeasurementDatabase_Impl measurementDatabase_Impl) {
        super(measurementDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `measurements` WHERE `id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        DMeasurement dMeasurement = (DMeasurement) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportSQLiteStatement, "statement");
        // Both checks throw before any binding when the statement or the entity is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dMeasurement, "entity");
        supportSQLiteStatement.bindString(1, dMeasurement.id);
    }
}
