/*
 * Room data access for measurements and their segments, all run against one RoomDatabase. Each
 * write method wraps its work in a callable that receives this DAO. It runs that callable directly
 * when the database is open and already in a transaction, and otherwise hands it to
 * CoroutinesRoom.execute as a transactional call; a suspension marker goes back to the caller, and
 * any other result becomes Unit. Each read method builds a RoomSQLiteQuery, binds its arguments
 * and runs a query callable through CoroutinesRoom.execute outside a transaction with a fresh
 * CancellationSignal.
 */
package database;

import android.os.CancellationSignal;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

import app.measure.DMeasurement;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;




public final class MeasurementDaoImpl implements MeasurementDao {
    /**
     * The one database every read and write in this class uses; it is the instance passed to the
     * constructor.
     */
    public final RoomDatabase database;
    public final SegmentInsertAdapter insertMeasurement;
    public final MeasurementInsertAdapter segmentInsertion;
    public final MeasurementDeleteAdapter loadMeasurementSummaries;
    public final MeasurementUpdateAdapter measurementUpdate;
    public final DeleteAllMeasurementsQuery measurementDeletion;
    public final DeleteSyncedMeasurementsQuery segmentUpdate;

    public MeasurementDaoImpl(MeasurementDatabase_Impl __db) {
        // Throws at once if __db is null, before any of the six adapter and query fields is built
        // from it.
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
        this.insertMeasurement = new SegmentInsertAdapter(__db);
        this.segmentInsertion = new MeasurementInsertAdapter(__db);
        this.loadMeasurementSummaries = new MeasurementDeleteAdapter(__db);
        this.measurementUpdate = new MeasurementUpdateAdapter(__db);
        this.measurementDeletion = new DeleteAllMeasurementsQuery(__db);
        this.segmentUpdate = new DeleteSyncedMeasurementsQuery(__db);
    }

