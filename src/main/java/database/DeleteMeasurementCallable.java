/*
 * Deletes one measurement through the MeasurementDeleteAdapter kept in loadMeasurementSummaries.
 * The transaction opens first, then the adapter's statement is borrowed, bound with the
 * measurement and executed. The statement is given back before the transaction is marked
 * successful and closed.
 */
package database;

import app.measure.DMeasurement;

import java.util.concurrent.Callable;

public final class DeleteMeasurementCallable implements Callable {
    public final MeasurementDaoImpl this$0;
    public final DMeasurement $measurement;

    public DeleteMeasurementCallable(MeasurementDaoImpl measurementDaoImpl, DMeasurement dMeasurement) {
        this.this$0 = measurementDaoImpl;
        this.$measurement = dMeasurement;
    }

    @Override
    public final Object call() {
        MeasurementDaoImpl measurementDaoImpl = this.this$0;
        androidx.room.RoomDatabase roomDatabase = measurementDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            MeasurementDeleteAdapter deleteAdapter = measurementDaoImpl.loadMeasurementSummaries;
            DMeasurement measurement = this.$measurement;
            androidx.sqlite.db.SupportSQLiteStatement acquire = deleteAdapter.acquire();
            try {
                // bind puts the measurement's id into the single placeholder. If no row has that
                // id, the delete changes nothing and returns a count of 0.
                deleteAdapter.bind(acquire, measurement);
                acquire.executeUpdateDelete();
            } finally {
                // The release sits in its own finally, so the pooled statement returns even when
                // binding or executing throws, before the outer finally ends the transaction.
                deleteAdapter.release(acquire);
            }
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
}
