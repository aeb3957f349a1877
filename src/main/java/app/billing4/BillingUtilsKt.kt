@file:JvmName("BillingUtilsKt")

package app.billing4

import androidx.lifecycle.SavedStateHandle
import billing.PurchaseOffer
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

fun SavedStateHandle.getGroupId(): Int = requireNotNull(get<Number>("groupId")).toInt()

fun BillingResult.throwIfError() {
    check(responseCode == 0) { toString() }
}

fun PurchaseOffer.findPurchasedAlternative(allProducts: List<PurchaseOffer>): PurchaseOffer? {
    if (purchase?.isPurchased() == true) return null
    return allProducts.filter { it != this }.firstOrNull { it.purchase?.isPurchased() == true }
}

// A raw state of 4 (pending) is the only one not counted as purchased
fun Purchase.isPurchased(): Boolean = purchaseState != Purchase.PurchaseState.PENDING

/** The value of a [Result] that a flow holds boxed, or null when it failed: Java can't unbox it. */
fun getOrNull(result: Any?): Any? = (result as Result<*>?)?.getOrNull()
