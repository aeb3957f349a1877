/*
 * Builds the more-apps screen's helpers from the shared lifecycle manager. Cache and Limiter are
 * inner classes, so they read this instance's dataManager and manager.
 */
package app.recommendation.more

import android.content.SharedPreferences
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlin.time.Duration.Companion.days
import model.AppInfo

/**
 * The more-apps screen's state in [prefs]: the app list loaded for this app's package ([dataManager],
 * read through [cache]) and how often the screen may open ([limiter]).
 */
class SubscriptionManager(prefs: SharedPreferences) {
    /**
     * Throws IllegalArgumentException at construction if the lifecycle manager's instance is not
     * set yet.
     */
    private val manager = requireNotNull(LifecycleManagerImpl.instance)

    val dataManager = MoreAppsDataManager(prefs, manager.appContext.packageName)

    val cache = Cache()

    val limiter = Limiter()

    inner class Cache {
        // This is a getter, so every read returns whatever dataManager holds at that moment,
        // including null.
        val items: List<AppInfo>? get() = dataManager.appsInfo
    }

    /** Not on the first start; then at most every 3 days, every 5th start, 1 day after any other prompt. */
    inner class Limiter {
        private val condition = manager.createCondition("RecommendationView", 3.days, 5, 1.days, false)

        fun canShow() = condition.isSatisfied()
    }
}
