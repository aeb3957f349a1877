/*
 * Asks Google Play for an in-app review over a given activity: requestReview gets a manager from
 * createReviewInfo, requests review info with it, then launches the review flow.
 */
package app.rate

import androidx.fragment.app.FragmentActivity as AdvertHost
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewPrompter(
    val preferences: SharedPreferences
) {

    /**
     * Any throwable from building the manager, requesting info or launching is caught and dropped,
     * so the call completes with Unit whether or not a review showed.
     */
    suspend fun requestReview(activity: AdvertHost) = try {

        val reviewManager = createReviewInfo(activity)

        val reviewInfo = reviewManager.requestReview()

        reviewManager.launchReview(activity, reviewInfo)
    } catch (e: Throwable) {
    }

    private fun createReviewInfo(
        activity: AdvertHost
    ): ReviewManager {
        // Throws IllegalArgumentException when the singleton is not set, which requestReview then
        // swallows.
        val instance1 = requireNotNull(LifecycleManagerImpl.instance)

        // Debuggable builds get FakeReviewManager; other builds first enable the dialog wrapper
        // component and then get the real Play manager.
        val reviewManager = if (!instance1.debuggable) {
            // Prepare the Play Core dialog wrapper component
            activity.packageManager.setComponentEnabledSetting(
                ComponentName(
                    activity.packageName,
                    "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"
                ),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            )
            // The activity itself is used only when applicationContext returns null.
            val context: Context = activity.applicationContext ?: activity
            ReviewManagerFactory.create(context)
        } else {
            FakeReviewManager(activity)
        }
        return reviewManager
    }

}
