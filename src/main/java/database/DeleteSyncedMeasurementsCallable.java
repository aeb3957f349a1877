package database;

import java.util.concurrent.Callable;

public final class DeleteSyncedMeasurementsCallable implements Callable {
    public final MeasurementDaoImpl this$0;

    public DeleteSyncedMeasurementsCallable(MeasurementDaoImpl measurementDaoImpl) {
        this.this$0 = measurementDaoImpl;
    }

    @Override
    public final Object call() {
        MeasurementDaoImpl measurementDaoImpl = this.this$0;
        p2.t_2 preparedStatement = measurementDaoImpl.__preparedStmtOfDeleteSyncedMeasurements;
        p2.p_2 roomDatabase = measurementDaoImpl.__db;
        // The statement is acquired before c() and returned after f(), so it spans the whole
        // block.
        t2.f_2 acquire = preparedStatement.a();
        try {
            roomDatabase.c();
            try {
                // q() runs only when J() returns normally. f() runs either way.
                acquire.J();
                roomDatabase.q();
            } finally {
                roomDatabase.f();
            }
        } finally {
            preparedStatement.c(acquire);
        }
        return ug.a0_2.a;
    }
}
