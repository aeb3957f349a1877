/*
 * Maps each row of a prepared Room query to a DataSegment, resolving the eight segment columns by
 * name before the loop so their select order does not matter. Cleanup runs in a finally: the
 * cursor is closed and the query released even when a lookup or a row throws.
 */
package database;

import android.database.Cursor;

import app.measure.DataSegment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SegmentsQueryCallable2 implements Callable {
    public final MeasurementDaoImpl $tmp0;
    public final androidx.room.RoomSQLiteQuery $tmp1;

    public SegmentsQueryCallable2(MeasurementDaoImpl measurementDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        this.$tmp0 = measurementDaoImpl;
        this.$tmp1 = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        androidx.room.RoomDatabase roomDatabase = this.$tmp0.database;
        androidx.room.RoomSQLiteQuery roomSQLiteQuery = this.$tmp1;
        // No cursor copy is made and no cancellation signal is passed.
        Cursor query = androidx.room.util.DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        ArrayList arrayList;
        try {
            // Each lookup fails with an exception when its column is absent from the result, so a
            // query lacking any of these names fails before the list is created.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "measurement_id");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "start_latitude");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "start_longitude");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "end_latitude");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "end_longitude");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "create_date");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "displacement");
            // The list capacity equals the cursor's row count, so for 10 rows the list never has
            // to grow.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                // measurement_id must be non-null text. A NULL throws here, while the finally
                // still frees the cursor.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                double d = query.getDouble(columnIndexOrThrow3);
                double d2 = query.getDouble(columnIndexOrThrow4);
                double d3 = query.getDouble(columnIndexOrThrow5);
                double d4 = query.getDouble(columnIndexOrThrow6);
                long j2 = query.getLong(columnIndexOrThrow7);
                double d5 = query.getDouble(columnIndexOrThrow8);
                // The values pass in the order the columns were looked up: id, measurement_id, the
                // four coordinates, create_date, then displacement.
                DataSegment dataSegment = new DataSegment(j, string, d, d2, d3, d4, j2, d5);
                arrayList.add(dataSegment);
            }
        } finally {
            query.close();
            // After release, Room may hand the query object out again, so this callable is meant
            // for a single call.
            roomSQLiteQuery.release();
        }
        return arrayList;
    }
}
