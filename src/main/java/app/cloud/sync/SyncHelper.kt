package app.cloud.sync

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.AccountManager
import app.account.AuthImpl
import cloud.dalvetec.CloudSyncImpl
import cloud.dalvetec.CloudSyncStore
import com.quanoria.android.apps.gps.tape.measure.model.cloud.UploadWorker
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import e3.c_2
import e3.l_2
import e3.q_2
import f3.o0_2
import kotlinx.coroutines.launch

class SyncHelper(
    lifecycleManager: LifecycleManagerImpl,
    private val dataManager: DataManager,
    workScheduler: o0_2,
    connectivity: CloudSyncImpl,
    loginManager: AuthImpl,
) : SyncCallback, AccountManager.LoginListener, DataManager.DataChangeListener {
    private val lifecycleManager: LifecycleManager = lifecycleManager
    private val workScheduler: q_2 = workScheduler
    private val connectivity: CloudSyncStore = connectivity
    private val loginManager: AccountManager = loginManager
    private val scope: LifecycleCoroutineScope = lifecycleManager.lifecycleOwner.lifecycleScope

    override fun onSuccess() {
        val owner = lifecycleManager.currentLifecycleOwner()
        owner.lifecycleScope.launch {
            // repeatOnLifecycle reruns this block each time the owner reaches STARTED, so sync and
            // upload are retried on every start. The work is launched in scope rather than in the
            // repeating block, so leaving STARTED does not cancel a sync already running.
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
     * An account counts as valid only when pulling changes succeeds; any failure result gives
     * false.
     */
    override suspend fun isValid(account: AccountManager.Account): Boolean {
        val result = dataManager.pullChanges()

        return result.isSuccess
    }

    override fun onLogout() {
        return
    }

    /**
     * Enqueues an upload only when connectivity is available and at least one item is unsynced;
     * otherwise nothing is scheduled.
     */
    override fun onFailure() {
        if (!connectivity.isAvailable())
            return

        scope.launch {
            val unsyncedCount = dataManager.countUnsynced()
            if (unsyncedCount == 0)
                return@launch

            // Build a one-time UploadWorker request and enqueue it
            val builder = l_2.a_2(UploadWorker::class.java)
            val constraintsBuilder = c_2.a_2()
            constraintsBuilder.a = 2
            builder.b.j = constraintsBuilder.a()
            val workSpec = builder.b
            workSpec.q = true
            workSpec.r = 2
            val request = builder.a() as l_2

            workScheduler.b(listOf(request))
        }
    }

    override fun onSyncRequested() {
        onFailure()
    }

    override fun onAccountChanged(account: AccountManager.Account) {
        // Sync runs first so the unsynced count checked in onFailure reflects the state after it.
        scope.launch {
            dataManager.sync()
            onFailure()
        }
        Log.d("halo_tape_measure", "onLogin, $account")
    }

    override suspend fun onAccountSelected(account: AccountManager.Account) {
        Log.d("halo_tape_measure", "onPreLogout, $account")
        dataManager.pushChanges()
    }
}
