/*
 * Passes the current flow's intent, if any, to dynamic-link handling in that flow's own scope,
 * then after a short pause refreshes remote config, logging failures instead of throwing.
 */
package app.firebase

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun IntentLogCoroutine(
    firebaseManager: FirebaseManagerImpl
) {
    requireNotNull(LifecycleManagerImpl.instance).getFlow()?.apply {
        intent?.also {
            // Launching here means link handling never holds up the config refresh below.
            lifecycleScope.launch {
                firebaseManager.handleDynamicLink(it)
            }
        }
    }

    delay(100)

    firebaseManager.updateRemoteConfigIfNeeded().onFailure {
        Log.d(
            "halo_firebase_lib",
            it.toString(),
            it
        )
    }
}
