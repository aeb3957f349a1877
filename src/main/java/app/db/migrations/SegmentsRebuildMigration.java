/*
 * Rebuilds the version 3 tables as version 4. The old measurements and segments tables are renamed
 * aside, new tables with changed columns are created, the rows are copied over, and the renamed
 * tables are dropped. Measurements gain separate create and edit dates and a nullable
 * segments_cloud_id. Segments switch to measurement_id and create_date. Everything runs inside the
 * transaction that BaseMigration opens, so a failure at any step leaves the version 3 tables
 * intact.
 */
package app.db.migrations;

import android.database.Cursor;

import kotlin.io.CloseableKt;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;

public final class SegmentsRebuildMigration extends BaseMigration {

    public static final SegmentsRebuildMigration INSTANCE = new SegmentsRebuildMigration();

    public SegmentsRebuildMigration() {
        super(3, 4);
    }

    @Override
    public final void onMigrate(SupportSQLiteDatabase db) {
        // Rename old tables and drop view
        db.execSQL("ALTER TABLE `measurements` RENAME TO `measurements_tmp`");
        // The summary view's columns change, so it is dropped here and created again over the new
        // tables.
        db.execSQL("DROP VIEW `measurement_summary_view`");
        db.execSQL("ALTER TABLE `segments` RENAME TO `segments_tmp`");

        // Create new table and view
        db.execSQL("CREATE TABLE IF NOT EXISTS `measurements` (`id` TEXT NOT NULL, `name` TEXT, `create_date` INTEGER NOT NULL, `edit_date` INTEGER NOT NULL, `segments_cloud_id` TEXT, PRIMARY KEY(`id`))");
        // Exposes camelCase column aliases and, unlike the version 3 view, applies no ORDER BY.
        db.execSQL("CREATE VIEW `measurement_summary_view` AS SELECT m.id as id, m.name as name, m.create_date as createDate, m.edit_date as editDate, COUNT(l.id) as numberOfSegments, SUM(l.displacement) as totalDisplacement, segments_cloud_id as segmentsCloudId FROM measurements m LEFT OUTER JOIN segments l ON l.measurement_id = m.id GROUP BY m.id");

        // Copy data (measurements)
        Cursor cursor = db.query("SELECT * FROM `measurements_tmp`");
        try {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow fails the migration if an old column is missing; only name
                // may be NULL.
                String id = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
                int nameIdx = cursor.getColumnIndexOrThrow("name");
                String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                // Both dates start from the old date, and segments_cloud_id starts NULL; for
                // example, an old row dated 1000 gets create_date 1000 and edit_date 1000.
                db.execSQL("INSERT INTO `measurements` (`id`, `name`, `create_date`, `edit_date`, `segments_cloud_id`) VALUES (?, ?, ?, ?, ?)",
                        new Object[]{id, name, date, date, null});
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
        // Measurements are fully copied before the new segments table is filled, so each copied
        // segment finds its parent row.
        CloseableKt.closeFinally(cursor, null);

        // Create new segments table
        db.execSQL("CREATE TABLE IF NOT EXISTS `segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measurement_id` TEXT NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, `create_date` INTEGER NOT NULL, `displacement` REAL NOT NULL, FOREIGN KEY(`measurement_id`) REFERENCES `measurements`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_segments_measurement_id` ON `segments` (`measurement_id`)");

        // Copy data (segments)
        Cursor segmentsCursor = db.query("SELECT * FROM `segments_tmp`");
        try {
            while (segmentsCursor.moveToNext()) {
                // Old segment ids are not copied, and AUTOINCREMENT assigns new ones.
                // measurement_uid maps to measurement_id and date maps to create_date. The stored
                // displacement is copied, not recomputed.
                db.execSQL("INSERT INTO `segments` (`measurement_id`, `start_latitude`, `start_longitude`, `end_latitude`, `end_longitude`, `create_date`, `displacement`) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{
                                segmentsCursor.getString(segmentsCursor.getColumnIndexOrThrow("measurement_uid")),
                                segmentsCursor.getDouble(segmentsCursor.getColumnIndexOrThrow("start_latitude")),
                                segmentsCursor.getDouble(segmentsCursor.getColumnIndexOrThrow("start_longitude")),
                                segmentsCursor.getDouble(segmentsCursor.getColumnIndexOrThrow("end_latitude")),
                                segmentsCursor.getDouble(segmentsCursor.getColumnIndexOrThrow("end_longitude")),
                                segmentsCursor.getLong(segmentsCursor.getColumnIndexOrThrow("date")),
                                segmentsCursor.getDouble(segmentsCursor.getColumnIndexOrThrow("displacement"))
                        });
            }
            Unit u2 = Unit.INSTANCE;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(segmentsCursor, e);
            }
        }
        CloseableKt.closeFinally(segmentsCursor, null);

        // Drop temporary tables
        db.execSQL("DROP TABLE IF EXISTS measurements_tmp");
        // The temporary tables are dropped only after both copies have finished.
        db.execSQL("DROP TABLE IF EXISTS segments_tmp");
    }
}
