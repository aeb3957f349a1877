/*
 * Holds the state for a compass screen that points from the current position to a target. Each
 * location update goes into locationState, which drives two derived state flows: one with the
 * bearing to the target and one with the formatted coordinates and distance. Orientation updates
 * are copied into orientationState. The readers reach this object only between onReady, which
 * registers it with both, and onCleanup, which removes it. The target, coordinate format and
 * distance unit come from the SavedStateHandle, and the format and unit must be present or
 * construction throws.
 */
package compass2

import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import app.location.DistanceUnit
import app.location.GeoLocation
import app.location.LatLng2 as LatLng
import app.location.LatLngFormatter
import app.location.LatLngString
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import app.orientation.OrientationListener
import app.orientation.OrientationReaderImpl
import app.model.RoundedOrientation
import app.ui.ext.combineState
import com.quanoria.android.apps.gps.tape.measure.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

class CompassViewModel2(
    stateHandle: SavedStateHandle
) : CompassViewModel(), OrientationListener, LocationReader.LocationListener {
    private val scopeProvider = ScopeProvider()
    private val listenerHolder = OrientationReaderImpl()
    /**
     * Throws IllegalArgumentException if the shared location reader has not been created before
     * this view model.
     */
    private val compassSensor: LocationReaderImpl = requireNotNull(LocationReaderImpl.instance)

    /**
     * Seeded with the reader's last known location, so the derived flows can have values before
     * the first callback arrives.
     */
    private val locationState: MutableStateFlow<GeoLocation?> = MutableStateFlow(compassSensor.lastLocation)
    /**
     * May be absent; then the bearing is null and the target coordinates and distance show "-".
     */
    private val targetLatLng: LatLng? = stateHandle["targetLatLng"]
    private val latLngFormat: LatLngFormatter = requireNotNull(stateHandle["latLngFormat"])
    private val distanceFormat: DistanceUnit = requireNotNull(stateHandle["distanceFormat"])

    // absolute bearing from the current position to the target
    private val bearingFlow = viewModelScope.combineState(locationState) {
        // Yields null when either the current location or the target is missing.
        it?.coordinate?.latLng?.let { fromLatLng ->
            targetLatLng?.run {
                // The Location("") objects only carry coordinates for bearingTo, which returns the
                // initial bearing in degrees east of true north, between -180 and 180.
                AppUtils.toHeading(
                    Location("").also { from ->
                        from.latitude = fromLatLng.latitude;
                        from.longitude = fromLatLng.longitude
                    }.bearingTo(
                        Location("").also { to -> to.latitude = latitude; to.longitude = longitude }
                    ).toDouble()
                )
            }
        }
    }

    private val orientationState = MutableStateFlow<RoundedOrientation?>(null)

    private val distanceTextFlow = viewModelScope.combineState(locationState) {
        val fromLatLng = it?.coordinate?.latLng
        // A missing position is shown as a pair of "-" strings, not left null.
        val fromFormatted = fromLatLng?.let { scopeProvider.format(it, latLngFormat) } ?: LatLngString("-", "-")
        val toFormatted = targetLatLng?.let { scopeProvider.format(it, latLngFormat) } ?: LatLngString("-", "-")

        // The distance is computed only when both ends are known; otherwise the text becomes "-".
        val distance = if (targetLatLng != null && fromLatLng != null) targetLatLng.distanceTo(fromLatLng) else null
        val formattedDistance = distance?.let { distanceFormat.format(it, true) } ?: "-"

        // The last argument tells the view whether a target exists at all.
        CompassDataView(
            fromFormatted,
            toFormatted,
            context.getString(R.string.distance) + ": ",
            formattedDistance, targetLatLng != null
        )
    }

    override fun getCompassData(): StateFlow<CompassDataView?> = distanceTextFlow

    override fun getHeadingFlow(): StateFlow<Double?> = bearingFlow

    override fun getSensorState(): MutableStateFlow<RoundedOrientation?> = orientationState

    override fun onOrientationChanged(orientation: RoundedOrientation?) {
        orientationState.value = orientation
    }
    override fun onLocationChanged(location: GeoLocation) {
        locationState.value = location
    }

    override fun onCreate() {
        viewModelScope.launch {
            listenerHolder.readOrientation()
        }
    }

    override fun onResume() {
        // Removes the orientation updates and reports a null orientation through the registered
        // listener, which clears orientationState while this object is registered.
        listenerHolder.fusedLocationClient.removeOrientationUpdates(listenerHolder.locationCallback)
        listenerHolder.listener?.onOrientationChanged(null)
    }

    override fun onReady() {
        // Registers this object with both readers; onCleanup undoes both registrations.
        listenerHolder.listener = this
        compassSensor.addListener(this)
    }

    override fun onStateChanged(state: LocationReader.ReaderState) {

    }

    override fun onCleanup() {
        listenerHolder.listener = null
        compassSensor.removeListener(this)
    }
}
