/*
 * Waits a fixed delay, then takes the current FragmentActivity from LifecycleManagerImpl and, once
 * that activity is at least STARTED, may open a full-screen activity hosting BlockUserFragment.
 * The screen opens only when AdBlockManager says ads should be blocked and the block screen is not
 * already shown.
 */
package ads.block

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withStarted
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.firebase.FirebaseManager

class BlockScreenCoroutine(
    private val delayMillis: Long,
    private val blocker: AdBlockManager
) {

    fun launchIn(scope: CoroutineScope) = scope.launch { run() }

    suspend fun run() {
        delay(delayMillis)

        // requireNotNull throws if the lifecycle manager has no instance yet, which fails the
        // launched coroutine.
        val lifecycleFlow = requireNotNull(LifecycleManagerImpl.instance)
        // With no current activity there is nothing to show on, so run ends quietly.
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

            // Checking isBlockUserShown keeps repeated runs from stacking a second block screen on
            // top of the first.
            if (shouldBlockUsers && !isBlockShown) {
                FirebaseManager.logSimpleEvent("NoFillUserBlocked")

                // FullscreenActivity hosts the fragment named in its extras.
                val intent = Intent().setClassName(context, "com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity")
                // The fragment gets an empty arguments Bundle.
                val args = bundleOf("fragmentClass" to BlockUserFragment::class.java, "arguments" to Bundle())
                intent.putExtras(args)

                context.startActivity(intent)
            }
        }

    }

}
