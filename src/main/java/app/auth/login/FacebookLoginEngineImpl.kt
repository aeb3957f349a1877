/*
 * Runs a Facebook login from a fragment and ties it to the app's own API account. The init block
 * gives one callback manager to both the activity-result contract and the login callback, so the
 * outcome of a launch reaches whatever function is set in callback. After login, fetchEmailAndId
 * reads the current token's profile. deleteAccountResult removes the backend user before revoking
 * Facebook permissions and logging out.
 */
package app.auth.login

import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.auth.model.Account2
import app.auth.util.bearerHeader
import app.auth.util.throwIfUnsuccessful
import auth.ApiClient
import auth.TokenShufflerImpl as TokenShuffler
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FacebookLoginEngineImpl(fragment: Fragment) {
    private val client = ApiClient.ApiHolder.getInstance().api
    val store = TokenShuffler()
    private val session = LoginManager.getInstance()
    val loginLauncher: ActivityResultLauncher<Collection<String>>

    // receives the login outcome; null when the login was cancelled
    var callback: ((Result<AccessToken>?) -> Unit)? = null

    init {
        // The launcher's own result lambda is empty because this shared manager forwards the
        // result to the FacebookCallback registered below.
        val callbackManager = CallbackManagerImpl()

        // handles result from facebook app
        loginLauncher = fragment.registerForActivityResult(
            session.FacebookLoginActivityResultContract(callbackManager, null)
        ) { }

        // handles result from callbackManager
        session.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    callback?.invoke(null)
                    // Clearing after invoking means each callback fires at most once, so every new
                    // login must set callback again.
                    callback = null
                }

                override fun onError(error: FacebookException) {
                    callback?.invoke(Result.failure(error))
                    callback = null
                }

                override fun onSuccess(result: LoginResult) {
                    // A success without a token is passed on as a failed Result rather than
                    // thrown.
                    val tokenResult = runCatching {
                        requireNotNull(result.accessToken) { "accessToken is null" }
                    }
                    callback?.invoke(tokenResult)
                    callback = null
                }
            })
    }

    suspend fun fetchEmailAndId(): Pair<String?, String> {
        val currentToken = AccessToken.getCurrentAccessToken()

        val m_request = GraphRequest(currentToken, "me", null, null) { }

        m_request.parameters = bundleOf("fields" to "email,id")

        // executeAndWait blocks, so it runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) { m_request.executeAndWait() }

        // error() throws an IllegalStateException whose message is the string form of the Graph
        // exception, or of the fallback built from its message or "Fetch error".
        if (result.error != null) {
            val exception = result.error?.exception ?: IllegalStateException(
                result.error?.errorMessage ?: "Fetch error"
            )
            error(exception)
        }

        val json = result.jsonObject
        // A null body or a missing id throws, while email comes back null when the field is absent
        // or JSON null.
        val id = requireNotNull(json?.getString("id")) { "Id is null" }
        val email = json?.takeUnless { it.isNull("email") }?.getString("email")
        return Pair(email, id)
    }

    suspend fun deleteAccount() {
        val request = GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me/permissions/",
            null,
            HttpMethod.DELETE
        )
        withContext(Dispatchers.IO) {
            request.executeAndWait()
        }

        session.logOut()
    }

    suspend fun deleteAccountResult(account: Account2): Result<Unit> = runCatching {
        val response = client.deleteUser(account.bearerHeader())
        response.throwIfUnsuccessful()
        // Facebook permissions are revoked only after the backend deletion succeeds, and any
        // exception becomes a failed Result.
        deleteAccount()
        Unit
    }

    suspend fun logout(account: Account2) {
        // The Facebook session is cleared first, and a failed backend logout is swallowed.
        session.logOut()

        runCatching {
            client.logout(account.bearerHeader())
        }
    }
}
