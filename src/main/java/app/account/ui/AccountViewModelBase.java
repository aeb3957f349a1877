package app.account.ui;

import app.navigation.BaseViewModel;

import uh.k0_2;

/**
 * Base model for showing information about account details
 */
public abstract class AccountViewModelBase extends BaseViewModel {
    /**
     * Each subclass decides where the account comes from, for example saved state.
     */
    public abstract k0_2 getAccount();
}
