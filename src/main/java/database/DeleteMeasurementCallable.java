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
        p2.p_2 roomDatabase = measurementDaoImpl.__db;
        roomDatabase.c();
        try {
            MeasurementDeleteAdapter deleteAdapter = measurementDaoImpl.__deleteAdapterOfDMeasurement;
            DMeasurement measurement = this.$measurement;
            // The acquired statement is handed back through c() before q() or f() run on the
            // database.
            t2.f_2 acquire = deleteAdapter.a();
            try {
                deleteAdapter.d(acquire, measurement);
                // q() is skipped if binding or execution throws, because the exception leaves the
                // inner block first.
                acquire.J();
            } finally {
                deleteAdapter.c(acquire);
            }
            roomDatabase.q();
        } finally {
            roomDatabase.f();
        }
        return ug.a0_2.a;
    }
}
