/*
 * Turns platform location fixes into app locations, hands them to a listener, and attaches NMEA
 * and GNSS status listeners while GPS is reported available. Subclasses supply the fix source and
 * lifecycle through the abstract members. Both fetchLocation and handleNewLocation pass each fix
 * through runLocationFlow together with the latest satellite info, then store the result as
 * lastLocation. handleNewState registers or removes the listeners, and launches a first fetch on
 * entering Running. GGA sentences feed geoid heights into heightAboveEllipsoid.
 */
package app.location.engine

import android.content.Context
import android.location.GpsStatus
import android.location.Location
import android.location.LocationManager
import android.location.OnNmeaMessageListener
import android.os.Build
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.launch
import app.location4.LegacyNmeaListener
import app.location4.NmeaMessageListener
import app.location4.SatelliteCountListener
import app.location4.hasFineLocationPermission
import app.location4.runLocationFlow
import app.location4.toCoordinate
import app.location.GeoLocation
import app.location.LocationInput
import app.location.SatelliteInfo
import app.gps.nmea.NmeaSentence
import app.gps.nmea.NmeaParser
import app.location2.LocationReader.LocationListener
import app.location2.LocationReader.ReaderState
import app.sources.SensorValues

abstract class LocationEngine(@JvmField val listener: LocationListener) {

    /**
     * Read once at construction, so constructing throws if LifecycleManagerImpl.instance is null.
     */
    @JvmField protected val scope: LifecycleCoroutineScope =
        requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycleScope
    /**
     * Holds either an NmeaMessageListener or a LegacyNmeaListener depending on API level, so
     * removeListeners checks its type before removing it.
     */
    private var nmeaListener: Any? = null
    private var satelliteListener: SatelliteCountListener? = null
    @JvmField var lastLocation: GeoLocation? = null
    /**
     * Written by the GNSS status callback and by handleGga, and read by every runLocationFlow
     * call.
     */
    private var lastSatelliteInfo: SatelliteInfo? = null
    val heightAboveEllipsoid: SensorValues = SensorValues.create("heightAboveWS84Ellipsoid")
    private val nmeaParser = NmeaParser()
    @JvmField var state: ReaderState = ReaderState.Stopped

    abstract suspend fun requestLocation(): Location?

    abstract fun start()
    abstract fun stop()
    abstract fun isGpsAvailable(): Boolean
    abstract val options: LocationInput

    /**
     * Falls back to lastLocation when there is no fix, when the fix has no valid coordinate, or
     * when the flow yields null; the listener is told only about a new location.
     */
    open suspend fun fetchLocation(): GeoLocation? {
        val androidLocation = requestLocation() ?: return lastLocation
        // The converted value is discarded; this line only rejects fixes whose coordinate
        // conversion fails.
        androidLocation.toCoordinate().getOrNull() ?: return lastLocation
        val location = androidLocation.runLocationFlow(options, lastSatelliteInfo)
        return location?.also {
            lastLocation = it
            listener.onLocationChanged(it)
        } ?: lastLocation
    }

    protected fun handleNewLocation(androidLocation: Location?) {
        // Null or invalid fixes are dropped silently; valid ones are processed in a coroutine, so
        // the listener is called after this method returns.
        androidLocation?.toCoordinate()?.getOrNull() ?: return
        requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycleScope.launch {
            androidLocation.runLocationFlow(options, lastSatelliteInfo).let {
                lastLocation = it
                listener.onLocationChanged(it)
            }
        }
    }

    fun handleNewState(newState: ReaderState) {
        // Repeating the current state skips the fetch, the notification and listener registration.
        val changed = state != newState
        state = newState
        // For example, Stopped to Running with no lastLocation launches one fetch, while Running
        // to Running launches nothing.
        if (changed && newState == ReaderState.Running && lastLocation == null) {
            scope.launch { fetchLocation() }
        }
        if (changed) {
            listener.onStateChanged(newState)

            if (isGpsAvailable()) {

                // The null check keeps repeated state changes from registering a second NMEA
                // listener.
                if (nmeaListener == null) {
                    // Any failure while registering leaves the NMEA listener unset
                    nmeaListener = context.runCatching {
                        require(hasFineLocationPermission())
                        val manager = requireNotNull(ContextCompat.getSystemService(this, LocationManager::class.java))
                        val onNmeaMessage = { timestamp: Long, sentence: String ->
                            nmeaParser.parseSentence(timestamp, sentence)?.getOrNull()?.let { sentenceType ->
                                when (sentenceType) {
                                    is NmeaSentence.GgaSentence -> handleGga(sentenceType)
                                    is NmeaSentence.OtherSentence -> Unit
                                }
                            }
                        }
                         // API 24 and later register with a Handler on the main looper; older
                         // versions use the legacy overload.
                         if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            NmeaMessageListener(onNmeaMessage)
                                .let {
                                    // A false return becomes an exception here, which runCatching
                                    // turns into a null listener.
                                    require(manager.addNmeaListener(it,Handler(mainLooper)))
                                it
                            }
                        }else{
                            LegacyNmeaListener(onNmeaMessage).let {
                                require(manager.addNmeaListener(it))
                                it
                            }
                        }


                    }.getOrNull()
                }
                // Unlike the NMEA registration, this is not wrapped in runCatching, so a missing
                // permission or manager throws out of handleNewState; a false registration leaves
                // the field null so the next state change tries again.
                if (satelliteListener ==null){
                    satelliteListener = context.run {
                        val onSatelliteInfo: (SatelliteInfo) -> Unit = {satelliteInfo->
                            lastSatelliteInfo=satelliteInfo
                        }
                        require(hasFineLocationPermission())
                        val manager = requireNotNull(ContextCompat.getSystemService(this, LocationManager::class.java))
                        val listener = SatelliteCountListener(onSatelliteInfo)
                        val handler= Handler(mainLooper)
                        val success = LocationManagerCompat.registerGnssStatusCallback(manager,listener,handler)
                        if(success)listener else null
                    }



                }
            } else {
                // Without GPS both listeners are detached.
                removeListeners()
            }
        }
    }

    protected fun handleGga(sentence: NmeaSentence.GgaSentence) {
        // The geoid height is recorded together with the sentence's fix quality.
        sentence.geoidHeight?.let { height ->
            heightAboveEllipsoid.record(height.toDouble(), sentence.fixQuality)
        }

        // Satellite info from GGA is used only when isGpsAvailable returns false.
        if (!isGpsAvailable()) {
            sentence.satelliteInfo?.let { lastSatelliteInfo = it }
        }
    }

    fun removeListeners() {
        context.run {
            val manager = requireNotNull(ContextCompat.getSystemService(this, LocationManager::class.java))
            val s = nmeaListener
            // The version check comes first so the newer listener type is only referenced on API
            // 24 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && s is OnNmeaMessageListener) {
                manager.removeNmeaListener(s)
            } else if (s is GpsStatus.NmeaListener) {
                manager.removeNmeaListener(s)
            }
            // Clearing the field lets a later handleNewState register a fresh listener.
            nmeaListener = null
        }

        context.run {
            satelliteListener?.let { listener ->
                val manager = requireNotNull(ContextCompat.getSystemService(this, LocationManager::class.java))
                LocationManagerCompat.unregisterGnssStatusCallback(manager, listener)
            }
            satelliteListener = null
        }
    }

    companion object {
        /**
         * Looked up on each access, so it throws whenever LifecycleManagerImpl.instance is null at
         * that moment.
         */
        @JvmStatic val context: Context
            get() = requireNotNull(LifecycleManagerImpl.instance).context
    }
}
