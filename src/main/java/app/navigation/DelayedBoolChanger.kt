/*
 * Debounces writes of a Boolean into a shared MutableStateFlow. Each scheduleJob call cancels any
 * pending write and launches a coroutine that sets the flow after the delay, so only the last call
 * within that window takes effect.
 */
package app.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration

class DelayedBoolChanger(
    private val scope: CoroutineScope,
    private val delayDuration: Duration,
    private val flow: MutableStateFlow<Boolean>,
) {
    private var scheduledJob: Job? = null
    /** Blocks running under the loader, kept by BaseViewModel.launchWithLoader. */
    var count = 0

    fun scheduleJob(enabled: Boolean) {
        scheduledJob?.let { job ->
            if (job.isActive) {
                scheduledJob?.cancel()
            }
        }
        scheduledJob = scope.launch {
            // Any sub-millisecond part of the duration is dropped.
            delay(delayDuration.inWholeMilliseconds)
            flow.value = enabled
        }
    }
}
