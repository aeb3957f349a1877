/*
 * Queries purchases for planId, logs any failure, and publishes the Result, success or failure, to
 * plansFlow.
 */
package billing3

import android.util.Log
import app.billing.BillingControllerImpl
import kotlinx.coroutines.flow.update

internal suspend fun BillingViewModel.loadOffers() {
    val result = requireNotNull(BillingControllerImpl.instance).queryPurchases(productId = planId)
    result.onFailure { Log.d("halo_billing", it.toString(), it) }
    plansFlow.update { result }
}
