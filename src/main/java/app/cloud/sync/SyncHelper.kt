/*
 * Drives cloud synchronisation from lifecycle, account and data-change events. Full syncs run
 * through dataManager, and onFailure serves as the shared upload trigger, reached by each event
 * path here. It enqueues an expedited UploadWorker job only when connectivity reports availability
 * and unsynced items remain. onSuccess starts the lifecycle-bound sync and registers this object
 * as login and data-change listener.
 */
package app.cloud.sync

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.AccountManager
import app.account.AuthImpl
import cloud.dalvetec.CloudSyncImpl
import com.quanoria.android.apps.gps.tape.measure.model.cloud.UploadWorker
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import kotlinx.coroutines.launch

class SyncHelper(
    lifecycleManager: LifecycleManagerImpl,
    private val dataManager: DataManager,
    workScheduler: WorkManager,
    connectivity: CloudSyncImpl,
    loginManager: AuthImpl,
) : SyncCallback, AccountManager.LoginListener, DataManager.DataChangeListener {
    private val lifecycleManager: LifecycleManagerImpl = lifecycleManager
    private val workScheduler: WorkManager = workScheduler
    private val connectivity: CloudSyncImpl = connectivity
    private val loginManager: AccountManager = loginManager
    private val scope: LifecycleCoroutineScope = lifecycleManager.lifecycleOwner.lifecycleScope

    override fun onSuccess() {
        val owner = lifecycleManager.lifecycleOwner
        owner.lifecycleScope.launch {
            // Each time the owner reaches STARTED, a fresh sync and upload check begins; launching
            // on scope rather than the block's own scope means that work is not cancelled when the
            // owner drops below STARTED.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                scope.launch {
                    dataManager.sync()
                    onFailure()
                }
            }
        }

        loginManager.setListener(this)
        dataManager.addListener(this)
    }

    /**
     * An account counts as valid exactly when pulling remote changes succeeds.
     */
    override suspend fun isValid(account: AccountManager.Account): Boolean {
        val result = dataManager.pullChanges()

        return result.isSuccess
    }

    override fun onLogout() {
        return
    }

    override fun onFailure() {
        if (!connectivity.isAvailable())
            return

        scope.launch {
            // With nothing unsynced no work request is built, so a data change while everything is
            // already synced enqueues nothing.
            val unsyncedCount = dataManager.countUnsynced()
            if (unsyncedCount == 0)
                return@launch

            // Build a one-time UploadWorker request and enqueue it
            val builder = OneTimeWorkRequest.Builder(UploadWorker::class.java)
            val constraintsBuilder = Constraints.Builder()
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
            builder.setConstraints(constraintsBuilder.build())
            // Runs as expedited work; if the expedited quota is used up, WorkManager drops the
            // request instead of running it as regular work.
            builder.setExpedited(OutOfQuotaPolicy.DROP_WORK_REQUEST)
            val request = builder.build()

            workScheduler.enqueue(listOf(request))
        }
    }

    override fun onSyncRequested() {
        onFailure()
    }

    override fun onChanged() {
        onFailure()
    }

    override fun onAccountChanged(account: AccountManager.Account) {
        scope.launch {
            dataManager.sync()
            onFailure()
        }
        Log.d("halo_tape_measure", "onLogin, $account")
    }

    /**
     * Suspends until pushChanges returns, so a caller awaiting this resumes only after local
     * changes have been pushed.
     */
    override suspend fun onAccountSelected(account: AccountManager.Account) {
        Log.d("halo_tape_measure", "onPreLogout, $account")
        dataManager.pushChanges()
    }
}
