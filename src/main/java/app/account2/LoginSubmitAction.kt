/*
 * Runs one login attempt as a suspend function object by asking the fragment's login manager to
 * perform the given mode. On success it publishes the account as a fragment result and navigates
 * up, and for custom credentials it also saves the e-mail and password. Any failure is logged and
 * shown in an error dialog.
 */
package app.account2

import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.auth.util.currentGraph
import app.auth.util.errorMessage
import app.auth.util.savePassword
import app.ui.ext.showFragmentErrorDialog
import app.auth.login.LoginCredentials
import com.quanoria.android.apps.auth.lib.android.ui.login.LoginFragment
import kotlinx.coroutines.launch

class LoginSubmitAction(
    private val fragment: LoginFragment,
    private val loginMode: LoginCredentials
) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        // A null result skips everything, so nothing is published, saved or shown.
        fragment.loginManager.performAction(loginMode)?.let { result ->
            if (result.isSuccess) {
                result.getOrThrow().let { account ->
                    fragment.setFragmentResult("AuthLoginView", bundleOf("account" to account))
                    val navController = fragment.currentGraph
                    navController?.navigateUp()
                    // Store the entered credentials once the login has succeeded.
                    (loginMode as? LoginCredentials.CustomCredentials)?.let { creds ->
                        fragment.activity?.run {
                            // Launched in the activity's lifecycle scope, not the fragment's, so
                            // it is not tied to the fragment that was just navigated away from; a
                            // failed save is only logged.
                            lifecycleScope.launch {
                                savePassword(
                                    creds.email,
                                    creds.password
                                ).run {
                                    exceptionOrNull()?.let { e ->
                                        Log.d("halo_auth", e.toString(), e)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A successful result has no exception, so only failures reach the dialog.
            result.exceptionOrNull()?.run {
                Log.d("halo_auth", this.toString(), this)
                fragment.showFragmentErrorDialog(
                    loginMode.errorMessage,
                    this
                )
            }
        }
    }
}
