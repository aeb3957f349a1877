/*
 * Wraps the remote API's registration and password-reset calls so that errors come back as failed
 * Results, mapping each response to an Account2 or its message.
 */
package app.auth.login

import auth.ApiClient
import app.auth.model.Account2
import app.auth.model.AccountType
import app.auth.model.RegisterCredentials
import app.auth.model.ResetPasswordRequest

internal class RegisterManagerImpl {
    private val remoteApi = ApiClient.ApiHolder.getInstance().api

    suspend fun register(email: String, pass: String): Result<Account2> = runCatching {
        remoteApi.register(
            RegisterCredentials(
                email,
                pass,
                pass
            )
        )
    }.map {
        // The email fills both leading Account2 fields; only the id comes from the response.
        Account2(email, email, it.id, AccountType.Custom)
    }

    suspend fun resetPassword(email: String): Result<String> = runCatching {
        remoteApi.resetPassword(
            ResetPasswordRequest(email = email)
        )
    }.map {
        it.message
    }
}
