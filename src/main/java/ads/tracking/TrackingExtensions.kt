package ads.tracking

import android.util.Log

import androidx.lifecycle.Lifecycle

import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * For example, code 3 and message "x" give "Code: 3 ; Message: x".
 */
internal fun FormError.toError(): Error {
    return Error("Code: $errorCode ; Message: $message")
}

suspend fun FragmentActivity.loadAndShowConsentForm(): Result<Unit> = runCatching {
	val form = suspendCoroutine<ConsentForm> { continuation ->
		UserMessagingPlatform.loadConsentForm(this,
			{ continuation.resume(it) },
			{ continuation.resumeWithException(it.toError()) }
		)
    }

    // Checked only after the form has loaded. If the host dropped below STARTED meanwhile,
    // runCatching turns the failed require into a failure Result and the loaded form is never
    // shown.
    require(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) { "Activity has to be in started state" }

    suspendCoroutine<Unit> { continuation ->
        form.show(this) { error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error.toError()) }
    }
}

/**
 * Any exception thrown while showing becomes a failure Result instead of propagating.
 */
suspend fun FragmentActivity.loadAndShowConsentFormIfRequired(): Result<Unit> = runCatching {
	showConsentFormIfNeeded(this)
}

suspend fun showConsentFormIfNeeded(
	host: FragmentActivity
): Unit = suspendCoroutine { continuation ->
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(host) { error ->
        if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error.toError())
    }
}

suspend fun FragmentActivity.requestConsentInfoUpdate(): Result<Unit> = runCatching {
	val params = ConsentRequestParameters.Builder().build()
	requestConsentInfoWithCallbacks(this, params)
}

suspend fun requestConsentInfoWithCallbacks(
	host: FragmentActivity,
	params: ConsentRequestParameters,
	): Unit = suspendCoroutine { continuation ->
		UserMessagingPlatform.getConsentInformation(host).requestConsentInfoUpdate(host, params,
			{ continuation.resume(Unit) },
			{ continuation.resumeWithException(it.toError()) })
}

suspend fun openPrivacyOptions(
	host: FragmentActivity
): Unit = suspendCoroutine { continuation ->
    UserMessagingPlatform.showPrivacyOptionsForm(host) { error ->
        if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error.toError())
    }
}

/**
 * Any exception thrown by openPrivacyOptions becomes a failure Result.
 */
suspend fun FragmentActivity.showPrivacyOptionsForm(): Result<Unit> = runCatching {
	openPrivacyOptions(this)
}
