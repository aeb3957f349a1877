/*
 * Robolectric tests that run LocationReaderImpl against the shadow LocationManager and record
 * everything it reports. Each test grants permission or leaves it missing, then builds the reader
 * through createReader. It then posts simulated fixes, provider switches, GNSS status or NMEA
 * sentences to the shadow and idles the main looper before checking the recorded fixes and states.
 * setUp must resume the process lifecycle before any reader exists. tearDown moves the reader to
 * Mocked, detaches it and clears the singleton, so each test starts from an empty reader. The last
 * test checks that a failed address lookup ends with an IOException rather than hanging.
 */
package app.location2

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Geocoder
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.location.GeoLocation
import app.location.SatelliteInfo
import app.location4.geocodeLocation
import app.location2.LocationReader.LocationProvider
import app.location2.LocationReader.LocationRequest2
import app.location2.LocationReader.ReaderState
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationReaderImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Fixes and states are appended in callback order, so tests read the newest with last().
     */
    private val fixes = mutableListOf<GeoLocation>()
    private val states = mutableListOf<ReaderState>()
    private val listener = object : LocationReader.LocationListener {
        override fun onLocationChanged(location: GeoLocation) { fixes += location }
        override fun onStateChanged(state: ReaderState) { states += state }
    }

    @Before
    fun setUp() {
        // A fresh manager per test, because the lifecycle state set below is kept on the registry
        // of this instance.
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        // The app is in the foreground, as with an activity resumed.
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry)
            .currentState = Lifecycle.State.RESUMED
    }

    @After
    fun tearDown() {
        // The process lifecycle outlives the test: the reader leaves it and the app goes back.
        val lifecycle = requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry
        // Switching to Mocked before removing the observer drops whatever engine the test started.
        // The next test then begins with no update listener on the shadow LocationManager.
        LocationReaderImpl.instance?.let {
            it.setReaderParams(LocationRequest2(LocationProvider.Mocked, 1000L))
            lifecycle.removeObserver(it)
        }
        lifecycle.currentState = Lifecycle.State.CREATED
        // Cleared so the next createReader installs its own reader as the singleton.
        LocationReaderImpl.instance = null
    }

    /** Builds the reader as App does. */
    private fun createReader(params: LocationRequest2): LocationReaderImpl {
        val reader = LocationReaderImpl(params, LocationReader.Options())
        LocationReaderImpl.instance = reader
        reader.addListener(listener)
        // The order follows the app: listener first, so the first state change reaches states.
        // Then the report, then refresh, which picks the engine from params and permissions.
        reader.reportReaderType()
        reader.refresh()
        // Idling runs the work that refresh posted to the main looper, so state is settled before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return reader
    }

    /**
     * Accuracy is in metres. The time is set to now, so the fix carries a current timestamp.
     */
    private fun gpsFix(lat: Double, lng: Double, accuracy: Float) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; this.accuracy = accuracy; time = System.currentTimeMillis()
    }

    @Test
    fun fusedFixReachesListenersWithAccuracy() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The default setting: fused provider, high accuracy.
        val reader = createReader(LocationRequest2(LocationProvider.Fused(LocationReader.LocationAccuracy.High), 1000L))

        shadowOf(locationManager).simulateLocation(gpsFix(48.2, 16.37, 4f).apply { speed = 1.5f; bearing = 90f })
        shadowOf(Looper.getMainLooper()).idle()

        val fix = fixes.last()
        assertEquals(48.2, fix.coordinate.latLng.latitude, 1e-9)
        // The Float 4f widens to 4.0, compared within 1e-6.
        assertEquals(4.0, fix.coordinate.accuracy!!, 1e-6)
        assertEquals(1.5, fix.speed!!.value, 1e-6)
        assertEquals(90.0, fix.bearing!!.value, 1e-6)
        assertEquals(fix, reader.lastLocation)
    }

    @Test
    fun readerStartsOnceThePermissionIsGranted() {
        val reader = createReader(LocationRequest2(LocationProvider.Gps(LocationReader.LocationAccuracy.High), 1000L))
        // No permission has been granted yet, so refresh in createReader stops at NoPermission.
        assertEquals(ReaderState.NoPermission, reader.state)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Granting alone changes nothing until refresh checks the permissions again; the listener
        // then sees Running.
        reader.refresh()
        assertEquals(ReaderState.Running, states.last())
    }

    @Test
    fun gpsTurnedOffMovesReaderToConnecting() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val reader = createReader(LocationRequest2(LocationProvider.Gps(LocationReader.LocationAccuracy.Medium), 10_000L))
        // The provider is turned off after the engine is running. The reader waits in Connecting
        // instead of failing, and no fix arrives.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ReaderState.Connecting, reader.state)
        assertTrue(fixes.isEmpty())
    }

    @Test
    fun changingTheProviderSettingSwitchesTheEngine() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val settings = PreferenceSettings(app, prefs, PreferenceHelper(app))
        val reader = createReader(settings.readingFormat)
        assertTrue(reader.params.provider is LocationProvider.Fused)

        // What MainActivity does when the provider or accuracy setting changes.
        prefs.edit().putString(app.getString(R.string.settingsLocationProvider), "1")
            .putString(app.getString(R.string.settingsLocationAccuracy), "1").commit()
        reader.setReaderParams(settings.readingFormat)
        // Provider "1" and accuracy "1" give Gps with Medium. The interval becomes 10_000 ms,
        // against 1000 ms for High in the other tests.
        assertEquals(LocationRequest2(LocationProvider.Gps(LocationReader.LocationAccuracy.Medium), 10_000L), reader.params)
        assertEquals(ReaderState.Running, reader.state)
        // Exactly one listener shows that the Fused engine was unregistered, not left running
        // beside the GPS one.
        assertEquals(1, shadowOf(locationManager).getLocationUpdateListeners().size)

        // An external receiver needs Bluetooth permission: the GPS engine is stopped.
        prefs.edit().putString(app.getString(R.string.settingsLocationProvider), "2").commit()
        reader.setReaderParams(settings.readingFormat)
        // Provider "2" is Bluetooth, which requires Bluetooth permission; without it, no engine
        // stays registered.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty())
        assertEquals(ReaderState.NoPermission, reader.state)
    }

    @Test
    fun gnssAndNmeaOfTheDeviceGiveSatellitesAndSeaLevelAltitude() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        createReader(LocationRequest2(LocationProvider.Gps(LocationReader.LocationAccuracy.High), 1000L))
        val status = GnssStatus.Builder().apply {
            // The eighth argument is usedInFix, true for it < 5, so 7 satellites are seen and 5
            // are used: SatelliteInfo(7, 5).
            repeat(7) { addSatellite(GnssStatus.CONSTELLATION_GPS, it + 1, 30f, 45f, 90f, true, true, it < 5, false, 0f, false, 0f) }
        }.build()
        shadowOf(locationManager).simulateGnssStatus(status)
        // Geoid 46.9 m above the ellipsoid.
        shadowOf(locationManager).simulateNmeaMessage(
            "\$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47", System.currentTimeMillis()
        )
        // 592.3 is the height above the ellipsoid, 545.4 + 46.9. The fix must report the sea-level
        // 545.4 from the NMEA sentence instead.
        shadowOf(locationManager).simulateLocation(gpsFix(48.1173, 11.5167, 5f).apply { altitude = 592.3 })
        shadowOf(Looper.getMainLooper()).idle()

        val fix = fixes.last()
        assertEquals(SatelliteInfo(7, 5), fix.satelliteInfo)
        assertEquals(545.4, fix.altitude!!.value, 1e-6)
    }

    @Test
    fun failedAddressLookupEndsInsteadOfWaiting() {
        // The geocoder reports an error, as when its service or the network is down.
        val geocoder = Geocoder(app).also { shadowOf(it).setErrorMessage("Service not available") }
        val outcome = runBlocking {
            // If the lookup hangs past 2 s, outcome is null and the assert fails; a normal return
            // would also fail it. Only a thrown IOException yields its message.
            withTimeoutOrNull(2_000) {
                try { geocoder.geocodeLocation(48.2, 16.37) } catch (e: IOException) { e.message }
            }
        }
        assertEquals("Service not available", outcome)
    }
}
