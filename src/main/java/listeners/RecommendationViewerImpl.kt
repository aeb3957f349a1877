/*
 * Wires recommendation display and a rating prompt into the lifecycle manager. The constructor
 * opens two stores on one preferences file and starts a loop that runs the data load each time the
 * manager's state reaches STARTED. When enabled, it also binds a task that shows cached items if
 * the limiter allows. onResult counts results in preferences, and every third one launches the
 * review prompt. LifecycleManagerImpl.instance must already exist before construction, or
 * requireNotNull throws.
 */
package listeners

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.rate.ReviewPrompter
import app.rate.ShowIfNeededJob
import app.recommendation.more.LoadDataIfNeededAction
import app.recommendation.more.ShowActivityContinuation
import app.recommendation.more.SubscriptionManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentActivity as AdvertHost

@Suppress("UNUSED")
class RecommendationViewerImpl internal constructor(
    private val enabled: Boolean
) : ResultCallback {
    companion object {
        @JvmField
        var instance: RecommendationViewerImpl? = null

    }

    private val store: SubscriptionManager
    private val rateTracker: ReviewPrompter

    init {
        val manager = requireNotNull(LifecycleManagerImpl.instance)
        // The store and rateTracker below read and write the same preferences file.
        store = SubscriptionManager(manager.appContext.getSharedPreferences("recommendation-lib-android", Context.MODE_PRIVATE))
        rateTracker = ReviewPrompter(manager.appContext.getSharedPreferences("recommendation-lib-android", Context.MODE_PRIVATE))
        //Task showing the loaded recommendations.
        val showDelayed = object : LifecycleManager.Task {
            override suspend fun run(host: AdvertHost): LifecycleManager.ActionState {
                val shouldDisplay: Boolean
                // When disabled the task is never bound, so this branch only guards direct calls;
                // it then yields NoAction.
                if (!enabled) {
                    shouldDisplay = false
                } else {
                    shouldDisplay =
                            (store.cache.items != null && store.limiter.canShow())
                }
                return if (shouldDisplay) {
                    LifecycleManager.ActionState.DisplayingData {
                        // The cache is read again inside the display lambda, and requireNotNull
                        // throws if the items were cleared between the check and the display.
                        val items = requireNotNull(store.cache.items)
                        host.lifecycleScope.launch {
                            ShowActivityContinuation(host, items)()
                        }
                    }

                } else {
                    LifecycleManager.ActionState.NoAction.INSTANCE
                }
            }

        }
        //load data while started
        manager.lifecycleOwner.lifecycleScope.launch {
            manager.state
                .repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // If there is no flow during this STARTED cycle, loading is skipped until the
                    // next cycle. The load is launched in flow's scope instead of the repeat
                    // block, so leaving STARTED does not cancel a load already in progress.
                    val flow = requireNotNull(LifecycleManagerImpl.instance).flow ?: return@repeatOnLifecycle
                    flow.lifecycleScope.launch {
                        LoadDataIfNeededAction(store)()
                    }
                }

        }
        // The priority value 100 / 500.0 works out to 0.2.
        if(enabled) {
            //Added showDelayed Task
            manager.bind(
                showDelayed, LifecycleManager.Priority.CallIfNoMoreImportant(100 / 500.0)
            )
        }
    }

    //rate

    override fun onResult(host: AdvertHost) {
        val prefs = rateTracker.preferences
        // For example, a stored 2 becomes 3. That reaches the threshold, so the counter goes back
        // to 0 and the prompt launches. The getInt below sees the new value because apply updates
        // the in-memory preferences at once.
        val rateCount: Int = prefs.getInt("rateCounter", 0) + 1
        val prefsEditor = prefs.edit()
        prefsEditor.putInt("rateCounter", rateCount)
        prefsEditor.apply()
        if (prefs.getInt("rateCounter", 0) >= 3) {
            val prefsEditor = prefs.edit()
            prefsEditor.putInt("rateCounter", 0)
            prefsEditor.apply()
            host.lifecycleScope.launch {
                ShowIfNeededJob(host, rateTracker).showIfNeeded()
            }
        }
    }
}
