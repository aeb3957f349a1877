/*
 * Checks that BillingControllerImpl discards a store purchase whose signature doesn't verify. The
 * product is still offered, but without a purchase, billing stays not ready and no purchase
 * listener fires.
 */
package app.billing6

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingControllerImpl
import app.premium.GroupBundleFactory
import billing.PurchaseOffer
import com.android.billingclient.api.StandInBilling
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingServiceImplTest {
    @Before
    fun setUp() {
        LifecycleManagerImpl.instance = null
        GroupBundleFactory.instance = null
        BillingControllerImpl.instance = null
        StandInBilling.clearPurchases()
        LifecycleInitializer().create(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun purchaseWithUnverifiableSignatureIsDropped() {
        val service = BillingServiceImpl().apply { initialize() }
        var changes = 0
        // Counts purchase-state notifications; a dropped purchase must produce none.
        service.addPurchaseStateListener { changes++ }
        // The record is complete and names this app's package, so the signature check is the only
        // thing the test varies.
        StandInBilling.addPurchase("""{"productId":"ads_free","purchaseToken":"token-1","purchaseState":1,""" +
            """"acknowledged":false,"packageName":"com.quanoria.android.apps.gps.tape.measure"}""", "c2lnbmF0dXJl")
        val controller = requireNotNull(BillingControllerImpl.instance)
        // Both calls start on MainScope, which runs only when the main looper idles. The single
        // idle runs them to the end, and getCompleted throws if either has not finished.
        val check = MainScope().async { controller.processPurchases() }
        val offers = MainScope().async { controller.queryPurchases(0) }
        shadowOf(Looper.getMainLooper()).idle()
        check.getCompleted()
        // The store answered (one offer of ads_free), but its purchase failed the signature check.
        val offer: PurchaseOffer = offers.getCompleted().getOrThrow().single()
        assertEquals("ads_free", offer.productDetails.productId)
        assertNull(offer.purchase)
        assertFalse(service.isBillingReady())
        assertEquals(0, changes)
    }
}
