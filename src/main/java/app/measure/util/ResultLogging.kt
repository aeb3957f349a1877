/*
 * Logs a failed Result and never rethrows, so callers carry on after a failure.
 */
package app.measure.util

import android.util.Log

/**
 * Logs the exception of a failed Result under tag halo_tape_measure; a success logs nothing.
 * Kotlin callers use this; ValueHelpersKt.logFailure takes the unboxed form Java callers hold.
 */
fun <T> Result<T>.logFailure() {
    // Logs at debug level with the exception attached, so the stack trace is logged as well.
    exceptionOrNull()?.let { Log.d("halo_tape_measure", it.toString(), it) }
}
