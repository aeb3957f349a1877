/*
 * Checks that CompassViewModel2 points toward its target using the app's location reader. setUp
 * makes the lifecycle manager's owner RESUMED and grants fine location. It then registers a fused,
 * high-accuracy LocationReaderImpl with a 1000 ms interval as the shared instance. Finally it
 * feeds that reader one fix through the shadow LocationManager. tearDown removes the reader as an
 * observer, lowers the state and clears the instance, so later tests start without it.
 */
package compass2

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.location.DistanceUnit
import app.location.LatLng2
import app.location.LatLngFormatter
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CompassViewModel2Test {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var reader: LocationReaderImpl

    @Before
    fun setUp() {
        // A fresh LifecycleManagerImpl whose owner is forced to RESUMED, so observers such as the
        // reader are active.
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry)
            .currentState = Lifecycle.State.RESUMED
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        reader = LocationReaderImpl(
            LocationReader.LocationRequest2(LocationReader.LocationProvider.Fused(LocationReader.LocationAccuracy.High), 1000L),
            LocationReader.Options()
        )
        LocationReaderImpl.instance = reader
        // refresh() runs, and idle() lets its work settle, before any location is simulated.
        reader.refresh()
        idle()
        // The current fix: central Warsaw.
        (app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let {
            shadowOf(it).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // Both the wall-clock time and elapsedRealtimeNanos are set to now, so the fix's
                // age is zero by either clock.
                latitude = 52.2297; longitude = 21.0122; accuracy = 3f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        idle()
    }

    @After
    fun tearDown() {
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry).apply {
            removeObserver(reader)
            currentState = Lifecycle.State.CREATED
        }
        LocationReaderImpl.instance = null
    }

    /**
     * Moves the main looper only 5 ms of virtual time forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))

    /** The arguments FrontFragment's compass menu item passes. */
    private fun open(target: LatLng2) = CompassViewModel2(
        SavedStateHandle(mapOf("targetLatLng" to target, "latLngFormat" to LatLngFormatter.Default, "distanceFormat" to DistanceUnit.Meter))
    ).also { idle() }

    @Test
    fun targetToTheWestGivesAWesterlyHeading() {
        // The target shares the fix's latitude and lies about 0.11° of longitude to its west. The
        // heading is therefore due west, 270°, and the 1.0° tolerance covers the slight
        // great-circle curve.
        val viewModel = open(LatLng2(52.2297, 20.9))

        assertEquals(270.0, viewModel.getHeadingFlow().value!!, 1.0)
    }
}
