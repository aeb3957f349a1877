package app.ui.account;

import app.navigation.BaseViewModel;

import uh.j0_2;
import uh.k0_2;

/**
 * AccountFragment reads the unsynced count value as a Number and the syncing value as a Boolean.
 */
public abstract class AccountViewModel extends BaseViewModel {

    public abstract void sync();

    public abstract k0_2 getUnsyncedCountFlow();

    public abstract k0_2 getMeasurementsFlow();

    public abstract j0_2<Boolean> getSyncingFlow();

}
