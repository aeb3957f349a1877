/*
 * Checks that an unpaid user is sent to the invitation screen on the first start of the lifecycle
 * manager, but not on the next start. The singletons and StandInBilling's purchases are cleared
 * first, so billing begins with no purchase.
 */
package app.billing

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.billing6.BillingServiceImpl
import app.premium.GroupBundleFactory
import com.android.billingclient.api.StandInBilling
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InvitationCallbackTest {
    @Test
    fun unpaidUserIsInvitedAtTheFirstStartOnly() {
        LifecycleManagerImpl.instance = null
        GroupBundleFactory.instance = null
        BillingControllerImpl.instance = null
        StandInBilling.clearPurchases()
        // LifecycleInitializer.create builds the manager, and BillingServiceImpl is initialized
        // after it.
        val manager = LifecycleInitializer().create(ApplicationProvider.getApplicationContext())
        BillingServiceImpl().initialize()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // onStart is called by hand with the manager's own lifecycle owner, as when the app comes
        // to the foreground; idling then runs what it posts.
        manager.onStart(manager.lifecycleOwner)
        shadowOf(Looper.getMainLooper()).idle()
        val invitation = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenActivity::class.java.name, invitation.component?.className)
        // groupId must be 0 in the arguments bundle. -1 is the default for a missing key, so an
        // absent groupId fails the check.
        assertEquals(0, invitation.getBundleExtra("arguments")?.getInt("groupId", -1))
        // The next start falls within the invitation's throttle (3 days or 5 starts).
        manager.onStart(manager.lifecycleOwner)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
