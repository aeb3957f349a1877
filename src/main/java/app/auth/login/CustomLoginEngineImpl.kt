package app.auth.login

import app.auth.model.Account2
import app.auth.model.AccountType
import app.auth.model.LoginRequest
import app.auth.util.bearerHeader
import app.auth.util.throwIfUnsuccessful
import auth.ApiClient

class CustomLoginEngineImpl {
    private val client = ApiClient.instance.api

    suspend fun login(email: String, password: String): Result<Account2> {
        val request = LoginRequest(email, password)
        return runCatching {
            client.login(request)
        }.map { response ->
            Account2(
                name = email,
                email = email,
                token = response.token,
                type = AccountType.Custom
            )
        }
    }

    /**
     * Server logout failures are swallowed, so the caller cannot tell whether the token was
     * invalidated.
     */
    suspend fun logout(account: Account2) {
        runCatching {
            client.logout(account.bearerHeader())
        }
    }

    /**
     * A non-successful response becomes a failed Result, the same as a network exception.
     */
    suspend fun deleteAccount(account: Account2): Result<Unit> = runCatching {
        val response = client.deleteAccount(account.bearerHeader())
        response.throwIfUnsuccessful()
    }
}
