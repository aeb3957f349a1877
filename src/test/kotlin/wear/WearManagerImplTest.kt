/*
 * Robolectric tests of the phone side of the watch link. WearManagerImpl saves measurements sent
 * from a watch and confirms each one to the node that sent it, and it sends the unit settings when
 * they change. WearInstallHelperImpl offers to install the app on a connected watch that lacks it.
 * WearableNetwork holds the nodes and messages: tests add nodes, push messages in with
 * receiveMessage and read what getSentMessages returns. Handling can take several looper rounds,
 * so tests poll with idleUntil. start() rebuilds every part for each test, with an in-memory
 * database.
 */
package wear

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account.TestServer
import app.billing6.BillingServiceImpl
import app.cloud.sync.CloudManagerImpl
import app.cloud.sync.DataManagerImpl
import app.dialogs.WatchDetectedDialogFragment
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.measure.UnitMode
import app.measure.WearUnits
import cloud.dalvetec.CloudSyncImpl
import com.google.android.gms.wearable.WearableNetwork
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import database.DatabaseManagerImpl
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import wear2.WearConnectivityImpl
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WearManagerImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same default preferences back settings and wearManager, so an edit made by a test is
     * seen by both.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    private val settings = PreferenceSettings(app, preferences, PreferenceHelper(app))
    /**
     * Given to WearConnectivityImpl and to addNode for watches that have the app.
     */
    private val capability = app.getString(R.string.wearCapabilityWear)
    private lateinit var dataManager: DataManagerImpl
    private lateinit var wearManager: WearManagerImpl

    /** App's start for the Wear parts, with the pieces built as AppComponent builds them (the database in memory). */
    @Before
    fun start() {
        // WearableNetwork's nodes and messages are global, so they are cleared before each test.
        WearableNetwork.reset()
        LifecycleManagerImpl.instance = null
        val lifecycle = LifecycleManagerImpl.init(app)
        TestServer.setUp()
        WearConnectivityImpl.instance = WearConnectivityImpl(capability)
        // A new in-memory database per test, so saved measurements never carry over between tests.
        val db = Room.inMemoryDatabaseBuilder(app, MeasurementDatabase::class.java).build()
        dataManager = DataManagerImpl(DatabaseManagerImpl(db.measurementDao()), CloudManagerImpl(CloudSyncImpl()), BillingServiceImpl())
        wearManager = WearManagerImpl(app, WearConnectivityImpl.instance!!, settings, dataManager, lifecycle, preferences)
        // Registered last, once every part it uses exists.
        wearManager.register()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // At most 200 rounds of idling plus a 10 ms sleep, about 2 s in all. On timeout it returns
        // quietly, and the assertions that follow report the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Matches the path that receiveMessage calls use: "/wear" followed by the string resource.
     */
    private fun sent(key: Int) = WearableNetwork.getSentMessages().filter { it.path == "/wear" + app.getString(key) }

    @Test
    fun measurementFromWatchIsSavedAndConfirmedToItsNode() {
        // A connected node that advertises the app's capability.
        WearableNetwork.addNode("watch-1", "Galaxy Watch", true, capability)
        // One segment, from (52.0, 21.0) to (52.001, 21.0).
        val json = """{"id":"m-1","segments":[{"start_lat_lng":{"latitude":52.0,"longitude":21.0},
            "end_lat_lng":{"latitude":52.001,"longitude":21.0},"create_date":"2026-12-15T07:00:00Z"}]}"""
        WearableNetwork.receiveMessage(app, "watch-1", "/wear" + app.getString(R.string.wearMeasurement), json.toByteArray())
        // Waits until the confirmation has gone out before the database is read.
        idleUntil { sent(R.string.wearMeasurementConfirm).isNotEmpty() }

        // single() fails unless exactly one measurement was saved.
        val saved = runBlocking { dataManager.fetchAll() }.single()
        assertEquals("m-1", saved.id)
        assertEquals(52.001, saved.segments.single().endLatLng.latitude, 1e-9)
        val confirm = sent(R.string.wearMeasurementConfirm).single()
        assertEquals("watch-1", confirm.nodeId)
        // The confirmation's payload is the measurement id as bytes, sent to the node the
        // measurement came from.
        assertEquals("m-1", String(confirm.data))

        // The watch sends it again (no confirmation reached it): not saved twice, confirmed again.
        WearableNetwork.receiveMessage(app, "watch-1", "/wear" + app.getString(R.string.wearMeasurement), json.toByteArray())
        // A second confirmation, but still only one stored row: a measurement with the same id is
        // not saved again.
        idleUntil { sent(R.string.wearMeasurementConfirm).size == 2 }
        assertEquals(1, runBlocking { dataManager.fetchAll() }.size)
        assertEquals(2, sent(R.string.wearMeasurementConfirm).size)
    }

    @Test
    fun unitSettingChangeSendsUnitsToWatch() {
        WearableNetwork.addNode("watch-1", "Galaxy Watch", true, capability)
        // The first start picked imperial units for this device's country; the user switches to metric.
        preferences.edit().putString(app.getString(R.string.settingsUnitMode), "0").commit()
        // Waits for the units message that the change leads to.
        idleUntil { sent(R.string.wearUnits).isNotEmpty() }

        // last() is the newest units message, sent after the change.
        val message = sent(R.string.wearUnits).last()
        assertEquals("watch-1", message.nodeId)
        val units = Json.decodeFromString(WearUnits.Companion.serializer(), String(message.data))
        // The setting "0" gives Metric, sent together with the saved distance units.
        assertEquals(WearUnits(settings.savedTags, UnitMode.Metric), units)
    }

    private fun launchMain(): ActivityController<FragmentActivity> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // AppCompat's AlertDialog needs an AppCompat-derived theme such as this Material one, and
        // it must be set before create(); otherwise building the dialog throws.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val activity = controller.create().get()
        // As MainActivity.onCreate does.
        WearInstallHelperImpl(activity, wearManager, settings, LifecycleManagerImpl.instance!!).register()
        // The helper is registered between create and start, so it is already in place when the
        // activity starts.
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    @Test
    fun watchWithoutAppIsOfferedTheInstallOnce() {
        // No capability given, so this watch is connected but lacks the app.
        WearableNetwork.addNode("watch-2", "Pixel Watch", true)
        val controller = launchMain()
        val first = controller.get()
        // The cast throws when the dialog was not shown, so the test fails here.
        val dialog = first.supportFragmentManager.findFragmentByTag("ConfirmOpenOnWatchDialog") as WatchDetectedDialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also requires exactly one remote-intent broadcast, the install request sent to
        // the watch.
        val install = shadowOf(app).broadcastIntents.single { it.action == "com.google.android.wearable.intent.action.REMOTE_INTENT" }
        assertEquals("watch-2", install.getStringExtra("com.google.android.wearable.intent.extra.NODE_ID"))
        // Accepting the offer records the watch among the favorites.
        assertTrue(settings.favorites.contains("watch-2"))

        // Next app start: the same watch is not offered again.
        controller.pause().stop().destroy()
        // After destroy, 2 s of looper time lets the first run's delayed work finish before the
        // next launch.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val second = launchMain().get()
        // The second launch finds watch-2 among the favorites and shows no dialog for it.
        assertNull(second.supportFragmentManager.findFragmentByTag("ConfirmOpenOnWatchDialog"))
    }
}
