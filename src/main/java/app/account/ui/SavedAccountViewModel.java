package app.account.ui;

import androidx.lifecycle.SavedStateHandle;

import parcel.ParcelInstants;

import uh.k0_2;

/**
 * Concrete model for showing information about account which was passed in the saved state
 */
public final class SavedAccountViewModel extends AccountViewModelBase {
    public final k0_2 account;

    @Override
    public final k0_2 getAccount() {
        return this.account;
    }

    public SavedAccountViewModel(SavedStateHandle savedStateHandle) {
        super();
        // The account must be stored under the key "account"; if it is missing, construction fails
        // with IllegalArgumentException.
        Object object = savedStateHandle.b("account");
        if (object == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else {
            this.account = ParcelInstants.b(object);
        }
    }
}
