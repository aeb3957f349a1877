/*
 * Tracks which product groups the user owns. BillingHelperImpl talks to the billing client,
 * processPurchases turns its verified purchases into per-product flags in PremiumStore, and
 * listeners hear which groups changed. isPurchased and findProduct answer from the stored flags
 * and the preview set without a query, while queryPurchases and launchPurchaseFlow go through the
 * helper on every call.
 */
package app.billing

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.billing4.BillingUtilsKt
import app.premium.PremiumConfig
import billing.PreviewData
import billing.ProductData
import billing.PurchaseOffer
import billing.invitation.showInvitation
import com.android.billingclient.api.ProductDetails
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import invitation.InvitationLauncher
import kotlinx.coroutines.launch

/**
 * The billing library's core: the products and their preview screens, the verified purchases
 * (kept in [premiumStore]), acknowledgement, the purchase-state listeners per group, and the
 * billing flow.
 */
class BillingControllerImpl(@JvmField val products: Set<ProductData>, private val previews: Set<PreviewData>) :
    ProductCatalog {
    private val lifecycleManager = requireNotNull(LifecycleManagerImpl.instance)
    private val helper = BillingHelperImpl(lifecycleManager.appContext, products, ::processPurchases)
    private val listeners = linkedSetOf<PremiumConfig.GroupCallback>()
    @JvmField val premiumStore = PremiumStore(lifecycleManager.appContext)

    @JvmField val launcher = InvitationLauncher(lifecycleManager)

    /**
     * Runs after every field above is set, so the bound InvitationCallback and the observer see a
     * ready premiumStore and launcher.
     */
    init {
        lifecycleManager.bind(InvitationCallback(this), LifecycleManager.Priority.CallIfNoMoreImportant(0.3))
        // On every start of the app: re-check the purchases and report the premium state.
        lifecycleManager.lifecycleOwner.lifecycleScope.launch { lifecycleManager.observeSubscriptions(this@BillingControllerImpl) }
    }

    override fun addListener(listener: PremiumConfig.GroupCallback) {
        listeners.add(listener)
    }

    override fun removeListener(listener: PremiumConfig.GroupCallback) {
        listeners.remove(listener)
    }

    /** Opens the paywall of the default group over the given activity. */
    override fun connect(activity: FragmentActivity) {
        activity.lifecycleScope.launch { showInvitation(PremiumConfig.defaultGroup, activity, true) }
    }

    /**
     * Matches productId against each preview's groupId and takes the first match; an unknown id
     * gives null.
     */
    override fun findProduct(productId: Int): PreviewData? = previews.firstOrNull { it.groupId == productId }

    /**
     * Reads only the stored flags: true when any product of that group is marked purchased, with
     * no billing query.
     */
    override fun isPurchased(productId: Int): Boolean =
        products.any { it.groupId == productId && premiumStore.isPurchased(it.productId) }

    override suspend fun launchPurchaseFlow(
        host: FragmentActivity,
        productDetails: ProductDetails,
        offerDetails: ProductDetails.SubscriptionOfferDetails,
        oldPurchase: PurchaseOffer?
    ): Result<Unit> = helper.showBillingFlow(host, productDetails, offerDetails, oldPurchase)

    /**
     * One entry per offer of each product of the group, with the product's verified purchase, if
     * any.
     */
    override suspend fun queryPurchases(productId: Int): Result<List<PurchaseOffer>> = runCatching {
        // If either query fails, the whole call ends as a failed Result, because getOrThrow throws
        // inside runCatching.
        val details = helper.getProductDetailsList().getOrThrow()
        val purchases = helper.queryPurchases().getOrThrow()
        val groupProducts = products.filter { it.groupId == productId }.map { it.productId }
        // Example: group 1 holds p1 with two offers and p2 with none, which gives two entries for
        // p1, each carrying the first purchase that lists p1, or null. Products of other groups
        // add nothing.
        details.filter { it.productId in groupProducts }.flatMap { product ->
            val purchase = purchases.firstOrNull { product.productId in it.products }
            product.subscriptionOfferDetails.orEmpty().map { PurchaseOffer(product, it, purchase) }
        }
    }

    /**
     * Reads the verified purchases, acknowledges new ones, stores which products are purchased and
     * tells the listeners of every group whose state changed. A failed query keeps the stored
     * state.
     */
    suspend fun processPurchases() {
        val purchases = helper.queryPurchases().getOrElse {
            Log.d("halo_billing", it.toString(), it)
            return
        }
        for (purchase in purchases) {
            // A failed acknowledgement is only logged: the loop goes on, and the purchase still
            // counts in the check below.
            helper.acknowledgePurchase(purchase).onFailure { Log.d("halo_billing", it.toString(), it) }
        }
        // Keeps only the products whose stored flag actually flipped, and the set lists each group
        // once. Example: p1 and p2, both in group 1, flip together, which gives {1} and one
        // notification per listener.
        val changedGroups = products.filter { product ->
            val purchased = purchases.any { product.productId in it.products && BillingUtilsKt.isPurchased(it) }
            premiumStore.setPurchased(product.productId, purchased)
        }.map { it.groupId }.toSet()
        for (group in changedGroups) {
            // Iterates over a copy, so a listener may add or remove listeners inside the callback
            // without a ConcurrentModificationException; every listener hears every changed group.
            listeners.toList().forEach { it.onGroupChanged(group) }
        }
    }

    /** Purchased product ids, kept across starts. Only verified purchases are written here. */
    class PremiumStore(context: Context) {
        private val preferences = context.getSharedPreferences("billing-lib-android", Context.MODE_PRIVATE)

        fun isPurchased(productId: String): Boolean = preferences.getBoolean(productId, false)

        /** Returns true when the stored state changed. */
        fun setPurchased(productId: String, purchased: Boolean): Boolean {
            if (isPurchased(productId) == purchased) return false
            // apply writes to disk in the background but updates the in-memory values at once, so
            // the next isPurchased already sees the new value.
            preferences.edit().putBoolean(productId, purchased).apply()
            return true
        }
    }

    companion object {
        @JvmField var instance: BillingControllerImpl? = null
    }
}
