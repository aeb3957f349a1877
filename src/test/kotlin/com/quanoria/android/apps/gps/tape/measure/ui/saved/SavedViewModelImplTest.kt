/*
 * Checks SavedViewModelImpl against a real stack with no screen. The stack is an in-memory Room
 * database under DatabaseManagerImpl and DataManagerImpl, the preference settings, and real
 * export, share and import parts. A measurement is exported as GPX through the share path and the
 * shared file is read back. That file is then picked for import, and confirming the import must
 * add a second measurement. The view model reports on events (the list), progress (share intents),
 * uiState (import summaries) and errors, and the test polls the main looper until each shows what
 * it waits for.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.saved

import android.app.Application
import androidx.core.content.FileProvider
import java.io.File
import transmitter.LocationExporter
import org.junit.Assert.assertTrue
import kotlinx.coroutines.launch
import app.measure.SavedMeasurementWithSegmentsCompat
import androidx.lifecycle.viewModelScope
import android.net.Uri
import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account.TestServer
import app.billing.BillingControllerImpl
import app.billing6.BillingServiceImpl
import app.premium.GroupBundleFactory
import app.cloud.sync.CloudManagerImpl
import app.cloud.sync.DataManagerImpl
import app.files.FileManagerImpl
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.location.LatLng2
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import app.measure2.MeasurementMapper
import app.measure2.UnitFormatter
import cloud.dalvetec.CloudSyncImpl
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import database.DatabaseManagerImpl
import formatting.ExportFormatter
import images.ImageExporter
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import model.SavedMeasurementView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharing.ShareConfig
import sharing.ShareIntentFactory
import transmitter.ExportPipeline
import transmitter.GpxExporter
import transmitter.GpxKmlWriter
import transmitter.KmlExporter

@RunWith(RobolectricTestRunner::class)
class SavedViewModelImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test instance gets its own in-memory database, closed in close().
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MeasurementDatabase::class.java).build()
    /**
     * TestServer.setUp() runs before the billing singletons are cleared and the data manager with
     * its CloudSyncImpl is built.
     */
    private val dataManager = TestServer.setUp().let {
        // A fresh billing library of the unpaid stand-in for each test.
        BillingControllerImpl.instance = null
        GroupBundleFactory.instance = null
        DataManagerImpl(DatabaseManagerImpl(db.measurementDao()), CloudManagerImpl(CloudSyncImpl()),
        BillingServiceImpl().apply { initialize() }) }
    private val settings = PreferenceSettings(app, PreferenceManager.getDefaultSharedPreferences(app), PreferenceHelper(app))

    private fun viewModel(): SavedViewModelImpl {
        // Every call builds new file, share and export parts on the same data manager and
        // settings.
        val lifecycle = LifecycleManagerImpl.init(app)
        val fileManager = FileManagerImpl(app, lifecycle)
        // A factory, not a value: each call makes a separate MeasurementMapper, so the two writers
        // and the view model each get their own.
        val mapper = { MeasurementMapper(app, UnitFormatter(app, settings)) }
        return SavedViewModelImpl(dataManager, settings, fileManager,
            ShareIntentFactory(app, ShareConfig(app, settings, null), settings, fileManager, lifecycle),
            ExportPipeline(GpxExporter(app, GpxKmlWriter(app, mapper())), KmlExporter(app, GpxKmlWriter(app, mapper()))),
            mapper(), ExportFormatter(), ImageExporter())
    }

    private fun measurement(id: String, name: String, day: Int, vararg lengthsInDegrees: Double) =
        SavedMeasurementWithSegments(id, name, Instant.parse("2024-05-%02dT10:00:00Z".format(day)), Instant.parse("2024-05-%02dT10:00:00Z".format(day)),
            SyncState.NotSynced.INSTANCE, lengthsInDegrees.map { Segment(LatLng2(52.0, 21.0), LatLng2(52.0 + it, 21.0), Instant.parse("2024-05-01T10:00:00Z")) })

    /** Runs the main looper until the list shows [names] (the view model's work runs there and on Room's threads). */
    private fun SavedViewModelImpl.awaitNames(vararg names: String): List<SavedMeasurementView> {
        // Polls at most 500 times, each round being 10 ms of virtual looper time plus a real 10 ms
        // sleep. That is about 10 s of real time before failing. Names must match in order, not
        // just as a set.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val items = events.value
            if (items?.map { it.name } == names.toList()) return items
            Thread.sleep(10)
        }
        throw AssertionError("list shows ${events.value?.map { it.name }}, expected ${names.toList()}")
    }

    @After
    fun close() {
        db.close()
        // FileProvider keeps its path roots per authority across tests; each test has its own files dir.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @Test
    fun exportedGpxIsSharedAndImportsBackAsANewMeasurement() {
        // The measurement is saved before the view model exists, so onCreate must load it.
        runBlocking { dataManager.create(arrayListOf(measurement("a", "Garden", 1, 0.001))) }
        val viewModel = viewModel()
        viewModel.onCreate()
        val garden = viewModel.awaitNames("Garden").single()
        val shared = mutableListOf<Any>()
        val imported = mutableListOf<List<SavedMeasurementWithSegmentsCompat>>()
        val errs = mutableListOf<Pair<String, Throwable>>()
        // The collectors run in viewModelScope and are started before the actions they observe;
        // they are cancelled by hand at the end.
        val jobs = listOf(viewModel.viewModelScope.launch { viewModel.progress.collect { shared.add(it) } },
            viewModel.viewModelScope.launch { viewModel.uiState.collect { imported.add(it) } },
            viewModel.viewModelScope.launch { viewModel.errors.collect { errs.add(it) } })

        // Exporting Garden as GPX should emit exactly one chooser Intent on progress. The loop
        // below waits up to about 10 s for it.
        viewModel.moveItems(listOf(garden.measurement), LocationExporter.ExporterType.GPX)
        repeat(500) { if (shared.isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) } }
        val chooser = shared.single() as Intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val gpx = app.contentResolver.openInputStream(uri)!!.reader().readText()
        assertTrue(gpx.contains("<name>Garden</name>"))

        // The same file picked for import: its summary is offered, and confirming it adds the measurement.
        val picked = File(app.cacheDir, "picked.gpx").apply { writeText(gpx) }
        // importFiles gets a file URI to the copy. Its parsed measurements arrive on uiState as
        // one list to confirm, and nothing may arrive on errors.
        viewModel.importFiles(listOf(Uri.fromFile(picked)))
        repeat(500) { if (imported.isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) } }
        assertEquals(emptyList<Any>(), errs)
        // Confirming adds the imported measurement. The list then shows two rows both named
        // Garden, so the import is not merged with the existing one by name.
        viewModel.setFolders(imported.single())
        viewModel.awaitNames("Garden", "Garden")
        // Ends the collecting jobs, which would otherwise keep running in viewModelScope.
        jobs.forEach { it.cancel() }
    }
}
