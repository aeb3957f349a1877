/*
 * Schema step from version 1 to 2 that adds address fields for a start point and an end point,
 * plus an end time, to the LocationData table. It runs through BaseMigration.migrate, so all
 * fourteen ALTER statements commit or roll back together.
 */
package app.db.migrations;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddLocationColumnsMigration extends BaseMigration {
    /**
     * Single shared instance; the class keeps no state of its own.
     */
    public static final AddLocationColumnsMigration INSTANCE = new AddLocationColumnsMigration();

    public AddLocationColumnsMigration() {
        super(1, 2);
    }

    @Override
    public final void onMigrate(SupportSQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN name TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN city TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN street TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN state TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN country TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN feature_name TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN country_postal TEXT");
        // SQLite only accepts an added NOT NULL column when it has a default, so rows already in
        // the table get end_measure_time 0. The other new columns start as NULL.
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN end_measure_time INTEGER NOT NULL DEFAULT 0");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN end_city TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN end_street TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN end_state TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN end_country TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN end_feature_name TEXT");
        sqLiteDatabase.execSQL("ALTER TABLE LocationData ADD COLUMN end_country_postal TEXT");
    }
}
