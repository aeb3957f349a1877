/*
 * Signs in with Google and turns the account into an Account2 whose token is the id token passed
 * through a TokenShuffler; it also deletes the backend user and revokes Google access. A cached
 * account is reused when it has an email and an id token and is not expired. Otherwise the
 * activity-result launcher shows the sign-in screen, and signIn suspends until the launcher's
 * callback hands back the result.
 */
package app.auth.login

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import auth.ApiClient
import auth.AuthService
import auth.TokenShufflerImpl as TokenShuffler
import app.auth.model.Account2
import app.auth.model.AccountType
import app.auth.util.bearerHeader
import app.auth.util.appContext
import app.auth.util.throwIfUnsuccessful
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

class GoogleLoginEngine(
	fragment: Fragment,
	clientServerId: String
) {
	val apiClient: AuthService = ApiClient.ApiHolder.getInstance().api
	private val repository = TokenShuffler()
	val client = GoogleSignIn.getClient(
		fragment.requireActivity(),
		GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			.requestEmail()
			.requestId()
			.requestIdToken(clientServerId)
			.build()
	)
	/**
	 * Registered at construction, so the engine must be created before the fragment is started, as
	 * the Activity Result API requires. The callback is cleared before it is invoked, so the next
	 * sign-in can start, and a result with no waiting caller is ignored.
	 */
	private val signInLauncher = fragment.registerForActivityResult(StartActivityForResult()) {
		val callback = resultCallback
		resultCallback = null
		callback?.invoke(processResult(it.data))
	}
	private var resultCallback: ((Result<GoogleSignInAccount>) -> Unit)? = null

	private fun processResult(data: Intent?): Result<GoogleSignInAccount> {
		// A null result, an unsuccessful one, and a success without an account all map to the same
		// failure.
		return when (val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)?.takeIf { it.isSuccess }?.signInAccount) {
			null -> Result.failure(IllegalStateException("Sign in failed"))
			else -> Result.success(result)
		}
	}

	suspend fun signIn(): Result<Account2>? =
		(GoogleSignIn.getLastSignedInAccount(appContext)
			?.takeIf { it.email != null && it.idToken != null && !it.isExpired }
			?.let { Result.success(it) }
			?: run {
				// Only one sign-in flow may wait for a result at a time.
				if (resultCallback != null) {
					Result.failure<GoogleSignInAccount>(IllegalStateException("Completion not finished"))
				} else {
					suspendCancellableCoroutine<Result<GoogleSignInAccount>?> { continuation ->
						resultCallback = { continuation.resume(it) }
						signInLauncher.launch(client.signInIntent)
					}
				}
			})
			?.mapCatching {
				// requireNotNull throws when the id or the id token is missing, and mapCatching
				// turns that, or a shuffle failure, into a failed Result.
				Account2(requireNotNull(it.id), it.email, repository.shuffle(requireNotNull(it.idToken), AccountType.Google), AccountType.Google)
			}

	/**
	 * Any exception from the delete call becomes a failed Result, and the revoke then never runs.
	 */
	suspend fun deleteAccount(account: Account2): Result<Unit> = runCatching {
		apiClient.deleteUser(account.bearerHeader()).throwIfUnsuccessful()
		// A failed revoke does not fail the deletion.
		runCatching { client.revokeAccess().await() }
	}
}
