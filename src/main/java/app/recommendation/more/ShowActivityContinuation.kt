/*
 * Opens the recommendation screen once the host activity is resumed. If the activity is not yet
 * resumed, invoke suspends until it is. It then logs an analytics event and starts
 * FullscreenActivity with arguments naming RecommendationFragment and carrying the app list under
 * "appsInfo".
 */
package app.recommendation.more

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.withResumed
import androidx.fragment.app.FragmentActivity as AdvertHost
import app.firebase.FirebaseManager
import app.recommendation.RecommendationFragment
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import model.AppInfo

internal class ShowActivityContinuation(
    private val activity: AdvertHost,
    private val appsInfo: List<AppInfo>,
) {
    suspend operator fun invoke() {
        activity.withResumed {
            FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "ShowRecommendationView")
            activity.startActivity(
                Intent(activity, FullscreenActivity::class.java).apply {
                    putExtras(
                        FullscreenActivity.FragmentArgs.createArguments(
                            RecommendationFragment::class,
                            bundleOf("appsInfo" to appsInfo),
                        ),
                    )
                    // Assigning flags replaces any flags already on the intent, leaving only
                    // NO_ANIMATION, so the screen opens without a transition.
                    flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                },
            )
        }
    }
}
