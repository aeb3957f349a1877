package com.quanoria.android.apps.gps.compass.lib.android.ui.compass

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity
import com.quanoria.android.apps.gps.tape.measure.ui.StartedApp
import com.quanoria.android.apps.gps.tape.measure.ui.closeApp
import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ui.dialog.CompassCalibrationDialog
import java.time.Duration

/** The compass, opened from the Measure tab's menu as the program runs (yards chosen). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, instrumentedPackages = ["stubserver"])
class CompassFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putStringSet(app.getString(R.string.settingsImperialDistanceUnitMode), setOf("2"))
            .commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    @After
    fun close() = controller.closeApp()

    private fun idle() {
        for (i in 0 until 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }

    private fun fixAt(lat: Double, lng: Double) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 3f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
    }

    private fun shown() = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun theCompassOpensTowardThePointOfTheMeasurement() {
        // The measurement's point, then the user walks about 111 m south of it.
        val front = shown() as FrontFragment
        fixAt(52.001, 21.0)
        front.viewDB.addButton.performClick()
        idle()
        fixAt(52.0, 21.0)

        front.onMenuItemSelected(R.id.frontMenuCompass)
        idle()

        val compass = shown() as CompassFragment
        val data = compass.viewModel.compassData.value!!
        assertEquals(0.0, compass.viewModel.headingFlow.value!!, 0.5)
        assertTrue(data.distance, data.distance.startsWith("12") && data.distance.endsWith("yd"))
        val binding = compass.binding
        assertEquals(0, binding.compassView.destinationOrientation)
        assertEquals(View.VISIBLE, binding.centerValue.visibility)
        assertEquals(data.distance, binding.centerValue.text.toString())
        assertEquals(data.target.latitude, binding.currentLocationValue.text.toString())
        assertTrue(binding.currentLocationValue.text.startsWith("52.001"))

        // the info item opens the calibration dialog
        compass.onMenuItemSelected(R.id.compassLibMenuInfo)
        idle()
        assertTrue(compass.parentFragmentManager.findFragmentByTag("CalibrateCompassDialog") is CompassCalibrationDialog)
    }
}
