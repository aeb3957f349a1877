/*
 * Turns a LatLng2 into its display text with the chosen LatLngFormatter. The when must cover every
 * formatter, so a new formatter needs its own branch here.
 */
package compass2

import app.location.LatLng2
import app.location.LatLngConverter
import app.location.LatLngFormatter
import app.location.LatLngString

/** Writes a position as text in the format the compass screen was opened with. */
class ScopeProvider {
    fun format(latLng: LatLng2, format: LatLngFormatter): LatLngString = when (format) {
        LatLngFormatter.Default -> LatLngConverter.Default.toLatLngString(latLng)
    }
}
