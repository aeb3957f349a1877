/*
 * Publishes whether a user is logged in and which login type they used as two analytics user
 * properties, and forwards the pre-delete-account check to an auth service held in a nullable
 * static field.
 */
package app.auth

import app.account.AuthImpl
import app.auth.login.AccountStoreImpl
import app.auth.model.AccountType
import app.auth.model.ProjectConfig
import app.firebase.FirebaseManager

internal object AuthHelper {
    @JvmField
    var authStore: ProjectConfig? = null

    @JvmField
    var authService: AuthImpl? = null

    @JvmStatic
    fun trackUserState() {
        val isUserLoggedIn = AccountStoreImpl.AccountStoreProvider.get().account != null
        FirebaseManager.DefaultHolder.manager.setUserProperty(isUserLoggedIn, "UserLogged")

        // With no stored account the login type is null and is reported as "None".
        val accountType = when (AccountStoreImpl.AccountStoreProvider.get().account?.loginType) {
            AccountType.Custom -> "Custom"
            AccountType.Facebook -> "Facebook"
            AccountType.Google -> "Google"
            null -> "None"
        }
        FirebaseManager.DefaultHolder.manager.setUserProperty(accountType, "UserAccountType")
    }

    suspend fun onPreDeleteAccount(): Boolean {
        // Yields false when no auth service has been set.
        return authService?.onPreDeleteAccount() ?: return false
    }
}
