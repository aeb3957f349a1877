/*
 * Static one-line bridges that let Java call kotlin.time.Duration operations. Each @JvmName gives
 * a plain name in place of the mangled one Kotlin uses for functions with inline-class parameters.
 */
package time

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** kotlin.time.Duration members for Java callers, which see a Duration as a long. */
object Durations {
    @JvmStatic
    @JvmName("inWholeHours")
    fun inWholeHours(duration: Duration): Long = duration.inWholeHours

    @JvmStatic
    @JvmName("toString")
    fun toString(duration: Duration): String = duration.toString()

    @JvmStatic
    @JvmName("parse")
    fun parse(text: String): Duration = Duration.parse(text)

    @JvmStatic
    @JvmName("of")
    fun of(value: Double, unit: DurationUnit): Duration = value.toDuration(unit)

    @JvmStatic
    @JvmName("ofMillis")
    fun ofMillis(millis: Long): Duration = millis.toDuration(DurationUnit.MILLISECONDS)

    @JvmStatic
    @JvmName("inWholeMilliseconds")
    fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds

    @JvmStatic
    @JvmName("infinite")
    fun infinite(): Duration = Duration.INFINITE

    @JvmStatic
    @JvmName("compare")
    fun compare(first: Duration, second: Duration): Int = first.compareTo(second)

    @JvmStatic
    @JvmName("minus")
    fun minus(first: Duration, second: Duration): Duration = first - second

    @JvmStatic
    @JvmName("isPositive")
    fun isPositive(duration: Duration): Boolean = duration.isPositive()

    @JvmStatic
    @JvmName("equals")
    fun equals(first: Duration, second: Duration): Boolean = first == second

    @JvmStatic
    @JvmName("hashCode")
    fun hashCode(duration: Duration): Int = duration.hashCode()
}
