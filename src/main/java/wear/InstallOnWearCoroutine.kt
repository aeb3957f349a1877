/*
 * Asks the wear manager to install on the given watch node, then shows the user an info dialog if
 * the request succeeds or an error dialog if it fails.
 */
package wear

import app.ui.ext.showActivityErrorDialog
import app.ui.ext.showActivityInfoDialog
import com.quanoria.android.apps.gps.tape.measure.R

internal suspend fun WearInstallHelperImpl.installOnWear(nodeId: String) {
    wearManager.installOnWearDevice(nodeId).onSuccess {
        activity.showActivityInfoDialog(activity.getString(R.string.continueInstallationOnWatch))
    }.onFailure {
        activity.showActivityErrorDialog(
            activity.getString(R.string.failedToCommunicateWithWatch),
            it
        )
    }
}
