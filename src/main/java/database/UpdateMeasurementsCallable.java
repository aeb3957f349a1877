/*
 * Updates a list of measurements in one Room transaction through the update adapter in
 * measurementUpdate, and returns kotlin.Unit.
 */
package database;

import app.measure.DMeasurement;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateMeasurementsCallable implements Callable {
    public final MeasurementDaoImpl this$0;
    public final List<DMeasurement> $measurements;

    public UpdateMeasurementsCallable(MeasurementDaoImpl measurementDaoImpl, List<DMeasurement> list) {
        this.this$0 = measurementDaoImpl;
        this.$measurements = list;
    }

    @Override
    public final Object call() {
        MeasurementDaoImpl measurementDaoImpl = this.this$0;
        androidx.room.RoomDatabase roomDatabase = measurementDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // handleMultiple binds and runs the update for each element. An element whose id
            // matches no row changes nothing, and an exception anywhere rolls back the whole list.
            measurementDaoImpl.measurementUpdate.handleMultiple(this.$measurements);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
}
