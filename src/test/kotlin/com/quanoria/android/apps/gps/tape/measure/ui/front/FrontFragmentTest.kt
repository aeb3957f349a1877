/*
 * Drives the Measure tab inside a real MainActivity started as StartedApp and feeds GPS fixes
 * through Robolectric's shadow LocationManager. start() grants location permission and stores the
 * distance setting before setup, then finds FrontFragment as the primary navigation fragment of
 * the container's child manager. close() runs closeApp, so the next test's App starts with the
 * process in the background. The helpers build on each other (fixAt, addPointAt, saveAs, dialog),
 * and each ends in idle(). That is needed because location delivery, data binding and the
 * coroutines of the menu actions all finish on later looper passes or on other threads.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.connection.guide.GpsConnectionGuideDialog
import app.databinding.AbstractSegmentDetailsBinding
import app.di.FragmentScopeComponent
import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinFragment
import app.dialog2.EditTextDialog
import app.dialog2.SimpleDialog
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import com.quanoria.android.apps.gps.compass.lib.android.ui.compass.CompassFragment
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity
import com.quanoria.android.apps.gps.tape.measure.ui.StartedApp
import com.quanoria.android.apps.gps.tape.measure.ui.closeApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ui.dialog.CompassCalibrationDialog
import java.time.Duration

/** The Measure tab, as the program starts on it (location permission granted, yards chosen). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, instrumentedPackages = ["stubserver"])
class FrontFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var fragment: FrontFragment

    @Before
    fun start() {
        // Granted before the activity is built, so they are already held when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // commit writes at once, unlike apply, so the setting is stored before setup on the next
        // line reads settings.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putStringSet(app.getString(R.string.settingsImperialDistanceUnitMode), setOf("2"))
            .commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // MainActivity's container hosts a fragment whose child manager holds the current
        // navigation destination; the cast fails if the app does not start on FrontFragment.
        fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment as FrontFragment
    }

    @After
    fun close() = controller.closeApp()

    /**
     * Looper time alone does not advance work on background threads, so each of the five passes
     * runs the main looper 5 ms ahead and then really sleeps 5 ms, letting posted results land.
     */
    private fun idle() {
        for (i in 0 until 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }

    /** A fix reaches the location reader. */
    private fun fixAt(lat: Double, lng: Double) {
        // A second of looper time passes before every fix, so successive fixes are spaced at least
        // that far apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 3f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
    }

    /** A fix reaches the location reader, then the add-point button is pressed. */
    private fun addPointAt(lat: Double, lng: Double) {
        fixAt(lat, lng)
        fragment.viewDB.addButton.performClick()
        idle()
    }

    @Test
    fun addPointTwiceShowsOneSegmentAndItsLengthInTheChosenUnit() {
        // The two points differ by 0.001° of latitude, about 111.2 m or 121.6 yd, hence the total
        // that starts with "12" and ends with "yd".
        addPointAt(52.0, 21.0)
        // the button's binding follows the open point: it now adds the end point
        assertEquals(app.getString(R.string.end), fragment.viewDB.addButton.contentDescription)
        addPointAt(52.001, 21.0)

        assertEquals(app.getString(R.string.start), fragment.viewDB.addButton.contentDescription)
        assertEquals(1, fragment.segmentRecycleViewAdapter.items.size)
        val total = fragment.viewDB.emptyText.text.toString()
        assertTrue(total, total.startsWith(app.getString(R.string.totalDisplacement) + ": 12") && total.endsWith("yd"))
    }

    @Test
    fun pointsUnderOneMetreApartAreTooCloseAndTheTitleStays() {
        // The title is read before any point, so a rejected pair must leave it unchanged.
        val title = controller.get().title
        addPointAt(52.0, 21.0)
        // 0.000001° of latitude is about 0.11 m, well under the one-metre limit.
        addPointAt(52.000001, 21.0)

        assertEquals(app.getString(R.string.toastPointsTooClose), ShadowToast.getTextOfLatestToast())
        assertEquals(title, controller.get().title)
        assertTrue(fragment.segmentRecycleViewAdapter.items.isEmpty())
    }

    @Test
    fun thePlainViewShowsTheLivePositionAndTheSegmentFromTheStartPoint() {
        val plain = (fragment.childFragmentManager.findFragmentById(R.id.frontFragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as EvmeLinFragment
        val view = DataBindingUtil.getBinding<AbstractSegmentDetailsBinding>(plain.requireView())!!
        // the state dot follows the reader: connecting before the first fix, running after it
        assertEquals(LocationReader.ReaderState.Connecting, LocationReaderImpl.instance!!.state)
        assertEquals(R.drawable.location_state_dot_orange, shadowOf(view.locationStateButton.drawable).createdFromResId)
        addPointAt(52.0, 21.0)
        fixAt(52.001, 21.0)
        assertEquals(R.drawable.location_state_dot_green, shadowOf(view.locationStateButton.drawable).createdFromResId)

        // the start point and the fix, each as latitude and longitude; the live segment's length in yards
        assertTrue(view.startSecondaryText.text.startsWith("52"))
        assertTrue(view.endTertiaryText.text.startsWith("52"))
        // The start is at 52.0 and the fix at 52.001, so the two latitude texts must differ.
        assertNotEquals(view.startSecondaryText.text.toString(), view.endTertiaryText.text.toString())
        assertTrue(view.endSecondaryText.text.startsWith("21") && view.startTertiaryText.text.startsWith("21"))
        val length = view.startPrimaryText.text.toString()
        // From the start point at 52.0 to the fix at 52.001 the live segment is about 121.6 yd
        // long.
        assertTrue(length, length.startsWith("12") && length.endsWith("yd"))
        assertTrue(view.endPrimaryText.text.toString(), view.endPrimaryText.text.endsWith("yd"))

        // the state dot opens the GPS connection guide
        view.locationStateButton.performClick()
        idle()
        assertTrue(plain.childFragmentManager.findFragmentByTag("GpsConnectionGuideDialog") is GpsConnectionGuideDialog)
    }

    @Test
    fun theRemoveButtonOfARowRemovesItsSegment() {
        addPointAt(52.0, 21.0)
        addPointAt(52.001, 21.0)
        val list = fragment.viewDB.recyclerView
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 1080×1920 before row 0 can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        requireNotNull(list.findViewHolderForAdapterPosition(0)).itemView.findViewById<View>(R.id.removeButton).performClick()
        idle()

        assertTrue(fragment.segmentRecycleViewAdapter.items.isEmpty())
    }

    /**
     * Reads every saved measurement through the DataManager held by the fragment's app component.
     */
    private suspend fun saved() =
        (fragment.generatedComponent() as FragmentScopeComponent).appComponent.dataManager.get().fetchAll()

    /** The dialog shown under the tag, once the menu action's coroutine has run. */
    private fun <T> dialog(tag: String): T {
        // idle() first lets the menu action's coroutine show the dialog; requireNotNull fails when
        // no fragment has the tag, and the unchecked cast only fails where the result is used as
        // T.
        idle()
        @Suppress("UNCHECKED_CAST")
        return requireNotNull(fragment.parentFragmentManager.findFragmentByTag(tag)) as T
    }

    @Test
    fun resetAfterItsConfirmationClearsTheSegments() {
        addPointAt(52.0, 21.0)
        addPointAt(52.001, 21.0)

        // The reset asks first; the segments stay until the confirmation's positive button is
        // pressed.
        fragment.onMenuItemSelected(R.id.frontMenuClear)
        val confirm = dialog<SimpleDialog>("ResetConfirmDialog")
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertTrue(fragment.segmentRecycleViewAdapter.items.isEmpty())
    }

    /** Adds a segment and saves it under [name], as typed in the name dialog. */
    private fun saveAs(name: String) {
        // The count before saving lets the wait below tell when the new measurement has arrived.
        val count = runBlocking { saved() }.size
        addPointAt(52.0, 21.0)
        addPointAt(52.001, 21.0)

        fragment.onMenuItemSelected(R.id.frontMenuSave)
        val alert = dialog<EditTextDialog>("NewNameDialog").dialog as AlertDialog
        alert.findViewById<EditText>(R.id.editText)!!.setText(name)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The save finishes asynchronously: up to 50 passes of 20 ms plus idle(), stopping as soon
        // as the saved list has grown.
        for (i in 0 until 50) {
            if (runBlocking { saved() }.size > count) break
            Thread.sleep(20)
            idle()
        }
    }

    @Test
    fun saveUnderANamePutsTheMeasurementIntoTheSavedList() {
        saveAs("Garden fence")
        assertEquals("Garden fence", runBlocking { saved() }.single().name)
        // a blank name saves the measurement untitled
        saveAs("  ")
        // Compared as a set, since the order of fetchAll is not fixed.
        assertEquals(setOf("Garden fence", null), runBlocking { saved() }.map { it.name }.toSet())
    }

    @Test
    fun theCompassOpensTowardThePointOfTheMeasurement() {
        // The measurement's point, then the user walks about 111 m south of it.
        addPointAt(52.001, 21.0)
        fixAt(52.0, 21.0)

        fragment.onMenuItemSelected(R.id.frontMenuCompass)
        idle()

        val compass = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment as CompassFragment
        val data = compass.viewModel.compassData.value!!
        // The target lies due north of the fix, so the heading to it is 0° within half a degree.
        assertEquals(0.0, compass.viewModel.headingFlow.value!!, 0.5)
        // About 111.2 m, which is 121.6 yd in the chosen unit.
        assertTrue(data.distance, data.distance.startsWith("12") && data.distance.endsWith("yd"))
        val binding = compass.binding
        assertEquals(0, binding.compassView.destinationOrientation)
        assertEquals(View.VISIBLE, binding.centerValue.visibility)
        assertEquals(data.distance, binding.centerValue.text.toString())
        // The current-location field shows the target's latitude, here the point at 52.001.
        assertEquals(data.target.latitude, binding.currentLocationValue.text.toString())
        assertTrue(binding.currentLocationValue.text.startsWith("52.001"))

        // the info item opens the calibration dialog
        compass.onMenuItemSelected(R.id.compassLibMenuInfo)
        idle()
        assertTrue(compass.parentFragmentManager.findFragmentByTag("CalibrateCompassDialog") is CompassCalibrationDialog)
    }
}
