package app.account.ui;

import app.navigation.BaseViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Base model for showing information about account details
 */
public abstract class AccountViewModelBase extends BaseViewModel {
    /**
     * Each subclass decides where the account comes from, for example saved state.
     */
    public abstract StateFlow<app.auth.model.Account> getAccount();
}
