/*
 * Lists the coordinate display styles; decimal degrees is the only one.
 */
package app.location

/**
 * How a screen shows positions as text; handed to the compass in its arguments. Default is
 * decimal degrees, as LatLngConverter.Default writes them.
 */
enum class LatLngFormatter {
    Default
}
