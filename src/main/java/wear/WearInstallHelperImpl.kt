package wear

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog2.BaseDialog
import app.dialogs.NodeIdResultHandler
import app.dialogs.WatchDetectedDialogFragment
import app.files.SettingsStore
import app.firebase.FirebaseManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WearInstallHelperImpl(
    private val activity: FragmentActivity,
    private val wearManager: WearManager,
    private val localStorage: SettingsStore,
    lifecycleManager: LifecycleManagerImpl
) :
    WearInstallHelper, LifecycleManager.Task {

    private var pendingNodeId: String? = null
    private val lifecycleManager: LifecycleManager = lifecycleManager
    override fun register() {

        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.lifecycleScope.launch {
                    wearManager.fetchNodeId().collectLatest {
                        pendingNodeId = it
                        // Re-dispatch on every emitted node id so run() picks up the latest value
                        // held in pendingNodeId.
                        lifecycleManager.dispatch(this@WearInstallHelperImpl)
                    }
                }
            }
        }

        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
                lifecycleManager.unbind(this@WearInstallHelperImpl)
            }
        }

        // The result key must match the tag used when showing the dialog, and a null node id opens
        // nothing on the watch.
        BaseDialog.listenToFragmentResult(
            activity,
            "ConfirmOpenOnWatchDialog",
            NodeIdResultHandler { nodeId: String? ->

                nodeId?.let { node ->
                    activity.lifecycleScope.launch {
                        wearManager.openAppOnWearDevice(node)
                    }
                }

            })

        val priority = LifecycleManager.Priority.CallAfterPriority(0.4)

        lifecycleManager.bind(this, priority)
    }

    /**
     * Returns NoAction until a node id has arrived; otherwise the deferred action logs the event,
     * stores the node as last unit and shows the dialog.
     */
    override suspend fun run(host: FragmentActivity): LifecycleManager.ActionState {

        return pendingNodeId?.let { nodeId ->
            LifecycleManager.ActionState.DisplayingData(f = {
                FirebaseManager.Events.logSimpleEvent(FirebaseManager.Target.DEFAULTS, "InstallAppOnWatchAppStart")
                localStorage.setLastUnit(nodeId)

                val bundle = bundleOf("nodeId" to nodeId)
                val fragmentManager = activity.supportFragmentManager
                // Reuse the dialog already registered under the tag, otherwise create a new one
                val existing = fragmentManager.findFragmentByTag("ConfirmOpenOnWatchDialog") as WatchDetectedDialogFragment?
                if (existing != null) {
                    // A reused dialog keeps the arguments it was created with; the new nodeId
                    // bundle is only attached to a fresh instance.
                    existing.showDialog(fragmentManager, activity, "ConfirmOpenOnWatchDialog")
                } else {
                    WatchDetectedDialogFragment::class.java.getDeclaredConstructor().newInstance().apply {
                        arguments = bundle
                        showDialog(fragmentManager, activity, "ConfirmOpenOnWatchDialog")
                    }
                }
            })
        } ?: LifecycleManager.ActionState.NoAction
    }
}
