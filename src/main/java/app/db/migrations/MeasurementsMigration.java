/*
 * Converts the version 2 schema to version 3. Each LocationData row becomes one measurement with a
 * fresh UUID, the row's name and its end_measure_time, and the row's lat_lng JSON array becomes
 * that measurement's segments. All rows are read into memory first, because LocationData is then
 * dropped. After that the measurements and segments tables, an index and a summary view are
 * created and the collected data is inserted. Any exception is rethrown unchanged, so
 * BaseMigration rolls the whole step back.
 */
package app.db.migrations;

import android.database.Cursor;

import app.location.LatLng2;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;

public final class MeasurementsMigration extends BaseMigration {
    public static final MeasurementsMigration INSTANCE = new MeasurementsMigration();

    /**
     * Holds one converted LocationData row between reading it and inserting it.
     */
    public static final class NewMeasurement {
        public final String measurementId;
        public final String measurementName;
        public final List<NewSegment> segments;
        /**
         * Taken from end_measure_time, which the 1-to-2 step set to 0 for rows that already
         * existed.
         */
        public final long measurementDate;

        public NewMeasurement(String id, String displayName, long timestamp, ArrayList segmentList) {
            this.measurementId = id;
            this.measurementName = displayName;
            this.measurementDate = timestamp;
            this.segments = segmentList;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NewMeasurement)) return false;
            NewMeasurement that = (NewMeasurement) other;
            if (!Intrinsics.areEqual(this.measurementId, that.measurementId)) return false;
            if (!Intrinsics.areEqual(this.measurementName, that.measurementName)) return false;
            if (this.measurementDate != that.measurementDate) return false;
            return Intrinsics.areEqual(this.segments, that.segments);
        }

        @Override
        public final int hashCode() {
            int result = this.measurementId.hashCode();
            result = result * 31;
            String name = this.measurementName;
            // The name may be null, and a null name hashes as 0.
            int hash = result + (name == null ? 0 : name.hashCode());
            result = hash * 31;
            long date = this.measurementDate;
            // The long date is folded to an int by XORing its high and low halves; for example,
            // 2^32 + 5 gives 1 ^ 5 = 4.
            return this.segments.hashCode() + ((result + ((int) (date ^ (date >>> 32)))) * 31);
        }

        @Override
        public final String toString() {
            return "MigNewMeasurement(id=" + this.measurementId + ", name=" + this.measurementName + ", date=" + this.measurementDate + ", newSegments=" + this.segments + ")";
        }
    }

    /**
     * One straight piece between two coordinates; each segment of a measurement carries that
     * measurement's date.
     */
    public static final class NewSegment {
        public final LatLng2 startLatLng;
        public final LatLng2 endLatLng;
        public final long segmentDate;

        public NewSegment(LatLng2 start, LatLng2 end, long timestamp) {
            this.startLatLng = start;
            this.endLatLng = end;
            this.segmentDate = timestamp;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NewSegment)) return false;
            NewSegment that = (NewSegment) other;
            if (!Intrinsics.areEqual(this.startLatLng, that.startLatLng)) return false;
            if (!Intrinsics.areEqual(this.endLatLng, that.endLatLng)) return false;
            return this.segmentDate == that.segmentDate;
        }

        @Override
        public final int hashCode() {
            int result = this.startLatLng.hashCode() * 31;
            result = result + this.endLatLng.hashCode();
            result = result * 31;
            long date = this.segmentDate;
            return result + ((int) (date ^ (date >>> 32)));
        }

        @Override
        public final String toString() {
            return "MigNewSegment(startLatLng=" + this.startLatLng + ", endLatLng=" + this.endLatLng + ", date=" + this.segmentDate + ")";
        }
    }

    public MeasurementsMigration() {
        super(2, 3);
    }

    @Override
    public final void onMigrate(SupportSQLiteDatabase database) {
        try {
            List migratedMeasurements = new ArrayList();
            Cursor cursor = database.query("SELECT * FROM LocationData");
            try {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow makes a missing end_measure_time column fail the whole
                    // migration.
                    long date = cursor.getLong(cursor.getColumnIndexOrThrow("end_measure_time"));
                    ArrayList segments = new ArrayList();

                    // Parse lat_lng JSON array
                    int columnIndex = cursor.getColumnIndex("lat_lng");
                    // A NULL lat_lng still yields a measurement, one with no segments, so the row
                    // is not skipped.
                    String json = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);

                    if (json != null) {
                        JSONArray jsonArray = new JSONArray(json);
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            // Each element needs start_lat, start_lng, end_lat and end_lng; a
                            // missing or non-numeric value throws JSONException and the migration
                            // is rolled back.
                            JSONObject obj = jsonArray.getJSONObject(i);
                            LatLng2 startLatLng = new LatLng2(obj.getDouble("start_lat"), obj.getDouble("start_lng"));
                            LatLng2 endLatLng = new LatLng2(obj.getDouble("end_lat"), obj.getDouble("end_lng"));
                            segments.add(new NewSegment(startLatLng, endLatLng, date));
                        }
                    }

                    // Ids are generated fresh, not read from the row, so running this twice would
                    // give different ids.
                    String measurementId = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(measurementId, "toString(...)");

                    int nameIndex = cursor.getColumnIndex("name");
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);

                    // Nothing is written yet; writes wait until every row has been read, because
                    // the source table is dropped before the inserts.
                    migratedMeasurements.add(new NewMeasurement(measurementId, name, date, segments));
                }
                Unit u = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // Closes the cursor while keeping the caught exception as the one rethrown.
                    CloseableKt.closeFinally(cursor, e);
                }
            }
            // On the normal path the cursor is closed before the table it reads is dropped.
            CloseableKt.closeFinally(cursor, null);

            // Drop old table
            database.execSQL("DROP TABLE IF EXISTS LocationData");

            // Create new tables
            database.execSQL("CREATE TABLE measurements(uid TEXT NOT NULL PRIMARY KEY,name TEXT,date INTEGER NOT NULL);");
            // Segments point to measurements by uid with ON DELETE CASCADE, so where foreign keys
            // are enforced, deleting a measurement removes its segments. The id column is filled
            // by AUTOINCREMENT.
            database.execSQL("CREATE TABLE segments(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,measurement_uid TEXT NOT NULL,start_latitude REAL NOT NULL,start_longitude REAL NOT NULL,end_latitude REAL NOT NULL,end_longitude REAL NOT NULL,date INTEGER NOT NULL,displacement REAL NOT NULL,CONSTRAINT fk_column FOREIGN KEY(measurement_uid) REFERENCES measurements(uid) ON DELETE CASCADE);");
            // Index on measurement_uid speeds the view's join and lookups of a measurement's
            // segments.
            database.execSQL("CREATE INDEX index_segments_measurement_uid ON segments(measurement_uid);");
            // The LEFT OUTER JOIN keeps measurements with no segments; they show numberOfSegments
            // 0 and a NULL totalDisplacement. Newest date comes first. For example, two segments
            // of 3 and 4 give a count of 2 and a total of 7.
            database.execSQL("CREATE VIEW `measurement_summary_view` AS SELECT m.uid as uid, m.name as name, m.date as date, COUNT(l.id) as numberOfSegments, SUM(l.displacement) as totalDisplacement FROM measurements m LEFT OUTER JOIN segments l ON l.measurement_uid = m.uid GROUP BY m.uid ORDER BY m.date DESC;");

            // Insert migrated data
            for (NewMeasurement m : (List<NewMeasurement>) migratedMeasurements) {
                // Insert measurement
                database.execSQL("INSERT INTO measurements(uid, name, date) VALUES(?, ?, ?)",
                        new Object[]{m.measurementId, m.measurementName, m.measurementDate});

                // Insert segments for this measurement
                for (NewSegment segment : m.segments) {
                    // Displacement is computed once here from the two endpoints with
                    // LatLng2.distanceTo and stored, so the view only sums stored values.
                    Object[] params = new Object[]{
                            m.measurementId,
                            segment.startLatLng.latitude,
                            segment.startLatLng.longitude,
                            segment.endLatLng.latitude,
                            segment.endLatLng.longitude,
                            segment.segmentDate,
                            segment.startLatLng.distanceTo(segment.endLatLng)
                    };
                    // The measurement row was inserted just before, so each segment's foreign key
                    // already has its parent.
                    database.execSQL("INSERT INTO segments(measurement_uid, start_latitude, start_longitude, end_latitude, end_longitude, date, displacement) VALUES(?, ?, ?, ?, ?, ?, ?)", params);
                }
            }
        } catch (Throwable t) {
            // Rethrows the original throwable unchecked, so BaseMigration.migrate catches it,
            // skips the commit and rolls back.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable (e.g. a JSONException) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
