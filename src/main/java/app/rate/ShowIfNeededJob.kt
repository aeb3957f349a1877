/*
 * Suspends until the held activity is at least STARTED, then hands it to ReviewPrompter, which
 * requests and launches the review.
 */
package app.rate

import androidx.fragment.app.FragmentActivity as AdvertHost
import androidx.lifecycle.withStarted

class ShowIfNeededJob(
    private val activity: AdvertHost,
    private val reviewPrompter: ReviewPrompter,

    ) {

    suspend fun showIfNeeded() {
        val currentLifecycle = activity.lifecycle

        // Wait until the activity is started
        currentLifecycle.withStarted { }

        reviewPrompter.requestReview(activity)
    }


}
