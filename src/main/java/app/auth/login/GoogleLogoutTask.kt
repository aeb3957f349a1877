/*
 * Signs an account out of both the Google client and the app's server. logout starts the two calls
 * in parallel and returns only when both have finished, discarding their outcomes.
 */
package app.auth.login

import app.auth.model.Account2
import app.auth.util.bearerHeader
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await

internal class GoogleLogoutTask(
    private val engine: GoogleLoginEngine,
    private val account: Account2
) {
    suspend fun logout() {
        // coroutineScope suspends logout until both child jobs complete.
        coroutineScope {
            val googleSignOutJob = async {
                runCatching { engine.client.signOut().await() }
            }
            val serverLogoutJob = async {
                runCatching { engine.apiClient.logout(account.bearerHeader()) }
            }

            // Both sign-outs run concurrently; failures stay inside their results
            awaitAll(googleSignOutJob, serverLogoutJob)
        }
    }
}
