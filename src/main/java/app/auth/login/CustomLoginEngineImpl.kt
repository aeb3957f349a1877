/*
 * Logs in with an email and password through the shared API client and wraps the returned token
 * into an Account2 of type Custom. Logout and account deletion then send that account's bearer
 * header back to the same client.
 */
package app.auth.login

import app.auth.model.Account2
import app.auth.model.AccountType
import app.auth.model.LoginRequest
import app.auth.util.bearerHeader
import app.auth.util.throwIfUnsuccessful
import auth.ApiClient

class CustomLoginEngineImpl {
    private val client = ApiClient.ApiHolder.getInstance().api

    suspend fun login(email: String, password: String): Result<Account2> {
        val request = LoginRequest(email, password)
        return runCatching {
            client.login(request)
        }.map { response ->
            Account2(
                email,
                email,
                response.token,
                AccountType.Custom
            )
        }
    }

    suspend fun logout(account: Account2) {
        // Any failure of the logout call is swallowed, and the caller gets no result.
        runCatching {
            client.logout(account.bearerHeader())
        }
    }

    suspend fun deleteAccount(account: Account2): Result<Unit> = runCatching {
        val response = client.deleteUser(account.bearerHeader())
        response.throwIfUnsuccessful()
    }
}
