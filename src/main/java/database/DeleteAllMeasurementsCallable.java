/*
 * Runs the shared statement that the DAO holds in measurementDeletion once inside a Room
 * transaction and returns kotlin.Unit. The statement is borrowed from Room's pool before the
 * transaction and given back after it.
 */
package database;

import java.util.concurrent.Callable;

public final class DeleteAllMeasurementsCallable implements Callable {
    public final MeasurementDaoImpl this$0;

    public DeleteAllMeasurementsCallable(MeasurementDaoImpl measurementDaoImpl) {
        this.this$0 = measurementDaoImpl;
    }

    @Override
    public final Object call() {
        MeasurementDaoImpl measurementDaoImpl = this.this$0;
        androidx.room.SharedSQLiteStatement preparedStatement = measurementDaoImpl.measurementDeletion;
        androidx.room.RoomDatabase roomDatabase = measurementDaoImpl.database;
        // The statement is acquired before the transaction opens. The outer finally releases it
        // even if beginTransaction or the delete throws.
        androidx.sqlite.db.SupportSQLiteStatement acquire = preparedStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // This line is reached only when the delete does not throw. Without this mark,
                // endTransaction rolls the work back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            preparedStatement.release(acquire);
        }
        return kotlin.Unit.INSTANCE;
    }
}
