/*
 * Example: -90 gives 270 and 450 gives 90, because the added 360 lifts negative remainders.
 */
package app.common

object AppUtils {
    /** A bearing in degrees (any sign or turn count) as a compass heading in [0, 360). */
    fun toHeading(bearing: Double): Double = ((bearing % 360.0) + 360.0) % 360.0
}
