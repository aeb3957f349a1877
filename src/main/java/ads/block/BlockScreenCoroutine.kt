package ads.block

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withStarted
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity.FragmentArgs
import kotlinx.coroutines.delay
import app.firebase.FirebaseManager

class BlockScreenCoroutine(
    private val delayMillis: Long,
    private val blocker: AdBlockManager
) {

    suspend fun run() {
        delay(delayMillis)

        // Throws IllegalStateException if the lifecycle manager has not been set up. A missing
        // current activity is a different case and returns quietly on the next line.
        val lifecycleFlow = requireNotNull(LifecycleManagerImpl.sharedInstance)
        val context = lifecycleFlow.getFlow() ?: return

        // Runs once, as soon as the activity is at least STARTED
        context.lifecycle.withStarted {
            BlockScreenFullscreenAction(
                blocker = blocker,
                context = context
            ).run()
        }

    }

    class BlockScreenFullscreenAction(
        private val blocker: AdBlockManager,
        private val context: FragmentActivity
    ) {

        fun run() {
            val shouldBlockUsers = blocker.shouldBlockAds()
            val isBlockShown = AdBlockManager.isBlockUserShown()

            // The isBlockUserShown check stops a second block screen from stacking over one
            // already open.
            if (shouldBlockUsers && !isBlockShown) {
                FirebaseManager.Instances.sharedInstance.logSimpleEvent(
                    key = "NoFillUserBlocked"
                )

                val intent = Intent(context, FullscreenActivity::class.java)
                // BlockUserFragment takes no arguments, so an empty Bundle is passed.
                val args = FragmentArgs.createArguments(
                    fragmentClass = BlockUserFragment::class,
                    args = Bundle()
                )
                intent.putExtras(args)

                context.startActivity(intent)
            }
        }

    }

}
