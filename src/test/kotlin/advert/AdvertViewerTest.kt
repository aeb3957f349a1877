/*
 * Drives AdvertViewer through the whole ad layer under Robolectric: interstitial frequency and
 * cooldown, the rewarded remove-ads window, the reduce-ads countdown, a rewarded feature unlock,
 * premium switching ads off, and the block screen when no format fills. Each test first calls
 * start, which resets the static counters, load errors, last shown time and singletons that
 * earlier tests could have left behind. Time moves only through idleFor on the main looper, so
 * delays pass without real waiting.
 */
package advert

import ads.block.AdsServiceLocator
import ads.block.BlockUserFragment
import ads.result.AdFormat
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import ads.tracking.Registry
import kotlinx.coroutines.launch
import app.ads.AdShowController
import app.ads.AdTimeWindowStore
import app.ads.AdsManager
import app.ads.PersistentCounter
import app.billing5.AdsConfigurator
import app.billing.BillingControllerImpl
import app.billing6.BillingService
import app.billing6.BillingServiceImpl
import app.premium.GroupBundleFactory
import com.android.billingclient.api.StandInBilling
import com.google.android.gms.ads.StandInAds
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class AdvertViewerTest {
    private lateinit var activity: FragmentActivity
    private lateinit var viewer: AdvertViewer
    /**
     * These back the BillingService object in premiumTurnsAdsOff. premium answers isBillingReady,
     * and purchaseListeners collects every listener the ad layer registers so the test can fire
     * them.
     */
    private var premium = false
    private val purchaseListeners = mutableListOf<BillingService.OnPurchaseStateChangedListener>()

    /** Starts the ad layer as App does (billing first, unpaid unless a test's own service says premium), and opens an activity. */
    private fun start(billing: BillingService? = null) {
        LifecycleManagerImpl.instance = null
        Robolectric.setupContentProvider(InitializationProvider::class.java,
            "com.quanoria.android.apps.gps.tape.measure.androidx-startup")
        // The startup provider runs once per test process; later tests start the manager themselves.
        LifecycleManagerImpl.init(ApplicationProvider.getApplicationContext())
        // Clears click counts, recorded load failures and the cooldown clock; epoch zero puts the
        // last show far in the past. It also clears the billing and bundle singletons, so billing
        // is rebuilt and, with no purchases left in StandInBilling, starts unpaid.
        PersistentCounter.counters.clear()
        AdsServiceLocator.Singletons.adBlockManager.loadErrors.clear()
        AdsManager.lastShownTime = Instant.ofEpochMilli(0)
        AdShowController.current = null
        GroupBundleFactory.instance = null
        BillingControllerImpl.instance = null
        StandInBilling.clearPurchases()
        // Billing is handed in before start. The default BillingServiceImpl is initialized first.
        AdsConfigurator(billing ?: BillingServiceImpl().apply { initialize() }, LifecycleManager.Provider.get()).start()
        // start must have set AdsManager.adConfig; requireNotNull fails the test at once if it did
        // not.
        viewer = requireNotNull(AdsManager.adConfig)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup runs onCreate, because Material widgets in the ad dialogs
        // need a MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        activity = controller.setup().get()
        // The user gives consent in the consent form (the stand-in's answer); the preloads follow.
        activity.lifecycleScope.launch {
            Registry.Instances.sharedInstance.updateConsentInfo(activity)
            Registry.Instances.sharedInstance.requestTracking(activity)
        }
        // One second of looper time lets the consent coroutine and the preloads it starts finish
        // before a test acts.
        idle(1)
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task due within that
     * time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** One click: true when an interstitial was shown (the click's action waits for it, and its show restarts the cooldown). */
    private fun click(): Boolean {
        val before = Instant.now()
        var done = false
        viewer.showInterstitialAd("screen", null) { done = true }
        // waited is true only when the action did not run synchronously, that is, when it was held
        // back for an ad. A click with no ad calls back at once, so it returns false.
        val waited = !done
        idle(2)
        // Two seconds must be enough for the ad to close and release the action; otherwise the
        // test fails here.
        assertTrue(done)
        // Comparing with before ties the show to this click and not to an earlier one.
        return waited && !AdsManager.lastShownTime.isBefore(before)
    }

    private fun pressPositive(tag: String) {
        // The dialog is found by its fragment tag and its positive button is pressed as a user
        // would. The three seconds that follow let what the press starts run.
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(3)
    }

    @After
    fun tearDown() = StandInAds.setNoFill(false)

    @Test
    fun interstitialAfterItsClickCountAndNotWithinCooldown() {
        start()
        // numberOfClicksToShowInterstitial defaults to 6.
        assertEquals(listOf(false, false, false, false, false, true), List(6) { click() })
        // The next sixth click falls within the 10 s cooldown, so no ad, and the count goes on.
        assertEquals(List(6) { false }, List(6) { click() })
        // Moving the last show 11 s back puts it past the 10 s cooldown. The count is already due,
        // so the very next click shows the ad.
        AdsManager.lastShownTime = Instant.now().minusSeconds(11)
        assertTrue(click())
    }

    @Test
    fun removeAdsHidesAdsForItsWindow() {
        start()
        val container = RelativeLayout(activity).also { activity.setContentView(it) }
        viewer.showBanner(container, false)
        idle(1)
        // A shown banner adds exactly one child to the container; the test later checks that it is
        // removed.
        assertEquals(1, container.childCount)
        var result: Boolean? = null
        viewer.launchRemoveAds({ result = it }, false)
        idle(3)
        // Rewarded: ads are off, the banner is gone, and no click shows an interstitial.
        assertEquals(false, result)
        assertEquals(AdvertViewer.AdvertState.NoAds, viewer.getAdvertState())
        assertEquals(0, container.childCount)
        // Eight clicks go past the six that would otherwise show an interstitial, so none is shown
        // while ads are off.
        assertEquals(List(8) { false }, List(8) { click() })
        // After the window (and the cooldown of the rewarded ad) ads come back.
        val endKey = AdTimeWindowStore("AdsFree").buildKeys(null).second
        AdsManager.getPreferences().edit().putLong(endKey, System.currentTimeMillis() - 1000).commit()
        AdsManager.lastShownTime = Instant.now().minusSeconds(11)
        // After the window ends the state is TimedAdFree, not NoAds, and six clicks once more
        // include a shown ad.
        assertTrue(viewer.getAdvertState() is AdvertViewer.AdvertState.TimedAdFree)
        assertTrue(List(6) { click() }.contains(true))
    }

    @Test
    fun everySixthInterstitialOffersTheReduceAdsCountdown() {
        start()
        // Five rounds of six clicks each end with a shown interstitial. Pushing lastShownTime back
        // 11 s before each round keeps the cooldown from blocking it.
        repeat(5) {
            AdsManager.lastShownTime = Instant.now().minusSeconds(11)
            assertTrue(List(6) { click() }.last())
        }
        AdsManager.lastShownTime = Instant.now().minusSeconds(11)
        // Five plain clicks, then a direct call make the sixth interstitial due. The direct call's
        // action is not checked, because the countdown comes first.
        repeat(5) { click() }
        viewer.showInterstitialAd("screen", null) {}
        // The countdown runs 5 s, then the rewarded interstitial; its reward reduces ads.
        idle(15)
        assertTrue(AdsManager.getSettings().hasReducedAds())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RewardedInterstitialAdSuccessDialog") != null)
    }

    @Test
    fun rewardedAdUnlocksAFeature() {
        start()
        var unlocked: Boolean? = null
        viewer.showAd("export", true, true) { unlocked = it }
        idle(1)
        assertEquals(false, viewer.shouldShowAd("export"))
        // "Watch ad", the rewarded ad, then the "unlocked" dialog; its OK answers the caller.
        pressPositive("RewardedAdDialog")
        // The caller is answered only by the success dialog's OK, so after the rewarded ad alone
        // the value is still null.
        assertNull(unlocked)
        pressPositive("FeatureRewardedSuccessDialog")
        assertEquals(true, unlocked)
        assertEquals(true, viewer.shouldShowAd("export"))
    }

    @Test
    fun premiumTurnsAdsOff() {
        // A verified purchase can't be made here, so this service says when the user is premium.
        start(object : BillingService {
            // isBillingReady reads the premium field, so setting it and firing the listeners acts
            // as a completed purchase.
            override fun isBillingReady() = premium
            override fun addPurchaseStateListener(listener: BillingService.OnPurchaseStateChangedListener) {
                purchaseListeners += listener
            }
            // The other members do nothing, since this test changes premium state only through the
            // listeners.
            override fun removePurchaseStateListener(listener: BillingService.OnPurchaseStateChangedListener) {}
            override fun initialize() {}
            override fun launchPurchaseFlow(activity: FragmentActivity) {}
            override fun getPurchaseExtras() = Bundle()
        })
        val container = RelativeLayout(activity).also { activity.setContentView(it) }
        viewer.showBanner(container, false)
        idle(1)
        assertEquals(1, container.childCount)
        premium = true
        // The ad layer hears of the change through the listeners it registered during start.
        purchaseListeners.forEach { it.onPurchaseStateChanged() }
        idle(1)
        assertEquals(AdvertViewer.AdvertState.NoAds, viewer.getAdvertState())
        assertEquals(0, container.childCount)
    }

    @Test
    fun blockScreenWhenEveryFormatHasNoFill() {
        // No-fill is switched on before start, so the preloads made during start already fail.
        StandInAds.setNoFill(true)
        start()
        viewer.showBanner(RelativeLayout(activity).also { activity.setContentView(it) }, false)
        // A banner and a full-screen request add their failures to those of the preloads, so the
        // recorded no-fill formats cover every AdFormat entry.
        viewer.showAd(null, false, false) {}
        idle(2)
        val manager = AdsServiceLocator.Singletons.adBlockManager
        assertEquals(AdFormat.entries.toSet(), manager.noFillFormats)
        // Six more seconds pass before the block screen's launch is checked.
        idle(6)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity", intent.component?.className)
        assertEquals(BlockUserFragment::class.java, intent.extras?.get("fragmentClass"))
        // No second activity is started, so the block screen opens once.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
