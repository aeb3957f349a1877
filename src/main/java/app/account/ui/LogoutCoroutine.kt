/*
 * Logs out, pops the current navigation graph if there is one, then shows a success message; no
 * failure is checked.
 */
package app.account.ui

import app.auth.util.currentGraph
import app.ui.ext.getStringResource
import app.ui.ext.showSuccessMessage
import com.quanoria.android.apps.auth.lib.android.ui.details.DetailsFragment
import com.quanoria.android.apps.gps.tape.measure.R

internal suspend fun DetailsFragment.logout() {
    loginManager.logout()
    currentGraph?.popBackStack()
    showSuccessMessage(getStringResource(R.string.successfullyLoggedOut))
}
