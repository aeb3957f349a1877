/*
 * Backs the billing screen for one product group by loading its offers, exposing them as plan
 * items and turning a tap into a management intent or a purchase event. productsState keeps the
 * last query Result, and billingState derives the items from it. The model listens for group
 * changes between onReady and onCleanup, and it reloads on onStop and on changes to its own group.
 */
package billing2

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.billing.BillingControllerImpl
import app.billing2.ProductMapper
import app.billing4.BillingUtilsKt
import app.firebase.FirebaseManager
import app.premium.PremiumConfig
import app.ui.ext.combineState
import kotlinx.coroutines.flow.MutableSharedFlow
import billing.PurchaseOffer
import com.quanoria.android.apps.gps.tape.measure.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class BillingViewModelImpl(
    stateHandle: SavedStateHandle,
) : BillingViewModel(), PremiumConfig.GroupCallback {

    private val offerCategory: Int = BillingUtilsKt.getGroupId(stateHandle)
    private val offerMapper = ProductMapper()
    private val productsState: MutableStateFlow<Result<List<PurchaseOffer>>?> = MutableStateFlow(null)
    /**
     * This stays null until the first query ends, and a failed query stays a failure. Each item is
     * flagged when another offer in the same list is already purchased.
     */
    private val billingState = viewModelScope.combineState(productsState) { result ->
        result?.map { offers ->
            offers.map { offer ->
                offerMapper.buildPlanItem(offer, BillingUtilsKt.findPurchasedAlternative(offer, offers) != null)
            }
        }
    }
    private val eventChannel = MutableSharedFlow<Pair<PurchaseOffer, PurchaseOffer?>>()

    override fun onGroupChanged(group: Int) {
        // Changes for other groups are ignored. For this group the products reload, and the
        // thank-you message and analytics event follow only if the group is now purchased.
        if (offerCategory != group) return
        launchWithLoader { loadProducts() }
        if (billingRepository.isPurchased(group)) {
            dataEvents mEmit string(R.string.thankYouForYourOrder)
            FirebaseManager.EventLogger.logSimpleEvent(FirebaseManager.EventCategory.BILLING, "PurchasedSubscription")
        }
    }

    override fun onReady() {
        billingRepository.addListener(this)
    }

    override fun onStop() {
        launchWithLoader { loadProducts() }
    }

    override fun onCleanup() {
        billingRepository.removeListener(this)
    }

    override fun connect() {
        launchWithLoader {
            loadProducts().onFailure { e ->
                emitError(context.getString(R.string.failedToLoadProducts), e)
            }
        }
    }

    override fun getProducts() = billingState

    override fun getState() = eventChannel

    override fun handleAction(offer: PurchaseOffer) {
        val purchase = offer.purchase
        val purchased = purchase?.let { BillingUtilsKt.isPurchased(it) } ?: false
        // An already bought offer opens its Play Store subscription page instead of buying again.
        // Nothing is emitted when the purchase has no package name.
        if (purchased) {
            if (purchase != null) {
                val packageName = purchase.packageName
                if (packageName != null) {
                    val productId = offer.productDetails.productId
                    // Play Store page for managing this subscription
                    val url = "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + packageName
                    val subscriptionIntent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                    }
                    progressEvents mEmit subscriptionIntent
                }
            }
        } else {
            // Before the first load or after a failed one, the list is empty, so the emitted pair
            // carries a null old purchase.
            val offers = productsState.value?.getOrNull() ?: emptyList()
            val oldPurchase = BillingUtilsKt.findPurchasedAlternative(offer, offers)
            eventChannel mEmit (offer to oldPurchase)
        }
    }

    /**
     * A failure is logged, not thrown. The Result replaces productsState either way, so connect
     * can still react to the failure.
     */
    private suspend fun loadProducts() = billingRepository.queryPurchases(productId = offerCategory).apply {
        exceptionOrNull()?.let { e ->
            Log.d("halo_billing", e.toString(), e)
        }
    }.also { result ->
        productsState.update { result }
    }

    /**
     * This throws whenever no controller instance has been set.
     */
    val billingRepository: BillingControllerImpl
        get() = requireNotNull(BillingControllerImpl.instance)
}
