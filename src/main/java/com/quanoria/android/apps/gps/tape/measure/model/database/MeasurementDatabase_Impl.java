/*
 * Implements the Room database. `createOpenHelper` wraps a `RoomOpenHelper` delegate that creates,
 * drops, opens and validates schema version 4: the measurements and segments tables plus
 * `measurement_summary_view`. It then hands the result to the configured SQLite open helper
 * factory. On open the delegate stores the connection, enables foreign keys and starts the
 * invalidation tracker, which watches both tables and maps the view onto them. The DAO is built
 * lazily on the first `measurementDao` call, and `clearAllTables` empties both tables in one
 * transaction away from the main thread.
 */
package com.quanoria.android.apps.gps.tape.measure.model.database;

import android.database.Cursor;

import androidx.room.InvalidationTracker;

import database.MeasurementDao;
import database.MeasurementDaoImpl;

import kotlin.io.CloseableKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;

import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.room.util.ViewInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class MeasurementDatabase_Impl extends MeasurementDatabase {
  /**
   * Holds the DAO; Kotlin's default `lazy` runs the initializer once under synchronization, so
   * every caller shares one `MeasurementDaoImpl` bound to this database.
   */
  public final Lazy _measurementDao;

  public MeasurementDatabase_Impl() {
    // The DAO is created lazily on first access
    _measurementDao = LazyKt.lazy(() -> new MeasurementDaoImpl(MeasurementDatabase_Impl.this));
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. The first hash string must equal the value `createAllTables`
    // writes into `room_master_table`, since Room compares the stored hash with it when opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Measurements are keyed by a TEXT id, and both dates are stored as INTEGER columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `measurements` (`id` TEXT NOT NULL, `name` TEXT, `create_date` INTEGER NOT NULL, `edit_date` INTEGER NOT NULL, `segments_cloud_id` TEXT, PRIMARY KEY(`id`))");
        // Segments cascade-delete with their measurement, but only while foreign keys are enabled,
        // which `onOpen` does per connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `measurement_id` TEXT NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, `create_date` INTEGER NOT NULL, `displacement` REAL NOT NULL, FOREIGN KEY(`measurement_id`) REFERENCES `measurements`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index on `measurement_id` serves both the foreign key checks and the view's join.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_segments_measurement_id` ON `segments` (`measurement_id`)");
        // The LEFT OUTER JOIN keeps measurements without segments, which get `numberOfSegments` 0
        // and a NULL `totalDisplacement`. A measurement with segments of displacement 3.0 and 4.5
        // gets 2 and 7.5.
        _db.execSQL("CREATE VIEW `measurement_summary_view` AS SELECT m.id as id, m.name as name, m.create_date as createDate, m.edit_date as editDate, COUNT(l.id) as numberOfSegments, SUM(l.displacement) as totalDisplacement, segments_cloud_id as segmentsCloudId FROM measurements m LEFT OUTER JOIN segments l ON l.measurement_id = m.id GROUP BY m.id");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row keeps the identity hash; INSERT OR REPLACE overwrites it instead of
        // adding a duplicate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9f63d3089461d413d9d8a058be74f97')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; registered callbacks are told after all three objects
        // are dropped.
        _db.execSQL("DROP TABLE IF EXISTS `measurements`");
        _db.execSQL("DROP TABLE IF EXISTS `segments`");
        _db.execSQL("DROP VIEW IF EXISTS `measurement_summary_view`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialised and callbacks run, so both
        // see the open database.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off per connection, so without this the CASCADE on
        // segments would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrating; this schema declares no
        // such tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, primary key position (1 marks `id`)
        // and default value. The expected table is compared with the live one, and the first
        // mismatch fails with both descriptions.
        final HashMap<String, TableInfo.Column> _columnsMeasurements = new HashMap<String, TableInfo.Column>(5);
        _columnsMeasurements.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasurements.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasurements.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasurements.put("edit_date", new TableInfo.Column("edit_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeasurements.put("segments_cloud_id", new TableInfo.Column("segments_cloud_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasurements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasurements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeasurements = new TableInfo("measurements", _columnsMeasurements, _foreignKeysMeasurements, _indicesMeasurements);
        final TableInfo _existingMeasurements = TableInfo.Companion.read(_db, "measurements");
        if (! _infoMeasurements.equals(_existingMeasurements)) {
          return new RoomOpenHelper.ValidationResult(false, "measurements(com.quanoria.android.apps.gps.tape.measure.model.data.DMeasurement).\n"
                  + " Expected:\n" + _infoMeasurements + "\n"
                  + " Found:\n" + _existingMeasurements);
        }
        final HashMap<String, TableInfo.Column> _columnsSegments = new HashMap<String, TableInfo.Column>(8);
        _columnsSegments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegments.put("measurement_id", new TableInfo.Column("measurement_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegments.put("start_latitude", new TableInfo.Column("start_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegments.put("start_longitude", new TableInfo.Column("start_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegments.put("end_latitude", new TableInfo.Column("end_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegments.put("end_longitude", new TableInfo.Column("end_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegments.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegments.put("displacement", new TableInfo.Column("displacement", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSegments = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are referenced table, on-delete, on-update, local columns and referenced
        // columns, matching the DDL's CASCADE delete and NO ACTION update.
        _foreignKeysSegments.add(new TableInfo.ForeignKey("measurements", "CASCADE", "NO ACTION",CollectionsKt.listOf("measurement_id"),CollectionsKt.listOf("id")));
        final HashSet<TableInfo.Index> _indicesSegments = new HashSet<TableInfo.Index>(1);
        _indicesSegments.add(new TableInfo.Index("index_segments_measurement_id", false, CollectionsKt.listOf("measurement_id"),CollectionsKt.listOf("ASC")));
        final TableInfo _infoSegments = new TableInfo("segments", _columnsSegments, _foreignKeysSegments, _indicesSegments);
        final TableInfo _existingSegments = TableInfo.Companion.read(_db, "segments");
        if (! _infoSegments.equals(_existingSegments)) {
          return new RoomOpenHelper.ValidationResult(false, "segments(com.quanoria.android.apps.gps.tape.measure.model.data.DSegment).\n"
                  + " Expected:\n" + _infoSegments + "\n"
                  + " Found:\n" + _existingSegments);
        }
        // Views are validated by comparing SQL text, so this string must stay identical to the
        // CREATE VIEW statement in `createAllTables`.
        final ViewInfo _infoMeasurementSummaryView = new ViewInfo("measurement_summary_view", "CREATE VIEW `measurement_summary_view` AS SELECT m.id as id, m.name as name, m.create_date as createDate, m.edit_date as editDate, COUNT(l.id) as numberOfSegments, SUM(l.displacement) as totalDisplacement, segments_cloud_id as segmentsCloudId FROM measurements m LEFT OUTER JOIN segments l ON l.measurement_id = m.id GROUP BY m.id");
        final Cursor _cursor = _db.query("SELECT name, sql FROM sqlite_master WHERE type = 'view' AND name = 'measurement_summary_view'");
        ViewInfo _existingMeasurementSummaryView;
        try {
          if (_cursor.moveToFirst()) {
            _existingMeasurementSummaryView = new ViewInfo(_cursor.getString(0), _cursor.getString(1));
          } else {
            // A missing view yields null SQL, which never equals the expected info, so validation
            // fails.
            _existingMeasurementSummaryView = new ViewInfo("measurement_summary_view", null);
          }
        } catch (Throwable _error) {
          try {
            throw _error;
          } finally {
            CloseableKt.closeFinally(_cursor, _error);
          }
        }
        CloseableKt.closeFinally(_cursor, null);
        if (! _infoMeasurementSummaryView.equals(_existingMeasurementSummaryView)) {
          return new RoomOpenHelper.ValidationResult(false, "measurement_summary_view(com.quanoria.android.apps.gps.tape.measure.model.data.DMeasurementSummary).\n"
                  + " Expected:\n" + _infoMeasurementSummaryView + "\n"
                  + " Found:\n" + _existingMeasurementSummaryView);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a9f63d3089461d413d9d8a058be74f97", "0b93b17b031cc6ddd9da6b88a4a33bfe");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    // Room rejects this call on the main thread unless the configuration allows main thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign key checks to commit lets the two DELETEs run in either order without a
      // mid-transaction violation.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `measurements`");
      _db.execSQL("DELETE FROM `segments`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No shadow tables exist. The view is mapped to both base tables, so a write to either
    // invalidates observers of the view.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    final HashSet<String> _refsMeasurementSummaryView = new HashSet<String>(2);
    _refsMeasurementSummaryView.add("measurements");
    _refsMeasurementSummaryView.add("segments");
    _viewTables.put("measurement_summary_view", _refsMeasurementSummaryView);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "measurements","segments");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO requires no type converters, so it maps to an empty list.
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(MeasurementDao.class, CollectionsKt.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both sets are returned empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final MeasurementDao measurementDao() {
    // The cast is needed because the `Lazy` field is raw; the first call triggers construction of
    // the DAO.
    return (MeasurementDao) _measurementDao.getValue();
  }
}
