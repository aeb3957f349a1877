/*
 * Writes a list of segments in one Room transaction through the insertion adapter stored in
 * insertMeasurement, and returns kotlin.Unit.
 */
package database;

import app.measure.DataSegment;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertSegmentsCallable implements Callable {
    public final MeasurementDaoImpl this$0;
    public final List<DataSegment> $segments;

    public InsertSegmentsCallable(MeasurementDaoImpl measurementDaoImpl, List<DataSegment> list) {
        this.this$0 = measurementDaoImpl;
        this.$segments = list;
    }

    @Override
    public final Object call() {
        MeasurementDaoImpl measurementDaoImpl = this.this$0;
        androidx.room.RoomDatabase roomDatabase = measurementDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // Each element is bound and inserted in turn. An exception on any element leaves the
            // transaction unmarked, so none of the list is kept.
            measurementDaoImpl.insertMeasurement.insert(this.$segments);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
}
