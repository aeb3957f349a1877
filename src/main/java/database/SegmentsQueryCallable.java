package database;

import android.database.Cursor;

import app.measure.DataSegment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SegmentsQueryCallable implements Callable {
    public final MeasurementDaoImpl $tmp0;
    public final p2.r_2 $tmp1;

    public SegmentsQueryCallable(MeasurementDaoImpl measurementDaoImpl, p2.r_2 roomSQLiteQuery) {
        this.$tmp0 = measurementDaoImpl;
        this.$tmp1 = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        p2.p_2 roomDatabase = this.$tmp0.__db;
        p2.r_2 roomSQLiteQuery = this.$tmp1;
        Cursor query = r2.b_2.b(roomDatabase, roomSQLiteQuery);
        ArrayList arrayList;
        try {
            // Columns are located by name, not position, so the select list order does not matter.
            int columnIndexOrThrow = r2.a_2.a(query, "id");
            int columnIndexOrThrow2 = r2.a_2.a(query, "measurement_id");
            int columnIndexOrThrow3 = r2.a_2.a(query, "start_latitude");
            int columnIndexOrThrow4 = r2.a_2.a(query, "start_longitude");
            int columnIndexOrThrow5 = r2.a_2.a(query, "end_latitude");
            int columnIndexOrThrow6 = r2.a_2.a(query, "end_longitude");
            int columnIndexOrThrow7 = r2.a_2.a(query, "create_date");
            int columnIndexOrThrow8 = r2.a_2.a(query, "displacement");
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                // measurement_id must be non-null. The other columns are primitives and are read
                // without null checks.
                ih.i_2.e(string, "getString(...)");
                double d = query.getDouble(columnIndexOrThrow3);
                double d2 = query.getDouble(columnIndexOrThrow4);
                double d3 = query.getDouble(columnIndexOrThrow5);
                double d4 = query.getDouble(columnIndexOrThrow6);
                long j2 = query.getLong(columnIndexOrThrow7);
                double d5 = query.getDouble(columnIndexOrThrow8);
                DataSegment dataSegment = new DataSegment(j, string, d, d2, d3, d4, j2, d5);
                arrayList.add(dataSegment);
            }
        } finally {
            query.close();
            roomSQLiteQuery.c();
        }
        return arrayList;
    }
}
