package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.play_billing.p_2
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.billing7.c_2
import app.billing7.d_2
import app.billing7.o_2
import app.billing7.y_2

internal class BillingClientHolder(context: Context, listener: o_2) {
    /**
     * Collects every caller that suspends while disconnected, so they all resume together with one
     * shared connection result.
     */
    private val pendingCallbacks = mutableSetOf<(Result<c_2>) -> Unit>()
    private val billingClient = d_2(context, listener)

    suspend fun getBillingClient(): Result<c_2> {
        // An already connected client is returned right away without suspending.
        return if (billingClient.e()) {
            Result.success(billingClient)
        } else {
            // The callback is added before any connect attempt begins, so it is already pending
            // when that attempt's result is delivered.
            suspendCancellableCoroutine { cont ->
                pendingCallbacks += { result -> cont.resume(result) }
                // Connect to the billing service unless a connection attempt is already in progress
                if (billingClient.a != 1) {
                    val connectionListener = BillingConnectionListener(this)
                    if (billingClient.e()) {
                        p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.")
                        billingClient.f.d(ib.a_2.T(6))
                        connectionListener.onBillingSetupFinished(com.android.billingclient.api.b_2.i)
                    } else {
                        var errorCode = 1
                        val failure: com.android.billingclient.api.a_2
                        if (billingClient.a == 1) {
                            p_2.e("BillingClient", "Client is already in the process of connecting to billing service.")
                            failure = com.android.billingclient.api.b_2.d
                            errorCode = 37
                        } else if (billingClient.a == 3) {
                            p_2.e(
                                "BillingClient",
                                "Client was already closed and can't be reused. Please create another instance.",
                            )
                            failure = com.android.billingclient.api.b_2.j
                            errorCode = 38
                        } else {
                            // State 1 is set before binding, so callers arriving meanwhile fail
                            // the check above and wait instead of starting a second attempt.
                            billingClient.a = 1
                            p_2.d("BillingClient", "Starting in-app billing setup.")
                            billingClient.h = y_2(billingClient, connectionListener)
                            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                            intent.setPackage("com.android.vending")
                            val services = billingClient.e_3.packageManager.queryIntentServices(intent, 0)
                            if (services != null && services.isNotEmpty()) {
                                val serviceInfo = services[0].serviceInfo
                                if (serviceInfo != null) {
                                    val packageName = serviceInfo.packageName
                                    val name = serviceInfo.name
                                    // Only a service from the Play Store package is accepted; any
                                    // other match ends as error 40.
                                    if ("com.android.vending" == packageName && name != null) {
                                        val componentName = ComponentName(packageName, name)
                                        val bindIntent = Intent(intent)
                                        bindIntent.component = componentName
                                        bindIntent.putExtra("playBillingLibraryVersion", billingClient.b)
                                        if (billingClient.e_3.bindService(bindIntent, billingClient.h, 1)) {
                                            p_2.d("BillingClient", "Service was bonded successfully.")
                                            // After a successful bind the coroutine stays
                                            // suspended, and the result arrives later through the
                                            // connection object stored in h.
                                            return@suspendCancellableCoroutine
                                        }
                                        p_2.e("BillingClient", "Connection to Billing service is blocked.")
                                        errorCode = 39
                                    } else {
                                        p_2.e("BillingClient", "The device doesn't have valid Play Store.")
                                        errorCode = 40
                                    }
                                }
                            } else {
                                errorCode = 41
                            }
                            // Every failed bind path resets state to 0, so a later call can try to
                            // connect again.
                            billingClient.a = 0
                            p_2.d("BillingClient", "Billing service unavailable on device.")
                            failure = com.android.billingclient.api.b_2.c
                        }
                        billingClient.f.c(ib.a_2.O(errorCode, 6, failure))
                        // Failures are handed to the listener at once instead of leaving callers
                        // suspended.
                        connectionListener.onBillingSetupFinished(failure)
                    }
                }
            }
        }
    }

    companion object {
        // Completes every pending request with the connection result; a null result means the service disconnected.
        @JvmStatic
        fun deliverResult(
            holder: BillingClientHolder,
            billingResult: com.android.billingclient.api.a_2?,
        ) {
            // Success needs both response code 0 and a client that still reports itself connected.
            val result = if (billingResult?.a == 0 && holder.billingClient.e()) {
                Result.success(holder.billingClient)
            } else {
                Result.failure(
                    if (billingResult != null) {
                        IllegalStateException(billingResult.toString())
                    } else {
                        Error("BillingServiceDisconnected")
                    },
                )
            }

            // Call all the pending callbacks with the result.
            // This is needed to resume the coroutine that is waiting for the result.
            holder.pendingCallbacks.forEach { it(result) }
            // Cleared after delivery so each callback runs only once, and later callers start a
            // fresh wait.
            holder.pendingCallbacks.clear()
        }
    }
}
