package ads.tracking

import android.util.Log

import androidx.lifecycle.Lifecycle

import ea.s_2
import ea.t_2

import ka.i2_2
import ka.n2_2
import ka.q2_2

import rb.a_2
import rb.l1_2
import rb.m0_2
import rb.m1_2
import rb.o_2
import rb.p_2
import rb.r1_2

import y1.AdvertHost

import kotlin.coroutines.suspendCoroutine

/**
 * For example, a is 3 and b is "x" gives "Code: 3 ; Message: x".
 */
internal fun be.e.toError(): Error {
    return Error("Code: $a ; Message: $b")
}

suspend fun loadAndShowConsentForm(
    host: AdvertHost
): Result<Unit> = runCatching {
	val form = suspendCoroutine<be.a_2> { continuation ->
		a_2.a(host).c().a(
			ProductDetailsForwarder(continuation),
			PurchaseFlowForwarder(continuation)
		)
    }

    // Checked only after the form has loaded. If the host dropped below STARTED meanwhile,
    // runCatching turns the failed require into a failure Result and the loaded form is never
    // shown.
    require(host.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) { "Activity has to be in started state" }

    suspendCoroutine<Unit> { continuation ->
        form.a(host, PurchaseHistoryListener(continuation))
    }
}

/**
 * Any exception thrown while showing becomes a failure Result instead of propagating.
 */
suspend fun loadAndShowConsentFormIfRequired(
	host: AdvertHost
): Result<Unit> = runCatching {
	showConsentFormIfNeeded(host)
}

suspend fun showConsentFormIfNeeded(
	host: AdvertHost
): Unit = suspendCoroutine { continuation ->
    val listener = PurchaseResultListener(continuation)

    val consentInfo = a_2.a(host).b()
    val updateCalled = synchronized(consentInfo.d) {
        consentInfo.f
    }
    // The stored status is only read once an update has been requested
    val consentStatus = if (updateCalled) consentInfo.a.b.getInt("consent_status", 0) else 0
    val shouldSkipRequest = consentStatus == 1 || consentStatus == 3
    if (shouldSkipRequest) {
        listener.a(null)
    } else {
		val formLoader = a_2.a(host).c()
		m0_2.a()
		formLoader.a(
            o_2(host, listener),
            p_2(listener)
		)
    }
}

suspend fun requestConsentInfoUpdate(
	host: AdvertHost
): Result<Unit> = runCatching {
	val builder = be.d_2.a_2()
	val params = be.d_2(builder)
	requestConsentInfoWithCallbacks(host, params)
}

suspend fun requestConsentInfoWithCallbacks(
	host: AdvertHost,
	params: be.d_2,
	): Unit = suspendCoroutine { continuation ->
		val consentInfo = a_2.a(host).b()
		val completionListener = CompletionListener(continuation)
		val onErrorListener = ErrorForwarder(continuation)

		// The flag is written under the same lock that showConsentFormIfNeeded and
		// openPrivacyOptions read it under, and it is set before the request is queued.
		synchronized(consentInfo.d) {
			consentInfo.f = true
		}
		// Kept so openPrivacyOptions can repeat the request with the same parameters.
		consentInfo.h = params
		val requester = consentInfo.b
		requester.c.execute(r1_2(requester, host, params, completionListener, onErrorListener))
}

suspend fun openPrivacyOptions(
	host: AdvertHost
): Unit = suspendCoroutine { continuation ->
    val listener = PurchaseUpdateListener(continuation)

    val formLoader = a_2.a(host).c()
    m0_2.a()
    val consentInfo = a_2.a(host).b()
    if (consentInfo == null) {
        m0_2.a.post(n2_2(2, listener))
    } else if (consentInfo.c.c.get() == null && consentInfo.a() != 2) {
        m0_2.a.post(q2_2(1, listener))
        val updateCalled = synchronized(consentInfo.d) {
            consentInfo.f
        }
        if (updateCalled && !consentInfo.d()) {
            // Repeat the last consent info request with the stored parameters
            consentInfo.b(true)
            val params = consentInfo.h
            val onSuccess = l1_2(consentInfo)
            val onFailure = m1_2(consentInfo)
            val requester = consentInfo.b
            requester.c.execute(r1_2(requester, host, params, onSuccess, onFailure))
        } else {
            Log.w(
                "UserMessagingPlatform",
                "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.c() +
                    ", retryRequestIsInProgress=" + consentInfo.d()
            )
        }
    } else if (consentInfo.a() == 2) {
        m0_2.a.post(i2_2(3, listener))
    } else {
        val form = formLoader.d.get() as be.a_2?
        if (form != null) {
            form.a(host, listener)
            formLoader.b.execute(t_2(2, formLoader))
        } else {
            m0_2.a.post(s_2(1, listener))
        }
    }
}

/**
 * Any exception thrown by openPrivacyOptions becomes a failure Result.
 */
suspend fun showPrivacyOptionsForm(
	host: AdvertHost
): Result<Unit> = runCatching {
	openPrivacyOptions(host)
}
