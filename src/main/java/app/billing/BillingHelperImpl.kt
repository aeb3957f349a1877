/*
 * Wraps the Play Billing client for subscription products: it queries details for a fixed product
 * set, lists purchases that pass a signature check, acknowledges purchases and launches purchase
 * or replacement flows. Each suspend method gets a client from BillingClientHolder, turns a non-OK
 * billing result into an exception through throwIfError, and hands the caller a Result from
 * runCatching instead of throwing. Purchase updates come back through onPurchasesUpdated, which
 * starts purchaseFlow on the lifecycle scope of LifecycleManagerImpl.instance.
 */
package app.billing

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity as AdvertHost
import androidx.lifecycle.lifecycleScope
import app.billing4.BillingUtilsKt
import app.security.SignatureVerifier
import billing.ProductData
import billing.PurchaseOffer
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.launch

class BillingHelperImpl(context: Context, val products: Set<ProductData>, val purchaseFlow: suspend () -> Unit) :
    PurchasesUpdatedListener {
    /**
     * Every method below gets its client only through getBillingClient on this holder, and a
     * failure there becomes the method's failed Result.
     */
    private val clientConnector = BillingClientHolder(context, this)
    /**
     * Used only by queryPurchases to drop purchases whose original JSON does not verify against
     * their signature.
     */
    private val dataVerifier = SignatureVerifier()

    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Log.d("halo_billing", arrayOf(result).joinToString(", "))
        // Non-OK codes such as a user cancel are only logged. The purchases argument is never
        // read, so purchaseFlow receives nothing and has to load purchase state by itself.
        if (result.responseCode == BillingClient.BillingResponseCode.OK)
            // This runs outside any runCatching, so a null instance throws from the callback
            // itself.
            requireNotNull(LifecycleManagerImpl.instance)
                .lifecycleOwner
                .lifecycleScope
                .launch { purchaseFlow() }
    }

    suspend fun acknowledgePurchase(purchase: Purchase): Result<Unit> = runCatching {
        // Pending or otherwise unpurchased items and already acknowledged ones both return success
        // without a call, so repeating the call for the same purchase is harmless.
        if (!BillingUtilsKt.isPurchased(purchase))
            return@runCatching
        if (purchase.isAcknowledged)
            return@runCatching
        clientConnector
            .getBillingClient()
            .getOrThrow()
            .acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            )
            .let { BillingUtilsKt.throwIfError(it) }
    }

    /**
     * Every product is queried with the SUBS type. The Result fails when the returned list is null
     * or its size differs from the product count, for example 3 products with 2 returned details.
     */
    suspend fun getProductDetailsList() = runCatching {
        clientConnector
            .getBillingClient()
            .getOrThrow()
            .let {
                products
                    .map { item ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(item.productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    }
                    .let { paramsList ->
                        QueryProductDetailsParams.newBuilder()
                            .setProductList(paramsList)
                            .build()
                    }
                    .let { params -> it.queryProductDetails(params) }
            }
            .also { result -> BillingUtilsKt.throwIfError(result.billingResult) }
            .productDetailsList
            .let { checkNotNull(it) { "productList is null" } }
            .also {
                // Only the counts are compared, not which ids came back.
                products
                    .map { item -> item.productId }
                    .let { skuList ->
                        check(it.size == skuList.size) { "productList size does not match dataSet size" }
                    }
            }
    }

    /**
     * Purchases that fail verification are dropped from the list rather than failing the whole
     * Result.
     */
    suspend fun queryPurchases() = runCatching {
        clientConnector
            .getBillingClient()
            .getOrThrow()
            .queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            .also { result -> BillingUtilsKt.throwIfError(result.billingResult) }
            .purchasesList
            .filter { item -> dataVerifier.verify(item.originalJson, item.signature) }
    }

    /**
     * The Result reflects only whether the flow launched. The purchase outcome arrives later in
     * onPurchasesUpdated.
     */
    suspend fun showBillingFlow(
        activity: AdvertHost,
        productDetails: ProductDetails,
        offerDetails: ProductDetails.SubscriptionOfferDetails,
        oldPurchase: PurchaseOffer?
    ): Result<Unit> = runCatching {
        val billingClient = clientConnector
            .getBillingClient()
            .getOrThrow()
        listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerDetails.offerToken)
                .build()
        )
            .let { BillingFlowParams.newBuilder().setProductDetailsParamsList(it) }
            .apply {
                // A null oldPurchase, purchase or token leaves out the update params, so the flow
                // is a plain new purchase rather than a replacement of the old subscription.
                oldPurchase
                    ?.purchase
                    ?.purchaseToken
                    ?.let { old ->
                        setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(old)
                                .build()
                        )
                    }
            }
            .build()
            .let { params ->
                billingClient.launchBillingFlow(activity, params)
            }
            .let { BillingUtilsKt.throwIfError(it) }
    }
}
