/*
 * Converts metres into display text for each unit, multiplying by factor and rounding to that
 * unit's number of decimals.
 */
package app.location

import java.util.Locale

/**
 * A unit of distance; factor is how many of the unit make one metre. The order is kept:
 * callers switch on the ordinal (0 m, 1 km, 2 mi, 4 ft, 5 yd).
 */
enum class DistanceUnit(val factor: Double, val symbol: String, private val decimals: Int) {
    Meter(1.0, "m", 0),
    Kilometer(0.001, "km", 2),
    Mile(1 / 1609.344, "mi", 2),
    NauticalMile(1 / 1852.0, "nm", 2),
    Foot(1 / 0.3048, "ft", 0),
    Yard(1 / 0.9144, "yd", 0);

    /** Metres in this unit, e.g. 1609.344 as Mile gives "1.00 mi". */
    fun format(meters: Double, withSymbol: Boolean): String {
        // Formats in the default locale, so 1500 m as Kilometer reads "1.50", or "1,50" in a
        // locale that uses a comma.
        val value = String.format(Locale.getDefault(), "%.${decimals}f", meters * factor)
        return if (withSymbol) "$value $symbol" else value
    }
}
