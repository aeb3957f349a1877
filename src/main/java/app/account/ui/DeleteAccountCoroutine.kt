/*
 * Deletes the account; on success pops the current navigation graph and shows a success message,
 * and on failure shows an error dialog with the exception.
 */
package app.account.ui

import app.auth.util.currentGraph
import app.ui.ext.getStringResource
import app.ui.ext.showFragmentErrorDialog
import app.ui.ext.showSuccessMessage
import com.quanoria.android.apps.auth.lib.android.ui.details.DetailsFragment
import com.quanoria.android.apps.gps.tape.measure.R

internal suspend fun DetailsFragment.deleteAccount() {
    loginManager.deleteAccount().apply {
        if (isSuccess) {
            currentGraph?.popBackStack()
            showSuccessMessage(getStringResource(R.string.successfullyDeletedAccount))
        }
        // Checked separately from isSuccess, so only a failed result reaches this dialog.
        exceptionOrNull()?.let {
            showFragmentErrorDialog(getStringResource(R.string.deleteAccountFailure), it)
        }
    }
}
