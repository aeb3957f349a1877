/*
 * Executes a prepared Room query and builds a DMeasurement from each row. The cursor is closed and
 * the query released in a finally.
 */
package database;

import android.database.Cursor;

import app.measure.DMeasurement;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MeasurementsQueryCallable2 implements Callable {
    public final MeasurementDaoImpl $tmp0;
    public final androidx.room.RoomSQLiteQuery $tmp1;

    public MeasurementsQueryCallable2(MeasurementDaoImpl measurementDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.$tmp0 = measurementDaoImpl;
        this.$tmp1 = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        androidx.room.RoomDatabase roomDatabase = this.$tmp0.database;
        androidx.room.RoomSQLiteQuery roomSQLiteQuery = this.$tmp1;
        Cursor query = androidx.room.util.DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        ArrayList arrayList;
        try {
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Columns are read by position: column 0 must be non-null text (checked next),
                // columns 1 and 4 are nullable text, and columns 2 and 3 are integers.
                String string = query.getString(0);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = query.isNull(1) ? null : query.getString(1);
                long j = query.getLong(2);
                long j2 = query.getLong(3);
                String str = query.isNull(4) ? null : query.getString(4);
                // The constructor takes the two longs first and then the three strings, so its
                // argument order differs from the column order.
                arrayList.add(new DMeasurement(j, j2, string, string2, str));
            }
        } finally {
            query.close();
            // Releasing returns the query to Room, so each instance runs once.
            roomSQLiteQuery.release();
        }
        return arrayList;
    }
}
