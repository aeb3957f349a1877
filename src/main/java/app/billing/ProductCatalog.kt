/*
 * The contract that BillingControllerImpl implements: listener registration, opening the paywall,
 * group lookups, and purchase calls that suspend and report failure through Result.
 */
package app.billing

import androidx.fragment.app.FragmentActivity
import app.premium.PremiumConfig
import billing.PreviewData
import billing.PurchaseOffer
import com.android.billingclient.api.ProductDetails

/**
 * Product lookup and purchase operations keyed by integer product id.
 */
interface ProductCatalog {
    /**
     * A listener registered here is told of changed groups until removeListener takes it out.
     */
    fun addListener(listener: PremiumConfig.GroupCallback)

    fun connect(activity: FragmentActivity)

    /**
     * Returns null for unknown ids; InvitationCallback depends on this to skip such products.
     */
    fun findProduct(productId: Int): PreviewData?

    fun isPurchased(productId: Int): Boolean

    suspend fun launchPurchaseFlow(
        host: FragmentActivity,
        productDetails: ProductDetails,
        offerDetails: ProductDetails.SubscriptionOfferDetails,
        oldPurchase: PurchaseOffer?
    ): Result<Unit>

    fun removeListener(listener: PremiumConfig.GroupCallback)

    /**
     * Failures come back inside the Result rather than being thrown, so callers have to check it.
     */
    suspend fun queryPurchases(productId: Int): Result<List<PurchaseOffer>>

    companion object {
        const val defaultId = 0
    }
}
