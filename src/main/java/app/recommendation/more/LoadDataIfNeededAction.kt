/*
 * Triggers a conditional data refresh through the manager and logs failures rather than
 * propagating them.
 */
package app.recommendation.more

import android.util.Log

internal class LoadDataIfNeededAction(private val manager: SubscriptionManager) {
    suspend operator fun invoke() {
        manager.dataManager.refreshIfNeeded()
            .onFailure { Log.d("halo_recommendation", it.toString(), it) }
    }
}
