/*
 * View model contract for the account screen: a sync action plus StateFlows for the unsynced count
 * and the syncing flag, read both by collection and by current value.
 */
package app.ui.account;

import app.navigation.BaseViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class AccountViewModel extends BaseViewModel {

    public abstract void sync();

    public abstract StateFlow<Integer> getUnsyncedCountFlow();

    public abstract StateFlow<app.account.AccountManager.Account> getMeasurementsFlow();

    public abstract MutableStateFlow<Boolean> getSyncingFlow();

}
