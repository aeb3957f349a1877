/*
 * Reads NMEA sentences from a bonded Bluetooth device whose name equals deviceName and turns them
 * into locations at a fixed rate. start finds the device and launches two coroutines: startReading
 * connects an RFCOMM socket and appends each parsed sentence to samples, and a periodic loop takes
 * the newest sentences every readInterval and publishes a location. Both coroutines share samples
 * and lock on the engine instance. When the stream ends or fails, startReading reconnects after
 * one second unless the state is Stopped or FailedToStart. stop sets Stopped first so those checks
 * end reconnection, then cancels both jobs and closes the socket.
 */
package app.location.engine

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.os.ParcelUuid
import app.gps.nmea.NmeaParser
import app.gps.nmea.NmeaSentence
import app.location.LocationInput
import app.location4.hasBluetoothPermissions
import java.util.UUID
import kotlin.math.abs
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BluetoothLocationEngine(
    onChangeListener: app.location2.LocationReader.LocationListener,
    private val deviceName: String,
    private val readInterval: Long
) : LocationEngine(onChangeListener) {
    override val options: LocationInput
        get() = requestInfo

    override fun isGpsAvailable() = false

    private var connectJob: Job? = null
    private var readJob: Job? = null
    /**
     * Written on the IO dispatcher in connectSocket and read by stop on another thread.
     */
    @Volatile
    private var activeSocket: BluetoothSocket? = null
    /**
     * Filled by the socket reader and drained by the periodic loop; every access holds the
     * engine's lock.
     */
    private val samples = ArrayList<NmeaSentence>()

    override suspend fun requestLocation() = null

    private val bluetoothManager = requireNotNull(
        ContextCompat.getSystemService(
            context,
            BluetoothManager::class.java,
        )
    )
    private val filter = NmeaParser()
    private var attempts = 0
    private val requestInfo = LocationInput.BluetoothInput(
        deviceName
    )

    @SuppressLint("MissingPermission")
    override fun start() {
        // Throws before any state change, so a missing permission leaves the state untouched.
        if (!context.hasBluetoothPermissions()) throw IllegalArgumentException("No bluetooth permission")

        // Only bonded devices are searched and the first name match wins; a null adapter or no
        // match gives FailedToStart.
        val device = bluetoothManager.adapter?.bondedDevices?.firstOrNull {
            it.name == deviceName
        }

        if (device == null) {
            handleNewState(app.location2.LocationReader.ReaderState.FailedToStart)
        } else {
            handleNewState(app.location2.LocationReader.ReaderState.Connecting)
            // The result of this service discovery is not awaited, so connectSocket uses whatever
            // uuids the device holds when it runs.
            device.fetchUuidsWithSdp()
            if (state == app.location2.LocationReader.ReaderState.Connecting) {
                this.connectJob = scope.launch {
                    startReading(device)
                }
            }

            // This loop runs even while the socket is still connecting; until sentences arrive it
            // finds samples empty and publishes nothing.
            this.readJob = scope.launch {
                if (state == app.location2.LocationReader.ReaderState.FailedToStart || state == app.location2.LocationReader.ReaderState.Stopped) return@launch

                delay(readInterval)

                while (true) {
                    synchronized(this@BluetoothLocationEngine) {
                        val rmc =
                            samples.filterIsInstance<NmeaSentence.GgaSentence>()
                                .lastOrNull()

                        if (rmc != null) {
                            handleGga(rmc)
                        }

                        val gga =
                            samples.filterIsInstance<NmeaSentence.OtherSentence>()
                                .lastOrNull()
                                ?.takeIf {
                                    // An OtherSentence is used only within 10000 ms of the
                                    // GgaSentence; for example, Gga at 50000 and Other at 38000
                                    // differ by 12000, so Other is dropped, and with no Gga any
                                    // Other is kept.
                                    val time = rmc?.timestamp
                                    time == null || abs(time - it.timestamp) <= 10000L
                                }


                        // Keeping the latest pair means a tick with no new sentences repeats the
                        // same conversion.
                        samples.clear()
                        // for time reference
                        if (rmc != null) samples.add(rmc)
                        if (gga != null) samples.add(gga)


                        // A null result from the converter publishes nothing for this tick.
                        NmeaSentence.Converter.toLocation(rmc, gga)?.let {
                            handleNewLocation(it)
                        }
                    }

                    // Cancellation from stop also ends the loop, at the delay.
                    if (state == app.location2.LocationReader.ReaderState.FailedToStart || state == app.location2.LocationReader.ReaderState.Stopped) return@launch

                    delay(readInterval)
                }
            }
        }
    }

    override fun stop() {
        // Stopped is set before cancelling so that startReading's state checks see it and do not
        // reconnect.
        handleNewState(app.location2.LocationReader.ReaderState.Stopped)
        this.connectJob?.cancel()
        this.readJob?.cancel()
        // Closing the socket ends a blocking read on the IO thread; close errors are ignored.
        this.activeSocket?.let { runCatching { it.close() } }
        this.connectJob = null
        this.readJob = null
    }

    private suspend fun connectSocket(device: BluetoothDevice): BluetoothSocket = withContext(Dispatchers.IO) {
        // Uses the first advertised service UUID, otherwise an insecure socket to a fixed UUID.
        val sdpRecord: ParcelUuid? = device.uuids?.firstOrNull()
        val bluetoothSocket = if (sdpRecord != null) {
            device.createRfcommSocketToServiceRecord(sdpRecord.uuid)
        } else device.createInsecureRfcommSocketToServiceRecord(
            UUID.fromString("445662d6-f810-4fde-95db-5fe7c7475dd9")
        )
        // Stored before connect so that stop can close a socket that is still connecting.
        activeSocket = bluetoothSocket
        try {
            bluetoothSocket.connect()
        } catch (e: Exception) {
            runCatching { bluetoothSocket.close() }
            throw e
        }
        bluetoothSocket
    }

    private suspend fun startReading(device: BluetoothDevice) {
        // Any exception here, from connecting or reading, ends the block the same way the stream
        // ending does.
        runCatching {
            val socket = connectSocket(device)
            // If stop ran during the connect, the new socket is closed and no reconnect is
            // scheduled.
            if (state == app.location2.LocationReader.ReaderState.Stopped) {
                socket.close()
                return
            }
            handleNewState(app.location2.LocationReader.ReaderState.Running)

            withContext(Dispatchers.IO) {
                socket.inputStream.bufferedReader().useLines { lines ->
                    lines.forEach {
                        // Sentences are stamped with the local receive time; lines that fail to
                        // parse or give null are skipped.
                        val type = filter.parseSentence(System.currentTimeMillis(), it)?.getOrNull() ?: return@forEach

                        synchronized(this@BluetoothLocationEngine) {
                            samples.add(type)
                        }
                    }
                }
            }
        }

        if (state == app.location2.LocationReader.ReaderState.FailedToStart || state == app.location2.LocationReader.ReaderState.Stopped) return

        handleNewState(app.location2.LocationReader.ReaderState.Connecting)
        // Waits one second between attempts, then replaces connectJob with a new attempt if the
        // state is still Connecting.
        delay(1000)

        if (state == app.location2.LocationReader.ReaderState.Connecting) {
            this.connectJob = scope.launch {
                startReading(device)
            }
        }
    }
}
