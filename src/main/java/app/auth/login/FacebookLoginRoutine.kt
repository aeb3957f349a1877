/*
 * Builds a Facebook-backed Account2. It reuses the current access token while it is unexpired, or
 * else runs one login flow and suspends until the engine's callback resumes it. It then fetches
 * the email and id and shuffles the token concurrently.
 */
package app.auth.login

import app.auth.model.Account2
import app.auth.model.AccountType
import com.facebook.AccessToken
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class FacebookLoginRoutine(
	private val engine: FacebookLoginEngineImpl
) {
	suspend operator fun invoke(): Result<Account2>? = coroutineScope {
		val token =
			AccessToken.getCurrentAccessToken()
				?.takeIf { !Date().after(it.expires) }
				?.let { Result.success(it) }
			?: run {
				// Only one login flow may wait for a result at a time.
				if (engine.callback != null) {
					Result.failure<AccessToken>(IllegalStateException("Completion not finished"))
				} else {
					// When the callback delivers null, the null skips account building and becomes
					// the routine's result.
					suspendCancellableCoroutine<Result<AccessToken>?> { continuation ->
						engine.callback = { continuation.resume(it) }
						engine.loginLauncher.launch(arrayListOf("email"))
					}
				}
			}

		token?.mapCatching {
			// runCatching inside each async keeps a failure from cancelling the coroutineScope.
			// getOrThrow then rethrows it inside mapCatching, which returns it as a failed Result.
			val metaPromise = async { runCatching { engine.fetchEmailAndId() } }
			val tokenPromise = async { runCatching { engine.store.shuffle(it.token, AccountType.Facebook) } }
			val (email, id) = metaPromise.await().getOrThrow()
			val uiToken = tokenPromise.await().getOrThrow()
			Account2(id, email, uiToken, AccountType.Facebook)
		}
	}
}
