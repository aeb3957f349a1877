/*
 * Abstract Room database exposing a `MeasurementDao` and a shared static `instance` field.
 */
package com.quanoria.android.apps.gps.tape.measure.model.database;

import database.MeasurementDao;

import androidx.room.RoomDatabase;

public abstract class MeasurementDatabase extends RoomDatabase {

    public static MeasurementDatabase instance;

    public abstract MeasurementDao measurementDao();

}
