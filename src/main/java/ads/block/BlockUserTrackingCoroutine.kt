/*
 * Asks the shared Registry instance to request tracking for the given activity. If the returned
 * Result is a failure, it shows an error dialog on the BlockUserFragment with the
 * failedToLoadDataLong text and the caught exception.
 */
package ads.block

import ads.tracking.Registry
import androidx.fragment.app.FragmentActivity
import app.ui.ext.getStringResource
import app.ui.ext.showFragmentErrorDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.quanoria.android.apps.gps.tape.measure.R

class BlockUserTrackingCoroutine(
    private val fragment: FragmentActivity,
    private val errorSink: BlockUserFragment
) {

    fun launchIn(scope: CoroutineScope) = scope.launch { run() }

    suspend fun run() {
        val requestTrackingResult = Registry
            .Instances
            .sharedInstance.requestTracking(fragment)

        // Success needs no action; only failures reach the user.
        requestTrackingResult.onFailure {
            errorSink.showFragmentErrorDialog(
                description = getStringResource(R.string.failedToLoadDataLong, errorSink),
                e = it
            )
        }
    }

}
