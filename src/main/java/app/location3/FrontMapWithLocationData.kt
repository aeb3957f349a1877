/*
 * Runs a callback with the device location once permission is granted; the read happens inside the
 * view model's launch, and the location error is shown if no location is found.
 */
package app.location3

import app.location.GeoLocation
import extensions.showLocationUnavailable as showLocationError
import com.quanoria.android.apps.gps.tape.measure.ui.front.map.FrontMapFragment

internal suspend fun FrontMapFragment.withLocation(
    mayReloadPermissions: Boolean,
    block: (GeoLocation) -> Unit,
) {
    if (!permissionHandler.requestPermission()) return
    viewModel.launch {
        // The cached location is used unless a fresh read is requested
        val location = locationReader.lastLocation?.takeUnless { mayReloadPermissions }
            ?: locationReader.requestLatestLocation()
        // A null result from both the cache and the fresh request shows the error instead of
        // calling block.
        location?.also { block(it) }
            ?: showLocationError()
    }
}
