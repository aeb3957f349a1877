/*
 * Checks Google Play Services availability as a lifecycle task and records the result as two user
 * properties through the default manager; for a missing, outdated, disabled or invalid service it
 * returns a pending action that asks the host activity to make services available, and any other
 * state yields no action.
 */
package app.firebase

import androidx.fragment.app.FragmentActivity as AdvertHost
import kotlin.coroutines.Continuation
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

internal class GoogleServicesHandler(
	private val manager: FirebaseManagerImpl
) : LifecycleManager.Task {
	/**
	 * Both properties are stored before the decision, so they reflect every state, success
	 * included.
	 */
	override suspend fun run(host: AdvertHost): LifecycleManager.ActionState {
		//Query Google Play Services state
		val state = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
			manager.context
		).also {
			//Store the readable state
			GoogleApiAvailability.getInstance().getErrorString(it).also {
				FirebaseManager.DefaultHolder.manager.setUserProperty(it, "GoogleServicesState")
			}
			FirebaseManager.DefaultHolder.manager.setUserProperty(it == ConnectionResult.SUCCESS, "HasGoogleServices")
		}

		//Instruct to maintain needed Google Play Services or ignore
		return if (
			state != ConnectionResult.SUCCESS
			&&
			state in listOf(
				ConnectionResult.SERVICE_MISSING,
				ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
				ConnectionResult.SERVICE_DISABLED,
				ConnectionResult.SERVICE_INVALID
			)
		) {
			// ensureGooglePlayServices catches, records and logs any failure itself, so running
			// this lambda does not throw.
			val task: suspend () -> Unit = {
					FirebaseManagerImpl.ensureGooglePlayServices(
						manager,
						host
					)
				}
			@Suppress("UNCHECKED_CAST")
			LifecycleManager.ActionState.DisplayingDataWithPendingResult(task as (Continuation<in Unit>) -> Any?)
		} else {
			LifecycleManager.ActionState.NoAction.INSTANCE
		}
	}
}