    @Override
    public final Object deleteMeasurements(final ArrayList list, Continuation segmentDaoContinuation) {
        final DeleteMeasurementsCallable measurementCallable = new DeleteMeasurementsCallable(this, list);

        final RoomDatabase db = this.database;
        Object result;
        // When a transaction is already open on this database, the callable is called in place on
        // the current thread so its work runs inside that transaction; the true flag on the other
        // path asks Room to wrap the call in a transaction of its own.
        if (db.isOpenInternal() && db.inTransaction()) {
            result = measurementCallable.call();
        } else {
            result = CoroutinesRoom.execute(db, true, (Callable) measurementCallable, segmentDaoContinuation);
        }
        // COROUTINE_SUSPENDED must be returned unchanged so the calling coroutine suspends and
        // resumes later; any other value means the work finished, and Unit is returned instead.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteMeasurement(final DMeasurement dMeasurement, Continuation event) {

        final DeleteMeasurementCallable measurementCallable = new DeleteMeasurementCallable(this, dMeasurement);
        final RoomDatabase db = this.database;
        Object result;
        // Same direct-or-execute choice as deleteMeasurements, here for a single DMeasurement.
        if (db.isOpenInternal() && db.inTransaction()) {
            result = measurementCallable.call();
        } else {
            result = CoroutinesRoom.execute(db, true, (Callable) measurementCallable, event);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateMeasurements(final List segments, Continuation segments2) {
        final UpdateMeasurementsCallable measurementCallable = new UpdateMeasurementsCallable(this, segments);
        final RoomDatabase db = this.database;
        Object result;
        // The whole list goes to one callable, so on either path all of its updates run within a
        // single transaction.
        if (db.isOpenInternal() && db.inTransaction()) {
            result = measurementCallable.call();
        } else {
            result = CoroutinesRoom.execute(db, true, (Callable) measurementCallable, segments2);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getAll(Continuation allDaoContinuation) {

        final String query = "SELECT `id`, `name`, `createDate`, `editDate`, `numberOfSegments`, `totalDisplacement`, `segmentsCloudId` FROM measurement_summary_view";
        // The query has no placeholders, so it is acquired with 0 bind slots.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable measurementCallable = new MeasurementsQueryCallable(this, statement);
        // False keeps this read outside a transaction; the CancellationSignal lets Room cancel the
        // running query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, measurementCallable, allDaoContinuation);
    }

    @Override
    public final Object insertMeasurements(final ArrayList measurements, Continuation event) {

        final InsertMeasurementsCallable measurementCallable = new InsertMeasurementsCallable(this, measurements);
        final RoomDatabase db = this.database;
        Object result;
        if (db.isOpenInternal() && db.inTransaction()) {
            result = measurementCallable.call();
        } else {
            result = CoroutinesRoom.execute(db, true, (Callable) measurementCallable, event);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object loadSegments(String measurementId, Continuation continuation) {

        final String query = "SELECT * FROM segments WHERE measurement_id = ?";
        // One bind slot; SQLite numbers placeholders from 1, so measurementId goes to index 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindString(1, measurementId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable measurementCallable = new SegmentsQueryCallable(this, statement);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, measurementCallable, continuation);
    }

    @Override
    public final Object getAllNotSynced(Continuation allNotSyncedDaoContinuation) {

        // Only measurements whose segments_cloud_id is NULL are returned.
        final String query = "SELECT `measurements`.`id` AS `id`, `measurements`.`name` AS `name`, `measurements`.`create_date` AS `create_date`, `measurements`.`edit_date` AS `edit_date`, `measurements`.`segments_cloud_id` AS `segments_cloud_id` FROM measurements WHERE segments_cloud_id IS NULL";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // Rows are mapped by MeasurementsQueryCallable2, not by the MeasurementsQueryCallable that
        // getAll uses, and the two queries select different column lists.
        final Callable measurementCallable = new MeasurementsQueryCallable2(this, statement);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, measurementCallable, allNotSyncedDaoContinuation);
    }

    @Override
    public final Object deleteSegments(final Set set, Continuation segmentsContinuation) {

        // DeleteSegmentsCallable takes the set first and this DAO second, the reverse of the other
        // callables' argument order.
        final DeleteSegmentsCallable segmentsCallable = new DeleteSegmentsCallable(set, this);
        final RoomDatabase db = this.database;
        Object result;
        if (db.isOpenInternal() && db.inTransaction()) {
            result = segmentsCallable.call();
        } else {
            result = CoroutinesRoom.execute(db, true, (Callable) segmentsCallable, segmentsContinuation);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object loadSegmentsByMeasurementIds(Set uuids, Continuation continuation) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT * FROM segments WHERE measurement_id IN (");
        int size = uuids.size();
        // One placeholder per id, comma-separated: a set of three ids gives "IN (?,?,?)", and an
        // empty set gives "IN ()" with nothing to bind.
        for (int i = 0; i < size; ++i) {
            stringBuilder.append("?");
            if (i < size - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append(")");
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // The bind-slot count must equal the number of placeholders, which is size.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(string, size + 0);

        int index = 1;
        // Ids are bound in the set's iteration order to slots 1 through size; each element must be
        // a String or the cast fails.
        for (String v : (Set<String>) uuids) {
            statement.bindString(index, v);
            index++;
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable segmentsCallable = new SegmentsQueryCallable2(this, statement);
        // Same non-transactional, cancellable execution as loadSegments.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, segmentsCallable, continuation);
    }

    @Override
    public final Object insertSegments(List segments, Continuation segmentDaoContinuation) {

        final InsertSegmentsCallable segmentsCallable = new InsertSegmentsCallable(this, segments);

        final RoomDatabase db = this.database;
        Object result;
        // Segments are inserted through the same direct-or-execute path as the other writes.
        if (db.isOpenInternal() && db.inTransaction()) {
            result = segmentsCallable.call();
        } else {
            result = CoroutinesRoom.execute(db, true, (Callable) segmentsCallable, segmentDaoContinuation);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs DeleteAllMeasurementsCallable, which is built from this DAO alone; segments go with their
     * measurements by the cascade.
     */
    @Override
    public final Object deleteAllMeasurements(Continuation deleteAllMeasurementsContinuation) {

        final DeleteAllMeasurementsCallable callalable = new DeleteAllMeasurementsCallable(this);
        final RoomDatabase db = this.database;
        Object result;
        // Inside an existing transaction the delete runs in place; otherwise CoroutinesRoom runs
        // it in a transaction.
        if (db.isOpenInternal() && db.inTransaction()) {
            result = callalable.call();
        } else {
            result = CoroutinesRoom.execute(db, true, (Callable) callalable, deleteAllMeasurementsContinuation);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs DeleteSyncedMeasurementsCallable, which is built from this DAO alone.
     */
    @Override
    public final Object deleteSyncedMeasurements(Continuation costContinuation) {

        final DeleteSyncedMeasurementsCallable allCallable = new DeleteSyncedMeasurementsCallable(this);

        final RoomDatabase db = this.database;
        Object result;
        if (db.isOpenInternal() && db.inTransaction()) {
            result = allCallable.call();
        } else {
            result = CoroutinesRoom.execute(db, true, (Callable) allCallable, costContinuation);
        }
        // As with every write here, a suspended result is passed through and a finished one
        // becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
