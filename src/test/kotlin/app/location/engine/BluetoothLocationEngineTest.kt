/*
 * Checks that the Bluetooth location engine reads NMEA from a paired receiver's socket and
 * delivers a fix with satellites and sea-level altitude. Robolectric shadows provide the bonded
 * device, and the socket's input stream is filled before the reader starts. The reader picks the
 * device by name, connects on a background thread, and is polled from the test until a fix
 * arrives.
 */
package app.location.engine

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.os.ParcelUuid
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.location.GeoLocation
import app.location2.LocationReader
import app.location2.LocationReader.LocationProvider
import app.location2.LocationReader.LocationRequest2
import app.location2.LocationReaderImpl
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

@RunWith(RobolectricTestRunner::class)
class BluetoothLocationEngineTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // The process lifecycle outlives the test: the reader leaves it and the app goes back.
        val lifecycle = requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry
        LocationReaderImpl.instance?.let {
            // Switching to the mocked provider stops the Bluetooth engine before the reader leaves
            // the lifecycle.
            it.setReaderParams(LocationRequest2(LocationProvider.Mocked, 1000L))
            lifecycle.removeObserver(it)
        }
        lifecycle.currentState = Lifecycle.State.CREATED
        LocationReaderImpl.instance = null
    }

    @Test
    fun nmeaFromPairedReceiverGivesFixAndSatellites() {
        // The lifecycle must be RESUMED before the reader starts, as in the other location tests.
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry)
            .currentState = Lifecycle.State.RESUMED
        // Without these grants the reader would stop at a permission state and never connect.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT)
        // The device advertises this UUID and the test also uses it to fetch the socket, so both
        // point to one service.
        val uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
        val device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        // The reader below finds the device by this name.
        shadowOf(device).setName("GPS receiver")
        shadowOf(device).setUuids(arrayOf(ParcelUuid(uuid)))
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        // Only bonded devices are seen, so the receiver must be in this set.
        shadowOf(adapter).setBondedDevices(setOf(device))
        // The shadow hands out one socket per process, the one the engine connects to.
        val feeder = shadowOf(device.createRfcommSocketToServiceRecord(uuid)).inputStreamFeeder
        // The stream is written and flushed before the reader starts, so the data is waiting when
        // the engine connects.
        feeder.write(
            ("\$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47\r\n" +
                "\$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A\r\n").toByteArray()
        )
        feeder.flush()

        val fixes = mutableListOf<GeoLocation>()
        val reader = LocationReaderImpl(
            LocationReader.LocationRequest2(LocationReader.LocationProvider.Bluetooth("GPS receiver"), 1000L),
            LocationReader.Options(address = false)
        )
        // The singleton is set before `refresh` so `tearDown` can find and stop this reader.
        LocationReaderImpl.instance = reader
        reader.addListener(object : LocationReader.LocationListener {
            override fun onLocationChanged(location: GeoLocation) { fixes += location }
            override fun onStateChanged(state: LocationReader.ReaderState) = Unit
        })
        reader.refresh()
        // The socket is read on another thread; the engine samples it every interval.
        repeat(50) {
            if (fixes.isEmpty()) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            }
        }

        assertEquals(LocationReader.ReaderState.Running, reader.state)
        val fix = fixes.last()
        assertEquals(48.1173, fix.coordinate.latLng.latitude, 1e-4)
        assertEquals(11.5167, fix.coordinate.latLng.longitude, 1e-4)
        // The satellite count, 8, comes from the GGA field.
        assertEquals(8, fix.satelliteInfo!!.satelliteCount)
        // GGA gives the height above sea level.
        assertEquals(545.4, fix.altitude!!.value, 1e-6)
    }
}
