/*
 * Drives one location engine from the reader params and keeps it started or stopped to match
 * permissions and whether the app is in the foreground. The constructor registers the reader as an
 * observer of the app lifecycle and as a user data provider, so lifecycle starts and stops, engine
 * state changes and param changes all funnel into invalidate. invalidate checks permissions first,
 * then either mirrors the engine state or stops the engine, and setState passes any change on to
 * the registered listeners. Location updates are fanned out to the same listeners, and on-demand
 * fetches go through runWithBackgroundPermission.
 */
package app.location2

import android.Manifest
import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.firebase.FirebaseManager
import app.firebase.FirebaseManager.UserDataProvider
import app.location.GeoLocation
import app.location.engine.LocationEngineFactory
import app.location2.LocationReader.LocationListener
import app.location4.hasAllPermissions
import app.location4.hasBluetoothPermissions
import app.location4.hasFineLocationPermission
import app.sources.SensorValues
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.launch

/**
 * Manage Location service components. Main [LocationReader] implementation.
 *
 * @param params Location reader create params
 * @param callbacks Flags callbacks
 */
internal class LocationReaderImpl(
    params: LocationReader.LocationRequest2,
    callbacks: LocationReader.Options = LocationReader.Options()
) :
    LocationReader, LocationListener, DefaultLifecycleObserver,
    UserDataProvider {

    /**
     * Replaced only through setReaderParams, which also swaps the engine.
     */
    var params = params
        private set
    val callbacks = callbacks

    /**
     * The factory is built with this reader, and each engine it creates uses the params current at
     * that moment.
     */
    private val locationManager = LocationEngineFactory(this)
    private var locationClient = locationManager.createEngine(params)

    companion object {
        var instance: LocationReaderImpl? = null
    }

    /**
     * A set, so registering the same listener twice still notifies it once.
     */
    private val listeners = mutableSetOf<LocationListener>()

    /**
     * Starts as Stopped and changes only through setState.
     */
    override var state: LocationReader.ReaderState = LocationReader.ReaderState.Stopped
        private set

    /**
     * Fixed at true, so the run decision in invalidate depends only on the background flag and the
     * app's foreground state.
     */
    private val updatesResumed = true

    init {
        // Requires LifecycleManagerImpl.instance to be set before construction; otherwise
        // construction throws.
        val appInfo = requireNotNull(LifecycleManagerImpl.instance)
        appInfo.lifecycleOwner.lifecycle.addObserver(this)
        FirebaseManager.defaults.setUserDataProvider(this)
    }

    override fun refresh() {
        invalidate()
    }

    /**
     * Checks run in order: missing fine location, then missing Bluetooth, then missing background
     * permission while in the background; each stops the engine and sets a blocking state. For
     * example, with fine location granted on API 30 without background location, backgroundEnabled
     * true and the app in the background, the engine stops and the state becomes
     * NoBackgroundPermission. The same app in the foreground passes the checks, and a Stopped
     * engine is started.
     */
    override fun invalidate() {
        val appInfo = requireNotNull(LifecycleManagerImpl.instance)
        // This local holds the engine's state and hides the reader's own state property for the
        // rest of the method.
        val state = locationClient.state
        val isAllowedInBackground = params.backgroundEnabled
        val requiresFineLocation = params.provider.requiresFineLocation()
        val requiresBluetooth = params.provider.requiresBluetooth()
        // Foreground means the app lifecycle is at least STARTED.
        val isForegroundAppState =
            requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle.currentState
                .isAtLeast(Lifecycle.State.STARTED)
        val isBackgroundAppState = !isForegroundAppState

        if (requiresFineLocation && !appInfo.appContext.hasFineLocationPermission()) {
            if (state != LocationReader.ReaderState.Stopped) {
                locationClient.stop()
            }
            setState(LocationReader.ReaderState.NoPermission)
            return
        } else if (requiresBluetooth && !appInfo.appContext.hasBluetoothPermissions()) {
            if (state != LocationReader.ReaderState.Stopped) {
                locationClient.stop()
            }
            setState(LocationReader.ReaderState.NoPermission)
            return
        } else if (requiresFineLocation) {
            val foregroundLocationPermission: Boolean
            // On API 29 and later, background location is a separate permission, so the flag is
            // true only when fine and background location are both granted; earlier, fine location
            // alone is enough.
            if (Build.VERSION.SDK_INT >= 29) {
                foregroundLocationPermission = appInfo.appContext.hasFineLocationPermission() &&
                    appInfo.appContext.hasAllPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                foregroundLocationPermission = appInfo.appContext.hasFineLocationPermission()
            }
            // Blocks only while the app is in the background with background updates enabled; in
            // the foreground the engine may run without background permission.
            if ((!foregroundLocationPermission) &&
                isAllowedInBackground && isBackgroundAppState
            ) {
                if (state != LocationReader.ReaderState.Stopped) {
                    locationClient.stop()
                }
                setState(LocationReader.ReaderState.NoBackgroundPermission)
                return
            }
        }

        // Run if updates are resumed and the app is in the foreground or allowed in the background
        if (updatesResumed &&
            (isAllowedInBackground || !isBackgroundAppState)
        ) {
            // Copies the engine's state into the reader, so listeners see the engine's own Running
            // or FailedToStart states.
            setState(state)
            when (state) {
                // Start the client if it is not running
                LocationReader.ReaderState.Stopped,
                LocationReader.ReaderState.FailedToStart -> {
                    locationClient.start()
                    // requestLatestLocation calls invalidate again before it fetches, so the fetch
                    // is gated by the same permission checks.
                    requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycleScope.launch {
                        requestLatestLocation()
                    }
                }
                else -> Unit
            }
        } else {
            // Reached when the app is in the background and background updates are off.
            if (state != LocationReader.ReaderState.Stopped) {
                locationClient.stop()
            }
            setState(LocationReader.ReaderState.Stopped)
        }
    }

    override fun addListener(onChangeListener: LocationListener) {
        listeners.add(onChangeListener)
    }

    override fun removeListener(onChangeListener: LocationListener) {
        listeners.remove(onChangeListener)
        // Other listeners may still use the readers, so only the last one to leave stops them.
        if (listeners.isNotEmpty()) return

        // Stop every registered sensor values reader
        for (entry in SensorValues.instances.entries) {
            // The entries are stopped only when the last location listener leaves.
            entry.value.stop()
        }
    }

    /**
     * Both lifecycle transitions re-run invalidate, so going to the background stops updates
     * unless background use is enabled.
     */
    override fun onStart(owner: LifecycleOwner) {
        invalidate()
    }


    override fun onStop(owner: LifecycleOwner) {
        invalidate()
    }

    override fun onLocationChanged(location: GeoLocation) {
        listeners.forEach { listener ->
            listener.onLocationChanged(location)
        }
    }


    /**
     * Equal params are ignored, so the engine is not recreated. Otherwise the new engine is
     * installed before the old one is stopped and detached, then invalidate starts or blocks it
     * and the new provider is reported.
     */
    override fun setReaderParams(readerParams: LocationReader.LocationRequest2) {
        if (readerParams == params) return

        val oldClient = locationClient
        // create new location client
        params = readerParams
        locationClient = locationManager.createEngine(readerParams)
        // stop old location client
        oldClient.stop()
        oldClient.removeListeners()
        invalidate()
        reportReaderType()
    }

    /**
     * Engine state changes come back here, and invalidate turns them into reader state and
     * notifications.
     */
    override fun onStateChanged(state: LocationReader.ReaderState) {
        invalidate()
    }

    /**
     * Returns null when a permission is missing, without calling the engine.
     */
    override suspend fun requestLatestLocation(): GeoLocation? =
        runWithBackgroundPermission {
            locationClient.fetchLocation()
        }

    /**
     * The altitude flag is true only when a last location exists and has a non-null altitudeApi.
     */
    override suspend fun getUserData(): List<Pair<String, Any?>> {
        return listOf(
            "LocationReaderState" to state.name,
            "ReaderParams" to params,
            "UpdatesResumed" to updatesResumed,
            "HasAltitudeApi" to (locationClient.lastLocation?.altitudeApi != null),
            "MLastReadLocation" to locationClient.lastLocation
        )
    }

    override val lastLocation: GeoLocation?
        get() = locationClient.lastLocation

    /**
     * The when is exhaustive over the four provider kinds, so adding one requires a new branch
     * here.
     */
    fun reportReaderType() {
        FirebaseManager.defaults.setUserProperty(
            when (params.provider) {
                is LocationReader.LocationProvider.Fused -> "Fused"
                is LocationReader.LocationProvider.Gps -> "Gps"
                is LocationReader.LocationProvider.Bluetooth -> "Bluetooth"
                is LocationReader.LocationProvider.Mocked -> "Mocked"
            }, "LocationReaderType"
        )
        FirebaseManager.defaults.setUserProperty(
            params.minTimeInterval.toString(),
            "MinTimeInterval"
        )
        FirebaseManager.defaults.setUserProperty(
            params.minDistanceInterval,
            "MinDistanceInterval"
        )
    }

    fun logStatus() {
        val values = arrayOf<Any>("LocationReaderState=" + state.name)

        Log.d("halo_location_lib", values.joinToString(", "))
    }

    // Update listener state to all subscribers
    private fun setState(readerState: LocationReader.ReaderState) {
        // Setting the same state again neither logs nor notifies, which keeps repeated invalidate
        // calls quiet.
        if (state == readerState) return
        state = readerState

        // log once state changed
        logStatus()

        // update state
        listeners.forEach { listener ->
            listener.onStateChanged(
                readerState
            )
        }
    }

    /**
     * invalidate runs first so the state reflects current permissions. With
     * NoBackgroundPermission, the call suspends until the app lifecycle reaches STARTED and then
     * runs the block without checking again.
     */
    private suspend fun <T> runWithBackgroundPermission(block: suspend () -> T): T? {
        invalidate()
        return when (state) {
            LocationReader.ReaderState.NoPermission -> null
            LocationReader.ReaderState.NoBackgroundPermission -> {
                // Wait until the app is at least started
                requireNotNull(LifecycleManagerImpl.instance)
                    .lifecycleOwner
                    .lifecycle
                    .withStarted {}
                block()
            }
            else -> block()
        }
    }
}
