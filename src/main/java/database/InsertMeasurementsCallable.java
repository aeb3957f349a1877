/*
 * Inserts a list of measurements in one Room transaction through the insertion adapter held in
 * segmentInsertion, and returns kotlin.Unit.
 */
package database;

import app.measure.DMeasurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertMeasurementsCallable implements Callable {
    public final MeasurementDaoImpl this$0;
    public final List<DMeasurement> $measurements;

    public InsertMeasurementsCallable(MeasurementDaoImpl measurementDaoImpl, ArrayList arrayList) {
        this.this$0 = measurementDaoImpl;
        this.$measurements = arrayList;
    }

    @Override
    public final Object call() {
        MeasurementDaoImpl measurementDaoImpl = this.this$0;
        androidx.room.RoomDatabase roomDatabase = measurementDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // insert binds and executes the adapter's statement once per element. If one row
            // fails, the exception skips setTransactionSuccessful, so endTransaction rolls back
            // the rows already written.
            measurementDaoImpl.segmentInsertion.insert(this.$measurements);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
}
