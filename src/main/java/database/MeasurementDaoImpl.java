package database;

import android.os.CancellationSignal;

import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase_Impl;

import app.measure.DMeasurement;

import ah.c_2;

import bc.y_2;

import ih.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import p2.b_2;
import p2.e;
import p2.p_2;
import p2.r_2;
import p2.u_2;

import ug.a0_2;

import yg.d_2;
import yg.f_2;

import zg.a_2;

/**
 * Data access over one database. Write methods share one pattern, and query methods go through e.a
 * with a fresh CancellationSignal on each call.
 */
public final class MeasurementDaoImpl implements MeasurementDao {
    public final p_2 database;
    public final SegmentInsertAdapter insertMeasurement;
    public final MeasurementInsertAdapter segmentInsertion;
    public final MeasurementDeleteAdapter loadMeasurementSummaries;
    public final MeasurementUpdateAdapter measurementUpdate;
    public final DeleteAllMeasurementsQuery measurementDeletion;
    public final DeleteSyncedMeasurementsQuery segmentUpdate;

    /**
     * Every adapter and query object is built against the same database passed in here.
     */
    public MeasurementDaoImpl(MeasurementDatabase_Impl __db) {
        i_2.f(__db, "__db");
        this.database = __db;
        this.insertMeasurement = new SegmentInsertAdapter(__db);
        this.segmentInsertion = new MeasurementInsertAdapter(__db);
        this.loadMeasurementSummaries = new MeasurementDeleteAdapter(__db);
        this.measurementUpdate = new MeasurementUpdateAdapter(__db);
        this.measurementDeletion = new DeleteAllMeasurementsQuery(__db);
        this.segmentUpdate = new DeleteSyncedMeasurementsQuery(__db);
    }

