package database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.location.LatLng2
import app.measure.SavedMeasurementSummary
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseManagerImplTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MeasurementDatabase::class.java).build()
    private val manager = DatabaseManagerImpl(db.measurementDao())
    private val date = Instant.fromEpochMilliseconds(1_700_000_000_000)

    private fun measurement(id: String) = SavedMeasurementWithSegments(
        id, "Field $id", date, date, SyncState.NotSynced.INSTANCE,
        listOf(
            Segment(LatLng2(52.0, 21.0), LatLng2(52.001, 21.0), date),
            Segment(LatLng2(52.0, 21.0), LatLng2(52.0, 21.001), date),
        )
    )

    @After
    fun close() = db.close()

    @Test
    fun savedMeasurementReadsBackWithSummaryAndTotal() = runBlocking {
        val saved = measurement("a")
        manager.insert(listOf(saved))

        val summary = manager.getAll().single()
        assertEquals("Field a", summary.name)
        assertEquals(2, summary.numberOfSegments)
        assertEquals(saved.totalDisplacement, summary.totalDisplacement, 0.001)
        assertEquals(date, summary.createDate)
        assertEquals(saved, manager.readOne(summary))
        assertEquals(listOf(saved), manager.getAllNotSynced())
    }

    @Test
    fun renameDeleteAndDeleteAll() = runBlocking {
        manager.insert(listOf(measurement("a"), measurement("b"), measurement("c")))
        val a = manager.getAll().first { it.id == "a" }
        manager.update(SavedMeasurementSummary(a.id, "Garden", a.createDate, a.editDate, a.numberOfSegments, a.totalDisplacement, a.syncState))
        assertEquals("Garden", manager.getAll().first { it.id == "a" }.name)

        manager.delete(a)
        assertEquals(setOf("b", "c"), manager.getAll().map { it.id }.toSet())
        assertTrue(manager.readOne(a).segments.isEmpty())

        manager.deleteAll()
        assertTrue(manager.getAll().isEmpty())
    }
}
