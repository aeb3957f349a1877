/*
 * Calls onTimeout once, after the settings' load timeout, unless the returned Job is cancelled
 * during the wait.
 */
package ads.dialog

import app.ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Waits the configured load timeout, then calls the handler. */
class TimeoutCoroutine(private val onTimeout: () -> Unit) {
    fun launchIn(scope: CoroutineScope): Job = scope.launch {
        delay(AdsManager.getSettings().getLoadTimeout())
        onTimeout()
    }
}
