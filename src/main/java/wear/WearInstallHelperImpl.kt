/*
 * Offers to install the app on a detected watch: when pendingNodeId holds a node id, run returns a
 * task that records the node, clears the pending id and shows the confirm dialog. register must be
 * called first; it runs that task on every STARTED, dispatches the task from the manager when the
 * activity scope ends, listens for the dialog's node id result to call installOnWear, and binds
 * the task to the lifecycle manager.
 */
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
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class WearInstallHelperImpl(
    internal val activity: FragmentActivity,
    internal val wearManager: WearManager,
    internal val localStorage: SettingsStore,
    lifecycleManager: LifecycleManagerImpl
) :
    WearInstallHelper, LifecycleManager.Task {

    /**
     * run produces work only while this is non-null, and the task clears it, so each id is
     * prompted once.
     */
    internal var pendingNodeId: String? = null
    private val lifecycleManager: LifecycleManager = lifecycleManager
    override fun register() {

        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each start looks the watches up again. The app-start pass may have run before the
                // lookup ended, so the task runs again with the node found.
                fetchNodeId()
                (run(activity) as? LifecycleManager.ActionState.DisplayingData)?.task?.invoke()
            }
        }

        activity.lifecycleScope.launch {
            // The scope is cancelled when the activity is destroyed, which unbinds the task.
            try { awaitCancellation() } finally {
                lifecycleManager.dispatch(this@WearInstallHelperImpl)
            }
        }

        with(BaseDialog.DialogHelper) { activity.setActivityResultListener(
            "ConfirmOpenOnWatchDialog",
            NodeIdResultHandler { nodeId: String? ->

                nodeId?.let { node ->
                    activity.lifecycleScope.launch {
                        // installOnWear is suspending, so it runs in the activity's lifecycle
                        // scope and stops if that scope is cancelled.
                        installOnWear(node)
                    }
                }

            }) }

        val priority = LifecycleManager.Priority.CallAfterPriority(0.4)

        lifecycleManager.bind(this, priority)
    }

    override suspend fun run(host: FragmentActivity): LifecycleManager.ActionState {

        // With no pending node the manager gets NoAction; run itself changes nothing, the returned
        // task does all the work.
        return pendingNodeId?.let { nodeId ->
            LifecycleManager.ActionState.DisplayingData({
                FirebaseManager.logSimpleEvent("InstallAppOnWatchAppStart")
                localStorage.setLastUnit(nodeId)
                // Cleared before the dialog is shown, so a later STARTED pass returns NoAction
                // instead of prompting again.
                pendingNodeId = null

                val bundle = bundleOf("nodeId" to nodeId)
                val fragmentManager = activity.supportFragmentManager
                // Reuse the dialog already registered under the tag, otherwise create a new one
                val existing = fragmentManager.findFragmentByTag("ConfirmOpenOnWatchDialog") as WatchDetectedDialogFragment?
                if (existing != null) {
                    // A reused fragment keeps its earlier arguments; the new bundle is attached
                    // only to a newly created one.
                    existing.showDialog(fragmentManager, activity, "ConfirmOpenOnWatchDialog")
                } else {
                    // Built by reflection on the no-argument constructor, so
                    // WatchDetectedDialogFragment must declare one.
                    WatchDetectedDialogFragment::class.java.getDeclaredConstructor().newInstance().apply {
                        arguments = bundle
                        showDialog(fragmentManager, this@WearInstallHelperImpl.activity, "ConfirmOpenOnWatchDialog")
                    }
                }
            })
        } ?: LifecycleManager.ActionState.NoAction.INSTANCE
    }
}
