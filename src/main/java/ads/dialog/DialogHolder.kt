/*
 * One shared holder pairs the loading dialog with its job, so closing the dialog also stops that
 * job.
 */
package ads.dialog

import app.ads.AdsManager
import app.dialog2.LoadingDialogFragment
import kotlinx.coroutines.Job

/** The ad loading dialog ("AdLoader") and the timeout job that runs while it shows. */
class DialogHolder {
    @JvmField
    var jobHandle: Job? = null

    fun dismissLoading() {
        // The job is cancelled before the dialog closes, so its handler cannot fire after the
        // dialog is gone.
        jobHandle?.cancel()
        jobHandle = null
        AdsManager.getCurrentActivity()?.let { LoadingDialogFragment.LoadingController.dismiss(it, "AdLoader") }
    }

    companion object {
        @JvmField
        val instance = DialogHolder()
    }
}
