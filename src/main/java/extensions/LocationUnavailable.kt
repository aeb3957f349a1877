/*
 * Shows a toast with the location-unavailable string resource, read through the fragment, and does
 * nothing else.
 */
package extensions

import androidx.fragment.app.Fragment
import app.ui.ext.getStringResource
import app.ui.ext.showToast
import com.quanoria.android.apps.gps.tape.measure.R

/**
 * Tells the user that no location could be had for a new point (written from FrontFragment, its
 * caller).
 */
fun Fragment.showLocationUnavailable() {
    showToast(getStringResource(R.string.frontLocationUnavailable))
}
