/*
 * Exposes the sync state, a count of unsynced items and the user as flows for the account screen.
 * onReady registers it with the data manager and onCleanup removes it. While it is registered,
 * each data change recounts unsynced items on viewModelScope and emits the count into dataFlow,
 * which starts at 0. onStop also forces a recount.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.account

import app.account.AuthImpl
import app.cloud.sync.DataManager
import app.cloud.sync.SyncCallback
import app.ui.account.AccountViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class AccountViewModelImpl(
    private val dataManager: DataManager,
    private val syncHelper: SyncCallback,
    auth: AuthImpl,
) : AccountViewModel(), DataManager.DataChangeListener {

    val dataFlow = MutableStateFlow(0)
    /**
     * Reads the current user once, at construction.
     */
    val stateFlow = MutableStateFlow(auth.getCurrentUser())

    override fun getSyncingFlow() = dataManager.syncState
    override fun getUnsyncedCountFlow() = dataFlow
    override fun getMeasurementsFlow() = stateFlow

    override fun onChanged() {
        viewModelScope.launch {
            dataFlow.emit(dataManager.countUnsynced())
        }
    }

    override fun onReady() {
        dataManager.addListener(this)
    }

    override fun onStop() {
        onChanged()
    }

    override fun onCleanup() {
        dataManager.removeListener(this)
    }

    override fun sync() {
        syncHelper.onFailure()
    }
}
