/*
 * Checks on the IO dispatcher whether an HTTP URL answers with a 2xx status within a timeout, and
 * returns the outcome as a Result.
 */
package connection.ping

import java.net.HttpURLConnection
import java.net.URL
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun URL.ping(
    timeout: Duration,
): Result<Unit> = withContext(Dispatchers.IO) {
    kotlin.runCatching {
        val connection = openConnection() as HttpURLConnection
        connection.setRequestProperty("User-Agent", "Test");
        connection.setRequestProperty("Connection", "close");
        // Both timeouts use the same value, so 3 seconds gives 3000 ms for each.
        val timeoutMillis = timeout.inWholeMilliseconds.toInt()
        connection.connectTimeout = timeoutMillis
        connection.readTimeout = timeoutMillis
        connection.connect()
        // A status outside 2xx, like any I/O error, becomes a failed Result.
        require(connection.responseCode in 200..299) { "Response code is ${connection.responseCode}" }
    }
}

/** The same ping with the URL as argument. */
@JvmName("pingUrl")
suspend fun ping(url: URL, timeout: Duration): Result<Unit> = url.ping(timeout)
