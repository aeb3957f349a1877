/*
 * Wires up ads at start and keeps them in step with premium. start builds the settings and one
 * AdvertViewerImpl, puts that same object into AdsManager.viewer, AdsManager.adConfig and
 * AdsProvider.advertViewer, then registers a purchase listener. start has to run before a screen
 * reads AdsProvider.advertViewer, which stays null until then.
 */
package app.billing5

import ads.AdsProvider
import advert.AdsMode
import advert.AdvertController
import advert.AdvertViewerConfigBuilder
import advert.AdvertViewerHelper
import advert.AdvertViewerImpl
import app.ads.AdsManager
import app.billing6.BillingService
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager

/**
 * Starts the ad layer: builds the config, sets up the controller and the viewer, publishes the
 * viewer, and keeps the ads mode in step with the user's premium state.
 */
class AdsConfigurator(
    private val billingService: BillingService,
    private val lifecycleManager: LifecycleManager,
) : AdvertViewerHelper {

    override fun start() {
        // The app's own ad unit ids are not in the tree, so ads run in Debug mode (Google's
        // sample ad units) until the user is premium.
        val builder = AdvertViewerConfigBuilder().apply {
            // Lets the ad layer open the billing purchase flow from whichever activity it is
            // given.
            openPremiumCallback = { activity -> billingService.launchPurchaseFlow(activity) }
        }
        AdsManager.settings = AdvertController(adsMode(), builder.build())
        val viewer = AdvertViewerImpl()
        AdsManager.viewer = viewer
        AdsManager.adConfig = viewer
        AdsProvider.advertViewer = viewer
        billingService.addPurchaseStateListener {
            // Switches only on a real change. Once billing reports premium, adsMode() gives NoAds
            // while the settings still hold Debug, so the viewer moves to NoAds; later callbacks
            // with no change do nothing.
            if (AdsManager.settings.adsMode != adsMode()) {
                viewer.updateConsentStatus(adsMode())
            }
        }
    }

    /** Premium (the purchase BillingService reports) removes ads. */
    private fun adsMode() = if (billingService.isBillingReady) AdsMode.NoAds else AdsMode.Debug
}
