/*
 * Checks that a database written in the version 1 layout opens at version 4 through the three
 * migrations. The test writes the old table by hand, with one row whose column holds a JSON array
 * of two segments, and sets the file's version to 1. It then opens the same file with Room and
 * checks that the row became one measurement with two segment rows. The segments must keep their
 * order, carry computed displacements and add up to the measurement's total.
 */
package com.quanoria.android.apps.gps.tape.measure.model.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.db.migrations.AddLocationColumnsMigration
import app.db.migrations.MeasurementsMigration
import app.db.migrations.SegmentsRebuildMigration
import app.measure.DMeasurementSummary
import app.measure.DataSegment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasurementDatabaseMigrationTest {

    @Test
    fun versionOneRowOpensAtVersionFourWithItsSegments() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The file has the same name that Room is given below, so Room opens this hand-written
        // file rather than creating a new one.
        val file = context.getDatabasePath("locations_dab").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE LocationData (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, lat_lng TEXT)")
            old.execSQL(
                "INSERT INTO LocationData (lat_lng) VALUES (?)",
                arrayOf("""[{"start_lat":52.0,"start_lng":21.0,"end_lat":52.001,"end_lng":21.0},""" +
                    """{"start_lat":10.0,"start_lng":20.0,"end_lat":10.0,"end_lng":20.001}]""")
            )
            // The version must be set before closing; Room picks the migrations to run from this
            // number.
            old.version = 1
        }

        // Room needs a path of migrations from version 1 to 4 and throws on open when one is
        // missing, so all three migrations must be added.
        val db = Room.databaseBuilder(context, MeasurementDatabase::class.java, "locations_dab")
            .addMigrations(AddLocationColumnsMigration.INSTANCE, MeasurementsMigration.INSTANCE, SegmentsRebuildMigration.INSTANCE)
            .build()
        val dao = db.measurementDao()
        @Suppress("UNCHECKED_CAST")
        val all = dao.getAll() as List<DMeasurementSummary>
        assertEquals(1, all.size)
        // Two segments means the single JSON value was split into one row per array element.
        assertEquals(2, all[0].numberOfSegments)
        @Suppress("UNCHECKED_CAST")
        val segments = dao.loadSegments(all[0].id) as List<DataSegment>
        // The start latitudes come back in array order: 52.0 first, then 10.0.
        assertEquals(listOf(52.0, 10.0), segments.map { it.startLatitude })
        // The first segment spans 0.001° of latitude, which is about 111 m. Hence 111 with a
        // tolerance of 1.
        assertEquals(111.0, segments[0].displacement, 1.0)
        // The stored total must equal the sum of the segment displacements: about 111 m for the
        // first segment plus about 109.5 m for the second, whose 0.001° of longitude at 10°
        // latitude is a little shorter.
        assertEquals(all[0].totalDisplacement, segments.sumOf { it.displacement }, 0.001)
        assertEquals(4, db.openHelper.readableDatabase.version)
        db.close()
    }
}
