/*
 * Shared setup for tests that talk to the account server. setUp makes sure a lifecycle manager
 * exists, points the app's server setting at one StubServer kept for the whole run, and builds the
 * auth service once. onMain runs suspend code on the main dispatcher while driving Robolectric's
 * main looper. openAuthGraph hosts the auth navigation graph in a plain activity. Call setUp
 * before openAuthGraph, since openAuthGraph gets the lifecycle manager from
 * LifecycleManager.Provider.
 */
package app.account

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingControllerImpl
import app.billing5.AdsConfigurator
import app.billing6.BillingServiceImpl
import app.premium.GroupBundleFactory
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import app.auth.AuthHelper
import app.auth.model.ProjectConfig
import app.sync2.SyncCallbackHandler
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import viewmodel.Registry

/** One stand-in server for the test run, and the auth and sync libraries started as App starts them. */
object TestServer {
    /**
     * lazy starts the server on first use, and every later call returns the same one.
     */
    private val server by lazy { StubServer.start(0) }

    fun setUp(): StubServer {
        // An existing manager is kept; init runs only when there is none.
        val lifecycle = LifecycleManagerImpl.instance
            ?: LifecycleManagerImpl.init(ApplicationProvider.getApplicationContext<Application>())
        val context = lifecycle.appContext
        // The server URL goes into the default preferences file, named after the package plus
        // "_preferences". commit writes it synchronously, so it is in place before any account
        // call.
        context.getSharedPreferences(context.packageName + "_preferences", 0).edit()
            .putString(AccountManager.SERVER_SETTING, server.baseUrl).commit()
        // The guard builds the auth service, its config and the sync listener once, however many
        // times setUp is called.
        if (AuthHelper.authService == null) {
            AuthHelper.authStore = Registry.initializer.run {
                ProjectConfig(apiLink, googleClientServerId, facebookClientToken, facebookAppId,
                    // No account panel: it is a Hilt-style fragment that needs MainActivity's
                    // components, and these tests host the auth screens in a plain activity
                    // (AccountFragmentTest shows it through MainActivity).
                    privacyPolicyLink, termsOfUseLink, null)
            }
            AuthHelper.authService = AuthImpl()
            // The sync callback handler gets its config before it becomes the auth service's
            // listener.
            SyncCallbackHandler.currentConfig = SyncCallbackHandler.AppConfig()
            requireNotNull(AuthHelper.authService).setListener(SyncCallbackHandler.instance)
        }
        return server
    }

    /** Runs [block] on the main thread's dispatcher, letting the main looper run until it ends. */
    fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        // async on Dispatchers.Main only queues the block, and Robolectric's main looper runs it
        // only when idled. The loop keeps idling, sleeping 5 ms between turns so work finishing on
        // other threads can post back.
        val result = CoroutineScope(Dispatchers.Main).async(block = block)
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The deferred is already complete, so runBlocking only unwraps its value or rethrows its
        // exception.
        return runBlocking { result.await() }
    }

    /** The auth graph in an activity, with the ad layer started as App starts it. */
    fun openAuthGraph(): NavHostFragment {
        // The billing singletons are cleared so AdsConfigurator starts over a freshly initialized
        // BillingServiceImpl.
        BillingControllerImpl.instance = null
        GroupBundleFactory.instance = null
        AdsConfigurator(BillingServiceImpl().apply { initialize() }, LifecycleManager.Provider.get()).start()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val activity = controller.setup().get()
        val host = NavHostFragment.create(R.navigation.auth_lib_nav_graph)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        // Idling lets the graph's start destination be created before the host is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }
}
