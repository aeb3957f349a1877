/*
 * Small helpers: a permission check, human-readable byte sizes, the library's private preferences
 * file, and an HTTP reachability probe whose suspending form runs the blocking one on the IO
 * dispatcher and reports any failure as a Result.
 */
@file:JvmName("ExtensionsKt")

package app.firebase

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.net.HttpURLConnection
import java.net.URL
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stops at the first permission that is not granted; called with no arguments, it returns true.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean {
    permissions.forEach {
        if (ContextCompat.checkSelfPermission(
                this,
                it
            ) != PackageManager.PERMISSION_GRANTED
        )
            return false
    }
    return true
}

fun formatBytes(sizeBytes: Long): String =
    sizeBytes.takeIf { it >= 1024 }
        ?.let {
            // The highest set bit divided by ten picks the unit: 1536 has bit 10 as its highest,
            // so exp is 1 and the output is "1.5 KB".
            val exp: Int = (63 - java.lang.Long.numberOfLeadingZeros(it)) / 10
            "%.1f %sB".format(sizeBytes / (1L shl 10 * exp).toDouble(), " KMGTPE"[exp])
        } ?: "$sizeBytes B"

fun Context.getPreferences(): SharedPreferences =
    getSharedPreferences("firebase-manager-lib-android", Context.MODE_PRIVATE)

suspend fun URL.ping(timeout: Duration): Result<Unit> = withContext(Dispatchers.IO) { pingBlocking(timeout) }

fun URL.pingBlocking(timeout: Duration) = runCatching {
    val connection = openConnection() as HttpURLConnection
    connection.setRequestProperty(
        "User-Agent",
        "Test"
    )
    connection.setRequestProperty("Connection", "close")
    connection.connectTimeout = timeout.inWholeMilliseconds.toInt()
    connection.readTimeout = timeout.inWholeMilliseconds.toInt()
    connection.connect()
    val code = connection.responseCode
    // Connection errors, timeouts and any status outside 2xx all come back as a failed Result
    // through runCatching.
    require(code in 200..299) { "Response code is $code" }
}

/**
 * A failed Result in its boxed form, the form a Java implementation of a suspending member that
 * returns Result must hand back.
 */
fun boxedFailure(e: Throwable): Any = Result.failure<Nothing>(e)
