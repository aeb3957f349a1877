/*
 * Declares a holder for one current account that callers can read and replace, with listeners told
 * of each change; the two default methods simply forward to getAccount and setAccount.
 */
package app.auth.login;

import app.auth.model.Account;

import org.jetbrains.annotations.NotNull;

public interface AccountStore {

    void addAccountListener(@NotNull AccountListener accountListener);

    Account getAccount();

    void setAccount(Account account);

    /** getAccount and setAccount under the names the login manager calls. */
    default Account getCurrentAccount() {
        return getAccount();
    }

    default void setCurrentAccount(Account account) {
        setAccount(account);
    }

    public interface AccountListener {
        void onAccountChanged(Account account);
    }
}
