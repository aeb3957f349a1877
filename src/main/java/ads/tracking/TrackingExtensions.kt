/*
 * Wraps the callback-based User Messaging Platform consent calls as suspend functions: each
 * success callback resumes the coroutine, and each FormError is rethrown as an Error via toError.
 * Most functions come in pairs, a throwing suspend function plus a runCatching wrapper that
 * returns Result<Unit>.
 */
package ads.tracking

import android.util.Log

import androidx.lifecycle.Lifecycle

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentRequestParameters

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume

import kotlin.coroutines.resumeWithException

import androidx.fragment.app.FragmentActivity as AdvertHost

import kotlin.coroutines.suspendCoroutine

/**
 * Turns the SDK error into a plain Error, so it can be passed to resumeWithException and caught by
 * runCatching.
 */
internal fun FormError.toError(): Error {
    return Error("Code: $errorCode ; Message: $message")
}

suspend fun loadAndShowConsentForm(
    host: AdvertHost
): Result<Unit> = runCatching {
	// Loading suspends until one of the two callbacks resumes. A load failure skips the show step
	// entirely.
	val form = suspendCoroutine<ConsentForm> { continuation ->
		UserMessagingPlatform.loadConsentForm(host,
			{ continuation.resume(it) },
			{ continuation.resumeWithException(it.toError()) }
		)
    }

    // Checked after loading, because the activity may have stopped while the form loaded. A failed
    // require throws IllegalArgumentException, which becomes a failed Result.
    require(host.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) { "Activity has to be in started state" }

    // A null error in the dismiss callback means the form closed without error.
    suspendCoroutine<Unit> { continuation ->
        form.show(host) { error -> if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error.toError()) }
    }
}

suspend fun loadAndShowConsentFormIfRequired(
	host: AdvertHost
): Result<Unit> = runCatching {
	showConsentFormIfNeeded(host)
}

suspend fun showConsentFormIfNeeded(
	host: AdvertHost
): Unit = suspendCoroutine { continuation ->
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(host) { error ->
        if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error.toError())
    }
}

suspend fun requestConsentInfoUpdate(
	host: AdvertHost
): Result<Unit> = runCatching {
	// Default parameters: nothing is set on the builder.
	val params = ConsentRequestParameters.Builder().build()
	requestConsentInfoWithCallbacks(host, params)
}

/**
 * Lets callers pass their own parameters, and throws instead of returning a Result.
 */
suspend fun requestConsentInfoWithCallbacks(
	host: AdvertHost,
	params: ConsentRequestParameters,
	): Unit = suspendCoroutine { continuation ->
		UserMessagingPlatform.getConsentInformation(host).requestConsentInfoUpdate(host, params,
			{ continuation.resume(Unit) },
			{ continuation.resumeWithException(it.toError()) })
}

suspend fun openPrivacyOptions(
	host: AdvertHost
): Unit = suspendCoroutine { continuation ->
    UserMessagingPlatform.showPrivacyOptionsForm(host) { error ->
        if (error == null) continuation.resume(Unit) else continuation.resumeWithException(error.toError())
    }
}

/**
 * A thrown Error becomes Result.failure here.
 */
suspend fun showPrivacyOptionsForm(
	host: AdvertHost
): Result<Unit> = runCatching {
	openPrivacyOptions(host)
}
