/*
 * Starts the purchase flow for an offer from a billing fragment, passing the purchase being
 * replaced when there is one, and shows an error dialog if the flow returns a failure.
 */
package billing2

import androidx.fragment.app.FragmentActivity as AdvertHost
import app.billing.BillingControllerImpl
import app.ui.ext.getStringResource
import app.ui.ext.showFragmentErrorDialog
import billing.PurchaseOffer
import com.quanoria.android.apps.billing.lib.android.ui.main.BillingFragment
import com.quanoria.android.apps.gps.tape.measure.R

suspend fun BillingFragment.openBillingFlow(host: AdvertHost, offer: PurchaseOffer, oldPurchase: PurchaseOffer?) {
    // This throws if no billing controller instance exists.
    val billingController = requireNotNull(BillingControllerImpl.instance)
    val billingResult = billingController.launchPurchaseFlow(
        host = host,
        productDetails = offer.productDetails,
        offerDetails = offer.offerDetails,
        oldPurchase = oldPurchase
    )
    billingResult.exceptionOrNull()?.let { e ->
        showFragmentErrorDialog(getStringResource(R.string.failedToProcessYourRequest, this), e)
    }
}
