/*
 * Reads the account stored under the "account" key of the saved state once, when the model is
 * built, and exposes it as a state flow through getAccount. If that entry is missing, the
 * constructor throws IllegalArgumentException, so whoever opens this screen must put the account
 * there.
 */
package app.account.ui;

import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Concrete model for showing information about account which was passed in the saved state
 */
public final class SavedAccountViewModel extends AccountViewModelBase {
    public final StateFlow<app.auth.model.Account> account;

    @Override
    public final StateFlow<app.auth.model.Account> getAccount() {
        return this.account;
    }

    public SavedAccountViewModel(SavedStateHandle savedStateHandle) {
        super();
        Object object = savedStateHandle.get("account");
        if (object == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            this.account = StateFlowKt.MutableStateFlow((app.auth.model.Account) object);
        }
    }
}
