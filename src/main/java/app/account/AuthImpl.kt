/*
 * Relays account-store changes to registered AccountManager listeners and supplies login details
 * to FirebaseManager as user data. Construction registers the instance with the account store and
 * with FirebaseManager. Each change is converted with toCredentials: a non-null result goes to
 * every listener's onAccountChanged, a null one to onLogout, and then the user state is tracked.
 * The pre-delete and pre-logout hooks read the current account and consult the same listener set.
 */
package app.account

import app.auth.AuthHelper as AppEvents
import app.auth.login.AccountStore
import app.auth.login.AccountStoreImpl
import app.auth.model.Account
import app.auth.util.toCredentials
import app.firebase.FirebaseManager

class AuthImpl : AccountManager, AccountStore.AccountListener, FirebaseManager.UserDataProvider {
    init {
        AccountStoreImpl.AccountStoreProvider.get().addAccountListener(this)
        FirebaseManager.defaults.setUserDataProvider(this)
    }

    /**
     * Being a HashSet, registering the same listener twice keeps one entry, and setListener adds
     * to the set rather than replacing it.
     */
    private val listeners = HashSet<AccountManager.AccountListener>()

    override fun setListener(onAccountChangedListener: AccountManager.AccountListener) {
        listeners.add(onAccountChangedListener)
    }

    override fun onAccountChanged(account: Account?) {
        // A null account skips conversion and leads to the logout branch.
        val acc: AccountManager.Account? = account?.let { account.toCredentials() }
        if (acc != null) {
            listeners.forEach { it.onAccountChanged(acc) }
        } else {
            listeners.forEach { it.onLogout() }
        }
        AppEvents.trackUserState()
    }

    fun getCurrentUser(): AccountManager.Account? {
        return AccountStoreImpl.AccountStoreProvider.get().getAccount()?.toCredentials()
    }

    suspend fun onPreDeleteAccount(): Boolean {
        val currentUser = getCurrentUser() ?: return false
        // all() returns true when no listeners are registered and stops at the first listener that
        // returns false.
        return listeners.all { it.isValid(currentUser) }
    }

    suspend fun onPreLogout() {
        val currentUser = getCurrentUser() ?: return
        listeners.forEach { it.onAccountSelected(currentUser) }
    }

    /**
     * Each getCurrentUser call reads the store again, so the values are taken from separate reads.
     */
    override suspend fun getUserData(): List<Pair<String, Any?>> {
        return buildList {
            add("IsLogged" to (getCurrentUser() != null))
            add("LoggedEmail" to getCurrentUser()?.email)
            add("LoggedUserId" to getCurrentUser()?.id)
            add("LoggedUserType" to AccountStoreImpl.AccountStoreProvider.get().getAccount()?.loginType?.name)
        }
    }
}
