/*
 * Runs a prepared Room query and turns each cursor row into a DMeasurementSummary. The cursor is
 * closed and the query released whether reading succeeds or fails.
 */
package database;

import android.database.Cursor;

import app.measure.DMeasurementSummary;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MeasurementsQueryCallable implements Callable {
    public final MeasurementDaoImpl $tmp0;
    public final androidx.room.RoomSQLiteQuery $tmp1;

    public MeasurementsQueryCallable(MeasurementDaoImpl measurementDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.$tmp0 = measurementDaoImpl;
        this.$tmp1 = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        androidx.room.RoomDatabase roomDatabase = this.$tmp0.database;
        androidx.room.RoomSQLiteQuery roomSQLiteQuery = this.$tmp1;
        // The cursor is opened without a copy and without a cancellation signal.
        Cursor query = androidx.room.util.DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Columns are read by position, so the query must return them in this order: text,
                // nullable text, two integers, an int, a real, nullable text.
                String string = query.getString(0);
                // A NULL in the first column throws here instead of producing a summary, and the
                // finally still closes the cursor.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = query.isNull(1) ? null : query.getString(1);
                long j = query.getLong(2);
                long j2 = query.getLong(3);
                int i = query.getInt(4);
                double d = query.getDouble(5);
                String str = query.isNull(6) ? null : query.getString(6);
                DMeasurementSummary dMeasurementSummary = new DMeasurementSummary(string, string2, j, j2, i, d, str);
                arrayList.add(dMeasurementSummary);
            }
        } finally {
            query.close();
            // release hands the query object back to Room, so each instance of this callable
            // serves a single run.
            roomSQLiteQuery.release();
        }
        return arrayList;
    }
}
