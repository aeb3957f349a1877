/*
 * Waits half a second, then passes the error to sendUserDataIntent once the activity's lifecycle
 * is at least STARTED.
 */
package app.dialog2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import androidx.fragment.app.FragmentActivity as AdvertHost
import app.ui.ext.sendUserDataIntent
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun sendError(dialog: AdvertHost, error: Throwable) {
    delay(0.5.seconds)
    // The block runs only after the activity has reached STARTED.
    dialog.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
        dialog.sendUserDataIntent(error)
    }
}