    /**
     * Runs DeleteMeasurementsCallable with the given list.
     */
    @Override
    public final Object insertSegments(final List list, c_2 segmentDaoContinuation) {
        final DeleteMeasurementsCallable measurementCallable = new DeleteMeasurementsCallable(this, list);

        final p_2 db = this.database;
        Object result;
        // When both n() and k() hold, the callable runs synchronously here. Otherwise it is handed
        // to y_2.r together with the continuation and de.b_2.w(db).
        if (db.n() && db.k()) {
            result = measurementCallable.call();
        } else {
            u_2 transactionElement = segmentDaoContinuation.b().U(u_2.v);
            result = y_2.r(segmentDaoContinuation, de.b_2.w(db),
                    new b_2((Callable) measurementCallable, null));
        }
        // The suspension marker must be returned unchanged so the caller suspends. Any finished
        // result is replaced by a0_2.a, so the callable's own value is never returned.
        if (result == a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return a0_2.a;
    }

    /**
     * Runs DeleteMeasurementCallable for one measurement. event.w passes through i_2.c before its
     * U lookup.
     */
    @Override
    public final Object insertMeasurement(final DMeasurement dMeasurement, InsertMeasurementContinuation event) {

        final DeleteMeasurementCallable measurementCallable = new DeleteMeasurementCallable(this, dMeasurement);
        final p_2 db = this.database;
        Object result;
        if (db.n() && db.k()) {
            result = measurementCallable.call();
        } else {
            f_2 eventContext = event.w;
            i_2.c(eventContext);
            u_2 transactionElement = eventContext.U(u_2.v);
            result = y_2.r(event, de.b_2.w(db),
                    new b_2((Callable) measurementCallable, null));
        }
        if (result == a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return a0_2.a;
    }

    /**
     * Runs UpdateMeasurementsCallable with the given segments, on the same direct-or-y_2.r path as
     * insertSegments.
     */
    @Override
    public final Object insertMeasurements(final ArrayList segments, d_2 segments2) {
        final UpdateMeasurementsCallable measurementCallable = new UpdateMeasurementsCallable(this, segments);
        final p_2 db = this.database;
        Object result;
        if (db.n() && db.k()) {
            result = measurementCallable.call();
        } else {
            u_2 transactionElement = segments2.b().U(u_2.v);
            result = y_2.r(segments2, de.b_2.w(db),
                    new b_2((Callable) measurementCallable, null));
        }
        if (result == a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return a0_2.a;
    }

    /**
     * Reads every row of measurement_summary_view. The query has no bind arguments, so the
     * statement is sized 0.
     */
    @Override
    public final Object getAll(GetAllDaoContinuation allDaoContinuation) {

        TreeMap<Integer, r_2> treeMap = r_2.D;
        final String query = "SELECT `id`, `name`, `createDate`, `editDate`, `numberOfSegments`, `totalDisplacement`, `segmentsCloudId` FROM measurement_summary_view";
        final r_2 statement = r_2.a_2.a(query, 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable measurementCallable = new MeasurementsQueryCallable(this, statement);
        return e.a(this.database, cancellationSignal, measurementCallable, allDaoContinuation);
    }

    /**
     * Runs InsertMeasurementsCallable with the given list.
     */
    @Override
    public final Object updateMeasurements(final ArrayList measurements, UpdateMeasurementsContinuation event) {

        final InsertMeasurementsCallable measurementCallable = new InsertMeasurementsCallable(this, measurements);
        final p_2 db = this.database;
        Object result;
        if (db.n() && db.k()) {
            result = measurementCallable.call();
        } else {
            f_2 eventContext = event.w;
            i_2.c(eventContext);
            u_2 transactionElement = eventContext.U(u_2.v);
            result = y_2.r(event, de.b_2.w(db),
                    new b_2((Callable) measurementCallable, null));
        }
        if (result == a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return a0_2.a;
    }

    /**
     * The count passed to r_2.a_2.a must match the single placeholder. Binding is 1-based, so the
     * id goes to index 1.
     */
    @Override
    public final Object loadSegments(String measurementId, LoadSegmentsContinuation continuation) {

        TreeMap<Integer, r_2> treeMap = r_2.D;
        final String query = "SELECT * FROM segments WHERE measurement_id = ?";
        final r_2 statement = r_2.a_2.a(query, 1);
        statement.E0(measurementId, 1);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable measurementCallable = new SegmentsQueryCallable(this, statement);
        return e.a(this.database, cancellationSignal, measurementCallable, continuation);
    }

    /**
     * Returns only measurements whose segments_cloud_id IS NULL.
     */
    @Override
    public final Object getAllNotSynced(GetAllNotSyncedDaoContinuation allNotSyncedDaoContinuation) {

        TreeMap<Integer, r_2> treeMap = r_2.D;
        final String query = "SELECT `measurements`.`id` AS `id`, `measurements`.`name` AS `name`, `measurements`.`create_date` AS `create_date`, `measurements`.`edit_date` AS `edit_date`, `measurements`.`segments_cloud_id` AS `segments_cloud_id` FROM measurements WHERE segments_cloud_id IS NULL";
        final r_2 statement = r_2.a_2.a(query, 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable measurementCallable = new MeasurementsQueryCallable2(this, statement);
        return e.a(this.database, cancellationSignal, measurementCallable, allNotSyncedDaoContinuation);
    }

    /**
     * Runs DeleteSegmentsCallable, whose constructor takes the set first and this DAO second.
     */
    @Override
    public final Object deleteSegments(final Set set, DeleteSegmentsContinuation segmentsContinuation) {

        final DeleteSegmentsCallable segmentsCallable = new DeleteSegmentsCallable(set, this);
        final p_2 db = this.database;
        Object result;
        if (db.n() && db.k()) {
            result = segmentsCallable.call();
        } else {
            f_2 eventContext = segmentsContinuation.w;
            i_2.c(eventContext);
            u_2 transactionElement = eventContext.U(u_2.v);
            result = y_2.r(segmentsContinuation, de.b_2.w(db),
                    new b_2((Callable) segmentsCallable, null));
        }
        if (result == a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return a0_2.a;
    }

    /**
     * Builds one placeholder per id. For three ids the SQL ends "IN (?,?,?)", the statement is
     * sized 3, and the ids are bound to indexes 1 to 3 in the set's iteration order. An empty set
     * produces "IN ()" with no arguments.
     */
    @Override
    public final Object loadSegmentsByMeasurementIds(Set uuids, GetAllNotSyncedDaoContinuation continuation) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT * FROM segments WHERE measurement_id IN (");
        int size = uuids.size();
        for (int i = 0; i < size; ++i) {
            stringBuilder.append("?");
            // A comma goes only between placeholders, never after the last one.
            if (i < size - 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append(")");
        String string = stringBuilder.toString();
        i_2.e(string, "toString(...)");
        TreeMap<Integer, r_2> treeMap = r_2.D;
        final r_2 statement = r_2.a_2.a(string, size + 0);

        int index = 1;
        for (String v : (Set<String>) uuids) {
            statement.E0(v, index);
            index++;
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final Callable segmentsCallable = new SegmentsQueryCallable2(this, statement);
        return e.a(this.database, cancellationSignal, segmentsCallable, continuation);
    }

    /**
     * Runs InsertSegmentsCallable with the given list.
     */
    @Override
    public final Object insertSegmentList(List segments, c_2 segmentDaoContinuation) {

        final InsertSegmentsCallable segmentsCallable = new InsertSegmentsCallable(this, segments);

        final p_2 db = this.database;
        Object result;
        if (db.n() && db.k()) {
            result = segmentsCallable.call();
        } else {
            u_2 transactionElement = segmentDaoContinuation.b().U(u_2.v);
            result = y_2.r(segmentDaoContinuation, de.b_2.w(db),
                    new b_2((Callable) segmentsCallable, null));
        }
        if (result == a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return a0_2.a;
    }

    /**
     * Runs DeleteAllSegmentsCallable, which is built from this DAO alone.
     */
    @Override
    public final Object deleteAllMeasurements(DeleteAllMeasurementsContinuation deleteAllMeasurementsContinuation) {

        final DeleteAllSegmentsCallable callalable = new DeleteAllSegmentsCallable(this);
        final p_2 db = this.database;
        Object result;
        if (db.n() && db.k()) {
            result = callalable.call();
        } else {
            f_2 eventContext = deleteAllMeasurementsContinuation.w;
            i_2.c(eventContext);
            u_2 transactionElement = eventContext.U(u_2.v);
            result = y_2.r(deleteAllMeasurementsContinuation, de.b_2.w(db),
                    new b_2((Callable) callalable, null));
        }
        if (result == a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return a0_2.a;
    }

    /**
     * Runs DeleteAllMeasurementsCallable, which is built from this DAO alone.
     */
    @Override
    public final Object deleteAllSegments(c_2 costContinuation) {

        final DeleteAllMeasurementsCallable allCallable = new DeleteAllMeasurementsCallable(this);

        final p_2 db = this.database;
        Object result;
        if (db.n() && db.k()) {
            result = allCallable.call();
        } else {
            u_2 transactionElement = costContinuation.b().U(u_2.v);
            result = y_2.r(costContinuation, de.b_2.w(db),
                    new b_2((Callable) allCallable, null));
        }
        if (result == a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return a0_2.a;
    }
}
