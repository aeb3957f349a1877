/*
 * Steps a progress bar on the caller's coroutine scope, then closes the dialog.
 */
package ads.dialog

import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Fills the countdown dialog's progress bar over its initial delay, tick by tick, then dismisses it. */
class CountdownProgressUpdater(private val progressBar: LinearProgressIndicator, private val dialog: AdCountdownDialog) {
    fun launchIn(scope: CoroutineScope) = scope.launch {
        // Only whole ticks count: 3000 ms at 500 ms per tick gives 6 ticks, and a delay shorter
        // than one tick gives 0, so the dialog closes at once.
        val ticks = (dialog.initialDelay / dialog.tickInterval).toInt()
        progressBar.max = ticks
        for (tick in 1..ticks) {
            delay(dialog.tickInterval)
            progressBar.progress = tick
        }
        dialog.dismiss()
    }
}
