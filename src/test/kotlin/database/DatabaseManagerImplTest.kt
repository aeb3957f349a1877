/*
 * Tests the Room-backed DatabaseManagerImpl directly, and through DataManagerImpl, on a fresh
 * in-memory database per test. Every measurement has two segments from 52.0, 21.0: one 0.001°
 * north and one 0.001° east. All its timestamps are the same, so saved values can be compared
 * whole with what is read back. The DataManagerImpl tests call TestServer.setUp() first and build
 * the cloud and billing parts on the same manager. They then check the list after create, update,
 * delete, push and fetch.
 */
package database

import androidx.room.Room
import app.account.TestServer
import app.billing6.BillingServiceImpl
import app.cloud.sync.CloudManagerImpl
import app.cloud.sync.DataManagerImpl
import androidx.test.core.app.ApplicationProvider
import app.location.LatLng2
import app.measure.SavedMeasurementSummary
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import cloud.dalvetec.CloudSyncImpl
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
    /**
     * One fixed instant serves as create, edit and segment time, so equality checks do not depend
     * on the clock.
     */
    private val date = Instant.fromEpochMilliseconds(1_700_000_000_000)

    /**
     * 0.001° of latitude is about 111.2 m and 0.001° of longitude at 52° about 68.5 m, so the
     * total is about 179.7 m.
     */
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
        // The summary's total is a floating-point value, so it is compared within 0.001.
        assertEquals(saved.totalDisplacement, summary.totalDisplacement, 0.001)
        assertEquals(date, summary.createDate)
        // readOne with the summary returns the whole measurement with both segments, equal to the
        // one saved.
        assertEquals(saved, manager.readOne(summary))
        // New rows are NotSynced, so the saved one is in the not-synced list.
        assertEquals(listOf(saved), manager.getAllNotSynced())
    }

    @Test
    fun dataManagerSavesRenamesDeletesAndDeletesAll() = runBlocking {
        TestServer.setUp()
        val dataManager = DataManagerImpl(manager, CloudManagerImpl(CloudSyncImpl()), BillingServiceImpl())
        var changes = 0
        // The listener counts change notifications: create, update, deleteOne and pushChanges give
        // four.
        dataManager.addListener { changes++ }
        dataManager.create(arrayListOf(measurement("a"), measurement("b"), measurement("c")))
        val a = dataManager.fetchAll().first { it.id == "a" }
        assertEquals(2, a.numberOfSegments)

        // The update is a summary built from a's own fields with only the name changed.
        dataManager.update(SavedMeasurementSummary(a.id, "Garden", a.createDate, a.editDate, a.numberOfSegments, a.totalDisplacement, a.syncState)).getOrThrow()
        assertEquals("Garden", dataManager.fetchAll().first { it.id == "a" }.name)

        dataManager.deleteOne(a).getOrThrow()
        assertEquals(setOf("b", "c"), dataManager.fetchAll().map { it.id }.toSet())
        // Deleting also removes a's segments, so readOne finds none.
        assertTrue(manager.readOne(a).segments.isEmpty())

        // After pushChanges the list is empty, and this push is the fourth counted change.
        dataManager.pushChanges().getOrThrow()
        assertTrue(dataManager.fetchAll().isEmpty())
        assertEquals(4, changes)
    }

    @Test
    fun replacingSegmentsAndRemovingSyncedRowsTouchOnlyTheirRows() = runBlocking {
        TestServer.setUp()
        val dataManager = DataManagerImpl(manager, CloudManagerImpl(CloudSyncImpl()), BillingServiceImpl())
        dataManager.create(arrayListOf(measurement("a"), measurement("b")))
        val a = measurement("a")
        // updateOne keeps only a's first segment and marks it Synced; b is untouched.
        dataManager.updateOne(SavedMeasurementWithSegments(a.id, a.name, a.createDate, a.editDate, SyncState.Synced("cloud-a"), a.segments.take(1))).getOrThrow()
        assertEquals(listOf(1, 2), dataManager.fetchAll().sortedBy { it.id }.map { it.numberOfSegments })
        // Only rows still NotSynced are returned, so a drops out.
        assertEquals(listOf("b"), manager.getAllNotSynced().map { it.id })

        // After fetchRemote only the unsynced b remains, and the synced a is gone.
        dataManager.fetchRemote()
        assertEquals(listOf("b"), dataManager.fetchAll().map { it.id })
    }
}
