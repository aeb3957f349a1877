package com.quanoria.android.apps.billing.lib.android.ui.navigate

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingControllerImpl
import app.billing6.BillingServiceImpl
import app.premium.GroupBundleFactory
import billing2.OfferViewHolder
import com.android.billingclient.api.StandInBilling
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.billing.lib.android.ui.main.BillingFragment
import com.quanoria.android.apps.billing.lib.android.ui.preview.BillingPreviewFragment
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingNavigateFragmentTest {
    private lateinit var service: BillingServiceImpl

    @Before
    fun setUp() {
        // The singletons are set to null before LifecycleInitializer runs, so it and the new
        // service build fresh instances rather than reusing ones from an earlier test.
        LifecycleManagerImpl.instance = null
        GroupBundleFactory.instance = null
        BillingControllerImpl.instance = null
        StandInBilling.clearPurchases()
        LifecycleInitializer().create(ApplicationProvider.getApplicationContext())
        service = BillingServiceImpl().apply { initialize() }
    }

    /**
     * Advances the main looper by one second, which also runs any delayed posts due within that
     * second.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Opens the paywall through the billing service, as the invitation does, and goes on to the offer list. */
    private fun openOffers(): Pair<NavHostFragment, BillingFragment> {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The purchase flow starts an activity from the caller. Its intent is taken from the
        // caller's shadow below and used to build the paywall.
        service.launchPurchaseFlow(caller)
        idle()
        val paywall = Robolectric.buildActivity(FullscreenActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        idle()
        // The nav host sits two levels deep: a fragment in the activity's container holds another
        // container with the billing nav host.
        val host = paywall.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        assertEquals(R.id.billingPreviewFragment, host.navController.currentDestination?.id)
        val preview = host.childFragmentManager.primaryNavigationFragment as BillingPreviewFragment
        assertEquals("Available plans: \$1.99 / 1 month\nSubscriptions are optional", preview.binding.title.text.toString())
        preview.binding.buyButton.performClick()
        idle()
        assertEquals(R.id.billingFragment, host.navController.currentDestination?.id)
        return host to host.childFragmentManager.primaryNavigationFragment as BillingFragment
    }

    @Test
    fun unpaidUserGetsThePreviewThenTheOffersWithPrices() {
        val (_, offers) = openOffers()
        val row = offers.binding.recyclerView.findViewHolderForAdapterPosition(0) as OfferViewHolder
        // Exactly one offer is listed; the view holder at position 0 is that offer.
        assertEquals(1, offers.adapter.itemCount)
        assertEquals("ads_free", row.binding.productTitle.text.toString())
        assertEquals("\$1.99 / 1 month\nCancel anytime", row.binding.productPrize.text.toString())
        assertEquals("Purchase", row.binding.actionButton.text.toString())
    }

    @Test
    fun purchaseFlowWithTheStandInLeavesTheUserUnpaid() {
        var changes = 0
        // The listener counts purchase-state changes; with no payment made it must stay at 0.
        service.addPurchaseStateListener { changes++ }
        val (host, offers) = openOffers()
        val row = offers.binding.recyclerView.findViewHolderForAdapterPosition(0) as OfferViewHolder
        row.binding.actionButton.performClick()
        idle()
        // The flow opened (no error dialog) and ended without a payment.
        assertEquals(null, host.childFragmentManager.findFragmentByTag("ErrorMessage"))
        assertFalse(service.isBillingReady)
        assertEquals(0, changes)
        // After the flow ends, the user stays on the offer list.
        assertEquals(R.id.billingFragment, host.navController.currentDestination?.id)
    }
}
