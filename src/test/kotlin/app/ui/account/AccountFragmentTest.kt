package app.ui.account

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.auth.login.AccountStoreImpl
import app.auth.login.CustomLoginEngineImpl
import app.auth.login.RegisterManagerImpl
import app.di.AppComponent
import app.location.LatLng2
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.StartCommandApp
import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
// Its own sandbox (the extra instrumented packages key it apart): App.onCreate sets process-wide
// singletons once.
@Config(application = StartCommandApp::class, instrumentedPackages = ["stubserver", "app.ui.account"])
class AccountFragmentTest {

    @Test
    fun panelShowsTheSignedInAccountAndSyncSendsAnUnpaidUserToThePaywall() {
        val app = ApplicationProvider.getApplicationContext<StartCommandApp>()
        val email = "panel-${UUID.randomUUID()}@example.org"
        runBlocking {
            // Registration has to succeed before the login. getOrThrow makes either failure fail
            // the test at once instead of later.
            RegisterManagerImpl().register(email, "secret-pass-1").getOrThrow()
            AccountStoreImpl.AccountStoreProvider.get().setAccount(CustomLoginEngineImpl().login(email, "secret-pass-1").getOrThrow())
            (app.generatedComponent() as AppComponent).dataManager.get().create(arrayListOf(
                SavedMeasurementWithSegments("p1", "Fence", Instant.fromEpochMilliseconds(0), Instant.fromEpochMilliseconds(0),
                    SyncState.NotSynced.INSTANCE,
                    listOf(Segment(LatLng2(52.0, 21.0), LatLng2(52.0, 21.001), Instant.fromEpochMilliseconds(0))))))
        }
        // MainActivity is built only after the account and measurement exist, so its first screens
        // already see them.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Settings → Account: the stored account opens its details, which hold the panel.
        activity.findViewById<View>(R.id.navigation_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Navigation goes straight to the auth graph; with an account stored, that graph opens the
        // details screen that holds the panel.
        activity.navController.navigate(R.id.action_navigation_settings_to_auth_lib_nav_graph)
        lateinit var panel: AccountFragment
        // The panel is loaded asynchronously, so this polls for up to 200 rounds of idling plus 10
        // ms sleeps. It stops at the first AccountFragment whose sync button is visible. If none
        // shows up in time, panel stays unset and reading it below throws.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The details fragment is the primary navigation fragment of the activity's nav host.
            // The panel sits one level deeper, in the details' nested container.
            val details: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
                .childFragmentManager.primaryNavigationFragment
            val found = details?.childFragmentManager?.findFragmentById(R.id.nestedFragmentContainer) as? AccountFragment
            if (found != null && found.viewDB.syncButton.visibility == View.VISIBLE) { panel = found; break }
            Thread.sleep(10)
        }
        assertEquals(email, panel.viewDB.titleText.text.toString())
        // The expected text is the same format string filled with 1, matching the single
        // measurement created above.
        assertEquals(app.getString(R.string.youHaveNNotSyncedMeasurements, 1), panel.viewDB.mainText.text.toString())

        panel.viewDB.syncButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The check uses the parent graph of the current destination, because the paywall opens
        // inside the billing graph rather than at a fixed destination id.
        assertEquals(R.id.billing_lib_nav_graph, activity.navController.currentDestination?.parent?.id)

        // Back from the paywall: the details show their one panel again.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment!!
        // Only fragments that are AccountFragment are counted, so returning from the paywall must
        // not add a second panel.
        assertEquals(1, details.childFragmentManager.fragments.count { it is AccountFragment })
    }
}
