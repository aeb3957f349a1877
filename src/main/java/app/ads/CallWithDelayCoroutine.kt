/*
 * Suspends for delayMillis, then runs the callback; launchIn starts that wait-and-run in a scope
 * and returns its Job.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallWithDelayCoroutine(private val delayMillis: Long, private val callback: () -> Unit) {

    suspend operator fun invoke() {
        delay(delayMillis)
        callback.invoke()
    }

    fun launchIn(scope: CoroutineScope) = scope.launch { invoke() }
}
