package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class BillingClientHolder(context: Context, listener: PurchasesUpdatedListener) {
    /**
     * Collects every caller that suspends while disconnected, so they all resume together with one
     * shared connection result.
     */
    private val pendingCallbacks = mutableSetOf<(Result<BillingClient>) -> Unit>()
    private val billingClient = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build()

    suspend fun getBillingClient(): Result<BillingClient> {
        // An already connected client is returned right away without suspending.
        return if (billingClient.isReady) {
            Result.success(billingClient)
        } else {
            // The callback is added before any connect attempt begins, so it is already pending
            // when that attempt's result is delivered.
            suspendCancellableCoroutine { cont ->
                pendingCallbacks += { result -> cont.resume(result) }
                // Connect to the billing service unless a connection attempt is already in progress
                if (pendingCallbacks.size == 1) {
                    billingClient.startConnection(PurchaseListenerAdapter(this))
                }
            }
        }
    }

    companion object {
        // Completes every pending request with the connection result; a null result means the service disconnected.
        @JvmStatic
        fun deliverResult(
            holder: BillingClientHolder,
            billingResult: BillingResult?,
        ) {
            // Success needs both response code 0 and a client that still reports itself connected.
            val result = if (billingResult?.responseCode == 0 && holder.billingClient.isReady) {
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
