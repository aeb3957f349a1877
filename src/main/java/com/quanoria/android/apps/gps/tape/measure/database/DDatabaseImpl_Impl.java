/*
 * Builds the SQLite open helper for a Room database of measurements and their segments. On first
 * creation it makes both tables, an index and a summary view. On every open it checks that the
 * stored schema matches what this code expects. createOpenHelper wraps a RoomOpenHelper delegate
 * in a helper from the configured factory, and the delegate's onOpen records the database, enables
 * foreign keys and starts invalidation tracking. createInvalidationTracker tells Room which tables
 * the view reads. getMeasurementDao lazily builds one DAO that all callers share.
 */
package com.quanoria.android.apps.gps.tape.measure.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import lib.core.android.common.app.feature.shared.database.MeasurementDao;
import lib.core.android.common.app.feature.shared.database.MeasurementDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DDatabaseImpl_Impl extends DDatabaseImpl {
  /**
   * Volatile so that once another thread sees a non-null value, it also sees a fully constructed
   * DAO; the double-checked locking in getMeasurementDao depends on this.
   */
  public volatile MeasurementDao measurementDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 3 goes to Room, which compares it with the stored version to decide whether a
    // migration is needed; the first hash string passed at the end must match the value
    // createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `measurements` (`uid` TEXT NOT NULL, `name` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measurement_uid` TEXT NOT NULL, `date` INTEGER NOT NULL, `displacement` REAL NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, FOREIGN KEY(`measurement_uid`) REFERENCES `measurements`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign-key column so per-measurement segment lookups and cascade deletes do
        // not scan the whole segments table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_segments_measurement_uid` ON `segments` (`measurement_uid`)");
        // The LEFT OUTER JOIN keeps measurements with no segments: for them COUNT(l.id) is 0 and
        // SUM gives NULL. A measurement with segments of 12.5 and 7.5 yields numberOfSegments 2
        // and totalDisplacement 20.0, and rows come out newest date first.
        _db.execSQL("CREATE VIEW `measurement_summary_view` AS SELECT m.uid as uid, m.name as name, m.date as date, COUNT(l.id) as numberOfSegments, SUM(l.displacement) as totalDisplacement FROM measurements m LEFT OUTER JOIN segments l ON l.measurement_uid = m.uid GROUP BY m.uid ORDER BY m.date DESC");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table to a single row, and INSERT OR REPLACE overwrites
        // it, so the stored hash always reflects the schema just created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d924c744fe4dbd84b7a42a50e735dd8')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here, so only the app tables and the view are removed.
        _db.execSQL("DROP TABLE IF EXISTS `measurements`");
        _db.execSQL("DROP TABLE IF EXISTS `segments`");
        _db.execSQL("DROP VIEW IF EXISTS `measurement_summary_view`");
        if (DDatabaseImpl_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DDatabaseImpl_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DDatabaseImpl_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (DDatabaseImpl_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DDatabaseImpl_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DDatabaseImpl_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stored before the other steps so the database object, including the invalidation tracker
        // set up next, works with this open connection.
        DDatabaseImpl_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        DDatabaseImpl_Impl.this.internalInitInvalidationTracker(_db);
        if (DDatabaseImpl_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DDatabaseImpl_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DDatabaseImpl_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before a migration runs; this schema declares
        // no such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected description of each table and the view, reads the live one from the
      // database, and returns a failure on the first mismatch with an Expected/Found message that
      // names the entity class, which makes Room reject the open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMeasurements = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, not-null flag, primary-key position, default value and
        // origin; position 1 marks uid as the only key column, and 0 marks a column outside the
        // key.
        _columnsMeasurements.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsMeasurements.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMeasurements.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasurements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasurements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeasurements = new TableInfo("measurements", _columnsMeasurements, _foreignKeysMeasurements, _indicesMeasurements);
        // Reads the live columns, foreign keys and indices of the table, so any drift from the
        // CREATE statement in createAllTables fails validation.
        final TableInfo _existingMeasurements = TableInfo.read(_db, "measurements");
        if (!_infoMeasurements.equals(_existingMeasurements)) {
          return new RoomOpenHelper.ValidationResult(false, "measurements(com.quanoria.android.apps.gps.tape.measure.database.model.measurement.DMeasurement).\n"
                  + " Expected:\n" + _infoMeasurements + "\n"
                  + " Found:\n" + _existingMeasurements);
        }
        final HashMap<String, TableInfo.Column> _columnsSegments = new HashMap<String, TableInfo.Column>(8);
        _columnsSegments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSegments.put("measurement_uid", new TableInfo.Column("measurement_uid", "TEXT", true, 0, null, 1));
        _columnsSegments.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsSegments.put("displacement", new TableInfo.Column("displacement", "REAL", true, 0, null, 1));
        _columnsSegments.put("start_latitude", new TableInfo.Column("start_latitude", "REAL", true, 0, null, 1));
        _columnsSegments.put("start_longitude", new TableInfo.Column("start_longitude", "REAL", true, 0, null, 1));
        _columnsSegments.put("end_latitude", new TableInfo.Column("end_latitude", "REAL", true, 0, null, 1));
        _columnsSegments.put("end_longitude", new TableInfo.Column("end_longitude", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSegments = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns, and they must match the clause in
        // createAllTables.
        _foreignKeysSegments.add(new TableInfo.ForeignKey("measurements", "CASCADE", "NO ACTION", Arrays.asList("measurement_uid"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesSegments = new HashSet<TableInfo.Index>(1);
        // False marks the index as non-unique, because one measurement owns many segments.
        _indicesSegments.add(new TableInfo.Index("index_segments_measurement_uid", false, Arrays.asList("measurement_uid")));
        final TableInfo _infoSegments = new TableInfo("segments", _columnsSegments, _foreignKeysSegments, _indicesSegments);
        final TableInfo _existingSegments = TableInfo.read(_db, "segments");
        if (!_infoSegments.equals(_existingSegments)) {
          return new RoomOpenHelper.ValidationResult(false, "segments(com.quanoria.android.apps.gps.tape.measure.database.model.segment.DSegment).\n"
                  + " Expected:\n" + _infoSegments + "\n"
                  + " Found:\n" + _existingSegments);
        }
        // Views are compared by their SQL text, so this string must match the CREATE VIEW in
        // createAllTables character for character, or validation fails.
        final ViewInfo _infoMeasurementSummaryView = new ViewInfo("measurement_summary_view", "CREATE VIEW `measurement_summary_view` AS SELECT m.uid as uid, m.name as name, m.date as date, COUNT(l.id) as numberOfSegments, SUM(l.displacement) as totalDisplacement FROM measurements m LEFT OUTER JOIN segments l ON l.measurement_uid = m.uid GROUP BY m.uid ORDER BY m.date DESC");
        // Read the view definition currently stored in the database
        final Cursor _cursor = _db.query("SELECT name, sql FROM sqlite_master WHERE type = 'view' AND name = '"
                + "measurement_summary_view" + "'");
        final ViewInfo _existingMeasurementSummaryView;
        try {
          if (_cursor.moveToFirst()) {
            _existingMeasurementSummaryView = new ViewInfo(_cursor.getString(0), _cursor.getString(1));
          } else {
            // When the view is missing, its SQL is null, which cannot equal the expected text, so
            // validation reports the mismatch.
            _existingMeasurementSummaryView = new ViewInfo("measurement_summary_view", null);
          }
        } finally {
          // Closed in finally so the cursor is released even if reading a row throws.
          _cursor.close();
        }
        if (!_infoMeasurementSummaryView.equals(_existingMeasurementSummaryView)) {
          return new RoomOpenHelper.ValidationResult(false, "measurement_summary_view(com.quanoria.android.apps.gps.tape.measure.database.model.measurement.MeasurementSummaryView).\n"
                  + " Expected:\n" + _infoMeasurementSummaryView + "\n"
                  + " Found:\n" + _existingMeasurementSummaryView);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d924c744fe4dbd84b7a42a50e735dd8", "8337d8d84650d0574026585542edf670");
    final Context context = configuration.context;
    final String name = configuration.name;
    // A context is required to build the SQLite configuration, while the name may be null, which
    // the SQLite helper treats as an in-memory database.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration decides which SQLite implementation backs the
    // helper; this code only supplies the name and the callback.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has full-text-search shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    final HashSet<String> _tmp = new HashSet<String>(2);
    _tmp.add("measurements");
    _tmp.add("segments");
    // Maps the view to both base tables, so a write to either one notifies observers that query
    // the view.
    _viewTables.put("measurement_summary_view", _tmp);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "measurements","segments");
  }

  @Override
  public MeasurementDao getMeasurementDao() {
    // Fast path without the lock once the DAO exists.
    if (measurementDao != null) {
      return measurementDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock so that two threads racing past the first check still
        // create only one DAO.
        if(measurementDao == null) {
          measurementDao = new MeasurementDao_Impl(this);
        }
        return measurementDao;
      }
    }
  }
}
