/*
 * Reruns the intent and remote-config pass each time the lifecycle reaches STARTED, cancelling it
 * below STARTED, until destroyed.
 */
package app.firebase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager

suspend fun StartupCoroutine(
    lifecycleManager: LifecycleManager,
    firebaseManager: FirebaseManagerImpl
) {
    lifecycleManager.state.repeatOnLifecycle(Lifecycle.State.STARTED) {
        IntentLogCoroutine(firebaseManager)
    }
}
