package app.rate

import advert.AdvertHost
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import bc.v_2
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import xd.e
import xd.h_2

class ReviewPrompter(
    private val preferences: SharedPreferences
) {

    /**
     * Any failure, cancellation included, is caught and discarded, so the caller never sees a
     * review error.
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
        // Throws IllegalArgumentException if the lifecycle manager instance has not been set yet.
        val instance1 = requireNotNull(LifecycleManagerImpl.instance)

        val reviewManager = if (!instance1.debuggable) {
            // Prepare the Play Core dialog wrapper component
            v_2.f(
                activity.packageManager,
                ComponentName(
                    activity.packageName,
                    "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"
                ),
                1
            )
            // Falls back to the activity itself when there is no application context.
            val context: Context = activity.applicationContext ?: activity
            e(h_2(context))
        } else {
            // Debuggable builds use FakeReviewManager, which completes without showing a real
            // review dialog.
            FakeReviewManager(activity)
        }
        return reviewManager
    }

}
