/*
 * Asks the user to turn on location through the Play services settings dialog, then reports
 * whether location is on. The activity-result launcher is registered in init, and Fragment only
 * allows that before it is created, so this object must be built while the fragment initialises.
 * askForGpsIfNeeded suspends on a continuation whose resume is stored in pendingCallback. The
 * launcher's result callback, or a failed launch, runs it once and then clears it. Only one dialog
 * can be pending; a second call made meanwhile returns the current state without waiting.
 */
package gpsenabled

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.firebase.FirebaseManager
import app.location.isLocationEnabled
import app.location4.getResolutionIntent
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GpsEnabledHandlerFragment(private val fragment: Fragment) {
    private var pendingCallback: (() -> Unit)? = null
    private val gpsEnablerLauncher: ActivityResultLauncher<IntentSenderRequest>
    private val locationSettings: SettingsClient

    init {

        gpsEnablerLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { _ ->
            // the settings dialog is closed, report the current GPS state
            pendingCallback?.invoke()
            pendingCallback = null
        }

        locationSettings = LocationServices.getSettingsClient(
            requireNotNull(LifecycleManagerImpl.instance).appContext
        )
    }

    /**
     * Skips the dialog and returns the current state when the fragment is below CREATED, location
     * is already on, or no resolution intent is available.
     */
    suspend fun askForGpsIfNeeded(): Boolean = if (fragment.lifecycle.currentState
            .isAtLeast(Lifecycle.State.CREATED) && isGpsEnabled()==false
    ) {
        // ask the user to turn GPS on through the settings dialog
        getResolutionIntent(locationSettings)?.let { pendingIntent ->
            suspendCancellableCoroutine { continuation ->
                val callback = { continuation.resume(isGpsEnabled()) }

                // A non-null pendingCallback means a dialog is already open, so this call resumes
                // at once with the current state.
                if (
                    pendingCallback == null &&
                    fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                ) {

                        // Set before launch so the result callback can find it and resume this
                        // coroutine.
                        pendingCallback = callback
                    kotlin.runCatching {
                            FirebaseManager.logEvent(FirebaseManager.EventType.DIALOG, "ShowGpsEnablerDialog")
                            val intentSenderRequest = IntentSenderRequest.Builder(
                                pendingIntent.intentSender
                            ).build()
                            gpsEnablerLauncher.launch(intentSenderRequest)
                        }.onFailure {
                            pendingCallback?.invoke()
                            pendingCallback = null
                        }
                } else {
                    callback()
                }
            }
        } ?: isGpsEnabled()
    } else {
        isGpsEnabled()
    }

    fun isGpsEnabled(): Boolean = isLocationEnabled(requireNotNull(LifecycleManagerImpl.instance).appContext)
}
