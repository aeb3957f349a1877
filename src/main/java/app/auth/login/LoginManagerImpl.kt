/*
 * Routes login, logout and account deletion to the engine that matches the credentials or the
 * stored account's type. It keeps the shared AccountStore's current account in step: set after a
 * successful login, cleared after logout or deletion. The engines are built once per instance from
 * the given fragment.
 */
package app.auth.login

import androidx.fragment.app.Fragment
import app.auth.AuthHelper
import app.auth.login.AccountStoreImpl.AccountStoreProvider
import app.auth.model.Account2
import app.auth.model.AccountType
import kotlinx.coroutines.coroutineScope

public class LoginManagerImpl(fragment: Fragment) {
    private val session: AccountStore = AccountStoreProvider.get()
    
    /**
     * requireNotNull throws during construction if AuthHelper.authStore is null.
     */
    private val googleEngine = GoogleLoginEngine(
        fragment,
        clientServerId = requireNotNull(AuthHelper.authStore).googleClientServerId
    )
    private val emailEngine = FacebookLoginEngineImpl(fragment)
    private val accountStore = CustomLoginEngineImpl()
    
    /**
     * Returns null for credential types not matched below, so callers must tell an unsupported
     * type apart from a failed Result.
     */
    suspend fun performAction(creds: LoginCredentials): Result<Account2>? {
        val res: Result<Account2>? = when (creds) {
            is LoginCredentials.CustomCredentials -> accountStore.login(creds.email, creds.password)
            is LoginCredentials.GoogleCredentials -> googleEngine.signIn()
            is LoginCredentials.FacebookCredentials -> coroutineScope {
                FacebookLoginRoutine(emailEngine).invoke()
            }
            else -> null
        }
        if (res != null && res.isSuccess) {
            session.setCurrentAccount(res.getOrThrow())
        }
        return res
    }
    
    suspend fun logout() {
        // With no current account, this returns without calling onPreLogout or any engine.
        val account = session.getCurrentAccount() ?: return
        AuthHelper.authService?.onPreLogout()

        // Dispatch to the engine of the account's login type
        when (account.loginType) {
            AccountType.Custom -> accountStore.logout(account)
            AccountType.Google -> GoogleLogoutTask(googleEngine, account).logout()
            AccountType.Facebook -> emailEngine.logout(account)
            else -> {}
        }
        // Cleared only after the engine call returns; if that call throws, the session keeps the
        // account.
        session.setCurrentAccount(null)
    }

    suspend fun deleteAccount(): Result<Unit> = runCatching {
        val account = session.getCurrentAccount() ?: error("No currentAccount")
        if(AuthHelper.onPreDeleteAccount()) {
            // getOrThrow rethrows an engine failure, so the session is cleared only after a
            // successful delete, and any failure becomes a failed Result. Unmatched types skip
            // deletion but are still cleared.
            when (account.loginType) {
                AccountType.Custom -> accountStore.deleteAccount(account)
                AccountType.Google -> googleEngine.deleteAccount(account)
                AccountType.Facebook -> emailEngine.deleteAccountResult(account)
                else -> null
            }?.getOrThrow()
            session.setCurrentAccount(null)
        } else {
            error("Failed to onPreDeleteAccount")
        }
    }
}
