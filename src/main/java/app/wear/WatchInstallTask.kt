/*
 * Looks up connected Wear nodes and turns each result into user feedback: an error dialog on
 * failure, an info message when none is found, and a success message when the app is already
 * there.
 */
package app.wear

import app.ui.ext.getStringResource
import app.ui.ext.showFragmentErrorDialog
import app.ui.ext.showInfoMessage
import app.ui.ext.showSuccessMessage
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment
import wear2.WearConnectivity

suspend fun SettingsFragment.installAppOnWatch() {
    when (val result = navigationHelper.awaitWearNodes()) {
        is WearConnectivity.WearResult.Failure -> {
            showFragmentErrorDialog(
                description = getStringResource(R.string.unknownError),
                e = result.exception
            )
        }

        is WearConnectivity.WearResult.NotFound -> {
            showInfoMessage(getStringResource(R.string.notFoundAnyWatchConnectedToPhone))
        }

        is WearConnectivity.WearResult.NotInstalled -> {
            // For a node reported without the app, an install is requested there; on success the
            // user is told to continue on the watch, on failure an error dialog shows the cause.
            navigationHelper.installOnWearDevice(result.nodeId).onSuccess {
                showInfoMessage(getStringResource(R.string.continueInstallationOnWatch))
            }.onFailure {
                showFragmentErrorDialog(
                    description = getStringResource(R.string.failedToCommunicateWithWatch),
                    e = it
                )
            }
        }

        is WearConnectivity.WearResult.Success -> {
            showSuccessMessage(getStringResource(R.string.appIsAlreadyInstalledOnWatch))
        }
    }
}
