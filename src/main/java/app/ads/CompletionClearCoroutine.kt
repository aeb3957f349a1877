package app.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import host.AdvertHost

class CompletionClearCoroutine(private val holder: AdvertHost, private val completionHolder: AdShowController) {
    suspend operator fun invoke() {
        // Suspends until the host is at least STARTED, so completion never runs while it is in the
        // background.
        holder.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
            completionHolder.completion()
        }
    }
}
