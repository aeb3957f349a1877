/*
 * Opens the Measure tab's map view in a started MainActivity and checks two of its controls, a map
 * tap and the SOS button. start() grants location permission and commits a rescue phone number
 * before setup. It then clicks toggleButtonMap and takes FrontMapFragment and its data binding
 * from the inner NavHostFragment. The tap goes through getMapAsync and simulateMapClick. The SOS
 * test feeds a GPS fix through the shadow LocationManager and inspects the chooser the click
 * starts.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front.map

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.databinding.AbstractMapControlsBinding
import app.location.LatLng2
import com.google.android.gms.maps.model.LatLng
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity
import com.quanoria.android.apps.gps.tape.measure.ui.StartedApp
import com.quanoria.android.apps.gps.tape.measure.ui.closeApp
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
import java.time.Duration

/** The Measure tab's map view, opened with its Map toggle as the program starts (location permission granted). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, instrumentedPackages = ["stubserver"])
class FrontMapFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var map: FrontMapFragment
    private lateinit var view: AbstractMapControlsBinding

    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Committed before the activity is set up, so the SOS action has a number to send to.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.settingsRescuePhoneNumber), "+48600100200").commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val front = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment!!
        // The map view is reached only through this toggle; idle() lets the navigation to it
        // finish before the fragment is looked up.
        front.requireView().findViewById<View>(R.id.toggleButtonMap).performClick()
        idle()
        map = (front.childFragmentManager.findFragmentById(R.id.frontFragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as FrontMapFragment
        // getBinding returns null for a view not inflated through data binding, and the !! then
        // throws.
        view = DataBindingUtil.getBinding(map.requireView())!!
    }

    @After
    fun close() = controller.closeApp()

    /**
     * Five passes of 5 ms looper time, each followed by a real 5 ms sleep, so results posted from
     * other threads are also run.
     */
    private fun idle() {
        for (i in 0 until 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }

    @Test
    fun aMapTapAddsAPoint() {
        // The callback runs once the map is ready, hence idle() before the assertion.
        view.mapView.getMapAsync { it.simulateMapClick(LatLng(48.2, 16.37)) }
        idle()

        // The tap's LatLng reaches the view model as an equal LatLng2 current point.
        assertEquals(LatLng2(48.2, 16.37), map.viewModel.dispatcher.value.currentPoint)
    }

    @Test
    fun sosBuildsAnSmsIntentWithThePosition() {
        // A second of looper time first, as in FrontFragmentTest's fixAt, before the fix is
        // delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.2297; longitude = 21.0122; accuracy = 3f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()

        view.sosButton.performClick()
        idle()

        // nextStartedActivity returns the activity the click started and removes it from the
        // started list.
        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sms = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The sms: URI carries the number stored in start().
        assertEquals("sms:+48600100200", sms.data.toString())
        val body = sms.getStringExtra("sms_body")!!
        // The body holds the fix as query=lat,lng, with the coordinates as given to the fix.
        assertTrue(body, body.contains("query=52.2297,21.0122"))
    }
}
