/*
 * Gets a location for the saved-detail screen and passes it to onLocationReady, or shows that none
 * is available; the lookup runs inside fragment.viewModel.launch.
 */
package app.saved2

import app.location.GeoLocation
import extensions.showLocationUnavailable
import com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed.SavedDetailedFragment

suspend fun withLocationData(
    fragment: SavedDetailedFragment,
    requestFreshLocation: Boolean,
    onLocationReady: (GeoLocation) -> Unit
) {
    // If permission is not granted, nothing is launched and the callback is never called.
    if (fragment.permissionRequester.requestPermission()) {
        fragment.viewModel.launch {
            val cacheLocation = fragment.locationReader.lastLocation
            // A fresh location is requested when nothing is cached or when the flag is set
            val reader = when {
                cacheLocation == null || requestFreshLocation -> fragment.locationReader.requestLatestLocation()
                else -> cacheLocation
            }
            // A null from requestLatestLocation ends here with the unavailable message.
            if (reader != null) {
                onLocationReady(reader)
            } else {
                fragment.showLocationUnavailable()
            }
        }
    }
}
