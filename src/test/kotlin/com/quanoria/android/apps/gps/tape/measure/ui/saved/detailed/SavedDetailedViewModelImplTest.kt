package com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed

import android.app.Application
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account.TestServer
import app.billing.BillingControllerImpl
import app.billing6.BillingServiceImpl
import app.cloud.sync.CloudManagerImpl
import app.cloud.sync.DataManagerImpl
import app.files.FileManagerImpl
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.location.LatLng2
import app.measure.MeasurementsState
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SegmentPoint
import app.measure.SyncState
import app.measure2.MeasurementMapper
import app.measure2.UnitFormatter
import app.premium.GroupBundleFactory
import cloud.dalvetec.CloudSyncImpl
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import database.DatabaseManagerImpl
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import measurement.MeasurementStoreImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharing.ShareConfig
import sharing.ShareIntentFactory

@RunWith(RobolectricTestRunner::class)
class SavedDetailedViewModelImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, MeasurementDatabase::class.java).build()
    private val dataManager = TestServer.setUp().let {
        BillingControllerImpl.instance = null
        GroupBundleFactory.instance = null
        DataManagerImpl(DatabaseManagerImpl(db.measurementDao()), CloudManagerImpl(CloudSyncImpl()),
            BillingServiceImpl().apply { initialize() })
    }
    private val store = MeasurementStoreImpl()
    private val date = Instant.parse("2024-05-01T10:00:00Z")

    private fun viewModel(): SavedDetailedViewModelImpl {
        val lifecycle = LifecycleManagerImpl.init(app)
        val settings = PreferenceSettings(app, PreferenceManager.getDefaultSharedPreferences(app), PreferenceHelper(app))
        val fileManager = FileManagerImpl(app, lifecycle)
        return SavedDetailedViewModelImpl(fileManager, ShareIntentFactory(app, ShareConfig(app, settings, null), settings, fileManager, lifecycle),
            store, dataManager, MeasurementMapper(app, UnitFormatter(app, settings)))
    }

    /** Opens the stored measurement for editing, as the saved list's edit action does. */
    private fun openStored(): SavedMeasurementWithSegments = runBlocking {
        dataManager.create(arrayListOf(SavedMeasurementWithSegments("m1", "Garden", date, date, SyncState.NotSynced.INSTANCE,
            listOf(Segment(LatLng2(52.0, 21.0), LatLng2(52.001, 21.0), date)))))
        val saved = dataManager.fetchAll().single()
        store.state = MeasurementsState(saved, null, saved.segments.toSet())
        saved
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @After
    fun close() = db.close()

    @Test
    fun movedEndPointIsSavedWithTheNewLength() {
        val saved = openStored()
        val viewModel = viewModel()
        viewModel.onStart()
        var closed = false
        val job = viewModel.launch { viewModel.finishFlow.first(); closed = true }
        assertFalse(viewModel.hasUnsavedChanges())

        val segment = viewModel.segmentItemsFlow.value.single().segment
        viewModel.addPoint(SegmentPoint(segment, false), LatLng2(52.002, 21.0))
        assertTrue(viewModel.hasUnsavedChanges())
        assertEquals(222.4, viewModel.measurementFlow.value.totalDisplacement, 0.5)

        viewModel.saveMeasurement()
        idleUntil { closed }
        job.cancel()
        val stored = runBlocking { dataManager.find(saved) }
        assertEquals(222.4, stored.totalDisplacement, 0.5)
        assertEquals(LatLng2(52.002, 21.0), stored.segments.single().endLatLng)
        // The edit ends: the store no longer holds the measurement.
        assertNull(store.state.savedMeasurement)
    }

    @Test
    fun leavingWithoutSavingKeepsTheStoredMeasurement() {
        val saved = openStored()
        val viewModel = viewModel()
        viewModel.onStart()
        val segment = viewModel.segmentItemsFlow.value.single().segment
        viewModel.addPoint(SegmentPoint(segment, true), LatLng2(51.999, 21.0))
        // The screen asks before leaving while this is true.
        assertTrue(viewModel.hasUnsavedChanges())

        viewModel.exitMeasurement()
        assertFalse(viewModel.hasUnsavedChanges())
        assertEquals(111.2, runBlocking { dataManager.find(saved) }.totalDisplacement, 0.5)
    }
}
