package app.auth.login;

import app.auth.model.Account;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the current account and lets callers subscribe to changes.
 */
public interface AccountStore {

    void addAccountListener(@NotNull AccountListener accountListener);

    Account getAccount();

    void setAccount(Account account);

    public interface AccountListener {
        void onAccountChanged(Account account);
    }
}
