/*
 * Runs completionHolder.completion() only once the host's lifecycle is at least STARTED,
 * suspending until then; launch starts this in the host's lifecycleScope, so it is cancelled with
 * that scope.
 */
package app.ads

import androidx.fragment.app.FragmentActivity as AdvertHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.launch

class CompletionClearCoroutine(private val holder: AdvertHost, private val completionHolder: AdShowController) {
    suspend operator fun invoke() {
        holder.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            completionHolder.completion()
        }
    }

    fun launch() = holder.lifecycleScope.launch { invoke() }
}
