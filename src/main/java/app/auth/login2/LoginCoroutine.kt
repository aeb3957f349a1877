/*
 * Runs a login through the fragment's loginManager; success opens the details screen with the
 * returned account, and a failure shows an error dialog built from the credentials.
 */
package app.auth.login2

import app.auth.login.LoginCredentials
import app.auth.model.Account2
import app.auth.util.errorMessage
import app.ui.ext.showFragmentErrorDialog
import com.quanoria.android.apps.auth.lib.android.ui.entry.EntryFragment

suspend fun login(
    fragment: EntryFragment,
    credentials: LoginCredentials
) {
    // A null result from performAction skips both navigation and the dialog.
    fragment.loginManager.performAction(credentials)?.let {result ->
        if (result.isSuccess) {
            fragment.navigateToDetails(result.getOrNull() as Account2)
        }
        result.exceptionOrNull()?.let {error ->
            fragment.showFragmentErrorDialog(credentials.errorMessage, error)
        }
    }
}
