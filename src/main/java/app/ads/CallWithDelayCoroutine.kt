package app.ads

import kotlin.time.Duration
import kotlinx.coroutines.delay

class CallWithDelayCoroutine(private val delayDuration: Duration, private val callback: () -> Unit) {

    suspend operator fun invoke() {
        // Cancellation during the delay skips the callback; sub-millisecond parts of the duration
        // are dropped.
        delay(delayDuration.inWholeMilliseconds)
        callback.invoke()
    }
}
